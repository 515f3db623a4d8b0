/*
 * Base for a subcommand that holds its name, permission, description and usage format as fixed
 * strings. Subclasses implement execute, which receives the parent command, the sender and the
 * arguments.
 */
package obmevex.HatGUI.Interfaces;

import org.bukkit.command.CommandSender;

public abstract class SubCommand {

    private String permission, command, description, format;

    /**
     * Arguments come in the order name, permission, description, usage, the same order as each
     * subcommand's SettingString entries.
     */
    public SubCommand(String command, String permission, String description, String format) {
        this.command = command;
        this.permission = permission;
        this.description = description;
        this.format = format;
    }

    public String getPermission() {
        return permission;
    }

    public String getCommand() {
        return command;
    }

    public String getDescription() {
        return description;
    }

    public String getCommandFormat() {
        return format;
    }

    public abstract void execute(Command cmd, CommandSender cs, String[] args);
}
