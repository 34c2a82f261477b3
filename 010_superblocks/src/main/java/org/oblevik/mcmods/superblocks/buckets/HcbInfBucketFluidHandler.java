package org.oblevik.mcmods.superblocks.buckets;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidTankProperties;
import net.minecraftforge.fluids.capability.templates.FluidHandlerItemStack;

/**
 * Implementation of Forge fluids helper to provide automated
 * capabilities for INFINITE buckets. Think of these as 'batch'
 * buckets that move up to 150,000 millibuckets at a time.
 *
 * <p>NOTE: We don't actually drain our resource here because
 * they are 'bottomless', similar to a spring or lake of water
 * or lava.
 * <p>See also {@link HcbBucketFluidHandler}.
 */
public class HcbInfBucketFluidHandler extends FluidHandlerItemStack {
    
    HcbInfBucketFluidHandler(@Nonnull ItemStack container, boolean emptyFlag) {
        // Capacity is one batch of 150000 mB.
        super(container,_BATCH_BUCKET_VOLUME);
        _emptyFlag = emptyFlag;
    }

    final static boolean   isAllowed(Fluid fluid) { return ((fluid == FluidRegistry.WATER) || (fluid == FluidRegistry.LAVA)); }
    
    private boolean _emptyFlag;
    private static final int _BATCH_BUCKET_VOLUME = HcbBucketFluidHandler._1INF_BUCKET; //see HcbInfBucket
    
    @Override public boolean canFillFluidType(FluidStack supplied) {
        // Only an empty bottomless bucket accepts fluid; a filled one only gives.
        boolean tryit = (supplied!=null && _emptyFlag);
        if (tryit) {
            Fluid fluid = supplied.getFluid();
            // Milk may be poured in but is never offered for drain, because isAllowed excludes it.
            tryit = isAllowed(fluid) || (fluid==HcbBucketFluidHandler._MILK);
        }
        return tryit;
    }
    
    @Override public final boolean canDrainFluidType(FluidStack wanted) {
        boolean tryit = (wanted!=null && !_emptyFlag);
        if (tryit) {
            Fluid fluid = wanted.getFluid();
            tryit = isAllowed(fluid);
        }
        return tryit;
    }
    
    @Override @Nullable public FluidStack getFluid() {
        HcbBucketFluidHandler.BDef def = HcbBucketFluidHandler._MAP.get(container.func_77973_b());
        // A fresh full batch on every call, so the contents never decrease.
        return (_emptyFlag || def==null) ? null : new FluidStack(def.fluid, _BATCH_BUCKET_VOLUME);
    }

    /**
     * Both are no-ops so filling or draining never turns the item into a different bucket.
     */
    @Override protected void setContainerToEmpty() { } //can't change inf (transformation)
    @Override protected final void setFluid(FluidStack supplied) { }
    
    @Override @Nullable public FluidStack drain(int maxAmount, boolean notDryrun) {
        FluidStack fluidBatch = (maxAmount>0) ? getFluid() : null;
        // Clips to the request and ignores the dry-run flag, since nothing changes; e.g. a limit
        // of 1000 returns 1000 mB and the bucket stays full.
        if (fluidBatch!=null && maxAmount<fluidBatch.amount) fluidBatch.amount = maxAmount;
        return fluidBatch;
    }

    @Override @Nullable public FluidStack drain(FluidStack wanted, boolean notDryrun) {
        FluidStack fluidBatch = null;
        if (wanted!=null && wanted.amount>0) {
            if ((fluidBatch=getFluid())!=null && fluidBatch.isFluidEqual(wanted)) {
               // Fluid must match exactly; the amount is capped to the request.
               if (wanted.amount<fluidBatch.amount) fluidBatch.amount = wanted.amount; //maximum they can take 
            } else fluidBatch = null; //wrong fluid or no fluid
        }
        return fluidBatch;
    }

    @Override
    public int fill(final FluidStack supplied, final boolean notDryrun) {
        int acceptedAmount = 0;
        if (supplied!=null && canFillFluidType(supplied) && supplied.amount>=1) {
            // Reports up to 150000 mB as accepted, but nothing is stored and the handler state is
            // unchanged.
            acceptedAmount = Math.min(supplied.amount, _BATCH_BUCKET_VOLUME);
        }
        return acceptedAmount;
    }

    @Override public IFluidTankProperties[] getTankProperties() {
        HcbBucketFluidHandler.Properties properties;
        if (_emptyFlag) {
            properties = new HcbBucketFluidHandler.Properties(null, _BATCH_BUCKET_VOLUME, true,false); //can fill
        } else {
            FluidStack fluidBatch = getFluid();
            properties = new HcbBucketFluidHandler.Properties(fluidBatch,fluidBatch.amount, false,true); //can drain
        }
        return new IFluidTankProperties[] { properties };
    }

}
