// Stand-in for Minecraft's DigDurabilityEnchantment (Unbreaking): armour ignores a damage point with a lower chance than tools.
package net.minecraft.world.item.enchantment;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public class DigDurabilityEnchantment extends Enchantment {
    public DigDurabilityEnchantment() {
        super(EnchantmentCategory.BREAKABLE, 3, false, false);
    }

    /** shouldIgnoreDurabilityDrop */
    public static boolean m_220282_(ItemStack stack, int level, RandomSource random) {
        if (stack.m_41720_() instanceof ArmorItem && random.m_188501_() < 0.6F)
            return false;
        return random.m_188503_(level + 1) > 0;
    }
}
