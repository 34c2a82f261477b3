/*
 * Re-binds a loot wand to a loot table named on paper: the grid holds exactly one loot wand, one
 * or two paper stacks with func_82837_s true, and one or more gemDiamond or blockDiamond stacks,
 * with nothing else. func_77572_b joins the papers' trimmed names in slot order into a
 * ResourceLocation, removes old loot table, seed and withLoot keys from the stack
 * copyItemStackSingle returns, writes the new table id, and calls LootWand.reset when a diamond
 * block is present. The list from emptyNonNullItemStackList covers every slot.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import com.google.gson.JsonObject;

import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;

import org.apache.commons.lang3.StringUtils;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyRecipe;
import org.oblevik.mcmods.pinklysheep.loot.LootWand;

public final class LootWandResetShapelessRecipe extends PinklyRecipe {
	
	LootWandResetShapelessRecipe(String groupid) {
		setGroup(groupid);
	}
	
	@Override
    public ItemStack func_77571_b() {
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        // Three slots fit the minimum of one wand, one paper and one diamond.
        return (width*height)>=3;	//we don't actually care about shape so long as it fits in slots
    }
	
	@Override
	@SuppressWarnings("deprecation")
    public boolean func_77569_a(InventoryCrafting inv, World worldIn) {
    	int n_wand = 0, n_instruction = 0, n_payment = 0;
    	
        for (int i = 0; i < inv.func_70302_i_(); i++) {
        	ItemStack stack = inv.func_70301_a(i);
        	if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
        		Item item = stack.func_77973_b();
        		if (item==PinklyItems.loot_wand) {
        			++n_wand;
        		}
        		else if (MinecraftGlue.RID.matches(stack, "paper",Items.field_151121_aF) && stack.func_82837_s()) {
        			++n_instruction;
        		}
        		else if (MinecraftGlue.RID.matches(stack, "gemDiamond") || MinecraftGlue.RID.matches(stack, "blockDiamond")) {
        			++n_payment;
        		}
        		else {
        			return false;  //unexpected scrap input...
        		}
        	}
        }

        // A third named paper, a second wand, or a grid of wand and paper without any diamond all
        // give false.
        return (n_wand==1) && (n_payment>0) && (n_instruction==1 || n_instruction==2);
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        String rstring1=null, rstring2=null;
        ResourceLocation loot = null;
        boolean undamaged = false;
        ItemStack wand= null;
        for (int i=0; i < inv.func_70302_i_(); i++) {
        	ItemStack stack = inv.func_70301_a(i);
        	if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
        		Item item = stack.func_77973_b();
        		if (MinecraftGlue.RID.matches(stack, "paper",Items.field_151121_aF) && stack.func_82837_s()) {
        			// Names that trim to null are skipped; the first non-blank name fills rstring1
        			// and each later one overwrites rstring2.
        			String rstring = stack.func_82833_r();
        	        rstring = StringUtils.trimToNull(rstring);
        	        if (rstring!=null) {
        	        	if (rstring1==null) {
        	        		rstring1 = rstring;
        	        	} else {
        	        		rstring2 = rstring;
        	        	}
        	        }
        			
        		} else if (item==PinklyItems.loot_wand) {
        			wand = stack;
        		} else if (MinecraftGlue.RID.matches(stack, "blockDiamond")) {
        			// Only a diamond block sets this; diamond gems count as payment in
        			// func_77569_a but do not lead to the reset.
        			undamaged = true;
        		}
        	}
        }
        
        // the named instructions join to form the loot table id...
        //
        if (rstring1!=null) {
        	// Names join with no separator, so papers named "minecraft:chests/" then
        	// "simple_dungeon" in slot order give minecraft:chests/simple_dungeon; swapping their
        	// slots changes the id.
        	String rstring = rstring1;
        	if (rstring2!=null) {
        		rstring += rstring2;
        	}
        	loot = new ResourceLocation(rstring);
        }
        
        // build the output loot wand...
        //
        if (loot!=null && wand!=null) {
        	out = MinecraftGlue.ItemStacks_copyItemStackSingle(wand);

        	// clear any previously bound loot table and seed...
            if (out.func_77942_o()) {
            	// The keys are removed from two compounds, the one MinecraftGlue.Instructions.get
            	// returns when it is not null and the stack's own func_77978_p compound, so no old
            	// table id or seed is left in either.
            	NBTTagCompound nbt = MinecraftGlue.Instructions.get(out);
            	if (nbt!=null) {
            		nbt.func_82580_o(MinecraftGlue.DEFAULT_LOOT_TABLE_TAGNAME());
                	nbt.func_82580_o(MinecraftGlue.DEFAULT_LOOT_TABLE_SEED_TAGNAME());
            	}
            	nbt = out.func_77978_p();
            	nbt.func_82580_o(MinecraftGlue.DEFAULT_LOOT_TABLE_TAGNAME());
            	nbt.func_82580_o(MinecraftGlue.DEFAULT_LOOT_TABLE_SEED_TAGNAME());
            	nbt.func_82580_o(String.format("with%s","Loot"));
            }
        	
        	// bind the new loot table...
            //
        	MinecraftGlue.ItemStacks_getTagCompoundNonNull(out)
        		.func_74778_a(MinecraftGlue.DEFAULT_LOOT_TABLE_TAGNAME(), loot.toString());
        	
        	// extra payment also resets the wand...
        	if (undamaged) {
        		// The reset runs after the new table id is written, so it acts on the rebound
        		// wand.
        		LootWand.reset(out);
        	}
        }

        return out;
    }
    
    @Override
	public NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
    	return MinecraftGlue.emptyNonNullItemStackList(inv.func_70302_i_());
    }
    
    // FACTORY-CODE:

	public static final class Factory implements IRecipeFactory {
		public IRecipe parse(JsonContext context, JsonObject json) {
     		String group = JsonUtils.func_151219_a(json, "group", null);
        	return new LootWandResetShapelessRecipe(group);
        }
	}
}
