/*
 * Describes a top-level command by its name, description, aliases and list of subcommands.
 */
package obmevex.HatGUI.Interfaces;

import java.util.List;

public interface Command {
    public List<SubCommand> getCommands();
    public String getCommand();
    public String getDescription();
    public List<String> getAliases();
}
