/*
 * Lets a player make the item held in the main hand the item stack of a named hats menu, with each
 * failed check reported by its own message.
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

public class SetJoinItemSubCommand extends SubCommand {
	public SetJoinItemSubCommand() { super(SettingString.HATGUI_SETITEM_NAME.toString(), SettingString.HATGUI_SETITEM_PERMISSION.toString(), SettingString.HATGUI_SETITEM_DESCRIPTION.toString(), SettingString.HATGUI_SETITEM_USAGE.toString()); }
	@Override public void execute(Command cmd, CommandSender sender, String[] args) {
		Player pl = (sender instanceof Player)?(Player)sender:null;
		// The argument count is checked before the sender type, so a console sender with too few
		// arguments gets the usage format rather than the console-denied message.
		if (args.length > 1) {
			if (pl != null) {
				// args[1] names the menu, and the same string is used for both the existence check
				// and the getMenu lookup.
				if (HatGUI.getPlugin().getHatsManager().existsMenu(args[1])) {
					ItemStack item = pl.getInventory().getItemInMainHand();
					// A null stack and an air stack both count as an empty hand.
					if (item != null && item.getType() != Material.AIR) {
						HatGUI.getPlugin().getHatsManager().getMenu(args[1]).setItemStack(item);
						sender.sendMessage(Utils.applyPrefix(MessageString.ITEMJOINSET));
					} else sender.sendMessage(Utils.applyPrefix(MessageString.EMPTYHAND));
				} else sender.sendMessage(Utils.applyPrefix(MessageString.NOCOLLECTION));
			} else sender.sendMessage(Utils.applyPrefix(MessageString.CONSOLEDENIED));
		} else sender.sendMessage(Utils.applyPrefix(getCommandFormat()));
	}
}
