/*
 * Reloads the plugin through its load method and then sends the prefixed reload confirmation;
 * arguments are ignored and console senders are not turned away.
 */
package obmevex.HatGUI.Commands.SubCommands;

import org.bukkit.command.CommandSender;

import obmevex.HatGUI.Enums.Messages.MessageString;
import obmevex.HatGUI.Enums.Settings.SettingString;
import obmevex.HatGUI.HatGUI;
import obmevex.HatGUI.Interfaces.Command;
import obmevex.HatGUI.Interfaces.SubCommand;
import obmevex.HatGUI.Utils;

public class ReloadSubCommand extends SubCommand {

	public ReloadSubCommand() {
		super(SettingString.HATGUI_RELOAD_NAME.toString(), SettingString.HATGUI_RELOAD_PERMISSION.toString(), SettingString.HATGUI_RELOAD_DESCRIPTION.toString(), SettingString.HATGUI_RELOAD_USAGE.toString());
	}

	@Override
	public void execute(Command cmd, CommandSender sender, String[] args) {
		HatGUI.getPlugin().load();
		// The confirmation follows load, so it is sent only if load returns without throwing.
		sender.sendMessage(Utils.applyPrefix(MessageString.RELOAD));
	}
}
