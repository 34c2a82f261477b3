/*
 * Defines a dynamic shapeless recipe that extracts resin balls from a single tree tapping basin
 * placed alone in the grid. Matching accepts exactly one basin and nothing else, and is refused
 * outright when isDisabled finds the resin fluid or either item missing. The crafting method
 * simulates draining resin from a one-item copy of the basin and outputs one ball per 250 units
 * held. getRemainingItems then actually drains that same whole-ball amount from a copy and puts
 * the drained basin back in its slot.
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
import org.oblevik.mcmods.superblocks.fluids.HcbFluids;

public class BallFromBasinFluidRecipe extends ShapelessRecipeWrapping {
	
	public static final String NAME = ModInfo.rstring("tapping_basin_extract_shapeless");		
	
	/**
	 * Returns true if TREE_RESIN is null or if SharedGlue.isDefined rejects either the resin ball
	 * item or the tapping basin item.
	 */
	static final boolean isDisabled() {
		return (HcbFluids.TREE_RESIN==null || !SharedGlue.isDefined(ModItems.tree_resin_ball) ||
		        !SharedGlue.isDefined(ModItems.tree_tapping_basin));
	}
	
	public BallFromBasinFluidRecipe(ShapelessRecipe from) {
		super(from); 
	}
	public IRecipeSerializer<?> func_199559_b() { return SERIALIZER; }
    public boolean func_192399_d() { return true; }

	/**
	 * The declared output is field_190927_a because the real ball count depends on the basin's
	 * contents.
	 */
	public ItemStack func_77571_b() { return ItemStack.field_190927_a; }
	
	@Override
	public boolean func_77569_a(CraftingInventory grid, World worldIn) {
		if (isDisabled()) return false;

		// Any non-empty stack other than a basin rejects the grid at once. Two basins give
		// basin_count 2 and also fail.
		int basin_count = 0; 
		for (int i=0,n=grid.func_70302_i_();i<n; ++i) {
			ItemStack next = grid.func_70301_a(i);
			if (next.func_190926_b()) continue;
			if (next.func_77973_b()!=ModItems.tree_tapping_basin) { 
				return false; 
			}
			++basin_count;
		}
		return basin_count==1;
    }
	
	/**
	 * Resin needed per ball. A basin holding 1000 gives 4 balls, 999 gives 3, and 249 gives none.
	 */
	private static final int _MILLIBUCKETS_PER_BALL = 250;
	
	@Override
	public ItemStack func_77572_b(CraftingInventory grid) {
        ItemStack out = ItemStack.field_190927_a; 
        IFluidHandlerItem fluidHandler = null;
        for (int i=0,n=grid.func_70302_i_();i<n;++i) {
            ItemStack next = grid.func_70301_a(i);
            if (next.func_190926_b()) continue;
            if (next.func_77973_b() == ModItems.tree_tapping_basin) {
            	// The handler wraps a one-item copy, so the SIMULATE drain below leaves the grid's
            	// basin untouched.
            	IFluidHandlerItem handler = ItemStacks.getFluidHandler(ItemStacks.copy1(next));
                if (handler==null) continue;
                fluidHandler = handler;
                break;
            }
        }
        if (fluidHandler != null) {
            // Asks for up to Integer.MAX_VALUE of resin in simulation, which reports the full
            // amount the basin holds.
            FluidStack have = fluidHandler.drain(new FluidStack(HcbFluids.TREE_RESIN,Integer.MAX_VALUE),IFluidHandler.FluidAction.SIMULATE);
            if (!have.isEmpty() && have.getAmount() >= _MILLIBUCKETS_PER_BALL) {
				//one ball for every full portion of resin in the basin
				out = new ItemStack(ModItems.tree_resin_ball,have.getAmount()/_MILLIBUCKETS_PER_BALL);
            }
        }
        return out;
    }
	
	public NonNullList<ItemStack> getRemainingItems(CraftingInventory grid) {
		NonNullList<ItemStack> leftovers = SharedGlue.emptyNonNullItemStackList(grid.func_70302_i_());
		for (int i=0;i<grid.func_70302_i_(); ++i) {
			ItemStack next = grid.func_70301_a(i);
			if (next.func_190926_b() || next.func_77973_b()!=ModItems.tree_tapping_basin) continue;
            IFluidHandlerItem fluidHandler = ItemStacks.getFluidHandler(ItemStacks.copy1(next));
			assert fluidHandler!=null;
			FluidStack have = fluidHandler.drain(new FluidStack(HcbFluids.TREE_RESIN,Integer.MAX_VALUE),IFluidHandler.FluidAction.SIMULATE);
			assert !have.isEmpty(); 
			// Rounds down to whole balls so only what the crafting method paid out is removed. For
			// example, 630 held drains 500 and leaves 130 in the basin.
			int drainAmount = (have.getAmount()/_MILLIBUCKETS_PER_BALL) * _MILLIBUCKETS_PER_BALL;
			fluidHandler.drain(new FluidStack(HcbFluids.TREE_RESIN,drainAmount),IFluidHandler.FluidAction.EXECUTE);
			// The drained copy becomes the leftover for the basin's slot. Every other slot stays
			// empty, and the break stops after the first basin.
			leftovers.set(i,fluidHandler.getContainer());
			break;
		}
		return leftovers;
	}

	/**
	 * Casts to CraftingInventory, which throws ClassCastException for any other inventory type.
	 */
	public NonNullList<ItemStack> func_179532_b(IInventory inventory) {
		return getRemainingItems((CraftingInventory)inventory);
	}
	
	////////////////////////////////////////////////////////////// GLUE ///////////////////////////
	
	public static final ShapelessRecipeWrapping.Serializer<BallFromBasinFluidRecipe> SERIALIZER = 
		new ShapelessRecipeWrapping.Serializer<>(BallFromBasinFluidRecipe::new); 
}
