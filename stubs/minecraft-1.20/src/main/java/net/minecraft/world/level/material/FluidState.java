// Stand-in for Minecraft's FluidState: the fluid (if any) at a position.
package net.minecraft.world.level.material;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidState {
    @Nullable
    private final Fluid fluid;

    public FluidState(@Nullable Fluid fluid) {
        this.fluid = fluid;
    }

    /** is: whether the fluid is in the tag. */
    public boolean m_205070_(TagKey<Fluid> tag) {
        return fluid != null && ForgeRegistries.FLUIDS.tags().getTag(tag).contains(fluid);
    }
}
