// Stand-in (see README): named NBT values; getString gives "" for a missing or non-string one.
package net.minecraft.server.v1_12_R1;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    final Map<String, NBTBase> map = new LinkedHashMap<>();

    public void set(String key, NBTBase value) {
        map.put(key, value);
    }

    public String getString(String key) {
        NBTBase value = map.get(key);
        return value instanceof NBTTagString ? ((NBTTagString) value).data : "";
    }
}
