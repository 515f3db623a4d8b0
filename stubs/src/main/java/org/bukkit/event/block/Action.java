// Stand-in for the Bukkit API (see README).
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_AIR
}
