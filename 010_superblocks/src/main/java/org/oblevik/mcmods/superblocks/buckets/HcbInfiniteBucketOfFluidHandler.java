/*
 * Gives an item stack an endless supply of one fluid. Every drain hands out up to a fixed batch of
 * buckets_per_use*1000 mB, the stored state never changes, and every fill is refused. The
 * constructors fix the batch in _myFluid and a fill-validity predicate in _is_allowed. getFluid
 * returns a fresh copy of the batch, and both drain methods start from that copy and trim it to
 * the request.
 */
package org.oblevik.mcmods.superblocks.buckets;

import java.util.function.Predicate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.fluid.Fluid;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidHandlerItemStack;

import org.oblevik.mcmods.lib.Fluids;

public class HcbInfiniteBucketOfFluidHandler extends FluidHandlerItemStack {
	
	/**
	 * Creates an infinite fluid handler for the supplied bucket
	 * of <code>content</code> (buckets_per_use*1000 mB per use).
	 * @param from	the bucket item stack
	 * @param buckets_per_use	buckets per use
	 * @param content	the fluid the bucket supplies
	 * @param allow 	tests if a fluid can be used in general [optional]; defaults to matching <code>content</code>
	 */
	public HcbInfiniteBucketOfFluidHandler(@Nonnull ItemStack from, final int buckets_per_use, final Fluid content, @Nullable final Predicate<FluidStack> allow) {
		super(from,1000*buckets_per_use);
		_myFluid = new FluidStack(content,1000*buckets_per_use);
		// With no predicate, a fluid is valid only when it equals content; isFluidValid is the
		// only reader of _is_allowed.
		_is_allowed = allow==null? (f)->_myFluid.isFluidEqual(f):allow;
	}
	
	HcbInfiniteBucketOfFluidHandler(@Nonnull ItemStack from, final int buckets_per_use, final boolean water) {
		super(from,1000*buckets_per_use);
		_myFluid = new FluidStack(water?Fluids.water():Fluids.lava(),1000*buckets_per_use);
		// The flag picks water or lava for both the batch and the validity test.
		_is_allowed  = water? (f)->Fluids.isWater(f):
							  (f)->Fluids.isLava(f);
		}
	
	
	public @Override boolean canFillFluidType(final FluidStack supplied) {
		return false;
	}
	public final @Override boolean canDrainFluidType(final FluidStack wanted) {
		return wanted!=null && _myFluid.isFluidEqual(wanted);
	}
	
	public @Override boolean isFluidValid(final int tank,final FluidStack supplied) {
		return _is_allowed.test(supplied);
	}
	
	public @Override @Nullable FluidStack getFluid() {
		return _myFluid.copy();
	}
	/**
	 * Both overrides do nothing, so the parent's drain and fill paths can never empty or rewrite
	 * the stack's stored fluid.
	 */
	protected @Override void setContainerToEmpty() {}
	protected final @Override void setFluid(final FluidStack supplied) {}
	
	public @Override @Nullable FluidStack drain(final int maxAmount,final IFluidHandler.FluidAction action) {
		// The action is ignored, so simulate and execute give the same result. For example, a 2000
		// mB batch with maxAmount 250 returns 250 mB, and a maxAmount of 0 or less returns EMPTY.
		FluidStack fluidBatch = maxAmount>0? getFluid() : FluidStack.EMPTY;
		if (!fluidBatch.isEmpty() && maxAmount < fluidBatch.getAmount())
			fluidBatch.setAmount(maxAmount);
		return fluidBatch;
	}
	public @Override @Nullable FluidStack drain(final FluidStack wanted, final IFluidHandler.FluidAction action) {
		FluidStack fluidBatch = FluidStack.EMPTY;
		// A request of zero or less, or for another fluid, yields EMPTY; the matching fluid is
		// trimmed to the request in the same way as above.
		if (wanted.getAmount()>0) {
			fluidBatch = getFluid();
			if (!fluidBatch.isEmpty() &&
				fluidBatch.isFluidEqual(wanted)) {
				if (wanted.getAmount() < fluidBatch.getAmount())
					fluidBatch.setAmount(wanted.getAmount());
			} else {
				fluidBatch = FluidStack.EMPTY;
			}
		}
		return fluidBatch;
	}
	public @Override int fill(final FluidStack supplied, final IFluidHandler.FluidAction action) {
		return 0;
	}
	
	
	private final @Nonnull FluidStack _myFluid;
	private final Predicate<FluidStack> _is_allowed;
	
}
