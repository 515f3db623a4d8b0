// Stand-in for the Bukkit API (see README): an item lying on the ground.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item {
    private final ItemStack itemStack;
    private int pickupDelay;
    private boolean dead;

    public Item(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public int getPickupDelay() {
        return pickupDelay;
    }

    public void setPickupDelay(int delay) {
        pickupDelay = delay;
    }

    public boolean isDead() {
        return dead;
    }

    public void remove() {
        dead = true;
    }
}
