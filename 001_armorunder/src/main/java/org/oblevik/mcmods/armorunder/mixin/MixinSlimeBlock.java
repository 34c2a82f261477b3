/*
 * Replaces the friction value that slime blocks compute in stepOn, for entities
 * ModMixinsHelper.isFrictionless accepts.
 */
package org.oblevik.mcmods.armorunder.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SlimeBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.oblevik.mcmods.armorunder.runtime.ModMixinsHelper;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(SlimeBlock.class)
public class MixinSlimeBlock {
	
	@ModifyVariable(at=@At(value="STORE"), method="stepOn")
	public double checkIfFrictionless(final double friction, final Level level, final BlockPos pos, final BlockState state, final Entity entity) 
	{
		// The returned value replaces the double stored in stepOn. A frictionless entity gets 1,
		// so a stored 0.4 becomes 1, while every other entity keeps the computed value.
		Double out = null;
		if (ModMixinsHelper.isFrictionless(entity,state)){
			out = 1d;
		}
		return (out!=null ? out.doubleValue() : friction);
	}
	
}
