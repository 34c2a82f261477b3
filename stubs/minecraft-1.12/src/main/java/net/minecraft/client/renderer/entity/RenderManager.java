// Stand-in for Minecraft's RenderManager: hands the entity renderers what they draw with; nothing is drawn.
package net.minecraft.client.renderer.entity;

public class RenderManager {
}
