// Stand-in for Minecraft's ITickable: a tile entity the world ticks.
package net.minecraft.util;

public interface ITickable {
    /** update */
    void func_73660_a();
}
