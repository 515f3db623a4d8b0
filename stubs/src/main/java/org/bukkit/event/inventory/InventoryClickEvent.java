// Stand-in for the Bukkit API (see README): a plain click on a slot. getInventory is the inventory on
// top (the player's own when none is open); getClickedInventory the one whose slot was clicked.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Player whoClicked;
    private final Inventory top, clicked;
    private final int slot;
    private final InventoryType.SlotType slotType;

    public InventoryClickEvent(Player whoClicked, Inventory top, Inventory clicked, int slot, InventoryType.SlotType slotType) {
        this.whoClicked = whoClicked;
        this.top = top;
        this.clicked = clicked;
        this.slot = slot;
        this.slotType = slotType;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return top;
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    public int getSlot() {
        return slot;
    }

    public InventoryType.SlotType getSlotType() {
        return slotType;
    }

    public ItemStack getCurrentItem() {
        return clicked.getItem(slot);
    }

    public InventoryAction getAction() {
        return InventoryAction.PICKUP_ALL;
    }
}
