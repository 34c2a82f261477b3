// Stand-in for Minecraft's MobEffectUtil: effect queries.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public final class MobEffectUtil {

    private MobEffectUtil() {
    }
}
