package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import com.google.gson.JsonObject;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.protection.BloodTalisman;

/**
 * Shapeless extraction recipe that 'extracts' stored life essence using a
 * container item from a blood talisman leaving it 'empty'.
 */
public final class LifeEssenceFromTailismanRecipe extends MinecraftGlue.JR.LegacyShapelessOreRecipe {

	/**
	 * Matching is left to the parent recipe built from the parsed ingredients. This class only
	 * changes the output and what stays in the grid.
	 */
	LifeEssenceFromTailismanRecipe(ItemStack output, NonNullList<Ingredient> template) {
		super(null, template, output);
	}

	// Tag level group for recipe book functionality...
	@Override
	public String func_193358_e() {
		return "";
	}
	
	// Output is the essence extracted from a copy of the talisman.
	@Override
	public ItemStack func_77572_b(InventoryCrafting grid) {
		ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
    	ItemStack talisman = null, bottle = null;
    	// Any non-empty stack that is not a BloodTalisman counts as the bottle, and the scan stops
    	// once both are seen. Keep this scan in step with the one in func_179532_b.
    	for (int i=0; i<grid.func_70302_i_(); i++) {
    		ItemStack stack = grid.func_70301_a(i);
    		if (!stack.func_190926_b()) {
    			if (stack.func_77973_b() instanceof BloodTalisman) {
    				talisman = stack;
    			} else {
    				bottle = stack;
    			}
    			if (talisman!=null && bottle!=null) {
    				break;
    			}
    		}
    	}

    	// Transfer any stored life essence from talisman to the catcher...
    	//
    	if (talisman!=null && bottle!=null) {
    		// Extraction runs on the copy, so the talisman stack still in the grid is not the one
    		// handed to extractStoredEssence.
    		talisman = MinecraftGlue.ItemStacks_copyItemStackSingle(talisman);
    		out = BloodTalisman.extractStoredEssence(talisman);
    	}
    	return out;
	}
	
	// Leaves the drained talisman behind in its slot on a successful recipe match.
	@Override
	public NonNullList<ItemStack> func_179532_b(InventoryCrafting grid) {
		NonNullList<ItemStack> nonnullList = ForgeHooks.defaultRecipeGetRemainingItems(grid);
    	ItemStack talisman = null, bottle = null;
    	int talisman_slotindex = -1;
    	for (int i=0; i<grid.func_70302_i_(); i++) {
    		ItemStack stack = grid.func_70301_a(i);
    		if (!stack.func_190926_b()) {
    			if (stack.func_77973_b() instanceof BloodTalisman) {
    				talisman = stack;
    				talisman_slotindex = i;
    			} else {
    				bottle = stack;
    			}
    			if (talisman!=null && bottle!=null) {
    				break;
    			}
    		}
    	}

    	// Transfer any stored life essence from talisman to the catcher...
    	//
    	if (talisman!=null && bottle!=null) {
    		talisman = MinecraftGlue.ItemStacks_copyItemStackSingle(talisman);
    		// The drained copy goes into the talisman's slot only when extraction yields a
    		// non-empty stack. Otherwise the default remainder for that slot stands.
    		if (!BloodTalisman.extractStoredEssence(talisman).func_190926_b()) {
    			nonnullList.set(talisman_slotindex, talisman);
    		}
    	}
        return nonnullList;
	}
	
	public static class Factory implements IRecipeFactory {
    	public IRecipe parse(JsonContext context, JsonObject json) {
    		NonNullList<Ingredient> ingredients = MinecraftGlue.JR.parseShapelessIngredients(context, json, "No ingredients for life essence recipe");
    		ItemStack result = CraftingHelper.getItemStack(JsonUtils.func_152754_s(json, "result"), context);
    		return new LifeEssenceFromTailismanRecipe(result, ingredients);
    	}
    }
}
