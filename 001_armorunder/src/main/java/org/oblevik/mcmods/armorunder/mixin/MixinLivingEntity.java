package org.oblevik.mcmods.armorunder.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

import org.oblevik.mcmods.armorunder.runtime.ModMixinsHelper;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class MixinLivingEntity {
	
	@Inject(at=@At("HEAD"), method="onChangedBlock", remap=true)
	public void checkChangedBlockPosition(final BlockPos pos, final CallbackInfo callee) {
		// Runs where the game applies Frost Walker; nothing is cancelled.
		ModMixinsHelper.onEntityChangedBlockPosition((LivingEntity)(Object)this);
	}
	
	@Inject(at=@At(value="INVOKE", target="Lnet/minecraft/world/item/ItemStack;hurtAndBreak(ILnet/minecraft/world/entity/LivingEntity;Ljava/util/function/Consumer;)V"), method="tryAddSoulSpeed", cancellable=true, remap=true)
	public void checkSoulspeedDamage(final CallbackInfo callee) {
		// Cancelled just before the boots are worn down, the last thing the soul speed boost does.
		final LivingEntity wearer = (LivingEntity)(Object)this;
		if (ModMixinsHelper.skipSoulspeedDamage(wearer, wearer.m_6844_(EquipmentSlot.FEET))) {
			callee.cancel();
		}
	}
	
}
