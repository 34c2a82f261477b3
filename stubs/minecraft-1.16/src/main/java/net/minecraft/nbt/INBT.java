// Stand-in for Minecraft's INBT: one NBT value.
package net.minecraft.nbt;

public interface INBT {
    /** getId: the NBT type id (1 byte, 3 int, 8 string, 9 list, 10 compound). */
    byte func_74732_a();

    /** copy */
    INBT func_74737_b();
}
