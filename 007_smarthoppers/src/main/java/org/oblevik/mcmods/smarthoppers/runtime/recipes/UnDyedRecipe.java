/*
 * Removes colour from a pouch or a plain shulker box. The first grid stack that is a pouch, or
 * whose item class is exactly ItemShulkerBox, decides the result: a copy of the pouch with its
 * colour removed, or a fresh undyed shulker box. Ingredient matching comes from the legacy
 * shapeless ore base, and the factory reads "ingredients" and "result".
 */
package org.oblevik.mcmods.smarthoppers.runtime.recipes;

import com.google.gson.JsonObject;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemShulkerBox;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.wallets.Pouch;

public final class UnDyedRecipe extends MinecraftGlue.JR.LegacyShapelessOreRecipe
{
    
    public UnDyedRecipe(ItemStack output,NonNullList<Ingredient> template)
    {
        super(null, template, output);
    }

    @Override
    public String func_193358_e() {
        // An empty group keeps this recipe out of any grouping, as with the dyeing recipes.
        return "";
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        ItemStack out= MinecraftGlue.ItemStacks_NULLSTACK();

        final int count= grid.func_70302_i_();
        for(int i=0;i<count;i++) {
            final ItemStack stack= grid.func_70301_a(i);
            if (MinecraftGlue.ItemStacks_isEmpty(stack)) continue;
            
            if (Pouch.isa(stack)) {
                out= stack.func_77946_l();
                Pouch.removeColor(out);
                break;
            } else if (stack.func_77973_b().getClass()==ItemShulkerBox.class) {
                out= MinecraftGlue.LootBox_createUndyedShulkerbox();
                // A box without a tag is returned just as created.
                if (stack.func_77942_o())
                    out.func_77982_d(stack.func_77978_p().func_74737_b());//keep the box's contents and other data
                break;
            }
        }
        // If neither kind of stack is found, the empty stack is returned.
        return out;
    }

/**
 * functional access to this un-dye-er
 */ 
    public static class Factory implements IRecipeFactory
    {
        @Override
        public IRecipe parse(JsonContext context,JsonObject json)
        {
            NonNullList<Ingredient> ingredients= MinecraftGlue.JR.parseShapelessIngredients(context,json, "ingredients","No ingredients for un-dye recipe");
            ItemStack result= CraftingHelper.getItemStack(JsonUtils.func_152754_s(json,"result"),context);
            return new UnDyedRecipe(result,ingredients);
        }
    }
}
