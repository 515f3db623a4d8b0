/*
 * When auto-equip is on, intercepts the pickup of hat items and puts them straight into the
 * player's helmet slot instead of the inventory. Normal pickup is cancelled for every hat. If
 * equipping is refused, the item stays on the ground with a pickup delay so the event does not
 * fire again straight away.
 */
package obmevex.HatGUI.v1_8;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

import obmevex.HatGUI.Abstracts.EventListener;
import obmevex.HatGUI.Enums.Messages.MessageString;
import obmevex.HatGUI.Enums.Settings.SettingBoolean;
import obmevex.HatGUI.Utils;

public class Events extends EventListener {
    @EventHandler
    public void onPickUpItem(PlayerPickupItemEvent e) {
        if (!SettingBoolean.AUTOEQUIP.toBoolean()) return;
        final Player player = e.getPlayer();
        // The clone gives the helmet its own stack, separate from the ground entity that is
        // removed afterwards.
        final ItemStack item = e.getItem().getItemStack().clone();
        if (!Utils.isHat(item)) return;
        // Cancelling before any branch keeps the hat out of the normal inventory even when
        // equipping is refused.
        e.setCancelled(true);
        // An occupied helmet slot only blocks when PREVENTREMOVE is on; otherwise setHelmet below
        // replaces the current helmet.
        if (player.getInventory().getHelmet() != null && SettingBoolean.PREVENTREMOVE.toBoolean()) {
            // Bukkit counts the delay in ticks, so 100 ticks is about five seconds at the normal
            // 20 ticks per second.
            e.getItem().setPickupDelay(100);
            player.sendMessage(Utils.applyPrefix(MessageString.HELMETWARNING));
            return;
        }
        final String permission = Utils.getPermission(item);
        // A hat with no permission is free to everyone, as in the GUI.
        if (permission.equals("") || player.hasPermission(permission)) {
            player.getInventory().setHelmet(item);
            // The pickup was cancelled, so the item entity would stay on the ground unless it is
            // removed here.
            e.getItem().remove();
        } else {
            e.getItem().setPickupDelay(100);
            player.sendMessage(Utils.applyPrefix(MessageString.NOPERMISSION));
        }
    }
}
