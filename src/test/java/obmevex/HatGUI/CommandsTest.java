/*
 * Drives /hatgui and its subcommands through typed actions on a v1_8_R3 server, and checks the
 * printed text, the saved hat files and the settings. Before each test, reset wipes the plug-in
 * folder, reloads and joins a fresh op, so tests share no collections or config. Many tests reload
 * after a change to show that the change was written to disk and not only held in memory.
 */
package obmevex.HatGUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import obmevex.HatGUI.Enums.Position;
import obmevex.HatGUI.Enums.Settings.SettingItemStack;
import obmevex.HatGUI.Managers.FileManager;

public class CommandsTest extends ServerHarness {

    @BeforeClass
    public static void startServer() throws Exception {
        start("v1_8_R3");
    }

    @Before
    public void clean() {
        reset();
    }

    @Test
    public void addTurnsTheHeldItemIntoASavedHat() {
        player().getInventory().setItem(0, new ItemStack(Material.PUMPKIN, 5));
        expect("/hatgui add Fun hat.pumpkin", "You have added hat: PUMPKIN.");
        reload();
        ItemStack hat = menu("Fun").getHats().get(0);
        // The held stack had 5 pumpkins, but the saved hat has an amount of 1.
        assertEquals(1, hat.getAmount());
        assertTrue(Utils.isHat(hat));
        assertEquals("hat.pumpkin", Utils.getPermission(hat));
        assertEquals("Fun", Utils.getCollection(hat));
    }

    @Test
    public void addAnswersItsErrors() {
        expect("/hatgui add Fun", "There isn't an item in your hand.");
        run("hold STONE");
        expect("/hatgui add", "/HatGui add <Collection> (Permission)");
        expect("console hatgui add Fun", "You can't use this command in console.");
        // None of the three failed attempts may create the collection file.
        assertFalse(hats("Fun").exists());
    }

    @Test
    public void hatguiOpensAllHatsOrTheFirstCollectionWithHats() {
        // Without HatGUI.GUI.All, /hatgui opens a single collection that has hats. Once the
        // permission is back, it opens the All hats menu with the hats of both collections.
        run("unperm HatGUI.GUI.All");
        expect("/hatgui", "There aren't collections created yet.");
        add("STONE", "Rocks");
        expect("/hatgui", "sees 'Rocks 1/1' {0: STONE");
        add("PUMPKIN", "Fun");
        run("perm HatGUI.GUI.All");
        expect("/hatgui", "sees 'All hats 1/1'", "STONE", "PUMPKIN");
    }

    @Test
    public void hatguiAnswersItsErrors() {
        expect("console hatgui", "You can't use this command in console.");
        config("Permission-per-world", true);
        // The deopped player keeps only HatGUI.GUI, so the per-world check is what refuses, until
        // the permission for the world named world is given.
        run("deop", "perm HatGUI.GUI");
        expect("/hatgui", "You don't have permissions in this world.");
        run("perm HatGUI.world.world");
        expect("/hatgui", "There aren't collections created yet.");
        run("unperm HatGUI.GUI");
        expect("/hatgui", "You don't have permissions to this.");
    }

    @Test
    public void hatguiCollectionOpensItAndHidesLockedHats() {
        add("STONE", "Rocks");
        // Rocks ends up with a free stone and a locked pumpkin, and Locked holds only a locked
        // pumpkin.
        add("PUMPKIN", "Rocks hat.pumpkin");
        add("PUMPKIN", "Locked hat.pumpkin");
        expect("/hatgui Rocks", "sees 'Rocks 1/1' {0: STONE", "1: PUMPKIN");
        expect("/hatgui Gems", "There's no collection with that name.");
        edit(hats("Rocks"), "Hide-items", true);
        edit(hats("Locked"), "Hide-items", true);
        reload();
        run("deop", "perm HatGUI.GUI");
        // After deop only HatGUI.GUI is left. With Hide-items on, the locked pumpkin disappears
        // from Rocks, and Locked counts as having no hats at all.
        assertFalse(expect("/hatgui Rocks", "sees 'Rocks 1/1' {0: STONE").contains("PUMPKIN"));
        expect("/hatgui Locked", "There aren't hats.");
    }

    @Test
    public void clickingAHatWearsIt() {
        add("DIAMOND_HELMET", "Fun");
        add("PUMPKIN", "Fun hat.pumpkin");
        run("deop", "perm HatGUI.GUI", "/hatgui Fun");
        // Slot 1 needs hat.pumpkin, which the deopped player lacks. Slot 0 is free.
        expect("click 1", "You don't have permissions to this.");
        expect("click 0", "You have selected: DIAMOND_HELMET.", "closes the inventory");
        assertEquals(menu("Fun").getHats().get(0), player().getInventory().getHelmet());
        player().getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
        run("/hatgui Fun");
        // Prevent-remove is true by default, so a worn helmet that is not a hat blocks the choice.
        // Turning the setting off lets the hat replace it.
        expect("click 0", "Warning! Take off your helmet before getting a hat.");
        config("Prevent-remove", false);
        run("/hatgui Fun");
        expect("click 0", "You have selected: DIAMOND_HELMET.");
    }

    @Test
    public void leftAndRightBlocksTurnThePages() {
        // Ten hats at nine a page make two pages. Hat slots run from 0 to 8 and the bottom row
        // from 9 to 17, so the left block sits at 9 and the right block at 17.
        config("Default-hats-per-page", 9);
        for (int i = 1; i <= 10; i++) add("STONE Rock " + i, "Rocks");
        run("hold ARROW Back", "/hatgui setitem Left Rocks", "hold ARROW Next", "/hatgui setitem Right Rocks");
        // Page 1 has no earlier page, so it shows no Back block; page 2 has no later page, so it
        // shows no Next block.
        assertFalse(expect("/hatgui Rocks", "sees 'Rocks 1/2'", "8: STONE \"Rock 9\"", "17: ARROW \"Next\"").contains("Back"));
        assertFalse(expect("click 17", "sees 'Rocks 2/2' {0: STONE \"Rock 10\"", "9: ARROW \"Back\"").contains("Next"));
        expect("click 9", "sees 'Rocks 1/2'");
    }

