/*
 * Names the three built-in xp storage forms, each with a fixed meta and a text name, and holds the
 * liquid xp fluid. initLiquidXp must run before isLiquid. It takes the fluid named in the config,
 * or builds and registers one with the juice textures and settings. It throws
 * IllegalStateException unless the result is registered. isLiquid then accepts the stored fluid,
 * any fluid with its name, or a name MinecraftGlue reports as liquid xp.
 */
package org.oblevik.mcmods.smarthoppers.xp;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;

/**
 * The builtin options for Xp storage.
 *
 * @see #isLiquid
 */
public enum XpMaterial {
    LIQUID(0,"liquid_xp"),    // JUICE
    SOLIDIFIED(1,"solid_xp"), // BITS 
    FOOD(2,"foodXp");

    private final String _name;
    private final int _meta;

    private XpMaterial(int meta, String name) {
        _meta=meta; _name=name;
    }
    
    @Override public final String toString() { return _name; }
    public final int getMeta() { return _meta; }
    public final String getName() { return _name; }

    /**
     * Initialize this facility from given config. 
     * <p />
     * If the configured fluid is already registered, that fluid is reused;
     * otherwise a new one is created and registered.
     */
    public static final void initLiquidXp(SmartHoppersConfig config) {
        final String liquidName=config.getLiquidXpFluidId();
        Fluid f = FluidRegistry.getFluid(liquidName);
        if (f==null) {
           f=new Fluid(liquidName,
                       new ResourceLocation("smarthoppers:fluids/xpjuicestill"),
                       new ResourceLocation("smarthoppers:fluids/xpjuiceflowing"))
                           .setLuminosity(10).setDensity(800).setViscosity(1500).setUnlocalizedName("hord_liquid_xp"); 
            // The fluid is re-fetched by name so that LIQUID_XP holds the instance the registry
            // returns.
            FluidRegistry.registerFluid(f); f=FluidRegistry.getFluid(f.getName()); 
        }
        Validate.validState(((f!=null) && FluidRegistry.isFluidRegistered(f)),"Liquid Xp (aka XpJuice) MUST be registered as a valid fluid");
        LIQUID_XP=f;
    }

    /**
     * Null until initLiquidXp assigns it.
     */
    public static Fluid LIQUID_XP=null;  // singleton reference to only instance we allow

    public static final boolean isLiquid(@Nullable Fluid fluidname) {
        // For any non-null fluid this reads LIQUID_XP's name, so it requires initLiquidXp to have
        // run first.
        return (fluidname!=null) && ((fluidname==LIQUID_XP)||(LIQUID_XP.getName().equals(fluidname.getName())||MinecraftGlue.Fluids.isLiquidXp(fluidname.getName())));
    }

    public static final boolean isLiquid(@Nullable FluidStack fluidstack) {
        return ((fluidstack!=null)&&(isLiquid(fluidstack.getFluid())));
    }
}
