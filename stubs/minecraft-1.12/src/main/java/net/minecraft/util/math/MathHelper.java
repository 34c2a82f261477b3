// Stand-in for Minecraft's MathHelper: clamps, floors and ceilings.
package net.minecraft.util.math;

import java.util.Random;
import java.util.UUID;

public class MathHelper {
    /** floor */
    public static int func_76128_c(double value) {
        return (int) Math.floor(value);
    }

    /** floor (float) */
    public static int func_76141_d(float value) {
        return (int) Math.floor(value);
    }

    /** ceil */
    public static int func_76123_f(float value) {
        return (int) Math.ceil(value);
    }

    /** clamp (int) */
    public static int func_76125_a(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    /** clamp (float) */
    public static float func_76131_a(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** clamp (double) */
    public static double func_151237_a(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /** nextFloat in [min, max) */
    public static float func_151240_a(Random rand, float min, float max) {
        return min >= max ? min : rand.nextFloat() * (max - min) + min;
    }

    /** getRandomUUID */
    public static java.util.UUID func_180182_a(Random rand) {
        long most = rand.nextLong() & -61441L | 16384L;
        long least = rand.nextLong() & 4611686018427387903L | Long.MIN_VALUE;
        return new java.util.UUID(most, least);
    }

    /** getInt in [min, max] */
    public static int func_76136_a(Random rand, int min, int max) {
        return min >= max ? min : rand.nextInt(max - min + 1) + min;
    }

    /** sin */
    public static float func_76126_a(float v) {
        // This uses exact Math.sin; Minecraft reads sine from a lookup table, so its results
        // differ slightly, and the same holds for cos below.
        return (float) Math.sin(v);
    }


    /** cos */
    public static float func_76134_b(float v) {
        return (float) Math.cos(v);
    }


    /** sqrt */
    public static float func_76133_a(double v) {
        return (float) Math.sqrt(v);
    }


    /** ceil */
    public static int func_76143_f(double v) {
        return (int) Math.ceil(v);
    }

    /** abs */
    public static int func_76130_a(int value) {
        return Math.abs(value);
    }

    /** abs */
    public static float func_76135_e(float value) {
        return Math.abs(value);
    }

    /** wrapDegrees: into -180..180 */
    public static float func_76142_g(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F)
            d -= 360.0F;
        if (d < -180.0F)
            d += 360.0F;
        return d;
    }

    /** nextDouble between two bounds */
    public static double func_82716_a(Random rand, double min, double max) {
        return min >= max ? min : rand.nextDouble() * (max - min) + min;
    }

    /** atan2 */
    public static double func_181159_b(double y, double x) {
        // This uses exact Math.atan2; Minecraft uses a faster table-based approximation.
        return Math.atan2(y, x);
    }
}
