/*
 * Static helpers for vanilla crafting recipes. For shaped and for shapeless recipes alike, a read
 * from JSON, a read from a network buffer and a write to a buffer each pass straight to the
 * serializer held in RecipeSerializer.f_44076_ or f_44077_. ShapelessRecipeWrapping's Serializer
 * reads and writes its wrapped recipe through the shapeless three. whatRemainsAfterCrafting asks
 * the item for its leftover, and DynamicMatchIngredient is a base for ingredients that match by
 * testing each stack.
 */
package org.oblevik.mcmods.lib.recipes;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Reading and writing the vanilla crafting recipes that mod recipes wrap, and small crafting
 * helpers.
 */
public final class JR {

    public static ShapedRecipe readShaped(ResourceLocation id, JsonObject json) {
        return RecipeSerializer.f_44076_.m_6729_(id, json);
    }

    public static ShapedRecipe readShaped(ResourceLocation id, FriendlyByteBuf from) {
        return RecipeSerializer.f_44076_.m_8005_(id, from);
    }

    public static void writeShaped(FriendlyByteBuf to, ShapedRecipe recipe) {
        RecipeSerializer.f_44076_.m_6178_(to, recipe);
    }

    public static ShapelessRecipe readShapeless(ResourceLocation id, JsonObject json) {
        return RecipeSerializer.f_44077_.m_6729_(id, json);
    }

    public static ShapelessRecipe readShapeless(ResourceLocation id, FriendlyByteBuf from) {
        return RecipeSerializer.f_44077_.m_8005_(id, from);
    }

    public static void writeShapeless(FriendlyByteBuf to, ShapelessRecipe recipe) {
        RecipeSerializer.f_44077_.m_6178_(to, recipe);
    }

    /** What is left of one crafted-with item (a bucket of a milk bucket, say); empty if nothing. */
    public static ItemStack whatRemainsAfterCrafting(@Nullable Player player, ItemStack used) {
        if (used.m_41619_()) return ItemStack.f_41583_;
        final Item item = used.m_41720_();
        // Forge's item hooks decide the leftover, so the milk bucket gives whatever its
        // getCraftingRemainingItem returns for this stack.
        return item.hasCraftingRemainingItem(used) ? item.getCraftingRemainingItem(used) : ItemStack.f_41583_;
    }

    /**
     * An ingredient that decides by testing each stack (not by a fixed item list); the items it
     * shows are the registered items it accepts.
     */
    public abstract static class DynamicMatchIngredient extends Ingredient {

        protected DynamicMatchIngredient() {
            // The base gets no fixed values, so its own item list is empty, and both matching and
            // display come from the overrides below.
            super(Stream.empty());
        }

        @Override
        public abstract boolean test(@Nullable ItemStack stack);

        @Override
        public ItemStack[] m_43908_() {
            // The list is rebuilt on every call from one default stack per registered item, so its
            // cost grows with the registry, and items registered later also show up.
            final List<ItemStack> all = new ArrayList<>();
            for (Item item : ForgeRegistries.ITEMS.getValues()) {
                final ItemStack s = new ItemStack(item);
                if (!s.m_41619_() && test(s)) all.add(s);
            }
            return all.toArray(new ItemStack[0]);
        }

        @Override
        public boolean m_43947_() { return false; }

        @Override
        public boolean isSimple() { return false; }

        @Override
        public JsonElement m_43942_() {
            final JsonObject json = new JsonObject();
            // The JSON carries only the serializer's id, as type; if CraftingHelper has no id for
            // it, String.valueOf writes the text null.
            json.addProperty("type", String.valueOf(net.minecraftforge.common.crafting.CraftingHelper.getID(getSerializer())));
            return json;
        }
    }

    private JR() { }
}
