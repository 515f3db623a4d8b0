/*
 * Sets or clears a GUI block from the item in the player's main hand. With a collection named, the
 * block goes on that Menu and the hats are saved; without one, it becomes the default left, right
 * or remove block in Config.yml, written Base64-encoded. An empty hand clears the block, and the
 * result message says whether it was set or removed.
 */
package obmevex.HatGUI.v1_12.Commands.SubCommands;

import java.util.Base64;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import obmevex.HatGUI.Enums.Messages.MessageString;
import obmevex.HatGUI.Enums.Position;
import obmevex.HatGUI.Enums.Settings.SettingItemStack;
import obmevex.HatGUI.Enums.Settings.SettingString;
import obmevex.HatGUI.HatGUI;
import obmevex.HatGUI.Interfaces.Command;
import obmevex.HatGUI.Interfaces.SubCommand;
import obmevex.HatGUI.Managers.FileManager;
import obmevex.HatGUI.Objects.Menu;
import obmevex.HatGUI.Utils;

public class SetItemSubCommand extends SubCommand {
    public SetItemSubCommand() {
        super(SettingString.HATGUI_SETITEM_NAME.toString(),
                SettingString.HATGUI_SETITEM_PERMISSION.toString(),
                SettingString.HATGUI_SETITEM_DESCRIPTION.toString(),
                SettingString.HATGUI_SETITEM_USAGE.toString());
    }

    @Override
    public void execute(Command cmd, CommandSender sender, String[] args) {
        final Player player = sender instanceof Player ? (Player) sender : null;
        if (player != null) {
            if (args.length > 1) {
                Position position;
                try {
                    // Upper-casing makes "left" match LEFT; any other word sends the usage and
                    // nothing changes.
                    position = Position.valueOf(args[1].toUpperCase());
                } catch (IllegalArgumentException e) {
                    sender.sendMessage(Utils.applyPrefix(getCommandFormat()));
                    return;
                }
                ItemStack item = player.getInventory().getItemInMainHand();
                // AIR is turned into null so that an empty hand clears the block; the null also
                // picks the "removed" messages below.
                if (item != null && item.getType() == Material.AIR) item = null;
                Menu menu = null;
                // An unknown collection stops here, before the menu or the config is touched.
                if (args.length > 2) {
                    menu = HatGUI.getPlugin().getHatsManager().getMenu(args[2]);
                    if (menu == null) {
                        sender.sendMessage(Utils.applyPrefix(MessageString.NOCOLLECTION));
                        return;
                    }
                }
                if (menu != null) {
                    // A JOIN position falls to the default branch of setGUIBlock and replaces the
                    // join item.
                    menu.setGUIBlock(item, position);
                    // The menu is changed in memory first, so it must be saved here to keep the
                    // change.
                    HatGUI.getPlugin().getHatsManager().save();
                    sender.sendMessage(Utils.applyPrefix(
                            (item != null) ?
                                    MessageString.GUIBLOCKSET :
                                    MessageString.GUIBLOCKREMOVED
                    ));
                } else {
                    // No collection was named, so the change goes to the default blocks in
                    // Config.yml.
                    final YamlConfiguration yml = FileManager.getYml(FileManager.CONFIG_FILE);
                    switch (position) {
                        case LEFT:
                            // The content is set first and then read back through toItemStack, so
                            // the stored text is whatever that gives for the new content.
                            SettingItemStack.DEFAULT_LEFTBLOCK.setContent(item);
                            // itemsParse turns a one-item array into bytes, and Base64 makes them
                            // a string that YAML can hold.
                            yml.set(
                                    SettingItemStack.DEFAULT_LEFTBLOCK.getPath(),
                                    Base64.getEncoder().encodeToString(Utils.itemsParse(new ItemStack[]{SettingItemStack.DEFAULT_LEFTBLOCK.toItemStack()}))
                            );
                            break;
                        case RIGHT:
                            SettingItemStack.DEFAULT_RIGHTBLOCK.setContent(item);
                            yml.set(
                                    SettingItemStack.DEFAULT_RIGHTBLOCK.getPath(),
                                    Base64.getEncoder().encodeToString(Utils.itemsParse(new ItemStack[]{SettingItemStack.DEFAULT_RIGHTBLOCK.toItemStack()}))
                            );
                            break;
                        case REMOVE:
                            SettingItemStack.DEFAULT_REMOVEBLOCK.setContent(item);
                            yml.set(
                                    SettingItemStack.DEFAULT_REMOVEBLOCK.getPath(),
                                    Base64.getEncoder().encodeToString(Utils.itemsParse(new ItemStack[]{SettingItemStack.DEFAULT_REMOVEBLOCK.toItemStack()}))
                            );
                            break;
                        // Any other position, such as JOIN, has no default here; returning skips
                        // the save, so Config.yml stays as it was.
                        default:
                            sender.sendMessage(Utils.applyPrefix(MessageString.NODEFAULTJOINITEM));
                            return;
                    }
                    // The file is written once, after whichever block was changed.
                    FileManager.saveYml(yml, FileManager.CONFIG_FILE);
                    sender.sendMessage(Utils.applyPrefix(
                            (item != null) ?
                                    MessageString.GUIBLOCKSETDEFAULT :
                                    MessageString.GUIBLOCKREMOVEDDEFAULT
                    ));
                }
            } else {
                // With only the subcommand given, no position is known, so the usage is shown.
                sender.sendMessage(Utils.applyPrefix(getCommandFormat()));
            }
        } else {
            sender.sendMessage(Utils.applyPrefix(MessageString.CONSOLEDENIED));
        }
    }
}
