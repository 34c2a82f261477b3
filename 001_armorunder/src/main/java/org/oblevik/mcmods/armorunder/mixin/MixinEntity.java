/*
 * Lets ModMixinsHelper lift two ways blocks slow an entity: getting stuck in a block, and a block
 * speed factor below 1.
 */
package org.oblevik.mcmods.armorunder.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.oblevik.mcmods.armorunder.runtime.ModMixinsHelper;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public class MixinEntity {
	
	@Inject(at=@At("HEAD"), method="makeStuckInBlock", cancellable=true, remap=true)
	public void checkIfFrictionless(final BlockState state, final Vec3 pos, final CallbackInfo callee) {
		// Cancelling at HEAD skips makeStuckInBlock entirely for that call.
		if (ModMixinsHelper.isFrictionless(((Entity)(Object)this),state)){
			callee.cancel();
		}
	}
	
	@Inject(at=@At("RETURN"), method="getBlockSpeedFactor", cancellable=true, remap=true)
	public void checkIfFrictionlessSpeedFactor(final CallbackInfoReturnable<Float> speed) {
		// Runs after vanilla has computed the factor. Only values below 1 are raised, so 0.4
		// becomes 1 while 1.5 is left as is.
		if ( (speed.getReturnValueF() < 1f) && ModMixinsHelper.isFrictionlessSpeedFactor((Entity)(Object)this)) {
			speed.setReturnValue(1f);
		}
	}
	
}
