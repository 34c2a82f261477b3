/*
 * Hooks ItemStack's hurt-and-break path at the point where a worn-out stack is shrunk away. Before
 * the stack disappears, ModMixinsHelper gets the chance to give the liners attached to it back to
 * the player who wore it out. The hook only observes: it cancels nothing, and the shrink and the
 * game's break callback run as usual.
 */
package org.oblevik.mcmods.armorunder.mixin;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.oblevik.mcmods.armorunder.runtime.ModMixinsHelper;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemStack.class)
public class MixinItemStack {
	
	/**
	 * Placed on the shrink call inside hurtAndBreak rather than at its start, so ordinary wear
	 * that does not break the stack passes by untouched.
	 */
	@Inject(at=@At(value="INVOKE", target="Lnet/minecraft/world/item/ItemStack;shrink(I)V"), method="hurtAndBreak", remap=true)
	public void checkForBreakingLinedItem(final int amount, final LivingEntity user, final Consumer<LivingEntity> onBroken, final CallbackInfo callee) {
		// Only reached when the stack breaks, just before it shrinks away with its linings; only
		// players get liners back.
		if (user instanceof Player player) {
			// The cast through Object gives the mixin a typed handle on the ItemStack it is merged
			// into.
			ModMixinsHelper.maybeDropLinersFromBreakingStack((ItemStack)(Object)this, player);
		}
	}
	
}
