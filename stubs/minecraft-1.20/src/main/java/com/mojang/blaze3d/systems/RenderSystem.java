// Stand-in for Mojang's RenderSystem: drawing state; nothing is drawn, the calls do nothing.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    /** setShaderColor */
    public static void m_157429_(float r, float g, float b, float a) {
    }

    /** setShaderTexture */
    public static void m_157456_(int unit, ResourceLocation texture) {
    }
}
