// Stand-in for Minecraft's EnumParticleTypes: particle kinds; nothing is drawn.
package net.minecraft.util;

public enum EnumParticleTypes {
    PORTAL, VILLAGER_HAPPY
}
