// Stand-in (see README): converts items to and from the server-internal ones that carry NBT tags.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import net.minecraft.server.v1_8_R3.ItemStack;

public final class CraftItemStack {
    private CraftItemStack() {
    }

    public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack item) {
        return new ItemStack(item);
    }

    public static org.bukkit.inventory.ItemStack asBukkitCopy(ItemStack item) {
        return item.toBukkit();
    }
}
