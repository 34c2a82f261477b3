// Stand-in for Minecraft's Fluids: no fluid, and water and lava in their source and flowing forms.
package net.minecraft.fluid;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    /** EMPTY */
    public static final Fluid field_204541_a = register("empty", new Fluid(0));
    /** FLOWING_WATER */
    public static final FlowingFluid field_207212_b = register("flowing_water", vanilla(5, false, 300, 1000, 1000));
    /** WATER */
    public static final FlowingFluid field_204546_a = register("water", vanilla(5, true, 300, 1000, 1000));
    /** FLOWING_LAVA */
    public static final FlowingFluid field_207213_d = register("flowing_lava", vanilla(30, false, 1300, 3000, 6000));
    /** LAVA */
    public static final FlowingFluid field_204547_b = register("lava", vanilla(30, true, 1300, 3000, 6000));

    static {
        field_207212_b.setStill(field_204546_a);
        field_207213_d.setStill(field_204547_b);
    }

    /** A vanilla liquid with the temperature (kelvin), density and viscosity Forge gives it. */
    private static FlowingFluid vanilla(int tickRate, boolean source, int temperature, int density, int viscosity) {
        return new FlowingFluid(tickRate, source) {
            @Override
            protected FluidAttributes createAttributes() {
                return FluidAttributes.builder(null, null).temperature(temperature).density(density).viscosity(viscosity).build(this);
            }
        };
    }

    private static <T extends Fluid> T register(String name, T fluid) {
        ForgeRegistries.FLUIDS.register(fluid.setRegistryName(new ResourceLocation(name)));
        return fluid;
    }
}
