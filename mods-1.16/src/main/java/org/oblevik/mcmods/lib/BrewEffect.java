/*
 * Adds brewing stand recipes through Forge's brewing registry. Brewing an ingredient into the
 * input bottle gives a bottle of the chosen potion.
 */
package org.oblevik.mcmods.lib;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionUtils;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;

/**
 * Brewing stand recipes.
 */
public final class BrewEffect {
    /**
     * Brewing the item into a water bottle gives a bottle of the potion.
     */
    public static boolean addWaterConversionFor(Item ingredient, Potion potion) {
        // Both bottles are plain potion items and differ only in the potion written onto them. The
        // input is matched by that potion.
        final ItemStack water = PotionUtils.func_185188_a(new ItemStack(Items.field_151068_bn), net.minecraft.potion.Potions.field_185230_b);
        final ItemStack brewed = PotionUtils.func_185188_a(new ItemStack(Items.field_151068_bn), potion);
        // Passes on the registry's result for adding the recipe.
        return BrewingRecipeRegistry.addRecipe(water, Ingredient.func_199804_a(ingredient), brewed);
    }

    /**
     * Only static helpers, so no instances.
     */
    private BrewEffect() {
    }
}
