package org.oblevik.mcmods.lib.recipes;

import java.util.function.Function;

import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.ShapedRecipe;

/**
 * A crafting recipe read as a plain shaped recipe, whose matching, result and leftovers a
 * subclass may change; by default it does what the wrapped recipe does.
 */
public abstract class ShapedRecipeWrapping extends RecipeWrapping<ShapedRecipe> {
    protected ShapedRecipeWrapping(ShapedRecipe from) {
        super(from);
    }

    /** Reads the recipe as a shaped recipe and wraps it. */
    public static class Serializer<T extends IRecipe<?>> extends RecipeWrapping.Serializer<ShapedRecipe, T> {
        public Serializer(Function<ShapedRecipe, T> wrap) {
            super(IRecipeSerializer.field_222157_a, wrap);
        }
    }
}
