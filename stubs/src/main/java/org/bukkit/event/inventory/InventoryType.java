// Stand-in for the Bukkit API (see README).
package org.bukkit.event.inventory;

public final class InventoryType {
    private InventoryType() {
    }

    public enum SlotType {
        ARMOR, CONTAINER
    }
}
