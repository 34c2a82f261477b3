// Stand-in for Minecraft's IStringSerializable: a value with a name used in block states and files.
package net.minecraft.util;

public interface IStringSerializable {
    /** getName */
    String func_176610_l();
}
