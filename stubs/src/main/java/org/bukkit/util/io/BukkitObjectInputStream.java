// Stand-in for the Bukkit API (see README): items are Serializable here, so plain object streams carry them.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class BukkitObjectInputStream extends ObjectInputStream {
    public BukkitObjectInputStream(InputStream input) throws IOException {
        super(input);
    }
}
