/*
 * Hooks the game's enchantment-level lookup for one item stack so that linings can change the
 * level the game computed. The hook runs as the lookup returns and swaps in the level
 * ModMixinsHelper reports for that enchantment and stack.
 */
package org.oblevik.mcmods.armorunder.mixin;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.oblevik.mcmods.armorunder.runtime.ModMixinsHelper;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantmentHelper.class)
public class MixinEnchantmentHelper {

    /**
     * Must be cancellable, or setReturnValue is rejected; replacing the result needs no other
     * change to the call.
     */
    @Inject(at = @At("RETURN"), method = "getItemEnchantmentLevel", cancellable=true, remap=true)
    private static void adjustForLinings(Enchantment ench, ItemStack stack, CallbackInfoReturnable<Integer> result) {
        // The level the game read becomes the helper's adjusted level, the same one when no
        // lining changes it.
        result.setReturnValue(ModMixinsHelper.adjustItemEnchantmentLevel(ench, stack, result.getReturnValueI()));
    }
    
}
