// Stand-in for Minecraft's GuiComponent: screen drawing helpers (drawing is a no-op).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

public class GuiComponent {
    /** blit: draws part of the bound texture. */
    public static void m_93133_(PoseStack pose, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }
}
