// Stand-in for Minecraft's Mth: the math helpers callers use.
package net.minecraft.util;

public class Mth {
    /** sqrt */
    public static float m_14116_(float value) {
        return (float) Math.sqrt(value);
    }

    /** floor */
    public static int m_14143_(float value) {
        return (int) Math.floor(value);
    }
}
