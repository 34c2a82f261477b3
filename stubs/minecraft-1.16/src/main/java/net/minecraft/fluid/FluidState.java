// Stand-in for Minecraft's FluidState: the fluid in a block space.
package net.minecraft.fluid;

import net.minecraft.tags.ITag;

public class FluidState implements IFluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    /** getFluid */
    public Fluid func_206886_c() {
        return fluid;
    }

    /** getBlockState: the block of this fluid (air for no fluid). */
    public net.minecraft.block.BlockState func_206883_i() {
        return fluid.getBlockFor().func_176223_P();
    }

    /** isSource */
    public boolean func_206889_d() {
        return fluid instanceof FlowingFluid f && f.isSource();
    }

    /** isEmpty */
    public boolean func_206888_e() {
        return fluid == Fluids.field_204541_a;
    }

    /** isTagged */
    public boolean func_206884_a(ITag<Fluid> tag) {
        return tag.contains(fluid);
    }
}
