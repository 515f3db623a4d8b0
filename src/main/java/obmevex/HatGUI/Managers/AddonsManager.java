/*
 * Loads addon jars from the Addons folder, creating every top-level class in each jar as an Addon
 * and collecting their buttons and subcommands. Each call to load first unregisters the previous
 * addons' listeners and closes their class loaders, then rebuilds everything from disk. Buttons
 * fill a seven-slot bar by their one-based slot, and the lookups search addons in load order and
 * return the first match.
 */
package obmevex.HatGUI.Managers;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

import obmevex.HatGUI.Abstracts.Addon;
import obmevex.HatGUI.HatGUI;
import obmevex.HatGUI.Interfaces.Button;
import obmevex.HatGUI.Interfaces.SubCommand;

public class AddonsManager {
	
	private List<Addon> addons = new ArrayList<Addon>();
	/**
	 * Index is the button slot minus one; unused slots stay null.
	 */
	private ItemStack[] bar;
	/**
	 * Kept so the next load can close them, since each loader stays open after its JarFile closes.
	 */
	private List<URLClassLoader> loaders = new ArrayList<URLClassLoader>();
	
	@SuppressWarnings("resource")
	public void load() {
		
		for (Addon addon : addons) if (addon instanceof Listener) HandlerList.unregisterAll(addon);
		// Their class loaders are closed too, which releases the jars they hold open.
		for (URLClassLoader loader : loaders) try { loader.close(); } catch (IOException e) { e.printStackTrace(); }
		loaders.clear();
		
		bar = new ItemStack[7];
		addons.clear();
		
		// listFiles returns null when the folder is absent, so FileManager.loadFiles must have
		// created it first.
		for (File file : FileManager.ADDONS_FOLDER.listFiles()) {
			if (!file.getName().endsWith(".jar")) continue;
			
			boolean loaded = false;
			
			try (JarFile jarFile = new JarFile(file)) {
				
				Enumeration<JarEntry> entries = jarFile.entries();
				URL[] urls = { file.toURI().toURL() };
				// HatGUI's loader is the parent, so addon classes can resolve HatGUI and Bukkit
				// types.
				URLClassLoader loader = new URLClassLoader(urls, HatGUI.class.getClassLoader());
				loaders.add(loader);
				
				while (entries.hasMoreElements()) {
					JarEntry je = entries.nextElement();
					
					if (je.isDirectory() || !je.getName().endsWith(".class")) continue;
					
					// For example, com/ex/MyAddon.class becomes com.ex.MyAddon.
					String className = je.getName().replace(".class", "").replace('/', '.');
					// Inner and anonymous classes are skipped
					if (className.contains("$")) continue;
					
					Class<?> clazz = loader.loadClass(className);
					// A class that is not an Addon throws here, and the catch below skips the rest
					// of that jar while addons already added from it remain.
					Class<? extends Addon> addonClass = clazz.asSubclass(Addon.class);
					Addon addon = addonClass.getConstructor().newInstance();
					
					addons.add(addon);
					
					for (Button button : addon.getButtons()) {
						
						// Slot 1 maps to index 0 and slot 7 to index 6; slot 0, slot 8 or a taken
						// slot is logged and skipped, so the first addon loaded keeps a contested
						// slot.
						int slot = button.getButtonSlot()-1;
						
						if (slot >= bar.length || slot < 0 || bar[slot] != null) {
							Bukkit.getLogger().info("[HatGUI] Something went wrong trying to load " + file.getName() + " button.");
							continue;
						}
						
						bar[slot] = button.getButtonItem();
					}
					
					Bukkit.getPluginManager().registerEvents(addon, HatGUI.getPlugin());
					
					loaded = true;
				}
				
			} catch (Exception e) {
				Bukkit.getLogger().info("[HatGUI] There was an error trying to load " + file.getName() + ". Is it an addon? Check the next error:");
				e.printStackTrace();
			} finally {
				// Runs even after an error, so a jar that fails partway logs both messages.
				if (loaded) Bukkit.getLogger().info("[HatGUI] Loaded addon " + file.getName() + " successfully.");
			}
		}
	}
	
	public ItemStack[] getBar() {
		return bar;
	}
	
	public SubCommand getSubCommand(String command) {
		for (Addon addon : addons) for (SubCommand subCommand : addon.getSubCommands()) if (subCommand.getCommand().equalsIgnoreCase(command)) return subCommand;
		return null;
	}
	
	public Button getButton(int slot) {
		for (Addon addon : addons) for (Button button : addon.getButtons()) if (button.getButtonSlot() == slot) return button;
		return null;
	}

	public List<Addon> getAddons() {
		return addons;
	}
}
