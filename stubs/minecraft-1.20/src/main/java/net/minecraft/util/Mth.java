// Stand-in for Minecraft's Mth: the math helpers callers use.
package net.minecraft.util;

public class Mth {
    /** clamp */
    public static int m_14045_(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    /** clamp */
    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** clamp */
    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /** sqrt */
    public static float m_14116_(float value) {
        return (float) Math.sqrt(value);
    }

    /** floor */
    public static int m_14143_(float value) {
        return (int) Math.floor(value);
    }

    /** ceil */
    public static int m_14167_(float value) {
        return (int) Math.ceil(value);
    }

    /** ceil(double) */
    public static int m_14165_(double v) {
        return (int) Math.ceil(v);
    }

    /** nextInt(random, min, max): inclusive */
    public static int m_216271_(RandomSource random, int min, int max) {
        return min >= max ? min : random.m_188503_(max - min + 1) + min;
    }
}
