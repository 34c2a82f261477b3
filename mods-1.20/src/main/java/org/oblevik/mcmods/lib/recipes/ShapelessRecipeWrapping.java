package org.oblevik.mcmods.lib.recipes;

import java.util.function.Function;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;

/**
 * A shapeless recipe that wraps one read from the usual shapeless JSON (same id, group, result
 * and ingredients); subclasses change how it matches and what it makes.
 */
public abstract class ShapelessRecipeWrapping extends ShapelessRecipe {

    protected final ShapelessRecipe _wrapped;

    protected ShapelessRecipeWrapping(ShapelessRecipe from) {
        super(from.m_6423_(), from.m_6076_(), from.m_245232_(), from.m_8043_(null), from.m_7527_());
        _wrapped = from;
    }

    @Override
    public abstract RecipeSerializer<?> m_7707_();

    @Override
    public boolean m_5598_() { return true; }

    /** What each grid slot holds after a craft (by default what the items leave behind). */
    public net.minecraft.core.NonNullList<net.minecraft.world.item.ItemStack> getRemainingItems(net.minecraft.world.inventory.CraftingContainer grid) {
        return super.m_7457_(grid);
    }

    private static final ThreadLocal<Boolean> IN_REMAINING = ThreadLocal.withInitial(() -> false);

    /**
     * getRemainingItems, for any container: the grid's {@link #getRemainingItems}. Asked again from
     * inside that (a subclass starting from its super's leftovers), it gives the usual leftovers.
     */
    @Override
    public net.minecraft.core.NonNullList<net.minecraft.world.item.ItemStack> m_7457_(net.minecraft.world.Container container) {
        if (IN_REMAINING.get() || !(container instanceof net.minecraft.world.inventory.CraftingContainer grid)) return super.m_7457_(container);
        IN_REMAINING.set(true);
        try {
            return getRemainingItems(grid);
        } finally {
            IN_REMAINING.set(false);
        }
    }

    /** Reads the shapeless form and wraps it with the factory. */
    public static class Serializer<T extends ShapelessRecipeWrapping> implements RecipeSerializer<T> {
        private final Function<ShapelessRecipe, T> _factory;

        public Serializer(Function<ShapelessRecipe, T> factory) {
            _factory = factory;
        }

        @Override
        public T m_6729_(ResourceLocation id, JsonObject json) {
            return _factory.apply(JR.readShapeless(id, json));
        }

        @Override
        public T m_8005_(ResourceLocation id, FriendlyByteBuf from) {
            return _factory.apply(JR.readShapeless(id, from));
        }

        @Override
        public void m_6178_(FriendlyByteBuf to, T recipe) {
            JR.writeShapeless(to, recipe._wrapped);
        }
    }
}
