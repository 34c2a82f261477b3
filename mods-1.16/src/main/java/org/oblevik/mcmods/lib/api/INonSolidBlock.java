package org.oblevik.mcmods.lib.api;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.RenderType;

/**
 * Marks a block whose model does not fill its whole space.
 */
public interface INonSolidBlock {
    /**
     * The render layer the client puts the block in; null leaves it on its default layer.
     */
    @Nullable
    default RenderType getCacheRenderType() {
        return null;
    }
}
