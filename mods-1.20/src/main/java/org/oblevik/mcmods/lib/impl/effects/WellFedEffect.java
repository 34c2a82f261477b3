package org.oblevik.mcmods.lib.impl.effects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * Well fed, in tiers (the effect's level).
 */
public final class WellFedEffect {
    /**
     * Is the entity well fed at least at the tier?
     */
    public static boolean atleast(final int tier, final LivingEntity entity) {
        final MobEffectInstance e = entity.m_21124_(LibEffects.WELL_FED);
        return e != null && e.m_19564_() + 1 >= tier;
    }

    private WellFedEffect() { }
}
