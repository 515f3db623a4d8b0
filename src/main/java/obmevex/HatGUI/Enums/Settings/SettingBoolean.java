/*
 * Each constant holds the path it is read from, an old path and a default. toBoolean gives
 * whatever setContent last stored, or the default while that is null, so readers such as the
 * pickup listener see the current value on every call.
 */
package obmevex.HatGUI.Enums.Settings;

/**
 * On/off settings in Config.yml, each pairing a config path with a fallback value.
 */
public enum SettingBoolean {
    NODEATHDROP("No-death-drop", false),
    BLOCKHAT("Block-hat", false),
    PERMWORLD("Permission-per-world", false),
    PREVENTREMOVE("Prevent-remove", true),
    AUTOEQUIP("Auto-equip", false)
    ;

    String oldpath, path;
    Boolean content, defaultcontent;

    SettingBoolean(String path, Boolean defaultcontent) {
        // All five constants use this form, so each old path equals its path.
        this(path, path, defaultcontent);
    }

    SettingBoolean(String path, String oldpath, Boolean defaultcontent) {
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

    public Boolean getDefaultContent() {
        return defaultcontent;
    }

    /**
     * The defaults are all non-null, so unboxing here cannot fail while content is unset; passing
     * null to setContent brings the default back.
     */
    public boolean toBoolean() {
        return content != null ? content : defaultcontent;
    }

    public void setContent(Boolean content) {
        this.content = content;
    }
}
