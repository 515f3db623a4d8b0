/*
 * Prints a framed block with the plugin's name, first listed author and version, all read from the
 * plugin description; arguments are ignored.
 */
package obmevex.HatGUI.Commands.SubCommands;

import org.bukkit.command.CommandSender;

import obmevex.HatGUI.Enums.Settings.SettingString;
import obmevex.HatGUI.HatGUI;
import obmevex.HatGUI.Interfaces.Command;
import obmevex.HatGUI.Interfaces.SubCommand;
import obmevex.HatGUI.Utils;

public class InfoSubCommand extends SubCommand {

	public InfoSubCommand() {
		super(SettingString.HATGUI_INFO_NAME.toString(), SettingString.HATGUI_INFO_PERMISSION.toString(), SettingString.HATGUI_INFO_DESCRIPTION.toString(), SettingString.HATGUI_INFO_USAGE.toString());
	}

	@Override
	public void execute(Command cmd, CommandSender sender, String[] args) {
		sender.sendMessage(Utils.color(""));
		// Blank lines and this separator frame the three info lines above and below.
		sender.sendMessage(Utils.color("&8&l>>>>>>-------------------------------<<<<<<"));
		sender.sendMessage(Utils.color(""));
		sender.sendMessage(Utils.color("&6  Plugin name:&7 " + HatGUI.getPlugin().getDescription().getName()));
		// Only the first entry of the author list is shown.
		sender.sendMessage(Utils.color("&6  Author:&7 " + HatGUI.getPlugin().getDescription().getAuthors().get(0)));
		sender.sendMessage(Utils.color("&6  Version:&7 " + HatGUI.getPlugin().getDescription().getVersion()));
		sender.sendMessage(Utils.color(""));
		sender.sendMessage(Utils.color("&8&l>>>>>>-------------------------------<<<<<<"));
	}
}
