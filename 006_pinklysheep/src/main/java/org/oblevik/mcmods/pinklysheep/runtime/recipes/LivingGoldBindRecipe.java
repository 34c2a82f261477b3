/*
 * A code-defined recipe, named by ModInfo.r from activated_living_gold, whose func_77572_b turns
 * one living gold crystal stack plus one stalk heart worm stack into the stack
 * LivingGoldCrystals.onRebindRequested returns. func_77569_a accepts any grid holding a
 * LivingGoldCrystals item, and unboundCrystals does the strict check, giving an empty stack when
 * the mix is wrong. func_179532_b uses emptyNonNullItemStackList, not the Forge default.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.ModInfo;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyRecipe;
import org.oblevik.mcmods.pinklysheep.beanstalk.LivingGoldCrystals;

public class LivingGoldBindRecipe extends PinklyRecipe {

	public LivingGoldBindRecipe() {
		setRegistryName(ModInfo.r("activated_living_gold"));
	}
	
	// Null-safe scan of the grid for any living gold crystals.
	//
	private static final boolean usesLivingGold(InventoryCrafting grid) {
        int n = grid.func_70302_i_();
        for (int i = 0; i < n; ++i) {
            ItemStack stack = grid.func_70301_a(i);
            if (!MinecraftGlue.ItemStacks_isEmpty(stack) && stack.func_77973_b() instanceof LivingGoldCrystals) {
                return true;
            }
        }
        return false;
    }
    
	private ItemStack unboundCrystals(InventoryCrafting grid) {
        int n = grid.func_70302_i_();
        int golds = 0, worms = 0;
        ItemStack output = MinecraftGlue.ItemStacks_NULLSTACK(), source=null; 
        // Counts stacks, not items, so two worm stacks give worms=2 and no result; any other
        // non-empty item, such as a stone block beside the gold and worm, returns the empty stack
        // at once.
        for (int i = 0; i < n; ++i) {
            ItemStack stack = grid.func_70301_a(i);
            if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
            	Item stackitem = stack.func_77973_b();
            	// Compares by identity with the registered item, which is narrower than the
            	// instanceof test in usesLivingGold.
            	if (stackitem==PinklyItems.living_gold_crystals) {
            		++golds;
            		source = stack;
            	} else if (stackitem==PinklyItems.stalk_heart_worm) {
            		++worms;
            	} else {
            		return output;
            	}
            }
        }

        // ONLY return the rebound crystals if the inputs matched
        //
        if (golds==1 && worms==1) {
        	// source is the last gold stack seen, and the rebind works on the stack from
        	// copyItemStackSingle, not on the grid's stack.
        	output = LivingGoldCrystals.onRebindRequested( MinecraftGlue.ItemStacks_copyItemStackSingle(source) );
        }
        return output;
    }
    
	@Override
	@SuppressWarnings("deprecation")
    public boolean func_77569_a(InventoryCrafting inv, World worldIn) {
    	return usesLivingGold(inv);
    }
	
    @Override
    public ItemStack func_77571_b() {
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        return canFitPlayerGrid(width, height);
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        return unboundCrystals(inv);
    }

    @Override
	public NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
    	return MinecraftGlue.emptyNonNullItemStackList(inv.func_70302_i_());
    }
}
