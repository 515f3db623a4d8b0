// Stand-in (see README): any NBT value.
package net.minecraft.server.v1_12_R1;

public abstract class NBTBase {
}
