// Stand-in for Minecraft's MathHelper: the game's rounding, clamping and trigonometry helpers.
package net.minecraft.util.math;

import java.util.Random;
import java.util.UUID;

public class MathHelper {
    /** sin */
    public static float func_76126_a(float v) {
        return (float) Math.sin(v);
    }

    /** cos */
    public static float func_76134_b(float v) {
        return (float) Math.cos(v);
    }

    /** sqrt */
    public static float func_76129_c(float v) {
        return (float) Math.sqrt(v);
    }

    /** sqrt */
    public static float func_76133_a(double v) {
        return (float) Math.sqrt(v);
    }

    /** floor */
    public static int func_76141_d(float v) {
        return (int) Math.floor(v);
    }

    /** floor */
    public static int func_76128_c(double v) {
        return (int) Math.floor(v);
    }

    /** abs */
    public static float func_76135_e(float v) {
        return Math.abs(v);
    }

    /** abs */
    public static int func_76130_a(int v) {
        return Math.abs(v);
    }

    /** ceil */
    public static int func_76123_f(float v) {
        return (int) Math.ceil(v);
    }

    /** ceil */
    public static int func_76143_f(double v) {
        return (int) Math.ceil(v);
    }

    /** clamp */
    public static int func_76125_a(int v, int min, int max) {
        return v < min ? min : Math.min(v, max);
    }

    /** clamp */
    public static float func_76131_a(float v, float min, float max) {
        return v < min ? min : Math.min(v, max);
    }

    /** clamp */
    public static double func_151237_a(double v, double min, double max) {
        return v < min ? min : Math.min(v, max);
    }

    /** getInt: a random int in [min, max] */
    public static int func_76136_a(Random rand, int min, int max) {
        return min >= max ? min : rand.nextInt(max - min + 1) + min;
    }

    /** nextFloat: a random float in [min, max) */
    public static float func_151240_a(Random rand, float min, float max) {
        return min >= max ? min : rand.nextFloat() * (max - min) + min;
    }

    /** nextDouble: a random double in [min, max) */
    public static double func_82716_a(Random rand, double min, double max) {
        return min >= max ? min : rand.nextDouble() * (max - min) + min;
    }

    /** atan2 */
    public static double func_181159_b(double y, double x) {
        return Math.atan2(y, x);
    }

    /** wrapDegrees */
    public static float func_76142_g(float deg) {
        deg %= 360.0F;
        return deg >= 180.0F ? deg - 360.0F : deg < -180.0F ? deg + 360.0F : deg;
    }

    /** getRandomUUID */
    public static UUID func_180182_a(Random rand) {
        return new UUID(rand.nextLong() & -61441L | 16384L, rand.nextLong() & 4611686018427387903L | Long.MIN_VALUE);
    }
}
