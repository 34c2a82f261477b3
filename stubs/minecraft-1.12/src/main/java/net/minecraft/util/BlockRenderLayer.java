// Stand-in for Minecraft's BlockRenderLayer: render layers; nothing is drawn.
package net.minecraft.util;

public enum BlockRenderLayer {
    SOLID,
    CUTOUT_MIPPED,
    CUTOUT,
    TRANSLUCENT;
}
