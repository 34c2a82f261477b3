// Stand-in for Minecraft's FluidTags.
package net.minecraft.tags;

import net.minecraft.fluid.Fluid;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class FluidTags {
    /** WATER */
    public static final ITag.INamedTag<Fluid> field_206959_a = ((ForgeRegistry<Fluid>) ForgeRegistries.FLUIDS).namedTag(new ResourceLocation("water"));
}
