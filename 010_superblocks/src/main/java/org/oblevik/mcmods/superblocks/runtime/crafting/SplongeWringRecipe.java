/*
 * Defines a dynamic shapeless recipe that wrings a splonge into one fluid-holding item. Matching
 * is refused when isDisabled reports either splonge item undefined. Otherwise it requires exactly
 * one Splonge plus exactly one other stack that has a fluid handler. The crafting method simulates
 * draining everything from a copy of the splonge and fills a copy of the holder with it. It
 * outputs the filled holder only if the holder took all of that fluid, and getRemainingItems
 * returns an all-empty list, so no slot receives a leftover.
 */
package org.oblevik.mcmods.superblocks.runtime.crafting;

import net.minecraft.inventory.CraftingInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.ShapelessRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.recipes.ShapelessRecipeWrapping;
import org.oblevik.mcmods.superblocks.ModInfo;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.items.Splonge;

public class SplongeWringRecipe extends ShapelessRecipeWrapping {
	
	public static final String NAME = ModInfo.rstring("wring_splonge_shapeless");		
	
	static final boolean isDisabled() {
		return (!SharedGlue.isDefined(ModItems.watah_splonge) || 
        	        !SharedGlue.isDefined(ModItems.lavah_splonge_block_exhausted));
	}
	
	public SplongeWringRecipe(ShapelessRecipe from) {
		super(from); 
	}
	public IRecipeSerializer<?> func_199559_b() { return SERIALIZER; }
    public boolean func_192399_d() { return true; }

	public ItemStack func_77571_b() { return ItemStack.field_190927_a; }
	
	@Override
	public boolean func_77569_a(CraftingInventory grid, World worldIn) {
		if (isDisabled()) return false;

		// Any stack that is neither a Splonge nor has a fluid handler rejects the grid. Two
		// splonges or two holders fail the final count check.
		int splonge_count = 0, holder_count = 0; 
		for (int i=0,n=grid.func_70302_i_();i<n; ++i) {
			ItemStack next = grid.func_70301_a(i);
			if (next.func_190926_b()) continue;
			if (Splonge.isa(next)) {
				++splonge_count;
			} else {
				if (ItemStacks.getFluidHandler(ItemStacks.copy1(next))==null) { 
					return false; 
				}
				++holder_count;
			}
		}
		return splonge_count==1 && holder_count == 1;
    }
	
	@Override
	public ItemStack func_77572_b(CraftingInventory grid) {
        ItemStack out = ItemStack.field_190927_a; 
        ItemStack splonge = null, holder = null;
        IFluidHandlerItem fluidholder = null;
        // Stops at the first slot where both have been found. holder is the grid stack itself,
        // while fluidholder wraps a one-item copy of it.
        for (int i=0,n=grid.func_70302_i_();i<n; ++i) {
            ItemStack next = grid.func_70301_a(i);
            if (next.func_190926_b()) continue;
            if (Splonge.isa(next)) {
            	splonge = next;
            } else {
            	IFluidHandlerItem handler = ItemStacks.getFluidHandler(ItemStacks.copy1(next));
                if (handler!=null) {
                	fluidholder = handler;
                	holder = next;
                }
            }
            if (splonge!=null && holder!=null) break;
        }
        if (splonge!=null && holder!=null) {
            // Draining the splonge copy in SIMULATE with Integer.MAX_VALUE reads its whole
            // contents without changing the grid.
            FluidStack splongefluid = ItemStacks.getFluidHandler(ItemStacks.copy1(splonge)).drain(Integer.MAX_VALUE,IFluidHandler.FluidAction.SIMULATE);
            // EXECUTE acts only on the holder copy, which becomes the output item. For example,
            // 1000 units offered but only 500 accepted leaves out as field_190927_a.
            if (fluidholder.fill(splongefluid,IFluidHandler.FluidAction.EXECUTE) == splongefluid.getAmount()) {
				//only when the holder took all of the splonge's fluid
				out = fluidholder.getContainer();
            }
        }
        return out;
    }
	
	public NonNullList<ItemStack> getRemainingItems(CraftingInventory grid) {
		// Every slot gets an empty leftover.
		return SharedGlue.emptyNonNullItemStackList(grid.func_70302_i_());
	}

	public NonNullList<ItemStack> func_179532_b(IInventory inventory) {
		return getRemainingItems((CraftingInventory)inventory);
	}
	
	////////////////////////////////////////////////////////////// GLUE ///////////////////////////
	
	public static final ShapelessRecipeWrapping.Serializer<SplongeWringRecipe> SERIALIZER = 
		new ShapelessRecipeWrapping.Serializer<>(SplongeWringRecipe::new); 
}
