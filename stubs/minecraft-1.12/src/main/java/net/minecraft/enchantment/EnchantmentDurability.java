// Stand-in for Minecraft's EnchantmentDurability: unbreaking: a chance per level to skip wear.
package net.minecraft.enchantment;

import net.minecraft.inventory.EntityEquipmentSlot;

public class EnchantmentDurability extends Enchantment {
    public EnchantmentDurability(Rarity rarity, EnumEnchantmentType type, EntityEquipmentSlot... slots) {
        super(rarity, type, slots);
    }

    @Override
    public int func_77325_b() {
        return 3;
    }

    /** negateDamage: armour resists the wear less often than tools */
    public static boolean func_92097_a(net.minecraft.item.ItemStack stack, int level, java.util.Random rand) {
        return (!(stack.func_77973_b() instanceof net.minecraft.item.ItemArmor) || rand.nextFloat() >= 0.6F) && rand.nextInt(level + 1) > 0;
    }
}
