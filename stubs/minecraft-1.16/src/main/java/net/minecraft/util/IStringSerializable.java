// Stand-in for Minecraft's IStringSerializable: a value with a serialized name.
package net.minecraft.util;

public interface IStringSerializable {
    /** getString */
    String func_176610_l();
}
