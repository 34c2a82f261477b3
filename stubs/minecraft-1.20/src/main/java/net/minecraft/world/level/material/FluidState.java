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

    /** is(Fluid) */
    public boolean m_164512_(Fluid other) {
        return fluid == other;
    }

    /** Forge's canExtinguish: water puts out fire */
    public boolean canExtinguish(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos) {
        return m_164512_(Fluids.f_76193_);
    }
}
