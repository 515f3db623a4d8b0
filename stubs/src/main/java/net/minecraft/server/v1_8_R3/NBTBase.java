// Stand-in (see README): any NBT value.
package net.minecraft.server.v1_8_R3;

public abstract class NBTBase {
}
