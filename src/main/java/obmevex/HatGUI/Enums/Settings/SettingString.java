/*
 * Lists the configurable text of the HatGUI command and its subcommands, with a name, permission,
 * description and usage for each. Every entry is keyed by a dotted config path and has a built-in
 * default. Loaded text is stored with setContent and read back through toString, which falls back
 * to the default while no text is set. Because toString gives the text, a constant can be joined
 * into a string directly.
 */
package obmevex.HatGUI.Enums.Settings;

public enum SettingString {
    HATGUI_NAME("Commands.HatGUI.Name", "HatGUI"),
    HATGUI_DESCRIPTION("Commands.HatGUI.Description", "Get all HatGUI commands"),
    HATGUI_ADD_NAME("Commands.HatGUI.Subcommands.Add.Name", "add"),
    HATGUI_ADD_PERMISSION("Commands.HatGUI.Subcommands.Add.Permission", "HatGUI.add"),
    HATGUI_ADD_DESCRIPTION("Commands.HatGUI.Subcommands.Add.Description", "Add a new hat to a collection"),
    HATGUI_ADD_USAGE("Commands.HatGUI.Subcommands.Add.Usage", "/HatGUI add [Collection] <Permission>"),
    HATGUI_HELP_NAME("Commands.HatGUI.Subcommands.Help.Name", "help"),
    HATGUI_HELP_PERMISSION("Commands.HatGUI.Subcommands.Help.Permission", ""),
    HATGUI_HELP_DESCRIPTION("Commands.HatGUI.Subcommands.Help.Description", "Get all the commands"),
    HATGUI_HELP_USAGE("Commands.HatGUI.Subcommands.Help.Usage", "/HatGUI help <page>"),
    HATGUI_INFO_NAME("Commands.HatGUI.Subcommands.Info.Name", "info"),
    HATGUI_INFO_PERMISSION("Commands.HatGUI.Subcommands.Info.Permission", "HatGUI.info"),
    HATGUI_INFO_DESCRIPTION("Commands.HatGUI.Subcommands.Info.Description", "Get information about the plugin"),
    HATGUI_INFO_USAGE("Commands.HatGUI.Subcommands.Info.Usage", "/HatGUI info"),
    HATGUI_PERMISSIONS_NAME("Commands.HatGUI.Subcommands.Permissions.Name", "permissions"),
    HATGUI_PERMISSIONS_PERMISSION("Commands.HatGUI.Subcommands.Permissions.Permission", "HatGUI.permissions"),
    HATGUI_PERMISSIONS_DESCRIPTION("Commands.HatGUI.Subcommands.Permissions.Description", "Open a GUI to edit hats' permissions from a collection"),
    HATGUI_PERMISSIONS_USAGE("Commands.HatGUI.Subcommands.Permissions.Usage", "/HatGUI permissions [Collection]"),
    HATGUI_RELOAD_NAME("Commands.HatGUI.Subcommands.Reload.Name", "reload"),
    HATGUI_RELOAD_PERMISSION("Commands.HatGUI.Subcommands.Reload.Permission", "HatGUI.reload"),
    HATGUI_RELOAD_DESCRIPTION("Commands.HatGUI.Subcommands.Reload.Description", "Reload the plugin"),
    HATGUI_RELOAD_USAGE("Commands.HatGUI.Subcommands.Reload.Usage", "/HatGUI reload"),
    HATGUI_REMOVE_NAME("Commands.HatGUI.Subcommands.Remove.Name", "remove"),
    HATGUI_REMOVE_PERMISSION("Commands.HatGUI.Subcommands.Remove.Permission", "HatGUI.remove"),
    HATGUI_REMOVE_DESCRIPTION("Commands.HatGUI.Subcommands.Remove.Description", "Remove hats from a collection"),
    HATGUI_REMOVE_USAGE("Commands.HatGUI.Subcommands.Remove.Usage", "/HatGUI remove [Collection]"),
    /**
     * Unlike the constant names, the config keys for these four entries sit under SetGUIBlock.
     */
    HATGUI_SETITEM_NAME("Commands.HatGUI.Subcommands.SetGUIBlock.Name", "setitem"),
    HATGUI_SETITEM_PERMISSION("Commands.HatGUI.Subcommands.SetGUIBlock.Permission", "HatGUI.setitem"),
    HATGUI_SETITEM_DESCRIPTION("Commands.HatGUI.Subcommands.SetGUIBlock.Description", "Set the items of a collection"),
    HATGUI_SETITEM_USAGE("Commands.HatGUI.Subcommands.SetGUIBlock.Usage", "/HatGUI setitem [Left/Right/Remove/Join] <Collection>")
    ;

    /**
     * content stays null until setContent runs; the other three fields are fixed when the constant
     * is built.
     */
    String oldpath, path, content, defaultcontent;

    SettingString(String path, String defaultcontent) {
        // Every constant uses this two-argument form, so each one has equal path and old path.
        this(path, path, defaultcontent);
    }

    SettingString(String path, String oldpath, String defaultcontent) {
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

    public String getDefaultContent() {
        return defaultcontent;
    }

    /**
     * Returns the loaded text if set, else the default; setting the content back to null restores
     * the default.
     */
    public String toString() {
        return content != null ? content : defaultcontent;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
