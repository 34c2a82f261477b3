package org.oblevik.mcmods.lib.impl.effects;

import net.minecraft.world.effect.MobEffect;

/**
 * Happiness: a cheerful mood that merchants and mods can read.
 */
public final class HappinessEffect {
    public static MobEffect get() { return LibEffects.HAPPINESS; }

    private HappinessEffect() { }
}
