// Stand-in for Minecraft's ItemRenderer: draws items (nothing is drawn).
package net.minecraft.client.renderer.entity;

public class ItemRenderer {
}
