/*
 * Checks the plug-in's listeners through typed actions on a v1_8_R3 server: chat input for hat
 * permissions, the join item, keeping a hat on death, blocking clicks on the worn hat, and
 * auto-equip on pickup. Each test starts from a wiped plug-in folder with a new op. Settings
 * change through config, which also reloads.
 */
package obmevex.HatGUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ListenerTest extends ServerHarness {

    @BeforeClass
    public static void startServer() throws Exception {
        start("v1_8_R3");
    }

    @Before
    public void clean() {
        reset();
    }

    @Test
    public void permissionsTakesTheNextChatLineAsTheHatsPermission() {
        add("PUMPKIN", "Fun");
        run("/hatgui permissions Fun");
        expect("click 0", "closes the inventory", "Changing permission for PUMPKIN");
        // The typed permission is stored lower-cased. The chat line is consumed, so it is not
        // broadcast as chat with the player's name in angle brackets.
        assertFalse(expect("chat VIP.Pumpkin", "You have changed permission of PUMPKIN for vip.pumpkin.").contains("<"));
        reload();
        assertEquals("vip.pumpkin", Utils.getPermission(menu("Fun").getHats().get(0)));
        run("/hatgui permissions Fun", "click 0");
        // Typing Cancel ends the prompt and reopens the collection, and the next line is ordinary
        // chat again.
        expect("chat Cancel", "sees 'Fun 1/1'");
        expect("chat hello", "<" + player().getName() + "> hello");
    }

    @Test
    public void joinItemIsGivenOnJoinAndOpensItsCollection() {
        add("PUMPKIN", "Fun");
        run("hold COMPASS Hats", "/hatgui setitem Join Fun");
        edit(hats("Fun"), "Item-join", true);
        edit(hats("Fun"), "Item-slot", 0);
        reload();
        run("join Alex");
        // Without HatGUI.join, the player who joins again gets no join item.
        assertNull(player().getInventory().getItemInHand());
        run("perm HatGUI.join", "perm HatGUI.GUI", "join Alex");
        // With the permissions, the join item lands in slot 0 as set by Item-slot, which is the
        // held slot, and right-clicking it opens Fun.
        assertEquals(menu("Fun").getItem(obmevex.HatGUI.Enums.Position.JOIN), player().getInventory().getItemInHand());
        expect("rightclick", "sees 'Fun 1/1'");
    }

    @Test
    public void noDeathDropKeepsTheHatForRespawn() {
        add("PUMPKIN", "Fun");
        run("/hatgui Fun", "click 0", "hold STONE");
        // By default the worn hat drops on death and is gone after respawn. With No-death-drop on,
        // only the held stone drops and the hat is worn again after respawn.
        expect("die", "PUMPKIN");
        expect("respawn", "wearing null");
        config("No-death-drop", true);
        run("/hatgui Fun", "click 0", "hold STONE");
        assertFalse(expect("die", "dropped [STONE]").contains("PUMPKIN"));
        expect("respawn", "wearing PUMPKIN");
    }

    @Test
    public void blockHatCancelsClicksOnTheWornHat() {
        add("PUMPKIN", "Fun");
        run("/hatgui Fun", "click 0");
        config("Block-hat", true);
        // Block-hat cancels clicks on the worn hat. Once it is off, the hat can be taken out,
        // which leaves the helmet slot empty.
        expect("helmet", "(click cancelled)");
        config("Block-hat", false);
        expect("helmet", "takes PUMPKIN");
        assertNull(player().getInventory().getHelmet());
    }

    @Test
    public void autoEquipWearsAPickedUpHat() {
        add("PUMPKIN", "Fun");
        add("DIAMOND_HELMET", "Fun hat.vip");
        ItemStack free = menu("Fun").getHats().get(0), locked = menu("Fun").getHats().get(1);
        config("Auto-equip", true);
        run("deop");
        player().getInventory().setItem(0, free);
        run("drop");
        // Slot 39 is the helmet slot, so the picked-up hat is worn and held nowhere else.
        expect("pickup", "The item is gone from the ground");
        // The hat is worn and in no other slot.
        assertEquals("{39: " + free + "}", player().getInventory().toString());
        player().getInventory().setItem(0, locked);
        run("drop");
        // The helmet check runs before the permission check, so the worn free hat blocks the
        // locked one first.
        expect("pickup", "Warning! Take off your helmet before getting a hat.", "The item stays on the ground");
        assertEquals("{39: " + free + "}", player().getInventory().toString());
        player().getInventory().setHelmet(null);
        // With the helmet cleared, the missing hat.vip permission is now what refuses the pickup.
        expect("pickup", "You don't have permissions to this.", "The item stays on the ground");
        assertEquals("{}", player().getInventory().toString());
        run("perm hat.vip");
        // Once hat.vip is granted, the same ground item is picked up and worn.
        expect("pickup", "The item is gone from the ground");
        assertEquals("{39: " + locked + "}", player().getInventory().toString());
        player().getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
        config("Auto-equip", false);
        run("hold PUMPKIN", "drop");
        // With Auto-equip off, the listener returns at once and the pickup goes ahead as usual,
        // even with a helmet on.
        expect("pickup", "picks up PUMPKIN");
    }
}
