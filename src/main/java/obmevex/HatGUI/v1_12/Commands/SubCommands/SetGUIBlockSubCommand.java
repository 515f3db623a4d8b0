/*
 * Lets a player put the item held in the main hand into a named hats menu as its left or right
 * block, then saves the hats manager. The checks run in a fixed order: the sender is a player,
 * there are at least three arguments, the menu exists, the hand is not empty, and the permission
 * passes. The first check that fails picks the reply.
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

public class SetGUIBlockSubCommand extends SubCommand {
	public SetGUIBlockSubCommand() { super(SettingString.HATGUI_SETITEM_NAME.toString(), SettingString.HATGUI_SETITEM_PERMISSION.toString(), SettingString.HATGUI_SETITEM_DESCRIPTION.toString(), SettingString.HATGUI_SETITEM_USAGE.toString()); }
	@Override public void execute(Command cmd, CommandSender sender, String[] args) {
		Player pl = (sender instanceof Player)?(Player)sender:null;
		if (pl != null) {
			// Index 1 names the menu and index 2 names the side.
			if (args.length > 2) {
				String col = args[1];
				if (HatGUI.getPlugin().getHatsManager().existsMenu(col)) {
					ItemStack item = pl.getInventory().getItemInMainHand();
					if (item != null && item.getType() != Material.AIR) {
						// An empty permission setting lets every player through, while a player
						// without a configured permission gets no reply at all.
						if (getPermission().isEmpty() || sender.hasPermission(getPermission())) {
							// Lowercasing makes the side case-insensitive, so args[2] "Left" sets
							// the left block, while "top" falls to the default and sends back the
							// usage format.
							switch (args[2].toLowerCase()) {
							case "left":
								HatGUI.getPlugin().getHatsManager().getMenu(col).setLeftBlock(item);
								HatGUI.getPlugin().getHatsManager().save();
								sender.sendMessage(Utils.applyPrefix(MessageString.GUIBLOCKSET));
								break;
							case "right":
								HatGUI.getPlugin().getHatsManager().getMenu(col).setRightBlock(item);
								HatGUI.getPlugin().getHatsManager().save();
								sender.sendMessage(Utils.applyPrefix(MessageString.GUIBLOCKSET));
								break;
								default: sender.sendMessage(Utils.applyPrefix(getCommandFormat())); break;
							}
						}
					} else sender.sendMessage(Utils.applyPrefix(MessageString.EMPTYHAND));
				} else sender.sendMessage(Utils.applyPrefix(MessageString.NOCOLLECTION));
			}
			else sender.sendMessage(Utils.applyPrefix(getCommandFormat()));
		} else sender.sendMessage(Utils.applyPrefix(MessageString.CONSOLEDENIED));
	}
}
