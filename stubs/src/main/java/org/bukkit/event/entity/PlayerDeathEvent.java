// Stand-in for the Bukkit API (see README): the drops may be changed by the handlers.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends Event {
    private final Player entity;
    private final List<ItemStack> drops;

    public PlayerDeathEvent(Player entity, List<ItemStack> drops) {
        this.entity = entity;
        this.drops = drops;
    }

    public Player getEntity() {
        return entity;
    }

    public List<ItemStack> getDrops() {
        return drops;
    }
}
