/*
 * Defines a rare enchantment for ammo-holder items worn on the chest or held in either hand, with
 * four levels and no enchanting-table use. Its effect is a per-level chance test exposed through
 * the static apply methods.
 */
package org.oblevik.mcmods.pinklysheep.slingshot;

import java.util.Random;

import javax.annotation.Nonnull;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.PinklyEnchants;

/**
 * Adds the Economical enchantment.
 * <p>Notes: Cannot be applied at the enchanting table.
 */
public final class EconomicalEnchantment extends Enchantment {

    public EconomicalEnchantment() {
        super(Enchantment.Rarity.RARE, PinklyEnchants.AMMO_HOLDER_ENCHANTMENT_TYPE, new EntityEquipmentSlot[] {
            EntityEquipmentSlot.CHEST, EntityEquipmentSlot.MAINHAND, EntityEquipmentSlot.OFFHAND
        });
        func_77322_b("utility.economical");
    }
    
    public String func_77320_a() {
        return "pnk_enchantment.utility.economical";
    }
    
    public boolean func_185261_e() {
        return true;
    }
    
    /**
     * The cost grows by 8 per level: level 1 gives 10 and level 4 gives 10 + 3 * 8 = 34. The next
     * method adds 20 to this, so level 4 spans 34 to 54.
     */
    public int func_77321_a(int enchantmentLevel) {
        return _BASE_ENCHANTABILITY + (enchantmentLevel - 1) * _LEVEL_COST;
    }

    public int func_77317_b(int enchantmentLevel) {
        return func_77321_a(enchantmentLevel) + _ENCHANTABILITY_LEVEL_SPAN;
    }

    public int func_77325_b() {
        return _MAX_LEVEL;
    }

    @Override
    public boolean func_77326_a(Enchantment otherEnchantment) {
        return false;
    }
    
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return false;
    }
    
    public boolean func_92089_a(ItemStack stack) {
        return field_77351_y.func_77557_a(stack.func_77973_b());
    }
    
    //---------------------------------------------------------------
    
    public static final boolean apply(int level, @Nonnull Random rand) {
        // At the fixed 0.10 per level, level 1 succeeds about 10% of the time and level 4 about
        // 40%. A level of 0 or less short-circuits to false before any random draw.
        return level > 0 && rand.nextFloat() < (0.10F * level);
    }
    
    /**
     * Same test with a caller-chosen rate. A rate of 0.3 at level 4 gives 1.2, which always passes
     * because nextFloat stays below 1.
     */
    public static final boolean apply(int level, float intendedProbabilityPerLevel, @Nonnull Random rand) {
        return level > 0 && rand.nextFloat() < (intendedProbabilityPerLevel * level);
    }
    
    private static final int _MAX_LEVEL= 4;
    private static final int _BASE_ENCHANTABILITY= 10;
    private static final int _LEVEL_COST= 8;
    private static final int _ENCHANTABILITY_LEVEL_SPAN= 20;
}
