// Stand-in for the Bukkit API (see README): type, amount and meta. Items compare by type and meta
// (isSimilar), and by amount too (equals).
package org.bukkit.inventory;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Unlike Bukkit's ItemStack, this one has no durability, and setItemMeta returns nothing.
 */
public class ItemStack implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    private final Material type;
    private int amount;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean hasItemMeta() {
        return meta.hasDisplayName() || !meta.getTags().isEmpty();
    }

    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
    }

    /**
     * Bukkit's isSimilar also compares durability, which does not exist here.
     */
    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && meta.equals(other.meta);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStack && isSimilar((ItemStack) other) && amount == ((ItemStack) other).amount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, meta);
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return type + (amount != 1 ? " x" + amount : "") + (meta.hasDisplayName() ? " \"" + ChatColor.stripColor(meta.getDisplayName()) + "\"" : "") + (meta.getTags().isEmpty() ? "" : " " + meta.getTags());
    }

    /**
     * Bukkit's map leaves out amount when it is 1 and keeps the meta under one key; this stub
     * always writes amount and writes name and tags as keys of their own.
     */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type.name());
        map.put("amount", amount);
        if (meta.hasDisplayName()) map.put("name", meta.getDisplayName());
        if (!meta.getTags().isEmpty()) map.put("tags", new LinkedHashMap<>(meta.getTags()));
        return map;
    }

    public static ItemStack deserialize(Map<?, ?> map) {
        // A map without amount fails here, while Bukkit's deserialize takes the amount as 1.
        ItemStack item = new ItemStack(Material.valueOf(map.get("type").toString()), ((Number) map.get("amount")).intValue());
        if (map.get("name") != null) item.meta.setDisplayName(map.get("name").toString());
        if (map.get("tags") instanceof Map) ((Map<?, ?>) map.get("tags")).forEach((key, value) -> item.meta.getTags().put(key.toString(), value.toString()));
        return item;
    }
}
