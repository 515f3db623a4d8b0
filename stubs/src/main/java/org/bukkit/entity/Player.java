// Stand-in for the Bukkit API (see README): a player with an inventory, permissions (a node set true
// or false, else true only for an op), a world and the inventory open on top. Messages are printed.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender, InventoryHolder {
    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final Map<String, Boolean> permissions = new HashMap<>();
    private boolean op;
    private World world = new World("world");
    private Inventory openInventory;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    public World getWorld() {
        return world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void setPermission(String name, boolean value) {
        permissions.put(name.toLowerCase(Locale.ENGLISH), value);
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.getOrDefault(name.toLowerCase(Locale.ENGLISH), op);
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + ChatColor.stripColor(message));
    }

    public boolean performCommand(String command) {
        return Bukkit.getServer().dispatchCommand(this, command);
    }

    /** The inventory open on top, or null. */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        Bukkit.getServer().print(name + " sees '" + ChatColor.stripColor(inventory.getTitle()) + "' " + inventory);
    }

    public void closeInventory() {
        openInventory = null;
        Bukkit.getServer().print(name + " closes the inventory");
    }

    public void updateInventory() {
        // No client here to send the slots to again.
    }
}
