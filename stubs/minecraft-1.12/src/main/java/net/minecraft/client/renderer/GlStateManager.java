// Stand-in for Minecraft's GlStateManager: render state; nothing is drawn.
package net.minecraft.client.renderer;

public class GlStateManager {
    /** color */
    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }

    /** pushMatrix */
    public static void func_179094_E() {
    }

    /** popMatrix */
    public static void func_179121_F() {
    }

    /** translate */
    public static void func_179109_b(float x, float y, float z) {
    }

    /** rotate: by the angle about the axis */
    public static void func_179114_b(float angle, float x, float y, float z) {
    }
}
