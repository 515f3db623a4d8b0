/*
 * Each constant pairs a configuration path with a default chat text and can hold one overriding
 * text set at runtime. Callers read a message through toString, which prefers the override and
 * turns every '&' into the '§' formatting character; placeholders such as %displayname% are left
 * for callers to fill. Because enum constants are single shared instances, an override set once is
 * seen by every later caller.
 */
package obmevex.HatGUI.Enums.Messages;

public enum MessageString {

	PREFIX("Prefix", "&6&lHat&e&lGUI &a&l>>&7"),
	HATSELECTED("Message.Hat-selected", "You have selected: %displayname%."),
	CURRENTHATREMOVED("Message.Current-hat-removed", "Your current hat has been removed."),
	NOPERMISSION("Message.No-permission", "You don't have permissions to this."),
	NOPERMWORLD("Message.No-perm-world", "You don't have permissions in this world."),
	CONSOLEDENIED("Message.Console-denied", "You can't use this command in console."),
	SAVE("Message.Save", "Plugin has been saved successfully."),
	RELOAD("Message.Reload", "The plugin has been reloaded successfully."),
	HATADDED("Message.Hat-added", "You have added hat: %displayname%."),
	HATREMOVED("Message.Hat-removed", "You have removed hat: %displayname%."),
	HATTAKENOFF("Message.Hat-taken-off", "Your hat has been removed!"),
	EDITINGPERMISSION(
		"Message.Editing-permission",
		"Changing permission for &2%displayname%&7. Type whatever in the chat to change its permission. Type 'cancel' to get back to the permission edition."
	),
	PERMISSIONEDITED("Message.Permission-edited", "You have changed permission of &2%displayname%&7 for &a%permission%."),
	ITEMJOINSET("Message.ItemJoin-set", "You've set this item as the new join item for this collection."),
	ITEMJOINREMOVED("Message.ItemJoin-removed", "You've removed the join item of this collection."),
	GUIBLOCKSET("Message.GUIBlock-set", "You've changed the item of this collection."),
	GUIBLOCKREMOVED("Message.GUIBlock-removed", "You've removed this item from this collection."),
	GUIBLOCKSETDEFAULT("Message.GUIBlock-set-default", "You've changed the item of the default configuration."),
	GUIBLOCKREMOVEDDEFAULT("Message.GUIBlock-removed-default", "You've removed this item from the default configuration."),
	REMOVEBLOCKSET("Message.RemoveBlock-set", "You've set this item as the new remove item for this collection."),
	REMOVEBLOCKREMOVED("Message.RemoveBlock-removed", "You've removed the remove block of this collection."),
	NODEFAULTJOINITEM("Message.No-default-join-item", "You can't set a default join item."),
	NOHATS("Message.No-hats", "There aren't hats."),
	NOHATEQUIPPED("Message.No-hat-equipped", "You don't have any hat equipped."),
	NOCOLLECTION("Message.No-collection", "There's no collection with that name."),
	HELMETWARNING("Message.Helmet-warning", "Warning! Take off your helmet before getting a hat."),
	EMPTYHAND("Message.Empty-hand", "There isn't an item in your hand."),
	ONLYNUMBERS("Message.Only-numbers", "You must specify a number."),
	NOCOLLECTIONS("Message.No-collections", "There aren't collections created yet."),
	HELP_LEFTARROWAVAILABLE("Help-command.Left-arrow-available", "&e«"),
	HELP_LEFTARROWUNAVAILABLE("Help-command.Left-arrow-unavailable", "&r«"),
	HELP_RIGHTARROWAVAILABLE("Help-command.Right-arrow-available", "&e»"),
	HELP_RIGHTARROWUNAVAILABLE("Help-command.Right-arrow-unavailable", "&r»");

	/**
	 * Path is a dotted key such as Message.No-hats, handed out through getPath.
	 */
	String path, defaultcontent;
	/**
	 * Starts null; while null, toString falls back to the default text.
	 */
	String content;

	private MessageString(String path, String defaultcontent) {
		this.path = path;
		this.defaultcontent = defaultcontent;
	}

	public String getPath() {
		return path;
	}

	/**
	 * Returns the raw default, with '&' codes unconverted, unlike toString.
	 */
	public String getDefaultContent() {
		return defaultcontent;
	}

	@Override
	public String toString() {
		// Every '&' is replaced, literal ones too: PREFIX without an override yields
		// "§6§lHat§e§lGUI §a§l>>§7".
		return (content != null ? content : defaultcontent).replace("&", "§");
	}

	/**
	 * Passing null restores the default text, since toString uses content only when it is
	 * non-null; the text is stored raw and converted on each read.
	 */
	public void setContent(String content) {
		this.content = content;
	}
}
