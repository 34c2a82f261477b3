/*
 * A shapeless recipe that lowers a blood totem's damage value by one, using the other ingredient
 * beside it. Ingredient matching is inherited from the shapeless ore recipe built from the JSON
 * ingredient list; only the result step is custom here. The factory reads the ingredients and the
 * result from JSON.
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
import org.oblevik.mcmods.pinklysheep.protection.BloodTalisman;

/**
 * <strong>recipe</strong>: Increases&#160;the&#160;uses left in a
 * blood&#160;totem.
 * 
 * @see BloodTalisman
 */
public final class BloodTalismanFillRecipe extends MinecraftGlue.JR.LegacyShapelessOreRecipe {

    BloodTalismanFillRecipe(ItemStack output, NonNullList<Ingredient> template) {
        super(null, template, output);
    }

    @Override
    public String func_193358_e() {
        return ""; //this is no group, just the default
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        ItemStack talisman = null;
        ItemStack lifeforce = null;
        // Scans until both a totem and some other stack are found. The non-totem stack is taken as
        // the lifeforce without checking its kind, because the ingredient list already decides
        // what may be in the grid.
        for (int i = 0; i<grid.func_70302_i_(); ++i) {
            ItemStack stack = grid.func_70301_a(i);
            if (!stack.func_190926_b()) {
                if (stack.func_77973_b() instanceof BloodTalisman)
                    talisman = stack;
                else
                    lifeforce = stack;
                if (talisman!=null && lifeforce!=null) {
                    break;
                }
            }
        }
        if (talisman!=null && lifeforce!=null) {
            // Only a damaged totem can be refilled. A totem with no damage yields the empty stack,
            // so the craft is refused.
            if (talisman.func_77951_h()) {
                talisman = MinecraftGlue.ItemStacks_copyItemStackSingle(talisman);
                // Damage drops by one and is clamped at zero, e.g. 3 becomes 2. The inequality
                // check catches the case where clamping left the value unchanged.
                int uses = Math.max(0, talisman.func_77952_i()-1);
                if (uses!=talisman.func_77952_i()) {
                    BloodTalisman.setTalismanUsed(talisman, uses);
                    out = talisman; //success!
                }
            }
        }
        return out;
    }

    public static class Factory implements IRecipeFactory {
        @Override
        public IRecipe parse(JsonContext context, JsonObject json) {
            // The recipe is built from the JSON ingredient list and the result object, passing the
            // given message for the empty-ingredients case.
            NonNullList<Ingredient> ingredients = MinecraftGlue.JR.parseShapelessIngredients(context, json, "No ingredients for totem refill recipe");
            ItemStack result = CraftingHelper.getItemStack(JsonUtils.func_152754_s(json, "result"), context);
            return new BloodTalismanFillRecipe(result, ingredients);
        }
    }
}
