// Stand-in for Minecraft's FluidTags: the vanilla fluid tag keys that callers name.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.registries.ForgeRegistries;

public final class FluidTags {
    /** WATER */
    public static final TagKey<Fluid> f_13131_ = TagKey.create(ForgeRegistries.Keys.FLUIDS, new ResourceLocation("water"));

    private FluidTags() {
    }
}
