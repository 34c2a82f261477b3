/*
 * Defines the "milk" Forge fluid with still and flowing textures in the superblocks domain, both
 * density and viscosity set to 1200, above Forge's default of 1000.
 */
package org.oblevik.mcmods.superblocks.fluids;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.Fluid;

/**
 * Forge fluid descriptor for milk.
 */
public class MilkFluid extends Fluid {
    public MilkFluid() {
        super("milk",
              new ResourceLocation("superblocks","fluids/fluid_milk_still"),
              new ResourceLocation("superblocks","fluids/fluid_milk_flowing"));
        setDensity(1200);
        setViscosity(1200);
        setUnlocalizedName("hord_liquid_milk");
    }
}
