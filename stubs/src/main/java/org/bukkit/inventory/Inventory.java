// Stand-in for the Bukkit API (see README): slots that hold copies of items; air is an empty slot.
package org.bukkit.inventory;

import java.util.StringJoiner;

import org.bukkit.Material;

public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public int getSize() {
        return items.length;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    /** Puts the item in the first empty slot. */
    public void addItem(ItemStack item) {
        for (int i = 0; i < items.length; i++) if (items[i] == null) {
            setItem(i, item);
            return;
        }
    }

    /** The filled slots, as "{slot: item, ...}". */
    @Override
    public String toString() {
        StringJoiner slots = new StringJoiner(", ", "{", "}");
        for (int i = 0; i < items.length; i++) if (items[i] != null) slots.add(i + ": " + items[i]);
        return slots.toString();
    }
}
