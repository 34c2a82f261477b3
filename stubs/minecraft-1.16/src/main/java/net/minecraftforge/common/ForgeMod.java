// Stand-in for Forge's ForgeMod: Forge's own content; here its milk fluid (minecraft:milk), which exists once a mod asks for it.
package net.minecraftforge.common;

import net.minecraft.fluid.Fluid;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.ForgeRegistries;

public class ForgeMod {
    private static boolean milkEnabled;
    /** MILK and FLOWING_MILK: null until a mod enabled milk and the fluids were registered. */
    public static Fluid MILK, FLOWING_MILK;

    /** A mod calls this while it is constructed to have milk as a fluid, which the milk bucket holds. */
    public static void enableMilkFluid() {
        milkEnabled = true;
    }

    /** Forge's part of the fluid registry event: the milk fluids, when a mod enabled them. */
    public static void registerFluids() {
        if (!milkEnabled || MILK != null)
            return;
        ForgeFlowingFluid.Properties properties = new ForgeFlowingFluid.Properties(() -> MILK, () -> FLOWING_MILK,
                FluidAttributes.builder(new ResourceLocation("block/milk_still"), new ResourceLocation("block/milk_flowing")).density(1024).viscosity(1024))
                .bucket(() -> Items.field_151117_aB);
        MILK = new ForgeFlowingFluid.Source(properties).setRegistryName(new ResourceLocation("milk"));
        FLOWING_MILK = new ForgeFlowingFluid.Flowing(properties).setRegistryName(new ResourceLocation("flowing_milk"));
        ForgeRegistries.FLUIDS.register(MILK);
        ForgeRegistries.FLUIDS.register(FLOWING_MILK);
    }
}
