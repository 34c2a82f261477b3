// Stand-in for Minecraft's EnchantmentData: an enchantment with its level, weighted by its rarity.
package net.minecraft.enchantment;

import net.minecraft.util.WeightedRandom;

public class EnchantmentData extends WeightedRandom.Item {
    /** enchantment */
    public final Enchantment field_76302_b;
    /** enchantmentLevel */
    public final int field_76303_c;

    public EnchantmentData(Enchantment enchantment, int level) {
        super(enchantment.func_77324_c().func_185270_a());
        this.field_76302_b = enchantment;
        this.field_76303_c = level;
    }
}
