/*
 * Builds tank properties whose contents are liquid xp of the given amount, with capacity taken
 * from millibuckets1. For example, XP_STORAGE_JAR gives 480000 mb (15360 xp at 31.25 mb each), and
 * a non-tankable type gives 0.
 */
package org.oblevik.mcmods.smarthoppers.xp;

import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.FluidTankProperties;

/**
 * Fluid tank properties for liquid XP storage; the capacity comes from the
 * given xp type.
 */
public final class XpStorageProperties extends FluidTankProperties
{

    XpStorageProperties(int amount,XpType type)
    {
        super(new FluidStack(XpMaterial.LIQUID_XP,amount),type.millibuckets1());
    }
    
    @Override
    public boolean canFill() {
        return true;
    }

    @Override
    public boolean canDrain() {
        return true;
    }

    @Override
    public boolean canFillFluidType(FluidStack stack) {
        return XpMaterial.isLiquid(stack);
    }

    @Override
    public boolean canDrainFluidType(FluidStack stack) {
        // Draining accepts exactly the fluids that filling accepts.
        return canFillFluidType(stack);
    }

}
