// Stand-in for Minecraft's ITickable: a tile entity that the world updates every tick.
package net.minecraft.util;

public interface ITickable {
    /** update */
    void func_73660_a();
}
