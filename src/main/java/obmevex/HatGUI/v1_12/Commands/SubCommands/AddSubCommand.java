/*
 * Adds the item in a player's main hand as a hat to the named collection and reports it by display
 * name or material. Checks run in order (argument count, player sender, permission, non-empty
 * hand), and each failure sends one prefixed message and stops before anything changes.
 */
package obmevex.HatGUI.v1_12.Commands.SubCommands;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import obmevex.HatGUI.Enums.Messages.MessageString;
import obmevex.HatGUI.Enums.Settings.SettingString;
import obmevex.HatGUI.HatGUI;
import obmevex.HatGUI.Interfaces.Command;
import obmevex.HatGUI.Interfaces.SubCommand;
import obmevex.HatGUI.Utils;

public class AddSubCommand extends SubCommand {
    public AddSubCommand() {
        // The name, permission, description and usage are read from SettingString once, when the
        // subcommand is built.
        super(SettingString.HATGUI_ADD_NAME.toString(),
                SettingString.HATGUI_ADD_PERMISSION.toString(),
                SettingString.HATGUI_ADD_DESCRIPTION.toString(),
                SettingString.HATGUI_ADD_USAGE.toString());
    }

    @Override
    public void execute(Command cmd, CommandSender sender, String[] args) {
        final Player player = sender instanceof Player ? (Player) sender : null;
        // args[0] is the subcommand itself, so a collection name needs at least two entries.
        if (args.length > 1) {
            if (player != null) {
                if (sender.hasPermission("HatGUI.add")) {
                    final ItemStack item = player.getInventory().getItemInMainHand();
                    // An empty hand is AIR or null, and nothing is passed to the hats manager.
                    if (item == null || item.getType() == Material.AIR) {
                        sender.sendMessage(Utils.applyPrefix(MessageString.EMPTYHAND));
                        return;
                    }
                    // The third argument is optional: "/hatgui add Winter" passes null, "/hatgui
                    // add Winter vip" passes "vip".
                    HatGUI.getPlugin().getHatsManager().addHat(item, args[1], (args.length < 3) ? null : args[2]);
                    // Without a display name the material's enum name is shown, e.g.
                    // DIAMOND_HELMET.
                    sender.sendMessage(Utils.applyPrefix(MessageString.HATADDED.toString().replace(
                            "%displayname%",
                            (item.hasItemMeta() && item.getItemMeta().hasDisplayName()) ?
                                    item.getItemMeta().getDisplayName() :
                                    item.getType().name()
                    )));
                } else {
                    sender.sendMessage(Utils.applyPrefix(MessageString.NOPERMISSION));
                }
            } else {
                sender.sendMessage(Utils.applyPrefix(MessageString.CONSOLEDENIED));
            }
        } else {
            sender.sendMessage(Utils.applyPrefix("/HatGui add <Collection> (Permission)"));
        }
    }
}
