package org.oblevik.mcmods.lib.recipes;

import java.util.function.Function;

import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.ShapelessRecipe;

/**
 * A crafting recipe read as a plain shapeless recipe, whose matching, result and leftovers a
 * subclass may change; by default it does what the wrapped recipe does.
 */
public abstract class ShapelessRecipeWrapping extends RecipeWrapping<ShapelessRecipe> {
    protected ShapelessRecipeWrapping(ShapelessRecipe from) {
        super(from);
    }

    /** Reads the recipe as a shapeless recipe and wraps it. */
    public static class Serializer<T extends IRecipe<?>> extends RecipeWrapping.Serializer<ShapelessRecipe, T> {
        public Serializer(Function<ShapelessRecipe, T> wrap) {
            super(IRecipeSerializer.field_222158_b, wrap);
        }
    }
}
