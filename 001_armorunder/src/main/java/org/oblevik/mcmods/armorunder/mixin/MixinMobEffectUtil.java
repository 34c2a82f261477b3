/*
 * Widens the vanilla water-breathing check so that entities which
 * ModMixinsHelper.inWaterBreathingBubble accepts count as breathing underwater.
 */
package org.oblevik.mcmods.armorunder.mixin;

import net.minecraft.world.effect.MobEffectUtil;
import net.minecraft.world.entity.LivingEntity;

import org.oblevik.mcmods.armorunder.runtime.ModMixinsHelper;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MobEffectUtil.class)
public class MixinMobEffectUtil {

    @Inject(at = @At("RETURN"), method = "hasWaterBreathing", cancellable=true, remap=true)
    private static void inAirEnvelope(LivingEntity entity, CallbackInfoReturnable<Boolean> result) {
        // The helper is asked only when vanilla said false, so a true vanilla result is never
        // overridden.
        if (!result.getReturnValueZ() && ModMixinsHelper.inWaterBreathingBubble(entity)) {
        	   result.setReturnValue(true);
        }
    }
    
}
