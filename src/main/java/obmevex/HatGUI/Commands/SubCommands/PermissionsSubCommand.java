/*
 * Opens a hats inventory in permissions mode for the collection named in the second argument, for
 * player senders only. Each failure sends one prefixed message: the usage format when there are
 * too few arguments, a console denial, an unknown-collection notice or a no-hats notice.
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

public class PermissionsSubCommand extends SubCommand {

	public PermissionsSubCommand() {
		super(SettingString.HATGUI_PERMISSIONS_NAME.toString(), SettingString.HATGUI_PERMISSIONS_PERMISSION.toString(), SettingString.HATGUI_PERMISSIONS_DESCRIPTION.toString(), SettingString.HATGUI_PERMISSIONS_USAGE.toString());
	}

	@Override
	public void execute(Command cmd, CommandSender sender, String[] args) {
		Player pl = sender instanceof Player ? (Player) sender : null;
		// Argument count is checked before sender type, so a console with too few arguments gets
		// the usage format, not the denial.
		if(args.length > 1) {
			if(pl != null) {
				String col = args[1];
				if(HatGUI.getPlugin().getHatsManager().existsMenu(col)) {
					Inventory inv = new HatsInventory.HatsHolder(pl, HatGUI.getPlugin().getHatsManager().getMenu(col), Action.PERMISSIONS).getInventory();
					// A null inventory from the holder is reported as no hats.
					if(inv != null) pl.openInventory(inv);
					else sender.sendMessage(Utils.applyPrefix(MessageString.NOHATS));
				} else sender.sendMessage(Utils.applyPrefix(MessageString.NOCOLLECTION));
			} else sender.sendMessage(Utils.applyPrefix(MessageString.CONSOLEDENIED));
		} else sender.sendMessage(Utils.applyPrefix(getCommandFormat()));
	}
}
