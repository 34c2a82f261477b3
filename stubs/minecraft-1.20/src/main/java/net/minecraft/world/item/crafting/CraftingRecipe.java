// Stand-in for Minecraft's CraftingRecipe: a recipe of the crafting grid.
package net.minecraft.world.item.crafting;

import net.minecraft.world.inventory.CraftingContainer;

public interface CraftingRecipe extends Recipe<CraftingContainer> {
    /** category */
    CraftingBookCategory m_245232_();

    @Override
    default RecipeType<?> getType() {
        return RecipeType.CRAFTING;
    }
}
