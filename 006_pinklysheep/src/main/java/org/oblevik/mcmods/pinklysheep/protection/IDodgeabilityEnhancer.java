package org.oblevik.mcmods.pinklysheep.protection;

import javax.annotation.Nonnull;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.PinklyEnchants;

/**
 * A dodgeability enhancer gives additional dodge protection to its bearer.
 * Implementations may override how the dodge level is determined.
 */
public interface IDodgeabilityEnhancer
{
    /**
     * Plain DAMAGE_DODGING level. A result of 0 or less leaves the item unused.
     */
    default int getDodgeEnhancementLevel(@Nonnull ItemStack thing) { return EnchantmentHelper.func_77506_a(PinklyEnchants.DAMAGE_DODGING, thing); }

    /**
     * Charges the stack's own durability; isDodged passes 1.
     */
    default void damageDodgeEnhancer(final int amount, @Nonnull ItemStack thing, EntityLivingBase bearer) { thing.func_77972_a(amount,bearer); }
}
