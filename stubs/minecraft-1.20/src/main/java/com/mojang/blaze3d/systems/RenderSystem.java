// Stand-in for Blaze3D's RenderSystem: render state (a no-op, nothing is drawn).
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
