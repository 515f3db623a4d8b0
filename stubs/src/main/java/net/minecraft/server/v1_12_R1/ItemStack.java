// Stand-in (see README): the server-internal item; its NBT tag holds the string tags of the item's meta.
package net.minecraft.server.v1_12_R1;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final org.bukkit.inventory.ItemStack item;
    private NBTTagCompound tag;

    public ItemStack(org.bukkit.inventory.ItemStack item) {
        this.item = item.clone();
        if (!item.getItemMeta().getTags().isEmpty()) {
            tag = new NBTTagCompound();
            // Only the meta's string tags become NBT here; a real item's tag also holds its
            // display name and lore.
            item.getItemMeta().getTags().forEach((key, value) -> tag.set(key, new NBTTagString(value)));
        }
    }

    public boolean hasTag() {
        return tag != null;
    }

    public NBTTagCompound getTag() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }

    public org.bukkit.inventory.ItemStack toBukkit() {
        org.bukkit.inventory.ItemStack copy = item.clone();
        ItemMeta meta = copy.getItemMeta();
        meta.getTags().clear();
        if (tag != null) for (String key : tag.map.keySet()) meta.getTags().put(key, tag.getString(key));
        copy.setItemMeta(meta);
        return copy;
    }
}
