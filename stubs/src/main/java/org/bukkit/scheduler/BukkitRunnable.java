// Stand-in for the Bukkit API (see README).
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    /**
     * Unlike Bukkit, this returns no task and lets the same runnable be scheduled twice.
     */
    public void runTask(Plugin plugin) {
        Bukkit.getScheduler().runTask(plugin, this);
    }

    public void runTaskAsynchronously(Plugin plugin) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, this);
    }
}
