// Stand-in for Minecraft's ParticleOptions: a particle kind to show.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
