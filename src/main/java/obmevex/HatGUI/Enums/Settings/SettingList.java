/*
 * Each constant holds a config path, an old path and a default list. toList returns the list given
 * to setContent, or the default while none is set.
 */
package obmevex.HatGUI.Enums.Settings;

import java.util.Arrays;
import java.util.List;

/**
 * List settings in Config.yml, such as the aliases the HatGUI command is registered under.
 */
public enum SettingList {
    HATGUI_ALIASES("Commands.HatGUI.Aliases", Arrays.asList("hats", "hg"))
    ;

    String oldpath, path;
    List<String> content, defaultcontent;

    SettingList(String path, List<String> defaultcontent) {
        this(path, path, defaultcontent);
    }

    SettingList(String path, String oldpath, List<String> defaultcontent) {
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

    public List<String> getDefaultContent() {
        return defaultcontent;
    }

    /**
     * The stored list itself is returned, not a copy. For HATGUI_ALIASES the default comes from
     * Arrays.asList, which is fixed in size.
     */
    public List<String> toList() {
        return content != null ? content : defaultcontent;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
