/*
 * Defines a dynamic shaped recipe that pours one source container's fluid into another
 * fluid-holding item in the grid. The constructor takes the item of the first single-stack vanilla
 * ingredient as _source. Crafting scans slots in order, picking the first _source stack as the
 * source and the first other stack with a fluid handler as the target. It then fills a copy of the
 * target and outputs that copy. getRemainingItems keeps the superclass leftover only for the first
 * source slot and clears every other slot.
 */
package org.oblevik.mcmods.superblocks.runtime.crafting;

import net.minecraft.inventory.CraftingInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipe;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.recipes.ShapedRecipeWrapping;
import org.oblevik.mcmods.superblocks.ModInfo;
import org.oblevik.mcmods.superblocks.buckets.HcbInfiniteBucketOfFluid;

/**
 * Transfers an entire bucket of liquid into a holder that can accept it.
 * Uses top to bottom ordering to determine defacto targeting ("rightness")
 * when ambiguous. In other words, a "stream" of fluid goes top to bottom.
 */
public class TransferBucketfulRecipe extends ShapedRecipeWrapping {
	
	public static final String NAME = ModInfo.rstring("add_bucketful_shaped");		
	
	public TransferBucketfulRecipe(ShapedRecipe from) {
		super(from); 
		// Any vanilla single-stack ingredient qualifies here, not just a bucket. The first one in
		// ingredient order becomes _source.
		for (Ingredient ing : func_192400_c()) {
			if (!ing.isVanilla()) continue;
			ItemStack[] stacks = ing.func_193365_a();
			if (stacks.length != 1) continue;
			_source = stacks[0].func_77973_b();
			break;
		}
		Validate.notNull(_source,"A recognized source bucket is required");
	}
	
	public IRecipeSerializer<?> func_199559_b() { return SERIALIZER; }
    public boolean func_192399_d() { return true; }
	
	@Override
	public ItemStack func_77572_b(CraftingInventory grid) {
        ItemStack out = ItemStack.field_190927_a;
        ItemStack source = null, target = null;
        IFluidHandlerItem fluidholder = null;
        for (int i=0,n=grid.func_70302_i_();i<n; ++i) {
            ItemStack next = grid.func_70301_a(i);
            if (next.func_190926_b()) continue;
            // A _source stack is taken as the source only once. A second _source stack can never
            // become the target, since the target must be a different item, so slot order from top
            // to bottom settles the pairing.
            if (source==null && _source==next.func_77973_b()) {
            	source = next;
            } else if (target == null && _source!=next.func_77973_b()) {
            	IFluidHandlerItem handler = ItemStacks.getFluidHandler(ItemStacks.copy1(next));
                if (handler!=null) {
                	fluidholder = handler; target = next;
                }
            }
            if (source!=null && target!=null) break;
        }
        if (source!=null && target!=null) {
            // Simulates draining up to 1000 from a copy of the source, so the grid stack itself is
            // not changed here.
            FluidStack bucketful = ItemStacks.getFluidHandler(ItemStacks.copy1(source)).drain(1000,IFluidHandler.FluidAction.SIMULATE);
            if (HcbInfiniteBucketOfFluid.isa(source)) {
				// For an HcbInfiniteBucketOfFluid the offer is multiplied by 8, so 1000 drained
				// becomes 8000 offered. Any positive fill is accepted, so a target with room for
				// only part of that still crafts.
				bucketful.setAmount(bucketful.getAmount()*8);
                if (fluidholder.fill(bucketful,IFluidHandler.FluidAction.EXECUTE)>0) {
					out = fluidholder.getContainer();
                } 
            } else if (fluidholder.fill(bucketful,IFluidHandler.FluidAction.EXECUTE) == bucketful.getAmount()) {
				out = fluidholder.getContainer();
            }
        }
        return out;
    }

	public NonNullList<ItemStack> getRemainingItems(CraftingInventory grid) {
		// Starts from the leftovers computed by ShapedRecipeWrapping, then clears all but the
		// first source slot. For example, with the source in slot 1 and the target in slot 4, only
		// slot 1 keeps its leftover.
		NonNullList<ItemStack> leftovers = super.func_179532_b(grid);
		int n_source = 0;
		for (int i=0,n=grid.func_70302_i_();i<n;++i) {
            ItemStack next = grid.func_70301_a(i);
            if (next.func_190926_b()) continue;
            //only the first source slot keeps its leftover; all others return nothing
            if (n_source==0 && _source==next.func_77973_b()) {
            	++n_source;
            } else {
				leftovers.set(i,ItemStack.field_190927_a);
            }
		}
		return leftovers;
	}

	@Override
	public NonNullList<ItemStack> func_179532_b(IInventory inventory) {
		return getRemainingItems((CraftingInventory)inventory);
	}
	
    /**
     * Item that marks the source container. It is set in the constructor and is never null after
     * construction.
     */
    private Item _source;
	
	////////////////////////////////////////////////////////////// GLUE ///////////////////////////
	
	public static final ShapedRecipeWrapping.Serializer<TransferBucketfulRecipe> SERIALIZER = 
		new ShapedRecipeWrapping.Serializer<>(TransferBucketfulRecipe::new); 
}
