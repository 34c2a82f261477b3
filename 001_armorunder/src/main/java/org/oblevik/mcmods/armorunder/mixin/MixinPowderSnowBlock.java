/*
 * Lets players whom ModMixinsHelper.canWalkOnSafely accepts walk on powder snow, deciding before
 * the vanilla check runs.
 */
package org.oblevik.mcmods.armorunder.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PowderSnowBlock;

import org.oblevik.mcmods.armorunder.runtime.ModMixinsHelper;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PowderSnowBlock.class)
public class MixinPowderSnowBlock {
	
	@Inject(at=@At("HEAD"),method="canEntityWalkOnPowderSnow",cancellable=true, remap=true)
	private static void checkIfSnowWalker(Entity walking, CallbackInfoReturnable<Boolean> result) 
	{
		// Only players are considered, and the helper receives the state from
		// Blocks.f_152499_.m_49966_(). Non-players and rejected players fall through to the
		// vanilla method body.
		if (walking instanceof Player e && ModMixinsHelper.canWalkOnSafely((Player)e, Blocks.f_152499_.m_49966_())) {
			result.setReturnValue(true);
		}
	}
	
}