    @Test
    public void removeBlockTakesTheHatOff() {
        add("PUMPKIN", "Fun");
        run("hold BARRIER Off", "/hatgui setitem Remove Fun", "/hatgui Fun");
        // With the default 27 hats per page the bottom row is slots 27 to 35, and the remove block
        // sits at 31, the middle one.
        expect("click 31", "You don't have any hat equipped.");
        // Clicking slot 0 wears the pumpkin, so the next click on the remove block has a hat to
        // take off.
        run("click 0", "/hatgui Fun");
        expect("click 31", "Your hat has been removed!");
        assertNull(player().getInventory().getHelmet());
        player().getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
        expect("click 31", "Warning! Take off your helmet before getting a hat.");
    }

    @Test
    public void removeDeletesClickedHatsAndTheEmptiedFile() {
        add("STONE", "Rocks");
        add("PUMPKIN", "Rocks");
        // The GUI title comes from GUI-name, while the collection is still found by its file name,
        // Rocks.
        edit(hats("Rocks"), "GUI-name", "Stones");
        reload();
        expect("/hatgui remove Rocks", "sees 'Stones 1/1'");
        expect("click 0", "You have removed hat: STONE.", "sees 'Stones 1/1' {0: PUMPKIN");
        reload();
        // Reading the collection back from disk shows that the removal was saved.
        assertEquals(1, menu("Rocks").getHats().size());
        run("/hatgui remove Rocks");
        // Removing the last hat closes the GUI and deletes the now empty collection file.
        expect("click 0", "closes the inventory");
        assertFalse(hats("Rocks").exists());
    }

    @Test
    public void collectionSubcommandsAnswerTheirErrors() {
        expect("/hatgui remove", "/HatGUI remove [Collection]");
        expect("/hatgui permissions", "/HatGUI permissions [Collection]");
        expect("/hatgui remove Gems", "There's no collection with that name.");
        expect("/hatgui permissions Gems", "There's no collection with that name.");
        expect("console hatgui remove Gems", "You can't use this command in console.");
        expect("console hatgui permissions Gems", "You can't use this command in console.");
    }

    @Test
    public void setitemSetsCollectionBlocksAndDefaults() {
        add("PUMPKIN", "Fun");
        run("hold COMPASS Menu");
        // When a collection is named, the change goes to its file. Without one it goes to the
        // defaults in Config.yml.
        expect("/hatgui setitem Join Fun", "You've changed the item of this collection.");
        run("hold ARROW Next");
        expect("/hatgui setitem Right", "You've changed the item of the default configuration.");
        reload();
        assertEquals("Menu", menu("Fun").getItem(Position.JOIN).getItemMeta().getDisplayName());
        assertEquals(Material.ARROW, SettingItemStack.DEFAULT_RIGHTBLOCK.toItemStack().getType());
        // A held air stack counts as an empty hand, so both items are removed and read back as
        // null after the reload.
        run("hold AIR");
        expect("/hatgui setitem Join Fun", "You've removed this item from this collection.");
        expect("/hatgui setitem Right", "You've removed this item from the default configuration.");
        reload();
        assertNull(menu("Fun").getItem(Position.JOIN));
        assertNull(SettingItemStack.DEFAULT_RIGHTBLOCK.toItemStack());
    }

    @Test
    public void setitemAnswersItsErrors() {
        // Join has no default block, so it is refused without a collection. Up is no position at
        // all, so the usage is printed instead.
        expect("/hatgui setitem Join", "You can't set a default join item.");
        expect("/hatgui setitem Up", "/HatGUI setitem [Left/Right/Remove/Join] <Collection>");
        expect("/hatgui setitem Left Gems", "There's no collection with that name.");
        expect("console hatgui setitem Left", "You can't use this command in console.");
    }

    @Test
    public void helpListsTheUsableSubcommandsFourAPage() {
        // As op the list fills two pages. After deop only the commands the player may use remain,
        // which fit on one page without add.
        String page = expect("/hatgui help", "HatGUI help", "/HatGUI add [Collection] <Permission> - Add a new hat to a collection", "« 1/2 »");
        assertFalse(page.contains("reload"));
        expect("/hatgui help 2", "/HatGUI setitem", "« 2/2 »");
        run("deop");
        assertFalse(expect("/hatgui help", "/HatGUI help <page> - Get all the commands", "« 1/1 »").contains("add"));
        expect("/hatgui help x", "You must specify a number.");
    }

    @Test
    public void reloadReadsEditedFilesAndRegistersTheCommandAgain() {
        add("PUMPKIN", "Fun");
        // Renaming the command and its aliases and then reloading through the command drops the
        // old names and answers to cap and caps.
        edit(FileManager.CONFIG_FILE, "Commands.HatGUI.Name", "cap");
        edit(FileManager.CONFIG_FILE, "Commands.HatGUI.Aliases", Arrays.asList("caps"));
        edit(FileManager.LANG_FILE, "Message.No-collection", "Nope.");
        edit(hats("Fun"), "GUI-name", "Party");
        expect("/hatgui reload", "The plugin has been reloaded successfully.");
        expect("/hatgui info", "Unknown command");
        expect("/hats info", "Unknown command");
        // The edited lang message and the collection title are both read again by the reload.
        expect("/caps Gems", "Nope.");
        expect("/cap Fun", "sees 'Party 1/1'");
    }
}
