// Stand-in for Minecraft's EnumParticleTypes: particles; nothing is drawn.
package net.minecraft.util;

public enum EnumParticleTypes {
    FLAME,
    HEART,
    PORTAL,
    REDSTONE,
    VILLAGER_ANGRY,
    VILLAGER_HAPPY;
}
