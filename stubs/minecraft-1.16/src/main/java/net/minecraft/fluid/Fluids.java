// Stand-in for Minecraft's Fluids: no fluid, and water in its source and flowing forms.
package net.minecraft.fluid;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    /** EMPTY */
    public static final Fluid field_204541_a = register("empty", new Fluid(0));
    /** FLOWING_WATER */
    public static final FlowingFluid field_204547_b = register("flowing_water", new FlowingFluid(5, false));
    /** WATER */
    public static final FlowingFluid field_204546_a = register("water", new FlowingFluid(5, true));

    static {
        field_204547_b.setStill(field_204546_a);
    }

    private static <T extends Fluid> T register(String name, T fluid) {
        ForgeRegistries.FLUIDS.register(fluid.setRegistryName(new ResourceLocation(name)));
        return fluid;
    }
}
