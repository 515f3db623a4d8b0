/*
 * Creates the plugin's folders and YAML files, then fills every settings and message enum from
 * them. For each kind of setting the same steps run: if the setting's path is absent, write the
 * value found at its old path, or else its default. Then drop the old key when the two paths
 * differ, and read the value back into the enum. The config and language files are each saved once
 * after their pass, so added defaults and moved keys persist. The static helpers wrap Bukkit's
 * YamlConfiguration and print I/O errors instead of throwing them.
 */
package obmevex.HatGUI.Managers;

import java.io.File;
import java.util.Base64;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

import obmevex.HatGUI.Enums.Messages.MessageList;
import obmevex.HatGUI.Enums.Messages.MessageString;
import obmevex.HatGUI.Enums.Settings.SettingBoolean;
import obmevex.HatGUI.Enums.Settings.SettingInt;
import obmevex.HatGUI.Enums.Settings.SettingItemStack;
import obmevex.HatGUI.Enums.Settings.SettingList;
import obmevex.HatGUI.Enums.Settings.SettingString;
import obmevex.HatGUI.Utils;

public class FileManager {
	
	/**
	 * A relative path, resolved against the server's working directory.
	 */
	public static final File PLUGIN_FOLDER = new File("plugins/HatGUI");
	public static final File CONFIG_FILE = new File(PLUGIN_FOLDER.getPath() + "/Config.yml");
	public static final File LANG_FILE = new File(PLUGIN_FOLDER.getPath() + "/Lang.yml");
	public static final File HATS_FOLDER = new File(PLUGIN_FOLDER.getPath() + "/Hats");
	public static final File ADDONS_FOLDER = new File(PLUGIN_FOLDER.getPath() + "/Addons");
	
	public void loadFiles() {
		
		// mkdir creates a single level, so the plugin folder must exist before the Hats and Addons
		// folders inside it are made.
		if (!PLUGIN_FOLDER.exists()) PLUGIN_FOLDER.mkdir();
		if (!HATS_FOLDER.exists()) HATS_FOLDER.mkdir();
		if (!ADDONS_FOLDER.exists()) ADDONS_FOLDER.mkdir();
		if (!CONFIG_FILE.exists()) createYml(CONFIG_FILE);
		if (!LANG_FILE.exists()) createYml(LANG_FILE);
		YamlConfiguration configYml = getYml(CONFIG_FILE);
		
		for (SettingBoolean setting : SettingBoolean.values()) {
			
			// Example: with the new path absent and true stored at the old path, true is copied to
			// the new path and the next line removes the old key.
			if (!configYml.contains(setting.getPath())) configYml.set(setting.getPath(), configYml.contains(setting.getOldPath()) ? configYml.get(setting.getOldPath()) : Boolean.valueOf(setting.getDefaultContent()));
			if (!setting.getOldPath().equals(setting.getPath()) && configYml.contains(setting.getOldPath())) configYml.set(setting.getOldPath(), null);
			
			// Reads from the new path only, after the migration above has filled it.
			setting.setContent(configYml.getBoolean(setting.getPath()));
		}
		
		for (SettingInt setting : SettingInt.values()) {
			
			if (!configYml.contains(setting.getPath())) configYml.set(setting.getPath(), configYml.contains(setting.getOldPath()) ? configYml.get(setting.getOldPath()) : setting.getDefaultContent());
			if (!setting.getOldPath().equals(setting.getPath()) && configYml.contains(setting.getOldPath())) configYml.set(setting.getOldPath(), null);
			
			setting.setContent(configYml.getInt(setting.getPath()));
		}
		
		for (SettingItemStack setting : SettingItemStack.values()) {
			
			// Item settings are stored as Base64 text of the bytes Utils.itemsParse gives for a
			// one-element array, and the default is encoded the same way.
			if (!configYml.contains(setting.getPath())) configYml.set(setting.getPath(), configYml.contains(setting.getOldPath()) ? configYml.get(setting.getOldPath()) : Base64.getEncoder().encodeToString(Utils.itemsParse(new ItemStack[] { setting.getDefaultContent() })));
			if (!setting.getOldPath().equals(setting.getPath()) && configYml.contains(setting.getOldPath())) configYml.set(setting.getOldPath(), null);
			
			ItemStack[] items = Utils.itemsParse(Base64.getDecoder().decode(configYml.getString(setting.getPath())));
			
			// An empty decoded array leaves the setting's current content unchanged.
			if (items.length != 0) setting.setContent(items[0]);
		}
		
		for (SettingString setting : SettingString.values()) {
			
			if (!configYml.contains(setting.getPath())) configYml.set(setting.getPath(), configYml.contains(setting.getOldPath()) ? configYml.get(setting.getOldPath()) : setting.getDefaultContent());
			if (!setting.getOldPath().equals(setting.getPath()) && configYml.contains(setting.getOldPath())) configYml.set(setting.getOldPath(), null);
			
			setting.setContent(configYml.getString(setting.getPath()));
		}
		
		for (SettingList setting : SettingList.values()) {
			
			if (!configYml.contains(setting.getPath())) configYml.set(setting.getPath(), configYml.contains(setting.getOldPath()) ? configYml.get(setting.getOldPath()) : setting.getDefaultContent());
			if (!setting.getOldPath().equals(setting.getPath()) && configYml.contains(setting.getOldPath())) configYml.set(setting.getOldPath(), null);
			
			setting.setContent(configYml.getStringList(setting.getPath()));
		}
		
		// Written before the language file is read, so a later failure still keeps the migrated
		// settings.
		saveYml(configYml, CONFIG_FILE);
		YamlConfiguration langYml = getYml(LANG_FILE);
		
		for (MessageString message : MessageString.values()) {
			// Messages have no old path, so only missing keys are filled from defaults.
			if (!langYml.contains(message.getPath())) langYml.set(message.getPath(), message.getDefaultContent());
			message.setContent(langYml.getString(message.getPath()));
		}
		
		for (MessageList message : MessageList.values()) {
			if (!langYml.contains(message.getPath())) langYml.set(message.getPath(), message.getDefaultContent());
			message.setContent(langYml.getStringList(message.getPath()));
		}
		
		saveYml(langYml, LANG_FILE);
	}
	
	/**
	 * Creates an empty file; a failure is printed and the caller carries on.
	 */
	public static void createYml(File file) {
		try { file.createNewFile(); } catch (Exception e) { e.printStackTrace(); }
	}
	
	/**
	 * Bukkit returns an empty configuration when the file cannot be read.
	 */
	public static YamlConfiguration getYml(File file) {
		return YamlConfiguration.loadConfiguration(file);
	}
	
	public static void saveYml(YamlConfiguration yml, File file) {
		try { yml.save(file); } catch (Exception e) { e.printStackTrace(); }
	}
}
