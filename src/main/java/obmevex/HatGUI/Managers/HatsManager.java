/*
 * Keeps hat collections as Menu objects keyed by collection ID, each mirrored by one YAML file in
 * the Hats folder. load rebuilds the map from those files, while addHat and removeHat change it
 * and then call save, which rewrites the whole folder in an asynchronous task. load, addHat,
 * removeHat and the save task synchronize on this manager; the plain getters do not.
 */
package obmevex.HatGUI.Managers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

import obmevex.HatGUI.Enums.Position;
import obmevex.HatGUI.Enums.Settings.SettingInt;
import obmevex.HatGUI.Enums.Settings.SettingItemStack;
import obmevex.HatGUI.HatGUI;
import obmevex.HatGUI.Objects.Menu;
import obmevex.HatGUI.Utils;

public class HatsManager {
	
	/**
	 * Key is the file name without .yml, and the same ID names the file again on save.
	 */
	private HashMap<String,Menu> menus = new HashMap<String,Menu>();
	
	/**
	 * The plugin argument is not kept.
	 */
	public HatsManager(HatGUI main) {}
	
	public synchronized void load() {
		menus.clear();
		// Every file in the folder is read, whatever its extension.
		for (File file : FileManager.HATS_FOLDER.listFiles()) {
			YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
			String collectionName = file.getName().replace(".yml","");
			// Each key is optional: a missing GUI-name gives "Hats", Hats-per-page falls back to
			// the default setting, Hide-items and Item-join to false, Item-slot to 9, Item-Stack
			// to null and the three blocks to their default items. Blocks and Hats hold Base64
			// item bytes, and the hats are copied into an ArrayList that the menu can grow and
			// shrink.
			menus.put(collectionName, new Menu(collectionName, yml.contains("GUI-name") ? yml.getString("GUI-name"):"Hats", yml.contains("Hats-per-page") ? yml.getInt("Hats-per-page"):SettingInt.DEFAULTHATSPERPAGE.toInt(), yml.contains("Hide-items") ? yml.getBoolean("Hide-items"):false, yml.contains("Item-join") ? yml.getBoolean("Item-join"):false, yml.contains("Item-slot") ? yml.getInt("Item-slot") : 9, yml.getItemStack("Item-Stack"), yml.contains("GUI-LeftBlock") ? Utils.itemsParse(Base64.getDecoder().decode(yml.getString("GUI-LeftBlock")))[0] : SettingItemStack.DEFAULT_LEFTBLOCK.toItemStack(), yml.contains("GUI-RightBlock") ? Utils.itemsParse(Base64.getDecoder().decode(yml.getString("GUI-RightBlock")))[0] : SettingItemStack.DEFAULT_RIGHTBLOCK.toItemStack(), yml.contains("GUI-RemoveBlock") ? Utils.itemsParse(Base64.getDecoder().decode(yml.getString("GUI-RemoveBlock")))[0] : SettingItemStack.DEFAULT_REMOVEBLOCK.toItemStack(), yml.contains("Hats") ? new ArrayList<>(Arrays.asList(Utils.itemsParse(Base64.getDecoder().decode(yml.getString("Hats"))))) : new ArrayList<ItemStack>()));
		}
	}
	
	public void save() {
		new BukkitRunnable() { public void run() { synchronized (HatsManager.this) {
			// Every file is deleted and then rewritten from the menus, so collections removed from
			// the map vanish from disk. This runs asynchronously, off the main thread, holding the
			// lock that load, addHat, removeHat and other saves take.
			for (File file : FileManager.HATS_FOLDER.listFiles()) file.delete();
			for (Menu menu : menus.values()) {
				File file = new File(FileManager.HATS_FOLDER.getPath() + "/" + menu.getID() + ".yml");
				// The file was just deleted, so it is recreated empty and the load below yields a
				// blank configuration.
				if (!file.exists()) FileManager.createYml(file);
				YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
				yml.set("GUI-name", menu.getName());
				yml.set("GUI-LeftBlock", Base64.getEncoder().encodeToString(Utils.itemsParse(new ItemStack[] { menu.getItem(Position.LEFT)})));
				yml.set("GUI-RightBlock", Base64.getEncoder().encodeToString(Utils.itemsParse(new ItemStack[] { menu.getItem(Position.RIGHT)})));
				yml.set("GUI-RemoveBlock", Base64.getEncoder().encodeToString(Utils.itemsParse(new ItemStack[] { menu.getItem(Position.REMOVE)})));
				yml.set("Hats-per-page", menu.getHatsPerPage());
				yml.set("Hide-items", menu.getHideItems());
				yml.set("Item-join", menu.getItemJoin());
				yml.set("Item-slot", menu.getItemSlot());
				// The join item is stored as a serialized Bukkit item, not Base64, to match
				// getItemStack in load.
				yml.set("Item-Stack", menu.getItem(Position.JOIN));
				yml.set("Hats", Base64.getEncoder().encodeToString(Utils.itemsParse(menu.getHats().toArray(new ItemStack[menu.getHats().size()]))));
				FileManager.saveYml(yml, file);
			}
		} } }.runTaskAsynchronously(HatGUI.getPlugin());
	}
	
	public boolean existsMenu(String col) {
		return menus.containsKey(col);
	}
	
	public Menu getMenu(String col) {
		return menus.get(col);
	}
	
	public Collection<Menu> getMenus() {
		// A live view of the map's values, not a copy.
		return menus.values();
	}
	
	public synchronized void addHat(ItemStack item, String col, String permission) {
		// Cloned so the caller's stack keeps its amount and data; each setData result is
		// reassigned because the tagged stack is the returned one.
		ItemStack hat = item.clone();
		hat.setAmount(1);
		hat = Utils.setData(hat, "Plugin", "HatGUI");
		if (permission != null) hat = Utils.setData(hat, "Permission", permission);
		hat = Utils.setData(hat, "Collection", col);
		// A new collection uses its ID as GUI name, the default hats per page and blocks, hide
		// items and item join off, slot 9 and no join item.
		if (!existsMenu(col)) menus.put(col, new Menu(col, col, SettingInt.DEFAULTHATSPERPAGE.toInt(), false, false, 9, null, SettingItemStack.DEFAULT_LEFTBLOCK.toItemStack(), SettingItemStack.DEFAULT_RIGHTBLOCK.toItemStack(), SettingItemStack.DEFAULT_REMOVEBLOCK.toItemStack(), new ArrayList<ItemStack>()));
		menus.get(col).addHat(hat);
		// save only schedules the write, and the task waits for this lock, so it sees the map as
		// this method leaves it.
		save();
	}
	
	public synchronized void removeHat(ItemStack item, String col) {
		Menu menu = menus.get(col);
		if (menu != null) {
			menu.removeHat(item);
			// An emptied collection leaves the map, so the rewrite in save drops its file.
			if (menu.getHats().size() == 0) menus.remove(col);
			save();
		}
	}
}
