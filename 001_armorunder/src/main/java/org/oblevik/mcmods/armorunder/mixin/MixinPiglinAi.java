/*
 * Makes piglins treat some targets as wearing gold and skip retaliating against them. Both hooks
 * decide through ModMixinsHelper.canNeutralizePiglins, passing true from the gold check and false
 * from the retaliation hook.
 */
package org.oblevik.mcmods.armorunder.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.monster.piglin.PiglinAi;

import org.oblevik.mcmods.armorunder.runtime.ModMixinsHelper;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PiglinAi.class)
public class MixinPiglinAi {

    @Inject(at = @At("RETURN"), method = "isWearingGold", cancellable=true, remap=true)
    private static void isWearingMidaswear(LivingEntity target, CallbackInfoReturnable<Boolean> result) {
        // This can only force the result to true; a vanilla true stays true whatever the helper
        // answers.
        if (ModMixinsHelper.canNeutralizePiglins(target, true)) {
        	   result.setReturnValue(true);
        }
    }
    
    @Inject(at = @At("HEAD"), method = "maybeRetaliate", cancellable=true, remap=true)
    private static void isWearingMidaswear(AbstractPiglin piglin, LivingEntity target, CallbackInfo result) {
        // Cancelling at HEAD makes maybeRetaliate do nothing for a target the helper accepts.
        if (ModMixinsHelper.canNeutralizePiglins(target, false)) {
        	   result.cancel();
        }
    }

}
