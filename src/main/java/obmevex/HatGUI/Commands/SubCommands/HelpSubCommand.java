/*
 * Gathers every subcommand the sender may use, first the command's own and then each loaded
 * addon's, and sends them four per page. Lines come from the configurable header, body and footer
 * message lists, with placeholders filled for the current page and the page count.
 */
package obmevex.HatGUI.Commands.SubCommands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

import obmevex.HatGUI.Abstracts.Addon;
import obmevex.HatGUI.Enums.Messages.MessageList;
import obmevex.HatGUI.Enums.Messages.MessageString;
import obmevex.HatGUI.Enums.Settings.SettingString;
import obmevex.HatGUI.HatGUI;
import obmevex.HatGUI.Interfaces.Command;
import obmevex.HatGUI.Interfaces.SubCommand;
import obmevex.HatGUI.Utils;

public class HelpSubCommand extends SubCommand {

	public HelpSubCommand() {
		super(SettingString.HATGUI_HELP_NAME.toString(), SettingString.HATGUI_HELP_PERMISSION.toString(), SettingString.HATGUI_HELP_DESCRIPTION.toString(), SettingString.HATGUI_HELP_USAGE.toString());
	}

	@Override
	public void execute(Command cmd, CommandSender sender, String[] args) {
		try {
			// A page number is read only when the first argument is this subcommand's name and a
			// second argument exists; otherwise page 1 is shown. Non-numeric text throws and ends
			// in the catch below.
			int page = args.length > 1 && args[0].equalsIgnoreCase(SettingString.HATGUI_HELP_NAME.toString()) ? Integer.parseInt(args[1]) : 1;
			List<SubCommand> available = new ArrayList<SubCommand>();
			for(SubCommand command : cmd.getCommands()) {
				// An empty permission string makes a subcommand visible to everyone.
				if(command.getPermission().isEmpty() || sender.hasPermission(command.getPermission())) available.add(command);
			}
			for(Addon addon : HatGUI.getPlugin().getAddonsManager().getAddons()) {
				for(SubCommand command : addon.getSubCommands()) {
					if(command.getPermission().isEmpty() || sender.hasPermission(command.getPermission())) available.add(command);
				}
			}
			// Rounds up to whole pages: 5 commands give 1.25 + .99 = 2.24, truncated to 2.
			int max = (int)(available.size() / 4.0 + .99);
			if(page < 1) page = 1;
			if(page > max) page = max;
			for(String s : MessageList.HELP_HEADER.toList()) {
				Utils.sendMessage(sender, Utils.applyHelpHeaderFootPlaceholders(s, cmd, this, page, max));
			}
			for(int i = 4 * (page - 1); i < (4 * page) && i < available.size(); i++) {
				for(String s : MessageList.HELP_BODY.toList()) {
					Utils.sendMessage(sender, Utils.applyHelpBodyPlaceholders(s, available.get(i)));
				}
			}
			for(String s : MessageList.HELP_FOOT.toList()) {
				Utils.sendMessage(sender, Utils.applyHelpHeaderFootPlaceholders(s, cmd, this, page, max));
			}
		} catch(NumberFormatException e) {
			sender.sendMessage(Utils.applyPrefix(MessageString.ONLYNUMBERS));
		}
	}
}
