// Stand-in for the vanilla enchantments that need no behaviour of their own here: a rarity, a type, slots and a maximum level.
package net.minecraft.enchantment;

import net.minecraft.inventory.EntityEquipmentSlot;

public class EnchantmentPlain extends Enchantment {
    private final int maxLevel;
    private final boolean treasure, curse;

    public EnchantmentPlain(Rarity rarity, EnumEnchantmentType type, int maxLevel, boolean treasure, boolean curse, EntityEquipmentSlot... slots) {
        super(rarity, type, slots);
        this.maxLevel = maxLevel;
        this.treasure = treasure;
        this.curse = curse;
    }

    @Override
    public int func_77325_b() {
        return maxLevel;
    }

    @Override
    public boolean func_185261_e() {
        return treasure;
    }

    @Override
    public boolean func_190936_d() {
        return curse;
    }
}
