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
        return func_77321_a(level) + 50;
    }

    @Override
    public int func_77325_b() {
        return 3;
    }
}
