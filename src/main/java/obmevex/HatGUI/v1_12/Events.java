/*
 * Puts hats that a player picks up straight onto the head when Auto-equip is on. Any hat pickup is
 * cancelled first. The hat then either goes to the helmet slot and leaves the ground, or it stays
 * on the ground with a pickup delay while the player is told why.
 */
package obmevex.HatGUI.v1_12;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.inventory.ItemStack;

import obmevex.HatGUI.Abstracts.EventListener;
import obmevex.HatGUI.Enums.Messages.MessageString;
import obmevex.HatGUI.Enums.Settings.SettingBoolean;
import obmevex.HatGUI.Utils;

public class Events extends EventListener {
    /**
     * From 1.12 on, pickups come as EntityPickupItemEvent; only players wear hats.
     */
    @EventHandler
    public void onPickUpItem(EntityPickupItemEvent e) {
        if (!SettingBoolean.AUTOEQUIP.toBoolean() || !(e.getEntity() instanceof Player)) return;
        final Player player = (Player) e.getEntity();
        // Cloned before it is worn, so the worn stack is a separate object from the ground item's.
        final ItemStack item = e.getItem().getItemStack().clone();
        if (!Utils.isHat(item)) return;
        // Cancelled before the checks below, so a hat never reaches the inventory by a normal
        // pickup, even when it is refused.
        e.setCancelled(true);
        if (player.getInventory().getHelmet() != null && SettingBoolean.PREVENTREMOVE.toBoolean()) {
            // The delay is in ticks; 100 keeps the same item from being tried again on every tick.
            e.getItem().setPickupDelay(100);
            player.sendMessage(Utils.applyPrefix(MessageString.HELMETWARNING));
            return;
        }
        final String permission = Utils.getPermission(item);
        // A hat with no permission is free to everyone, as in the GUI.
        if (permission.equals("") || player.hasPermission(permission)) {
            player.getInventory().setHelmet(item);
            e.getItem().remove();
        } else {
            e.getItem().setPickupDelay(100);
            player.sendMessage(Utils.applyPrefix(MessageString.NOPERMISSION));
        }
    }
}
