// Stand-in for Minecraft's EnchantmentDamage: sharpness, smite and bane of arthropods.
package net.minecraft.enchantment;

import net.minecraft.inventory.EntityEquipmentSlot;

public class EnchantmentDamage extends Enchantment {
    public EnchantmentDamage(Rarity rarity, EnumEnchantmentType type, EntityEquipmentSlot... slots) {
        super(rarity, type, slots);
    }

    @Override
    public int func_77325_b() {
        return 5;
    }

    @Override
    public float func_152376_a(int level, net.minecraft.entity.EnumCreatureAttribute creature) {
        // This is a flat level × 1.25, while Minecraft's value depends on the enchantment and the
        // creature.
        return level * 1.25F;
    }
}
