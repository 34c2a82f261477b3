/*
 * Defines a treasure enchantment with levels up to 3 that applies only to books, both at the
 * enchanting table and through the general apply check. It also refuses to pair with any other
 * enchantment. Its enchantability window starts at 10, rises by 8 for each level above one, and
 * spans 10 points.
 */
package org.oblevik.mcmods.pinklysheep.bigshroom;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

public class PresenceEnchantment extends Enchantment {

	public PresenceEnchantment() {
        super(Rarity.UNCOMMON, EnumEnchantmentType.ALL, EntityEquipmentSlot.values());
        func_77322_b("protect.presence");
    }

    @Override
    public String func_77320_a() { //getName
        return "pnk_enchantment.protect.presence";
    }

    @Override
    public int func_77325_b() { //getMaxLevel
        return 3;
    }
    
    @Override
    public boolean func_185261_e() { //isTreasureEnchantment
        return true;
    }
    
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return stack.func_77973_b()==MinecraftGlue.Items_book; 
    }
    
    @Override
    public boolean func_92089_a(ItemStack stack) { //canApply
        return stack.func_77973_b()==MinecraftGlue.Items_book; 
    }

    @Override
    protected boolean func_77326_a(Enchantment just_ignore) { //canApplyTogether
        // Returns false for every argument, so no enchantment passes this side of the
        // compatibility check.
        return false;
    }

    @Override
    public int func_77321_a(int level) { //getMinEnchantability
        // Level 1 gives a window of 10 to 20, and level 3 gives 26 to 36, because the maximum is
        // always this value plus 10.
        return 10+(level-1)*8;
    }

    @Override
    public int func_77317_b(int level) { //getMaxEnchantability
        return func_77321_a(level)+10;
    }
    
}
