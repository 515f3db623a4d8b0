/*
 * Executor for the main HatGUI command. It builds its subcommand list once, with Help first and
 * the rest sorted by name. The first argument is matched against the built-in subcommands, then
 * against add-on subcommands. If nothing matches, the sender is treated as a player opening a
 * menu: a named menu, every hat, or the first menu that has hats. The command name, description
 * and aliases come from settings.
 */
package obmevex.HatGUI.Commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import obmevex.HatGUI.Abstracts.Addon;
import obmevex.HatGUI.Commands.SubCommands.HelpSubCommand;
import obmevex.HatGUI.Commands.SubCommands.InfoSubCommand;
import obmevex.HatGUI.Commands.SubCommands.PermissionsSubCommand;
import obmevex.HatGUI.Commands.SubCommands.ReloadSubCommand;
import obmevex.HatGUI.Commands.SubCommands.RemoveSubCommand;
import obmevex.HatGUI.Enums.Action;
import obmevex.HatGUI.Enums.Messages.MessageString;
import obmevex.HatGUI.Enums.Settings.SettingBoolean;
import obmevex.HatGUI.Enums.Settings.SettingList;
import obmevex.HatGUI.Enums.Settings.SettingString;
import obmevex.HatGUI.HatGUI;
import obmevex.HatGUI.Interfaces.Command;
import obmevex.HatGUI.Interfaces.SubCommand;
import obmevex.HatGUI.Inventories.HatsInventory;
import obmevex.HatGUI.Objects.Menu;
import obmevex.HatGUI.Utils;
import obmevex.HatGUI.v1_8.Commands.SubCommands.AddSubCommand;
import obmevex.HatGUI.v1_8.Commands.SubCommands.SetItemSubCommand;

public class HatGUICommand implements CommandExecutor, Command {

    /**
     * Order matters: dispatch takes the first match, and the list is also what the help output can
     * walk.
     */
    List<SubCommand> commands = new ArrayList<>();

    public HatGUICommand() {
        commands.add(new InfoSubCommand());
        commands.add(new RemoveSubCommand());
        commands.add(new PermissionsSubCommand());
        commands.add(new ReloadSubCommand());
        // The second underscore-separated field of Utils.VERSION is parsed as a number. A value of
        // 8 there is below 12 and picks the v1_8 classes, while 12 or more picks v1_12. A
        // non-numeric field throws NumberFormatException and the constructor fails.
        if (Integer.parseInt(Utils.VERSION.split("_")[1]) < 12) {
            commands.add(new AddSubCommand());
            commands.add(new SetItemSubCommand());
        } else {
            commands.add(new obmevex.HatGUI.v1_12.Commands.SubCommands.AddSubCommand());
            commands.add(new obmevex.HatGUI.v1_12.Commands.SubCommands.SetItemSubCommand());
        }
        // Sorted case-sensitively by command name; Help is inserted at index 0 only after sorting,
        // so it always stays first.
        commands.sort((s1, s2) -> s1.getCommand().compareTo(s2.getCommand()));
        commands.add(0, new HelpSubCommand());
    }

    @Override
    public List<SubCommand> getCommands() {
        return commands;
    }

    @Override
    public String getCommand() {
        return SettingString.HATGUI_NAME.toString();
    }

    @Override
    public String getDescription() {
        return SettingString.HATGUI_DESCRIPTION.toString();
    }

    @Override
    public List<String> getAliases() {
        return SettingList.HATGUI_ALIASES.toList();
    }

    public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
        // Null for the console, which can still run subcommands but cannot open menus.
        Player pl = (sender instanceof Player ? (Player) sender : null);
        if (args.length != 0) { // Else open the main GUI
            String scmd = args[0].toLowerCase();
            // Matching ignores case, an empty permission lets anyone run the subcommand, and the
            // full args array, including the subcommand name, is passed on.
            for (SubCommand command : commands) if ((command.getPermission().isEmpty() || sender.hasPermission(command.getPermission())) && scmd.equals(command.getCommand().toLowerCase())) {
                command.execute(this, sender, args);
                return true;
            }
            // Add-on subcommands are checked only after the built-ins, so an add-on using a
            // built-in name is never reached.
            for (Addon addon : HatGUI.getPlugin().getAddonsManager().getAddons()) for (SubCommand sb : addon.getSubCommands()) if ((sb.getPermission().isEmpty() || sender.hasPermission(sb.getPermission())) && scmd.equals(sb.getCommand().toLowerCase())) {
                sb.execute(this, sender, args);
                return true;
            }
        }
        // Reached with no arguments, or when args[0] named no subcommand the sender may run.
        if (pl != null) {
            if (pl.hasPermission("HatGUI.GUI")) {
                // The per-world permission is enforced only when PERMWORLD is enabled.
                if (!pl.hasPermission("HatGUI.world." + pl.getWorld().getName()) && SettingBoolean.PERMWORLD.toBoolean())
                    sender.sendMessage(Utils.applyPrefix(MessageString.NOPERMWORLD));
                else {
                    if (args.length > 0) {
                        // An unmatched first argument is taken as a menu ID, so "/HatGUI <id>"
                        // opens that menu.
                        if (HatGUI.getPlugin().getHatsManager().existsMenu(args[0])) {
                            Inventory inv = new HatsInventory.HatsHolder(pl, HatGUI.getPlugin().getHatsManager().getMenu(args[0]), Action.SELECT).getInventory();
                            // A null inventory means the holder had nothing to show, so NOHATS is
                            // sent instead.
                            if (inv != null)
                                pl.openInventory(inv);
                            else
                                sender.sendMessage(Utils.applyPrefix(MessageString.NOHATS));
                        } else
                            sender.sendMessage(Utils.applyPrefix(MessageString.NOCOLLECTION));
                        return true;
                    } else if (sender.hasPermission("HatGUI.GUI.All")) {
                        // Players with HatGUI.GUI.All get a holder built with no menu, instead of
                        // a single collection.
                        Inventory inv = new HatsInventory.HatsHolder(pl, null, Action.SELECT).getInventory();
                        if (inv != null)
                            pl.openInventory(inv);
                        else
                            sender.sendMessage(Utils.applyPrefix(MessageString.NOHATS));
                        return true;
                    } else {
                        // Otherwise the first menu with at least one hat is opened; NOCOLLECTIONS
                        // is sent only if no menu has any hats.
                        boolean found = false;
                        if (HatGUI.getPlugin().getHatsManager().getMenus().size() > 0)
                            for (Menu m : HatGUI.getPlugin().getHatsManager().getMenus()) if (m.getHats().size() > 0) {
                                found = true;
                                Inventory inv = new HatsInventory.HatsHolder(pl, m, Action.SELECT).getInventory();
                                if (inv != null)
                                    pl.openInventory(inv);
                                else
                                    sender.sendMessage(Utils.applyPrefix(MessageString.NOHATS));
                                break;
                            }
                        if (!found) sender.sendMessage(Utils.applyPrefix(MessageString.NOCOLLECTIONS));
                    }
                }
            } else
                sender.sendMessage(Utils.applyPrefix(MessageString.NOPERMISSION));
        } else
            sender.sendMessage(Utils.applyPrefix(MessageString.CONSOLEDENIED));
        // Always returns true, so Bukkit never prints the command's usage text.
        return true;
    }
}
