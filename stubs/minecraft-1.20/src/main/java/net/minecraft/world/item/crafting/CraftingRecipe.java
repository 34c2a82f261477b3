// Stand-in for Minecraft's CraftingRecipe: a recipe of the crafting grid; it is asked with any container (the grid recipes here take Container and cast), and the vanilla grid recipes also take the grid itself.
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;

import net.minecraft.world.inventory.CraftingContainer;

public interface CraftingRecipe extends Recipe<Container> {
    @Override
    default RecipeType<?> m_6671_() {
        return RecipeType.CRAFTING;
    }

    /** category */
    CraftingBookCategory m_245232_();
}
