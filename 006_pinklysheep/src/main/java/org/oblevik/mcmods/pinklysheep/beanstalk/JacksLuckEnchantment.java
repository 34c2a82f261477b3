/*
 * Defines Jack's Luck, a very rare loot-bonus enchantment for leg and foot slots that is kept out
 * of books and the enchanting table.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentLootBonus;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.PinklyEnchants;

public final class JacksLuckEnchantment extends EnchantmentLootBonus
{

    public JacksLuckEnchantment()
    {
        super(Enchantment.Rarity.VERY_RARE,PinklyEnchants.LEGS_GEAR_ENCHANTMENT_TYPE,
              new EntityEquipmentSlot[] {EntityEquipmentSlot.LEGS,EntityEquipmentSlot.FEET}); 
        func_77322_b("luck.jack");
    }

    @Override
    public String func_77320_a()
    {
        return "pnk_enchantment.luck.jack";
    }

    @Override
    public boolean isAllowedOnBooks() { return false; }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) 
    {
        return false;
    }

    @Override
    public boolean func_185261_e() { return true; }
    
    @Override
    public int func_77321_a(int forLevel)
    {
        // The minimum enchantability rises by 9 per level from 25, so level 1 needs 25 and level 3
        // needs 43; the maximum adds 10 to that, giving 35 and 53.
        return 25+(forLevel-1)*9;
    }

    @Override
    public int func_77317_b(int level)
    {
        return func_77321_a(level)+10;
    }
 
}
