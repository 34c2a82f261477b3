/*
 * Defines an enchantment that only items implementing ITaintEnchantable can take, spread across
 * the armor and both hand slots. Table and book use are both turned off. Whether a given stack
 * qualifies is left to the item's own canApplyAtEnchantingTable.
 */
package org.oblevik.mcmods.pinklysheep.crops;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.apis.ITaintEnchantable;

/**
 * A treasure enchantment that only applies to {@link ITaintEnchantable} items. It is never offered at the
 * enchanting table nor allowed on books.
 *
 * @see org.oblevik.mcmods.pinklysheep.apis.ITaintEnchantable
 */
public final class TaintEnchantment extends Enchantment {
    
    public TaintEnchantment() {
        super(Rarity.VERY_RARE, PinklyEnchants.TAINTABLE_ENCHANTMENT_TYPE, new EntityEquipmentSlot[] { 
            EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET, 
            EntityEquipmentSlot.MAINHAND, EntityEquipmentSlot.OFFHAND
        } );
        func_77322_b("taint");
    }

    public String func_77320_a() {
        return "pnk_enchantment.taint";
    }

    @Override
    public int func_77325_b() {
        return 3;
    }

    @Override
    public boolean func_77326_a(final Enchantment other) {
        // Silk touch is refused on top of whatever the base class already refuses.
        return other != MinecraftGlue.Enchantment_silkTouch && super.func_77326_a(other);
    }

    public boolean isAllowedOnBooks() {
        return false;
    }

    @Override
    public boolean canApplyAtEnchantingTable(final ItemStack stack) {
        return false;
    }

    @Override
    public boolean func_92089_a(final ItemStack stack) {
        final Item item;
        // Empty stacks and items that don't implement ITaintEnchantable are rejected before the
        // item itself is asked.
        return (MinecraftGlue.ItemStacks_isEmpty(stack) || !((item = stack.func_77973_b()) instanceof ITaintEnchantable))?
            false : item.canApplyAtEnchantingTable(stack, this);
    }

    @Override
    public boolean func_185261_e() {
        return true;
    }

    @Override
    public boolean func_190936_d() {
        return true;
    }

    @Override
    public int func_77321_a(final int enchantmentLevel) {
        // Rises by 9 per level from 20: level 1 gives 20, level 2 gives 29, level 3 gives 38.
        return 20 + (enchantmentLevel - 1) * 9;
    }

    public int func_77317_b(final int enchantmentLevel) {
        // Uses the base class's func_77321_a plus 50, not this class's override, so the two bounds
        // follow different formulas.
        return super.func_77321_a(enchantmentLevel) + 50;
    }
}
