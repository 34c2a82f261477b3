// Stand-in for Minecraft's RenderItem: draws item stacks; nothing is drawn.
package net.minecraft.client.renderer;

public class RenderItem {
}
