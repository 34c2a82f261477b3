// Stand-in for Forge's ISpecialArmor: armour that takes its own damage.
package net.minecraftforge.common;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;

public interface ISpecialArmor {
    /** Damages the armour piece in the slot by the amount. */
    void damageArmor(EntityLivingBase entity, ItemStack stack, DamageSource source, int damage, int slot);
}
