// Stand-in for Minecraft's MobEffectCategory: good, bad or neither.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
