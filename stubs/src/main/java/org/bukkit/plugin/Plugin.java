// Stand-in for the Bukkit API (see README): only the members that HatGUI and bStats call.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
    PluginDescriptionFile getDescription();

    File getDataFolder();

    boolean isEnabled();
}
