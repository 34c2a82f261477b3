/*
 * Extends the universal bucket with contents of several buckets, tracked in whole bucketfuls. Each
 * crafting use removes one bucketful through getContainerItem and setFluidLevel, and a durability
 * bar shows how much room is left. Non-empty variants stack to one, and lava burn time gets a
 * large fixed value when the bucket is full.
 */
package org.oblevik.mcmods.superblocks.buckets;

import javax.annotation.Nonnull;

import net.minecraft.fluid.Fluid;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.impl.fluid.BucketProperties;
import org.oblevik.mcmods.lib.impl.fluid.UniversalFluids;
import org.oblevik.mcmods.superblocks.common.HcbProfile;
import org.oblevik.mcmods.superblocks.fluids.HcbFluids;

/**
 * A fully interactive universal bucket that can hold more fluid than normal.
 */
public class HcbLargeUniversalBucket extends HcbUniversalBucket {

	public HcbLargeUniversalBucket(@Nonnull HcbProfile profile,BucketProperties bp) {
		super(profile,bp);
	}
	
	
	protected @Override int getLavaBurnTime(int bucketfuls,ItemStack from) {
		int bT = super.getLavaBurnTime(bucketfuls,from);
		// Applies only when the parent already yields more than 20000 and the bucket is at
		// capacity; the result is then 4*86400 = 345600.
		if (bT>20000 && bucketfuls>=_capacity_buckets)
			bT = 4*86400;
		return bT;
	}
	
	
	public final @Override int getItemStackLimit(ItemStack from) { return !isEmpty()? 1 : super.getItemStackLimit(from); }
	public @Override float getFluidPropertyValue(@Nonnull Fluid contained) {
		return contained == HcbFluids.MOOSHROO_STEW? UniversalFluids.Selector.CUSTOM0.value() : 0f;
	}
	
	
	protected @Override int getFluidLevel(ItemStack from) { return isEmpty()?0:Fluids.toBucketfuls(from); }
	protected @Override void setFluidLevel(ItemStack from,int level) {
		FluidStack contents = getFluid(from);
		if (isEmpty() || contents.isEmpty())
			return;
		// A level outside 1.._capacity_buckets throws IllegalArgumentException; empty variants or
		// empty contents return before this check.
		Validate.inclusiveBetween(1L,_capacity_buckets,level);
		FluidStack to = Fluids.copy(contents,level*1000);
		Fluids.setBucketFluid(from,to,true);
	}
	
	
	public @Override boolean hasContainerItem(ItemStack from) { return getFluidLevel(from)>0; }
	public @Override ItemStack getContainerItem(ItemStack from) {
		ItemStack out = ItemStack.field_190927_a;
		int at = getFluidLevel(from);
		// With 3 bucketfuls the leftover is a one-item copy holding 2000 mB; with 1 or fewer it is
		// the empty container.
		if (at>1) {
			out = ItemStacks.copy1(from);
			setFluidLevel(out,at-1);
		} else {
			out = getEmptyContainer().func_77946_l();
		}
		return out;
	}
	
	
	
	public @Override boolean showDurabilityBar(ItemStack stack) {
		boolean show=false;
		if (isa(stack)) {
			HcbUniversalBucket bucket = (HcbUniversalBucket)stack.func_77973_b();
			// Shown only for filled variants that can hold more than one bucket and are not yet
			// full.
			if (!bucket.isEmpty() &&
				bucket.getCapacity()>1000 &&
				Fluids.getBucketFluidAmount(stack)<bucket.getCapacity()) show=true;
			}
		return show;
	}
	
	public @Override double getDurabilityForDisplay(ItemStack stack) {
		double pct = 0;
		HcbUniversalBucket bucket = (HcbUniversalBucket)stack.func_77973_b();
		FluidStack presentFluid = bucket.getFluid(stack);
		if (!presentFluid.isEmpty()) {
			int capacity = bucket.getCapacity();
			// Fraction of fluid missing: a capacity of 4000 with 1000 present gives 0.75, and
			// empty contents give 0.
			pct = (capacity-presentFluid.getAmount())/(double)capacity;
		}
		return pct;
	}
	
	
}
