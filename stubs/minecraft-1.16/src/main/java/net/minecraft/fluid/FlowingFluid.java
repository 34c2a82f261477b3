// Stand-in for Minecraft's FlowingFluid: a liquid with a source and a flowing form.
package net.minecraft.fluid;

public class FlowingFluid extends Fluid {
    private final boolean source;
    private FlowingFluid still;

    public FlowingFluid(int tickRate, boolean source) {
        super(tickRate);
        this.source = source;
    }

    public boolean isSource() {
        return source;
    }

    void setStill(FlowingFluid still) {
        this.still = still;
    }

    /** getStillFluidState: the state of the source fluid. */
    public FluidState func_207204_a(boolean falling) {
        return (still == null ? this : still).func_207188_f();
    }
}
