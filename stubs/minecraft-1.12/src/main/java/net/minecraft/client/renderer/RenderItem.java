// Stand-in for Minecraft's RenderItem: draws item stacks; nothing is drawn.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;

public class RenderItem {
    /** renderItem: the stack as seen in the given place */
    public void func_181564_a(ItemStack stack, ItemCameraTransforms.TransformType transform) {
    }
}
