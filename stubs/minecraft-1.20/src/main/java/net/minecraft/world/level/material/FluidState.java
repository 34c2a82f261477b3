// Stand-in for Minecraft's FluidState: the fluid in a block space, if any.
package net.minecraft.world.level.material;

public record FluidState(Fluid fluid) {
    /** getType */
    public Fluid m_76152_() {
        return fluid;
    }

    /** isEmpty */
    public boolean m_76178_() {
        return fluid == Fluids.f_76191_;
    }

    /** is(Fluid) */
    public boolean m_164512_(Fluid other) {
        return fluid == other;
    }
}
