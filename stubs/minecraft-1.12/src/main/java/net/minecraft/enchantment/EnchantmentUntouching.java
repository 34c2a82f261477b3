// Stand-in for Minecraft's EnchantmentUntouching: silk touch: blocks drop themselves.
package net.minecraft.enchantment;

import net.minecraft.inventory.EntityEquipmentSlot;

public class EnchantmentUntouching extends Enchantment {
    public EnchantmentUntouching(Rarity rarity, EnumEnchantmentType type, EntityEquipmentSlot... slots) {
        super(rarity, type, slots);
    }

    @Override
    public int func_77325_b() {
        return 1;
    }
}
