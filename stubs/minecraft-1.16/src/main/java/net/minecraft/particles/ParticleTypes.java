// Stand-in for Minecraft's ParticleTypes: the particles callers name; nothing is drawn.
package net.minecraft.particles;

public class ParticleTypes {
    /** DRIPPING_LAVA */
    public static final IParticleData field_197617_j = new IParticleData() {
    };
    /** DRIPPING_WATER */
    public static final IParticleData field_197618_k = new IParticleData() {
    };
    /** EXPLOSION */
    public static final IParticleData field_197627_t = new IParticleData() {
    };
}
