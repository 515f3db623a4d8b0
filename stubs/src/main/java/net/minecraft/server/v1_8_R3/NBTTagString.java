// Stand-in (see README): an NBT string value.
package net.minecraft.server.v1_8_R3;

public class NBTTagString extends NBTBase {
    final String data;

    public NBTTagString(String data) {
        this.data = data;
    }
}
