// Stand-in for the Bukkit API (see README): a few item types to hold, wear and click.
package org.bukkit;

public enum Material {
    AIR, ARROW, BARRIER, CHEST, COMPASS, DIAMOND_HELMET, GOLD_HELMET, IRON_HELMET, LEATHER_HELMET, PUMPKIN, SKULL_ITEM, STONE
}
