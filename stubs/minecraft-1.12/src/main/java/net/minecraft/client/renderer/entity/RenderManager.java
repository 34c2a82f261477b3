// Stand-in for Minecraft's RenderManager: hands the entity renderers what they draw with; nothing is drawn.
package net.minecraft.client.renderer.entity;

public class RenderManager {
    /** playerViewY: the viewer's yaw */
    public float field_78735_i;
    /** playerViewX: the viewer's pitch */
    public float field_78732_j;
}
