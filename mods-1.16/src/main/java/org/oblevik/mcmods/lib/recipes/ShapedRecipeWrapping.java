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
import net.minecraft.item.crafting.ShapedRecipe;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * A crafting recipe read as a plain shaped recipe, whose matching, result and leftovers a
 * subclass may change; by default it does what the wrapped recipe does.
 */
public abstract class ShapedRecipeWrapping implements ICraftingRecipe {
    protected final ShapedRecipe _wrapped;

    protected ShapedRecipeWrapping(ShapedRecipe from) {
        _wrapped = from;
    }

    @Override
    public ResourceLocation func_199560_c() {
        return _wrapped.func_199560_c();
    }

    /** getIngredients */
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
        return _wrapped.matches(grid, world);
    }

    /** getCraftingResult */
    public ItemStack func_77572_b(CraftingInventory grid) {
        return _wrapped.getCraftingResult(grid);
    }

    /** getRemainingItems: each slot's container item. */
    public NonNullList<ItemStack> func_179532_b(IInventory grid) {
        return ICraftingRecipe.super.getRemainingItems((CraftingInventory) grid);
    }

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
        return func_179532_b(grid);
    }

    /** Reads the recipe as a shaped recipe and wraps it. */
    public static class Serializer<T extends IRecipe<?>> extends ForgeRegistryEntry<IRecipeSerializer<?>> implements IRecipeSerializer<T> {
        private final Function<ShapedRecipe, T> _wrap;

        public Serializer(Function<ShapedRecipe, T> wrap) {
            _wrap = wrap;
        }

        @Override
        public T func_199425_a_(ResourceLocation recipeId, JsonObject json) {
            return _wrap.apply(IRecipeSerializer.field_222157_a.func_199425_a_(recipeId, json));
        }

        @Override
        public T func_199426_a_(ResourceLocation recipeId, PacketBuffer buffer) {
            return _wrap.apply(IRecipeSerializer.field_222157_a.func_199426_a_(recipeId, buffer));
        }

        @Override
        public void func_199427_a_(PacketBuffer buffer, T recipe) {
            IRecipeSerializer.field_222157_a.func_199427_a_(buffer, ((ShapedRecipeWrapping) recipe)._wrapped);
        }
    }
}
