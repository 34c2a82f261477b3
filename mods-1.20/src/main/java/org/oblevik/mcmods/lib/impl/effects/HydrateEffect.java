package org.oblevik.mcmods.lib.impl.effects;

import net.minecraft.world.effect.MobEffect;

/**
 * Hydrated: thirst is kept away while it lasts.
 */
public final class HydrateEffect {
    public static MobEffect get() { return LibEffects.HYDRATE; }

    private HydrateEffect() { }
}
