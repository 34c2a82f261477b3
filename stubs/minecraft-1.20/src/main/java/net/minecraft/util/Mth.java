// Stand-in for Minecraft's Mth: small math helpers.
package net.minecraft.util;

public class Mth {
    /** clamp(int) */
    public static int m_14045_(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    /** clamp(float) */
    public static float m_14036_(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    /** clamp(double) */
    public static double m_14008_(double v, double min, double max) {
        return Math.max(min, Math.min(max, v));
    }

    /** floor(float) */
    public static int m_14143_(float v) {
        return (int) Math.floor(v);
    }

    /** floor(double) */
    public static int m_14107_(double v) {
        return (int) Math.floor(v);
    }

    /** ceil(float) */
    public static int m_14167_(float v) {
        return (int) Math.ceil(v);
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
