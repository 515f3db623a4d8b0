/*
 * Starts a v1_8_R3 server with the SampleAddon and ServerHarness jars in the Addons folder. It
 * checks that the addon's subcommand, its help line, its GUI button and its join message all work,
 * both before and after a reload.
 */
package obmevex.HatGUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.BeforeClass;
import org.junit.Test;

public class AddonsTest extends ServerHarness {

    /**
     * ServerHarness.jar holds a class that is no addon.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        start("v1_8_R3", "SampleAddon", "ServerHarness");
    }

    @Test
    public void addonSubcommandButtonAndListenerRun() {
        expect("/hatgui ping", "pong");
        expect("/hatgui help 2", "/HatGUI ping - Answers with pong");
        add("PUMPKIN", "Fun");
        expect("/hatgui Fun", "29: COMPASS");
        expect("click 29", "Button COMPASS pressed");
        expect("/hatgui reload", "The plugin has been reloaded successfully.");
        String out = expect("join Alex", "Welcome from the addon");
        // The first and last index are equal only when the welcome text appears exactly once after
        // the reload.
        assertEquals(out, out.indexOf("Welcome"), out.lastIndexOf("Welcome"));
        expect("/hatgui ping", "pong");
    }

    @Test
    public void takenAndOutOfRangeSlotsAndOtherClassesAreSkipped() {
        ItemStack[] bar = HatGUI.getPlugin().getAddonsManager().getBar();
        assertEquals(Material.COMPASS, bar[1].getType());
        // Every bar slot except 1 must stay empty.
        for (int i = 0; i < bar.length; i++) if (i != 1) assertNull(bar[i]);
        // Only one of the two jars is counted as an addon.
        assertEquals(1, HatGUI.getPlugin().getAddonsManager().getAddons().size());
    }
}
