/*
 * Dyes a pouch with whatever dye stack sits in the grid, instead of a colour fixed by the recipe
 * JSON. Matching is inherited from DyedPouchRecipe, so only an undyed pouch qualifies. The result
 * is a copy of the pouch carrying the dye's colour, and the JSON factory builds the recipe from
 * "ingredients" and "result".
 */
package org.oblevik.mcmods.smarthoppers.runtime.recipes;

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
import org.oblevik.mcmods.smarthoppers.wallets.Pouch;

public final class DyedPouchAdhocRecipe extends DyedPouchRecipe
{

    public DyedPouchAdhocRecipe(ItemStack output,NonNullList<Ingredient> template)
    {
        super(output,template);
    }

    /**
     * Works on a copy so the grid's dye stack is untouched; the item's created hook runs with null
     * world and player, and any exception it throws is swallowed.
     */
    private ItemStack copyDye(ItemStack dye)
    {
        dye= dye.func_77946_l();
        try {
            // let the item run its on-created hook on the copy
            dye.func_77973_b().func_77622_d(dye, null, null);
        } catch(Throwable e) {
            ; // ignore any failure from the item hook
        }
        return dye;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        ItemStack out= MinecraftGlue.ItemStacks_NULLSTACK();

        ItemStack pouch= null;
        ItemStack dye= null;
        final int count= grid.func_70302_i_();
        // A later pouch overrides an earlier one; the first dye becomes the reference, and any dye
        // stack unequal to it ends the scan with an empty result.
        for(int i=0;i<count;i++) {
            final ItemStack stack= grid.func_70301_a(i);
            if (MinecraftGlue.ItemStacks_isEmpty(stack)) continue;

            if (stack.func_77973_b() instanceof Pouch)
                pouch= stack;
            else if (MinecraftGlue.RID.matches(stack, "dye", MinecraftGlue.Items_dye)) {
                if (dye==null) dye= stack;
                if (!ItemStack.func_77989_b(stack,dye)) return out; //mixed dyes are not allowed
            }
        }
        // With no pouch or no dye, the empty stack set at the start is returned.
        if (pouch!=null && dye!=null) {
            out= pouch.func_77946_l();
            dye= copyDye(dye);
            Pouch.copyColor(dye,out);
        }
        return out;
    }
    
/**
 * functional access to this oredict dye-er
 */
    public static final class Factory1 implements IRecipeFactory
    {
        @Override
        public IRecipe parse(JsonContext context,JsonObject json)
        {
            NonNullList<Ingredient> ingredients= MinecraftGlue.JR.parseShapelessIngredients(context,json, "ingredients","No ingredients for dyeing recipe");
            ItemStack result= CraftingHelper.getItemStack(JsonUtils.func_152754_s(json,"result"),context);
            return new DyedPouchAdhocRecipe(result,ingredients);
        }
    }
}
