/*
 * Slices a flat head out of a skull using a shapeless ore recipe whose ingredients and nominal
 * result come from JSON. The Factory parses the shapeless ingredient list, passing a message for
 * the case of no ingredients, and then the "result" stack. The output method ignores that result:
 * it finds the single Items_skull stack in the grid and returns HackedHeads.slice of it.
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
import org.oblevik.mcmods.pinklysheep.loot.HackedHeads;

/**
 * Specialized shapeless ore recipe that is really a simple hack to
 * slice heads out of skulls.
 */
public final class SkullToFlatHeadRecipe extends MinecraftGlue.JR.LegacyShapelessOreRecipe {

    SkullToFlatHeadRecipe(ItemStack output, NonNullList<Ingredient> template) {
        // The superclass takes the ingredients before the output, the reverse of this
        // constructor's parameter order.
        super(null, template, output);
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        ItemStack head = null;
        for (int i = 0; i< grid.func_70302_i_(); i++) {
            ItemStack stack = grid.func_70301_a(i);
            // Only Items_skull stacks are taken as the head; other ingredients the template
            // matched are ignored here.
            if (!stack.func_190926_b() && MinecraftGlue.Items_skull ==stack.func_77973_b()){
                if (head!=null) return out; // somebody put two skulls in the crafting grid, make that a null recipe result
                head = stack;
            }
        }
        if (head != null) {
            ItemStack sliced = HackedHeads.slice(head);
            // Only a sliced stack that fails the func_190926_b check replaces the null-stack
            // result.
            if (!sliced.func_190926_b()) out = sliced;
        }
        return out;
    }

    public static class Factory implements IRecipeFactory {
        @Override
        public IRecipe parse(JsonContext context, JsonObject json) {
            NonNullList<Ingredient> ingredients = MinecraftGlue.JR.parseShapelessIngredients(context, json, "No ingredients for slicing recipe");
            ItemStack result = CraftingHelper.getItemStack(JsonUtils.func_152754_s(json,"result"),context);
            return new SkullToFlatHeadRecipe(result, ingredients);
        }
    }
}
