/*
 * Wraps an already parsed crafting recipe so that a subclass can change matching, result and
 * leftovers, while the wrapped recipe still gives the id, ingredients, output and grid fit. The
 * Serializer parses JSON or network data with the plain recipe's serializer and hands the parsed
 * recipe to a wrap function. It writes by passing the wrapped recipe back to that plain
 * serializer. The interface methods matches and getCraftingResult are final and call the func_
 * methods, so subclasses change behaviour by overriding those.
 */
package org.oblevik.mcmods.lib.recipes;

import java.util.function.Function;

import com.google.gson.JsonObject;

import net.minecraft.inventory.CraftingInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.ICraftingRecipe;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * A crafting recipe read as one of the game's plain crafting recipes, whose matching, result and
 * leftovers a subclass may change; by default it does what the wrapped recipe does.
 */
public abstract class RecipeWrapping<R extends ICraftingRecipe> implements ICraftingRecipe {
    /**
     * Only this plain recipe is sent over the network, and the reading side rebuilds the wrapper
     * through the wrap function. Any other state a subclass holds is therefore not carried.
     */
    protected final R _wrapped;

    protected RecipeWrapping(R from) {
        _wrapped = from;
    }

    @Override
    public ResourceLocation func_199560_c() {
        return _wrapped.func_199560_c();
    }

    @Override
    public NonNullList<Ingredient> func_192400_c() {
        return _wrapped.func_192400_c();
    }

    @Override
    public ItemStack func_77571_b() {
        return _wrapped.func_77571_b();
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        return _wrapped.func_194133_a(width, height);
    }

    /** isDynamic: a recipe whose result the recipe book cannot show. */
    public boolean func_192399_d() {
        return false;
    }

    /** matches */
    public boolean func_77569_a(CraftingInventory grid, World world) {
        // This is the default match, taken from the wrapped recipe; the final matches below calls
        // this method.
        return _wrapped.matches(grid, world);
    }

    /** getCraftingResult */
    public ItemStack func_77572_b(CraftingInventory grid) {
        return _wrapped.getCraftingResult(grid);
    }

    /** getRemainingItems: each slot's container item. */
    public NonNullList<ItemStack> func_179532_b(IInventory grid) {
        // This uses the interface's default leftovers, not the wrapped recipe's. The grid must be
        // a CraftingInventory, or the cast throws ClassCastException.
        return ICraftingRecipe.super.getRemainingItems((CraftingInventory) grid);
    }

    /**
     * This method is final, so matching can only be changed through func_77569_a.
     */
    @Override
    public final boolean matches(CraftingInventory grid, World world) {
        return func_77569_a(grid, world);
    }

    @Override
    public final ItemStack getCraftingResult(CraftingInventory grid) {
        return func_77572_b(grid);
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInventory grid) {
        // Unlike the two above, this method is not final, so a subclass may override either this
        // or func_179532_b.
        return func_179532_b(grid);
    }

    /** Reads the recipe as the plain recipe's serializer does and wraps it. */
    public static class Serializer<R extends ICraftingRecipe, T extends IRecipe<?>> extends ForgeRegistryEntry<IRecipeSerializer<?>> implements IRecipeSerializer<T> {
        private final IRecipeSerializer<R> _plain;
        private final Function<R, T> _wrap;

        protected Serializer(IRecipeSerializer<R> plain, Function<R, T> wrap) {
            _plain = plain;
            _wrap = wrap;
        }

        @Override
        public T func_199425_a_(ResourceLocation recipeId, JsonObject json) {
            // The plain serializer parses first; only a fully parsed recipe reaches the wrap
            // function.
            return _wrap.apply(_plain.func_199425_a_(recipeId, json));
        }

        @Override
        public T func_199426_a_(ResourceLocation recipeId, PacketBuffer buffer) {
            return _wrap.apply(_plain.func_199426_a_(recipeId, buffer));
        }

        @Override
        @SuppressWarnings("unchecked")
        public void func_199427_a_(PacketBuffer buffer, T recipe) {
            // The unchecked cast requires every recipe this serializer writes to be a
            // RecipeWrapping over R, or writing fails with ClassCastException.
            _plain.func_199427_a_(buffer, ((RecipeWrapping<R>) recipe)._wrapped);
        }
    }
}
