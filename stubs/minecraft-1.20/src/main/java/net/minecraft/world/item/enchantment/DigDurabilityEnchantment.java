// Stand-in for Minecraft's DigDurabilityEnchantment (Unbreaking): armour ignores a damage point with a lower chance than tools.
package net.minecraft.world.item.enchantment;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public class DigDurabilityEnchantment extends Enchantment {
    public DigDurabilityEnchantment() {
        super(EnchantmentCategory.BREAKABLE, 3, false, false);
    }

}
