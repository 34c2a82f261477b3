// Stand-in for Minecraft's Gui: drawing helpers of screens and buttons; nothing is drawn.
package net.minecraft.client.gui;

public class Gui {
    /** drawTexturedModalRect */
    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height) {
    }
}
