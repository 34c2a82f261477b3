// Stand-in for Minecraft's MathHelper.
package net.minecraft.util.math;

public class MathHelper {
    /** clamp */
    public static float func_76131_a(float num, float min, float max) {
        return num < min ? min : Math.min(num, max);
    }

    /** floor */
    public static int func_76128_c(double value) {
        return (int) Math.floor(value);
    }

    /** clamp */
    public static int func_76125_a(int num, int min, int max) {
        return num < min ? min : Math.min(num, max);
    }
}
