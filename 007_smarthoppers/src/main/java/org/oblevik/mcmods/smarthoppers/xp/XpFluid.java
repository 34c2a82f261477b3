package org.oblevik.mcmods.smarthoppers.xp;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.Fluid;

/**
 * Liquid form of Xp (AKA Xp Juice). This is a very simple Fluid and not a BlockFluidClassic.
 */
public class XpFluid extends Fluid
{
    public XpFluid() {
        super("liquid_xp",
              new ResourceLocation("smarthoppers", "fluids/xpjuicestill"),
              new ResourceLocation("smarthoppers", "fluids/xpjuiceflowing"));

        // These values match the fallback fluid XpMaterial.initLiquidXp builds when no fluid is
        // registered under the configured name.
        setLuminosity(10);
        setDensity(800);
        setViscosity(1500);

        setUnlocalizedName("hord_liquid_xp");
    }
}
