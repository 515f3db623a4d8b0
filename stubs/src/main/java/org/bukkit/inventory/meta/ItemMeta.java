// Stand-in for the Bukkit API (see README): the display name, and the NBT string tags that a real
// server keeps on the item itself.
package org.bukkit.inventory.meta;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class ItemMeta implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    private String displayName;
    private TreeMap<String, String> tags = new TreeMap<>();

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    /** The NBT string tags, to change in place. */
    public Map<String, String> getTags() {
        return tags;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.tags = (TreeMap<String, String>) tags.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) other).displayName) && tags.equals(((ItemMeta) other).tags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, tags);
    }
}
