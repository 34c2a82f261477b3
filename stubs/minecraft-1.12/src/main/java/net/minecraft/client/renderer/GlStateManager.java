// Stand-in for Minecraft's GlStateManager: render state; nothing is drawn.
package net.minecraft.client.renderer;

public class GlStateManager {
    /** color */
    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }
}
