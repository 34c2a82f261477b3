// Stand-in for Minecraft's ParticleTypes: the particle kinds callers name.
package net.minecraft.core.particles;

public class ParticleTypes {
    /** LARGE_SMOKE */
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("large_smoke");
}
