// Stand-in for Minecraft's Render: an entity renderer and the texture it draws with; nothing is drawn.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity> {
    protected Render(RenderManager renderManager) {
    }

    /** getEntityTexture */
    protected abstract ResourceLocation func_110775_a(T entity);
}
