// Stand-in for Minecraft's ItemMeshDefinition: picks an item stack's model.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.ItemStack;

public interface ItemMeshDefinition {
    /** getModelLocation */
    ModelResourceLocation func_178113_a(ItemStack stack);
}
