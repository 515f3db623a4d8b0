// Stand-in for the Bukkit API (see README): only the members that HatGUI calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
    private final String name;
    private String description = "";
    private List<String> aliases = new ArrayList<>();

    protected Command(String name) {
        this.name = name;
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public void setAliases(List<String> aliases) {
        this.aliases = aliases;
    }

    /**
     * Drops every map entry for the command; Bukkit's unregister leaves knownCommands as it was.
     */
    public boolean unregister(SimpleCommandMap commandMap) {
        return commandMap.remove(this);
    }
}
