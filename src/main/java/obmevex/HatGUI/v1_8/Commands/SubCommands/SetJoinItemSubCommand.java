/*
 * Lets a player set the item held in hand as the item stack of a named hats menu, reading the hand
 * through the single-hand inventory call.
 */
package obmevex.HatGUI.v1_8.Commands.SubCommands;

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

public class SetJoinItemSubCommand extends SubCommand {
	public SetJoinItemSubCommand() { super(SettingString.HATGUI_SETITEM_NAME.toString(), SettingString.HATGUI_SETITEM_PERMISSION.toString(), SettingString.HATGUI_SETITEM_DESCRIPTION.toString(), SettingString.HATGUI_SETITEM_USAGE.toString()); }
	/**
	 * Suppressed for the deprecated getItemInHand call below.
	 */
	@SuppressWarnings("deprecation")
	@Override public void execute(Command cmd, CommandSender sender, String[] args) {
		Player pl = (sender instanceof Player)?(Player)sender:null;
		// Arguments are counted before the sender is checked, so a console with only one argument
		// sees the usage format, not the console-denied message.
		if (args.length > 1) {
			if (pl != null) {
				if (HatGUI.getPlugin().getHatsManager().existsMenu(args[1])) {
					ItemStack item = pl.getInventory().getItemInHand();
					// A null or air stack is reported as an empty hand and leaves the menu
					// unchanged.
					if (item != null && item.getType() != Material.AIR) {
						HatGUI.getPlugin().getHatsManager().getMenu(args[1]).setItemStack(item);
						sender.sendMessage(Utils.applyPrefix(MessageString.ITEMJOINSET));
					} else 
						sender.sendMessage(Utils.applyPrefix(MessageString.EMPTYHAND));
				} else {
					sender.sendMessage(Utils.applyPrefix(MessageString.NOCOLLECTION));
				}
			} else {
				sender.sendMessage(Utils.applyPrefix(MessageString.CONSOLEDENIED));
			}
		} else {
			sender.sendMessage(Utils.applyPrefix(getCommandFormat()));
		}
	}
}
