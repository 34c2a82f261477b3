// Stand-in for Minecraft's ParticleManager: the client's particles; nothing is drawn.
package net.minecraft.client.particle;

public class ParticleManager {
    /** spawnEffectParticle: nothing is drawn */
    public void func_178927_a(int particleId, double x, double y, double z, double dx, double dy, double dz, int... parameters) {
    }
}
