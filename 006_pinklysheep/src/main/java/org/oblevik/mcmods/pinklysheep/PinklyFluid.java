package org.oblevik.mcmods.pinklysheep;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.Fluid;

/**
 * One of the mod's fluids, textured from pinklysheep:blocks/&lt;name&gt;_still and _flow. A
 * density or viscosity of -1 keeps the water-like default.
 */
public class PinklyFluid extends Fluid {

    public PinklyFluid(final String name, final int density, final int viscosity) {
        super(name, new ResourceLocation("pinklysheep", "blocks/" + name + "_still"), new ResourceLocation("pinklysheep", "blocks/" + name + "_flow"));
        setUnlocalizedName("pnk_" + name);
        if (density != -1)
            setDensity(density);
        if (viscosity != -1)
            setViscosity(viscosity);
    }

}
