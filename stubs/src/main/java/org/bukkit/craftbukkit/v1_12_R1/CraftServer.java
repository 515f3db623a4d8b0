// Stand-in (see README): the server object's package tells the plug-in the version, here v1_12_R1.
package org.bukkit.craftbukkit.v1_12_R1;

import org.bukkit.Server;

public class CraftServer extends Server {
}
