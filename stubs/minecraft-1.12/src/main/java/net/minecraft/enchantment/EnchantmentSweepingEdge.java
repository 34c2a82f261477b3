// Stand-in for Minecraft's EnchantmentSweepingEdge: sweeping edge: a share of the hit reaches the mobs around.
package net.minecraft.enchantment;

import net.minecraft.inventory.EntityEquipmentSlot;

public class EnchantmentSweepingEdge extends Enchantment {
    public EnchantmentSweepingEdge(Rarity rarity, EnumEnchantmentType type, EntityEquipmentSlot... slots) {
        super(rarity, type, slots);
    }

    @Override
    public int func_77325_b() {
        return 3;
    }

    /** getSweepingDamageRatio */
    public static float func_191526_e(int level) {
        return 1.0F - 1.0F / (level + 1);
    }
}
