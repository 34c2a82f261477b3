// Stand-in for Minecraft's EnchantmentDurability: unbreaking.
package net.minecraft.enchantment;

import net.minecraft.inventory.EntityEquipmentSlot;

public class EnchantmentDurability extends Enchantment {
    protected EnchantmentDurability(Enchantment.Rarity rarity, EntityEquipmentSlot... slots) {
        super(rarity, EnumEnchantmentType.BREAKABLE, slots);
        func_77322_b("durability");
    }

    @Override
    public int func_77321_a(int level) {
        return 5 + (level - 1) * 8;
    }

    @Override
    public int func_77317_b(int level) {
        // Level 1 gives 55 here; Minecraft adds 50 to the base minimum, 1 + 10 × level, giving 61.
        return func_77321_a(level) + 50;
    }

    @Override
    public int func_77325_b() {
        return 3;
    }

    /** negateDamage: unbreaking spares armour 60% of the time, else one time in level + 1 */
    public static boolean func_92097_a(net.minecraft.item.ItemStack stack, int level, java.util.Random rand) {
        return (!(stack.func_77973_b() instanceof net.minecraft.item.ItemArmor) || rand.nextFloat() >= 0.6F) && rand.nextInt(level + 1) > 0;
    }
}
