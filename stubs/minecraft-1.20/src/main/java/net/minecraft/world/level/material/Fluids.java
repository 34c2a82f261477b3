// Stand-in for Minecraft's Fluids: the vanilla fluids callers name.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only empty, water and lava exist here; Minecraft also has flowing water and flowing lava.
 */
public class Fluids {
    /** EMPTY */
    public static final Fluid f_76191_ = register("empty", new Fluid(Items.f_41852_));
    /** WATER */
    public static final Fluid f_76193_ = register("water", new Fluid(Items.f_42447_));
    /** LAVA */
    public static final Fluid f_76195_ = register("lava", new Fluid(Items.f_42448_));

    private static Fluid register(String name, Fluid fluid) {
        ForgeRegistries.FLUIDS.register(new ResourceLocation(name), fluid);
        return fluid;
    }
}
