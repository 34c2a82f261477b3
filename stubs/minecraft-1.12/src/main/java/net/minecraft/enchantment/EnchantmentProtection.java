// Stand-in for Minecraft's EnchantmentProtection: the protection enchantments.
package net.minecraft.enchantment;

import net.minecraft.inventory.EntityEquipmentSlot;

public class EnchantmentProtection extends Enchantment {
    public EnchantmentProtection(Rarity rarity, EnumEnchantmentType type, EntityEquipmentSlot... slots) {
        super(rarity, type, slots);
    }

    @Override
    public int func_77325_b() {
        return 4;
    }

    @Override
    public int func_77318_a(int level, net.minecraft.util.DamageSource source) {
        // Always plain protection here; vanilla's other kinds differ.
        return source.func_76357_e() ? 0 : level;
    }
}
