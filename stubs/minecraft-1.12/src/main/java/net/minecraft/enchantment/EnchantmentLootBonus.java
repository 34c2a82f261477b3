// Stand-in for Minecraft's EnchantmentLootBonus: fortune, looting and luck of the sea: more drops per level.
package net.minecraft.enchantment;

import net.minecraft.inventory.EntityEquipmentSlot;

public class EnchantmentLootBonus extends Enchantment {
    public EnchantmentLootBonus(Rarity rarity, EnumEnchantmentType type, EntityEquipmentSlot... slots) {
        super(rarity, type, slots);
    }

    @Override
    public int func_77325_b() {
        return 3;
    }
}
