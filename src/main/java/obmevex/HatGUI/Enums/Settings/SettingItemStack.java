/*
 * Holds three item settings, each with a config path, an old path, a default item and a content
 * item set at runtime.
 */
package obmevex.HatGUI.Enums.Settings;

import org.bukkit.inventory.ItemStack;

public enum SettingItemStack {
    DEFAULT_LEFTBLOCK("Default-LeftBlock", null),
    DEFAULT_RIGHTBLOCK("Default-RightBlock", null),
    DEFAULT_REMOVEBLOCK("Default-RemoveBlock", null)
    ;

    String oldpath, path;
    ItemStack content, defaultcontent;

    SettingItemStack(String path, ItemStack defaultcontent) {
        // With no separate old path given, the old path is the same as the new one.
        this(path, path, defaultcontent);
    }

    SettingItemStack(String path, String oldpath, ItemStack defaultcontent) {
        this.path = path;
        this.oldpath = oldpath;
        this.defaultcontent = defaultcontent;
    }

    public String getPath() {
        return path;
    }

    public String getOldPath() {
        return oldpath;
    }

    public ItemStack getDefaultContent() {
        return defaultcontent;
    }

    public ItemStack toItemStack() {
        // Falls back to the default, which is null for every constant here, so callers get null
        // until setContent gives a non-null item.
        return content != null ? content : defaultcontent;
    }

    public void setContent(ItemStack content) {
        this.content = content;
    }
}
