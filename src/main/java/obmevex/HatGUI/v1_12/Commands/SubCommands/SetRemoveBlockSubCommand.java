/*
 * Lets a player set or clear the item that a named hat menu uses as its remove block, taking the
 * item held in the main hand. It first requires the sender to be a player, then a menu name as the
 * second argument, then that the menu exists, and replies with a prefixed message when any check
 * fails. On success it stores the item, saves the hats manager and reports whether the block was
 * set or removed.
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

public class SetRemoveBlockSubCommand extends SubCommand {

	public SetRemoveBlockSubCommand() { super(SettingString.HATGUI_SETITEM_NAME.toString(), SettingString.HATGUI_SETITEM_PERMISSION.toString(), SettingString.HATGUI_SETITEM_DESCRIPTION.toString(), SettingString.HATGUI_SETITEM_USAGE.toString()); }
	@SuppressWarnings("ConstantConditions") @Override public void execute(Command cmd, CommandSender sender, String[] args) {
		Player pl = sender instanceof Player ? (Player) sender : null;
		if(pl != null) {
			// args[1] holds the menu name, so at least two arguments are needed; with fewer, the
			// usage format is sent instead.
			if(args.length > 1) {
				String col = args[1];
				if(HatGUI.getPlugin().getHatsManager().existsMenu(col)) {
					ItemStack i = pl.getInventory().getItemInMainHand();
					// An empty hand comes back as AIR; turning it into null makes the call below
					// clear the remove block and selects the removed message.
					if(i != null && i.getType() == Material.AIR) i = null;
					HatGUI.getPlugin().getHatsManager().getMenu(col).setRemoveBlock(i);
					// Saves straight after the change so the new remove block outlasts a restart.
					HatGUI.getPlugin().getHatsManager().save();
					sender.sendMessage(Utils.applyPrefix(i != null ? MessageString.REMOVEBLOCKSET : MessageString.REMOVEBLOCKREMOVED));
				} else sender.sendMessage(Utils.applyPrefix(MessageString.NOCOLLECTION));
			} else sender.sendMessage(Utils.applyPrefix(getCommandFormat()));
		} else sender.sendMessage(Utils.applyPrefix(MessageString.CONSOLEDENIED));
	}
}
