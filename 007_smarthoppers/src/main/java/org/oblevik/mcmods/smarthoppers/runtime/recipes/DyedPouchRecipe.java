/*
 * Shapeless recipe that recolours a pouch to the colour carried by the recipe's own result stack.
 * Ingredient matching comes from the legacy shapeless ore recipe base, with the extra rule that
 * the pouch found in the grid must not be dyed already. The factory reads "ingredients" and
 * "result" from JSON.
 */
package org.oblevik.mcmods.smarthoppers.runtime.recipes;

import com.google.gson.JsonObject;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.wallets.Pouch;

public class DyedPouchRecipe extends MinecraftGlue.JR.LegacyShapelessOreRecipe
{

    public DyedPouchRecipe(ItemStack output,NonNullList<Ingredient> template)
    {
        super(null, template, output);
    }

    @Override
    public String func_193358_e() {
        return "";// do not group anything that uses this recipe
    }

    @Override
    public boolean func_77569_a(InventoryCrafting grid,World world)
    {
        boolean does= super.func_77569_a(grid, world);
        if (does) {// only an undyed pouch may be dyed
            // Only the first pouch found decides; if the grid holds no pouch, the base match
            // result stands.
            final int count= grid.func_70302_i_();
            for(int i=0;i<count;i++) {
                final ItemStack stack= grid.func_70301_a(i);
                if (MinecraftGlue.ItemStacks_isEmpty(stack)) continue;

                if (Pouch.isa(stack)) {
                    does= !Pouch.isDyed(stack);
                    break;
                }
            }
        }
        return does;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        ItemStack out= MinecraftGlue.ItemStacks_NULLSTACK();

        final int count= grid.func_70302_i_();
        for(int i=0;i<count;i++) {
            final ItemStack stack= grid.func_70301_a(i);
            if (MinecraftGlue.ItemStacks_isEmpty(stack)) continue;
            
            // The colour comes from super.output, the JSON result, so that stack only defines
            // colour; every other grid stack is ignored and the first pouch is the one copied.
            if (Pouch.isa(stack)) {
                out= stack.func_77946_l(); 
                Pouch.copyColor(super.output,out);
                break;
            }// else if item or block not to be dyed
        }
        return out;
    }
    
/**
 * functional access to this oredict dye-er
 */
    public static final class Factory implements IRecipeFactory
    {
        /**
         * Ingredients are required; the JSON "result" is read as an item stack that supplies the
         * colour.
         */
        @Override
        public IRecipe parse(JsonContext context,JsonObject json)
        {
            NonNullList<Ingredient> ingredients= MinecraftGlue.JR.parseShapelessIngredients(context,json, "ingredients","No ingredients for dyeing recipe");
            ItemStack result= CraftingHelper.getItemStack(JsonUtils.func_152754_s(json,"result"),context);
            return new DyedPouchRecipe(result,ingredients);
        }
    }
}
