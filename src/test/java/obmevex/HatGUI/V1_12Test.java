/*
 * Starts a harness once with the v1_12_R1 classes and calls reset before each test. Each test
 * drives the player through typed actions and slash commands, then checks the collections, the
 * event listener and the inventory.
 */
package obmevex.HatGUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import obmevex.HatGUI.Enums.Position;

/**
 * The v1_12 classes on a 1.12 server: add and setitem read the main hand, pickups come as
 * EntityPickupItemEvent.
 */
public class V1_12Test extends ServerHarness {

    @BeforeClass
    public static void startServer() throws Exception {
        start("v1_12_R1");
    }

    @Before
    public void clean() {
        reset();
    }

    @Test
    public void addAndSetitemTakeTheItemInTheMainHand() {
        expect("/hatgui add Fun", "There isn't an item in your hand.");
        add("PUMPKIN", "Fun");
        run("hold ARROW Next");
        expect("/hatgui setitem Right Fun", "You've changed the item of this collection.");
        reload();
        assertTrue(Utils.isHat(menu("Fun").getHats().get(0)));
        assertEquals(Material.ARROW, menu("Fun").getItem(Position.RIGHT).getType());
    }

    @Test
    public void autoEquipWearsAHatPickedUp() {
        assertTrue(HatGUI.getPlugin().getEventListener() instanceof obmevex.HatGUI.v1_12.Events);
        add("PUMPKIN", "Fun hat.vip");
        config("Auto-equip", true);
        player().getInventory().setItem(0, menu("Fun").getHats().get(0));
        // With op taken away, only hat.vip can let the player take the hat, which drop moves from
        // slot 0 to the ground.
        run("deop", "drop");
        // The listener cancels this pickup and leaves the item lying, so it never reaches the
        // inventory.
        expect("pickup", "You don't have permissions to this.", "The item stays on the ground");
        assertEquals("{}", player().getInventory().toString());
        run("perm hat.vip");
        // The server prints this only for a cancelled pickup whose item is already dead, so the
        // listener removed the item and put it on the head itself.
        expect("pickup", "The item is gone from the ground");
        // The hat is worn and in no other slot.
        assertEquals("{39: " + menu("Fun").getHats().get(0) + "}", player().getInventory().toString());
    }
}
