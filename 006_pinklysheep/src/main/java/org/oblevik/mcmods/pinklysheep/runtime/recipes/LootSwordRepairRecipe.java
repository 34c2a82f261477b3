/*
 * Repairs HotLootSwordSkeleton swords with lava inputs, each either equal under
 * ItemStack.func_77989_b to the lava splonge sample or a lava bucket per
 * MinecraftGlue.ModIntegration. func_77569_a checks what the grid holds, func_77572_b counts it
 * again and works out the repaired stack, and func_179532_b leaves the remaining items to the
 * Forge default. The JSON factory reads only the optional group.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import com.google.gson.JsonObject;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyRecipe;
import org.oblevik.mcmods.pinklysheep.weaponry.HotLootSwordSkeleton;

public class LootSwordRepairRecipe extends PinklyRecipe {

	LootSwordRepairRecipe(@Nullable String groupid) {
		setGroup(groupid);
	}
	
    @Override
    public ItemStack func_77571_b() {
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        // Two slots are the least that can hold one sword and one lava input.
        return (width*height)>=2;
    }
    
    @Nonnull
    protected static final ItemStack getSplongeSample() {
    	// LAVA_SPLONGE can be null, so the empty stack is returned then and callers always get a
    	// non-null value to compare against.
    	ItemStack lava_splonge_sample = HotLootSwordSkeleton.LAVA_SPLONGE;
    	if (lava_splonge_sample==null) {
    		lava_splonge_sample = MinecraftGlue.ItemStacks_NULLSTACK();
    	}
    	return lava_splonge_sample;
    }
    
    protected static final boolean isLavaBucket(ItemStack stack) {
    	return MinecraftGlue.ModIntegration.isLavaBucket(stack);
    }
    
    @Override
    @SuppressWarnings("deprecation")
    public boolean func_77569_a(InventoryCrafting grid, World worldIn) {
    	ItemStack lava_splonge_sample = getSplongeSample();
    	int sword_count = 0, splonge_count = 0;
    	for (int i=0; i<grid.func_70302_i_(); i++) {
    		ItemStack stack = grid.func_70301_a(i);
    		if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
    			Item item = stack.func_77973_b();
    			if (item instanceof HotLootSwordSkeleton) {
    				if (!stack.func_77951_h()) {
    					return false;
    				}
    				sword_count++;
    			} else if (ItemStack.func_77989_b(stack, lava_splonge_sample) || isLavaBucket(stack)) {
    				splonge_count++;
    			} else {
    				return false;
    			}
    		}
    	}
    	// Needs exactly one sword and at least one lava input; any unknown item already returned
    	// false, and a second sword makes sword_count 2.
    	return (sword_count==1 && splonge_count>0);
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
    	ItemStack lava_splonge_sample = getSplongeSample();
    	ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK(), sword = null;
    	int splonge_count = 0;
    	for (int i=0; i<grid.func_70302_i_(); i++) {
    		ItemStack stack = grid.func_70301_a(i);
    		if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
    			Item item = stack.func_77973_b();
    			if (item instanceof HotLootSwordSkeleton) {
    				sword = stack;
    			} else if (ItemStack.func_77989_b(stack, lava_splonge_sample) || isLavaBucket(stack)) {
    				splonge_count++;
    			}
    		}
    	}
    	// 999 keeps the check below failing when no sword was found; a hellfire loot sword needs
    	// two lava inputs, every other sword one.
    	int required_splonges = 999;
    	if (sword!=null) {
    		Item sworditem = sword.func_77973_b();
    		if (sworditem==PinklyItems.lootsword_hellfire) {
    			required_splonges = 2;
    		} else {
    			required_splonges = 1;
    		}
    	}
    	if (sword!=null && splonge_count>=required_splonges) {
    		ItemStack copy = MinecraftGlue.ItemStacks_copyItemStackSingle(sword);
    		// A hellfire sword with four inputs gets pct 0.1*(4/2)=0.2, so func_77952_i of 300
    		// with func_77958_k of 1000 becomes 300-200=100, clamped at zero and truncated to int.
    		float pct = 0.1f * ((float)splonge_count/required_splonges);
    		float new_damage = Math.max(0.0f, copy.func_77952_i() - (pct * copy.func_77958_k()));
    		copy.func_77964_b((int)new_damage);
    		// Only pct above 0.49 reaches func_82841_c(0); five inputs for an ordinary sword give
    		// 0.5, while a hellfire sword needs ten.
    		if (pct>0.49f) {
    			copy.func_82841_c(0);
    		}
    		out = copy;
    	}
        return out;
    }
    
    @Override
	public NonNullList<ItemStack> func_179532_b(InventoryCrafting grid) {
    	return ForgeHooks.defaultRecipeGetRemainingItems(grid);
    }
    
    public static class Factory implements IRecipeFactory {
        public IRecipe parse(JsonContext context, JsonObject json) {
     		String group = JsonUtils.func_151219_a(json, "group", null);
        	return new LootSwordRepairRecipe(group);
        }
    }
}
