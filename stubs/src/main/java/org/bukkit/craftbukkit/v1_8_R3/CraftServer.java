// Stand-in (see README): the server object's package tells the plug-in the version, here v1_8_R3.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.Server;

public class CraftServer extends Server {
}
