package obmevex.HatGUI.Enums.Settings;

/**
 * Number settings in Config.yml. The hats per page must be a multiple of 9, at most 45, as the GUI
 * adds a 9-slot bottom row to a chest.
 */
public enum SettingInt {
    DEFAULTHATSPERPAGE("Default-hats-per-page", 27)
    ;

    String oldpath, path;
    Integer content, defaultcontent;

    SettingInt(String path, Integer defaultcontent) {
        this(path, path, defaultcontent);
    }

    SettingInt(String path, String oldpath, Integer defaultcontent) {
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

    public Integer getDefaultContent() {
        return defaultcontent;
    }

    public Integer toInt() {
        return content != null ? content : defaultcontent;
    }

    public void setContent(Integer content) {
        this.content = content;
    }
}
