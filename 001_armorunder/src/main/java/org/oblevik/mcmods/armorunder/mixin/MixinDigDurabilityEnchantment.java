/*
 * Hooks the head of DigDurabilityEnchantment.shouldIgnoreDurabilityDrop so ModMixinsHelper can
 * decide the unbreaking roll for lined items.
 */
package org.oblevik.mcmods.armorunder.mixin;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.DigDurabilityEnchantment;

import org.oblevik.mcmods.armorunder.runtime.ModMixinsHelper;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DigDurabilityEnchantment.class)
public class MixinDigDurabilityEnchantment {
		
	@Inject(at=@At("HEAD"),method="shouldIgnoreDurabilityDrop",cancellable=true, remap=true)
	private static void checkForPatchedUnbreakingWithArmor(ItemStack item, int unbreaka, RandomSource random, CallbackInfoReturnable<Boolean> result) 
	{
		// A null answer means the helper has no opinion, so the vanilla logic runs as usual. A
		// non-null answer becomes the return value, and since the callback is cancellable, the
		// vanilla body is skipped.
		final Boolean yn = ModMixinsHelper.shouldIgnoreDurabilityDropWithLinedItem(item, unbreaka, random);
		if (yn!=null) {
			result.setReturnValue(yn.booleanValue());
		}
	}
	
}
