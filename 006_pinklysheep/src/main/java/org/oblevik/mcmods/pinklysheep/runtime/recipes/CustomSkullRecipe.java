/*
 * A shapeless recipe that turns an imprintable eye into a custom head, optionally sliced.
 * Ingredient matching is inherited from the shapeless ore recipe built from JSON. The result step
 * finds the first imprintable eye in the grid and asks the head helper to build a head from it.
 * The sliced flag, read once from JSON, decides whether that head is passed through the slicing
 * step.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import com.google.gson.JsonObject;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.crops.DarkenedEye;
import org.oblevik.mcmods.pinklysheep.loot.HackedHeads;

/**
 * <strong>RECIPE</strong>: Makes a hacked skull from an <em>imprintable eye</em> using a
 * shapeless list of ingredients; optionally the skull is sliced.
 * 
 * @see HackedHeads
 */
public final class CustomSkullRecipe
    extends MinecraftGlue.JR.LegacyShapelessOreRecipe {

    public CustomSkullRecipe(boolean sliced, ItemStack output, NonNullList<Ingredient> template) {
        super(null, template, output);
        _slicedFlag = sliced;
    }

    @Override
    public String func_193358_e() {
        return ""; //this is no group, just the default
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        ItemStack darkeye = null;
        // The scan stops at the first imprintable eye, so any later eyes do not affect the result.
        for (int i = 0; i<grid.func_70302_i_(); ++i) {
            ItemStack stack = grid.func_70301_a(i);
            if (!stack.func_190926_b() && DarkenedEye.isImprintableEye(stack)) {
                darkeye = stack;
                break;
            }
        }
        if (darkeye!=null) {
            // If the head helper returns an empty stack, it is passed back as is and slicing is
            // skipped.
            out = HackedHeads.fromImprinted(MinecraftGlue.ItemStacks_copyItemStackSingle(darkeye));
            if (!out.func_190926_b() && _slicedFlag)
                out = HackedHeads.slice(out);
        }
        return out;
    }

    /**
     * Set once per recipe instance in the constructor, so sliced and unsliced heads need separate
     * recipe entries.
     */
    private final boolean _slicedFlag;

    public static class Factory implements IRecipeFactory {
        @Override
        public IRecipe parse(JsonContext context, JsonObject json) {
            NonNullList<Ingredient> ingredients = MinecraftGlue.JR.parseShapelessIngredients(context, json, "No ingredients for custom skull recipe");
            ItemStack result = CraftingHelper.getItemStack(JsonUtils.func_152754_s(json, "result"), context);
            // The sliced flag defaults to false when the JSON omits it.
            boolean sliced = JsonUtils.func_151209_a(json, "sliced", false);
            return new CustomSkullRecipe(sliced, result, ingredients);
        }
    }
}
