/*
 * Enables HatGUI once on a harness started with the v1_8_R3 classes and checks what the start
 * leaves behind. Every settings and message constant must find a value at its path in the config
 * or language file, the hats and addons folders must exist, the four listed command names must
 * resolve to HatGUI, and info must print the name, author and version.
 */
package obmevex.HatGUI;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;

import obmevex.HatGUI.Enums.Messages.MessageList;
import obmevex.HatGUI.Enums.Messages.MessageString;
import obmevex.HatGUI.Enums.Settings.SettingBoolean;
import obmevex.HatGUI.Enums.Settings.SettingInt;
import obmevex.HatGUI.Enums.Settings.SettingItemStack;
import obmevex.HatGUI.Enums.Settings.SettingList;
import obmevex.HatGUI.Enums.Settings.SettingString;
import obmevex.HatGUI.Managers.FileManager;

public class StartTest extends ServerHarness {

    @BeforeClass
    public static void startServer() throws Exception {
        start("v1_8_R3");
    }

    @Test
    public void startWritesEveryFileAndRegistersTheCommand() throws Exception {
        holdsEveryPath(FileManager.CONFIG_FILE, SettingBoolean.class, SettingInt.class, SettingItemStack.class, SettingList.class, SettingString.class);
        holdsEveryPath(FileManager.LANG_FILE, MessageString.class, MessageList.class);
        assertTrue(FileManager.HATS_FOLDER.isDirectory() && FileManager.ADDONS_FOLDER.isDirectory());
        // The last name is the prefixed form that the command map registers next to the plain
        // name; each name is also the assert message, so a failure shows which lookup went wrong.
        for (String name : new String[] { "hatgui", "hats", "hg", "hatgui:hatgui" }) assertSame(name, HatGUI.getPlugin(), server.getPluginCommand(name).getPlugin());
        expect("/hg Gems", "There's no collection with that name.");
    }

    @Test
    public void infoNamesThePlugin() {
        expect("/hatgui info", "Plugin name: HatGUI", "Author: obmevex", "Version: 1.0");
    }

    private static void holdsEveryPath(File file, Class<?>... enums) throws Exception {
        YamlConfiguration yml = FileManager.getYml(file);
        for (Class<?> type : enums) for (Object constant : type.getEnumConstants()) {
            // getMethod throws if an enum has no public getPath, which ends the test with an error
            // rather than a failed assertion.
            String path = (String) type.getMethod("getPath").invoke(constant);
            assertTrue(path, yml.contains(path));
        }
    }
}
