// Stand-in for the Bukkit API (see README): HatGUI reads the private field knownCommands by name.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public class SimpleCommandMap {
    private final HashMap<String, Command> knownCommands = new HashMap<>();

    /** Registers the name, the aliases that are free and "prefix:name". */
    public boolean register(String fallbackPrefix, Command command) {
        String name = command.getName().toLowerCase(Locale.ENGLISH);
        knownCommands.put(name, command);
        for (String alias : command.getAliases()) knownCommands.putIfAbsent(alias.toLowerCase(Locale.ENGLISH), command);
        knownCommands.put(fallbackPrefix.toLowerCase(Locale.ENGLISH) + ":" + name, command);
        return true;
    }

    public Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase(Locale.ENGLISH));
    }

    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = getCommand(words[0]);
        if (command == null) {
            // The map itself answers an unknown command here; in Bukkit, dispatch only returns
            // false and the server sends the message.
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    boolean remove(Command command) {
        return knownCommands.values().removeIf(known -> known == command);
    }
}
