// Stand-in for Minecraft's FlowingFluidBlock: the block of a liquid's source.
package net.minecraft.block;

import net.minecraft.fluid.FlowingFluid;
import net.minecraft.fluid.FluidState;

public class FlowingFluidBlock extends Block {
    private final java.util.function.Supplier<? extends FlowingFluid> fluid;

    public FlowingFluidBlock(FlowingFluid fluid, AbstractBlock.Properties properties) {
        this(() -> fluid, properties);
    }

    /** Forge: the fluid is looked up when first needed, as it may be made after the block. */
    public FlowingFluidBlock(java.util.function.Supplier<? extends FlowingFluid> fluid, AbstractBlock.Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    public FlowingFluid getFluid() {
        return fluid.get();
    }

    @Override
    public FluidState func_204507_t(BlockState state) {
        return fluid.get().func_207204_a(false);
    }
}
