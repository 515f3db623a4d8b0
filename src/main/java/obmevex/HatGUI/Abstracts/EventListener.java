/*
 * Bukkit event handlers for the hat menus. An entry in permissions makes the player's next chat
 * message become the permission of the hat last picked in that holder. When no-death-drop is on,
 * hatrespawn carries one hat from death to respawn. Join items are handed out on login and open
 * their menu on right-click, and clicks in hat inventories are passed to HatsInventory.
 */
package obmevex.HatGUI.Abstracts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

import obmevex.HatGUI.Enums.Messages.MessageString;
import obmevex.HatGUI.Enums.Position;
import obmevex.HatGUI.Enums.Settings.SettingBoolean;
import obmevex.HatGUI.HatGUI;
import obmevex.HatGUI.Inventories.HatsInventory;
import obmevex.HatGUI.Inventories.HatsInventory.HatsHolder;
import obmevex.HatGUI.Objects.Menu;
import obmevex.HatGUI.Utils;

public abstract class EventListener implements Listener {
	
	/**
	 * Written at death and cleared at respawn for the same UUID, so a second death before
	 * respawning overwrites the stored hat.
	 */
	public HashMap<UUID, ItemStack> hatrespawn = new HashMap<>();
	/**
	 * Concurrent map because onPlayerChat reads and removes entries on the asynchronous chat
	 * thread.
	 */
	public ConcurrentHashMap<UUID, HatsHolder> permissions = new ConcurrentHashMap<>();
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		UUID uuid = e.getPlayer().getUniqueId();
		if(permissions.containsKey(uuid)) {
			// Cancelled so the typed permission is never broadcast as a normal chat line.
			e.setCancelled(true);
			if(e.getMessage() != null) {
				String msg = e.getMessage().toLowerCase();
				HatsHolder hh = permissions.get(uuid);
				// Removed before scheduling so a second message is not taken as another edit.
				permissions.remove(uuid);
				// The message is lowercased first, so any text starting with "cancel" reopens the
				// inventory and permissions are stored in lower case.
				// Inventories and menus may only change on the main thread, so the rest runs there.
				new BukkitRunnable() { public void run() {
					if(msg.startsWith("cancel")) {
						e.getPlayer().openInventory(hh.getInventory());
					} else {
						Menu menu = hh.getMenu();
						ItemStack item = hh.getLastItem();
						// The hat's current slot is looked up so setHat replaces it in place with
						// the copy that carries the new Permission data.
						int pos = menu.getHatLocation(item);
						menu.setHat(Utils.setData(item, "Permission", msg), pos);
						HatGUI.getPlugin().getHatsManager().save();
						// The hat's display name is used if it has one, otherwise the material
						// name.
						e.getPlayer().sendMessage(Utils.applyPrefix(MessageString.PERMISSIONEDITED.toString().replace("%displayname%", (item.hasItemMeta() && item.getItemMeta().hasDisplayName() ? item.getItemMeta().getDisplayName() : item.getType().name())).replace("%permission%", msg)));
					}
				} }.runTask(HatGUI.getPlugin());
			}
		}
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Each menu with its join item enabled puts that item into its configured slot,
		// overwriting whatever was there.
		if(!p.hasPermission("HatGUI.join")) return;
		for(Menu m : HatGUI.getPlugin().getHatsManager().getMenus()) if(m.getItemJoin()) p.getInventory().setItem(m.getItemSlot(), m.getItem(Position.JOIN));
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		ItemStack is = e.getItem();
		if(is == null) return;
		if(e.getAction() != Action.RIGHT_CLICK_AIR) return;
		// isSimilar ignores stack size, so any amount of the join item works; the command runs as
		// the player, so its permission checks still apply.
		for(Menu m : HatGUI.getPlugin().getHatsManager().getMenus()) if(m.getItemJoin() && is.isSimilar(m.getItem(Position.JOIN))) e.getPlayer().performCommand("HatGUI " + m.getID());
	}
	
	/**
	 * MONITOR priority runs after the other handlers have changed the drop list.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerDeath(PlayerDeathEvent e) {
		if(!SettingBoolean.NODEATHDROP.toBoolean()) return;
		// Only the first hat found is kept for respawn
		for(ItemStack is : new ArrayList<>(e.getDrops())) if(Utils.isHat(is)) {
			hatrespawn.put(e.getEntity().getUniqueId(), is);
			e.getDrops().remove(is);
			break;
		}
	}
	
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent e) {
		if(!SettingBoolean.NODEATHDROP.toBoolean()) return;
		if(hatrespawn.containsKey(e.getPlayer().getUniqueId())) {
			// setHelmet replaces whatever helmet the player respawned with.
			e.getPlayer().getInventory().setHelmet(hatrespawn.get(e.getPlayer().getUniqueId()));
			hatrespawn.remove(e.getPlayer().getUniqueId());
		}
	}
	
	@EventHandler
	public void onHatPickup(InventoryClickEvent e) {
		// Only clicks on a hat in an armor slot of the player's own inventory are blocked, and
		// only when BLOCKHAT is on.
		if(!(e.getWhoClicked() instanceof Player) || !SettingBoolean.BLOCKHAT.toBoolean() || e.getInventory().getHolder() != e.getWhoClicked() || e.getSlotType() != InventoryType.SlotType.ARMOR || e.getCurrentItem() == null || !Utils.isHat(e.getCurrentItem())) return;
		e.setCancelled(true);
		((Player)e.getWhoClicked()).updateInventory();
	}
	
	@EventHandler
	public void onInvClick(InventoryClickEvent e) {
		if(!(e.getWhoClicked() instanceof Player) || e.getInventory() == null) return;
		// Only inventories owned by a HatsHolder are menu screens, so all other clicks are
		// ignored.
		if(!(e.getInventory().getHolder() instanceof HatsHolder)) return;
		HatsInventory.onClick(e);
	}
	
}
