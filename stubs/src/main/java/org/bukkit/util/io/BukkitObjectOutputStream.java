// Stand-in for the Bukkit API (see README): items are Serializable here, so plain object streams carry them.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.OutputStream;
import java.io.ObjectOutputStream;

public class BukkitObjectOutputStream extends ObjectOutputStream {
    public BukkitObjectOutputStream(OutputStream output) throws IOException {
        super(output);
    }
}
