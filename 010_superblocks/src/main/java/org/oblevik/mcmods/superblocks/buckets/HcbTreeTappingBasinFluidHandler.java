/*
 * Stores up to 1000 mB in the basin stack. It accepts, offers and validates only fluids that are
 * keys of HcbTreeTappingBasin._TYPES, so it rejects everything until linkFluids has filled that
 * map.
 */
package org.oblevik.mcmods.superblocks.buckets;

import javax.annotation.Nonnull;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidHandlerItemStack;

public final class HcbTreeTappingBasinFluidHandler extends FluidHandlerItemStack {

    HcbTreeTappingBasinFluidHandler(ItemStack basin) { super(basin,1000); }

    @Override public boolean canFillFluidType(@Nonnull final FluidStack supply) {
        // A null stack is rejected before the map lookup.
        return supply!=null && HcbTreeTappingBasin._TYPES.containsKey(supply.getFluid());
    }
    @Override public boolean canDrainFluidType (@Nonnull final FluidStack wanted) {
        return wanted!=null && HcbTreeTappingBasin._TYPES.containsKey(wanted.getFluid());
    }

    @Override public boolean isFluidValid(final int tank,final @Nonnull FluidStack subject) {
        return subject!=null && HcbTreeTappingBasin._TYPES.containsKey(subject.getFluid());
    }

}
