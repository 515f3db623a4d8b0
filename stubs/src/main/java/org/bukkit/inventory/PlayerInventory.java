// Stand-in for the Bukkit API (see README): slots 0-8 are the hotbar (0 is held), 9-35 the rest,
// 39 the helmet.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    public PlayerInventory(InventoryHolder owner) {
        super(owner, 40, "Inventory");
    }

    public ItemStack getItemInHand() {
        return getItem(0);
    }

    public ItemStack getItemInMainHand() {
        return getItem(0);
    }

    public ItemStack getHelmet() {
        return getItem(39);
    }

    public void setHelmet(ItemStack helmet) {
        setItem(39, helmet);
    }
}
