// Stand-in for Minecraft's MobEffectUtil: effect queries.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public final class MobEffectUtil {
    /** hasWaterBreathing */
    public static boolean m_19588_(LivingEntity entity) {
        return entity.m_21023_(MobEffects.f_19608_) || entity.m_21023_(MobEffects.f_19592_);
    }

    private MobEffectUtil() {
    }
}
