/*
 * Lets a player open a hats inventory in remove mode for a collection named by the second
 * argument. The checks run in order, argument count, player sender, collection existence, and the
 * first to fail sends its prefixed message instead.
 */
package obmevex.HatGUI.Commands.SubCommands;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import obmevex.HatGUI.Enums.Action;
import obmevex.HatGUI.Enums.Messages.MessageString;
import obmevex.HatGUI.Enums.Settings.SettingString;
import obmevex.HatGUI.HatGUI;
import obmevex.HatGUI.Interfaces.Command;
import obmevex.HatGUI.Interfaces.SubCommand;
import obmevex.HatGUI.Inventories.HatsInventory;
import obmevex.HatGUI.Utils;

public class RemoveSubCommand extends SubCommand {

	public RemoveSubCommand() {
		super(SettingString.HATGUI_REMOVE_NAME.toString(), SettingString.HATGUI_REMOVE_PERMISSION.toString(), SettingString.HATGUI_REMOVE_DESCRIPTION.toString(), SettingString.HATGUI_REMOVE_USAGE.toString());
	}

	@Override
	public void execute(Command cmd, CommandSender sender, String[] args) {
		Player pl = sender instanceof Player ? (Player) sender : null;
		if(args.length > 1) {
			if(pl != null) {
				String col = args[1];
				// The name is passed to getMenu only after existsMenu has accepted it.
				if(HatGUI.getPlugin().getHatsManager().existsMenu(col)) {
					Inventory inv = new HatsInventory.HatsHolder(pl, HatGUI.getPlugin().getHatsManager().getMenu(col), Action.REMOVE).getInventory();
					// When the holder builds no inventory, the sender gets the no-hats message.
					if(inv != null) pl.openInventory(inv);
					else sender.sendMessage(Utils.applyPrefix(MessageString.NOHATS));
				} else sender.sendMessage(Utils.applyPrefix(MessageString.NOCOLLECTION));
			} else sender.sendMessage(Utils.applyPrefix(MessageString.CONSOLEDENIED));
		} else sender.sendMessage(Utils.applyPrefix(getCommandFormat()));
	}
}
