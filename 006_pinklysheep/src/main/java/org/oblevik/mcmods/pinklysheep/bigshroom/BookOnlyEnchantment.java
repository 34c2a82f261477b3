/*
 * Books are the only item these enchantments accept. Both the enchanting-table check and the
 * general apply check compare the stack's item to Items.field_151122_aG, and func_77326_a
 * (canApplyTogether) rejects every other enchantment. Subclasses pass their id to func_77322_b
 * (setName) through the constructors.
 */
package org.oblevik.mcmods.pinklysheep.bigshroom;

import javax.annotation.Nonnull;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.PinklyEnchants;

public abstract class BookOnlyEnchantment extends Enchantment {
	
	protected BookOnlyEnchantment(@Nonnull String id, Rarity rarity, EnumEnchantmentType type, EntityEquipmentSlot[] defaultSlots)
	{
		super(rarity,type,defaultSlots);
		func_77322_b(id); //setName()
	}
	
	protected BookOnlyEnchantment(@Nonnull String id, Rarity rarity)
	{
		// Subclasses that give only an id and rarity get the PinklyEnchants book-only type and its
		// hands-only slot array.
		this(id,rarity,PinklyEnchants.BOOK_ONLY_ENCHANTMENT_TYPE,PinklyEnchants.__HANDS_ONLY_SLOTS);
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack)
	{
		return stack.func_77973_b()==Items.field_151122_aG; //BOOK
	}
	
	@Override
	protected boolean func_77326_a(Enchantment other) //canApplyTogether
	{
		// Returning false for any other enchantment makes these exclusive of everything else.
		return false;
	}

	@Override
	public boolean func_92089_a(ItemStack stack) //canApply
	{
		return stack.func_77973_b()==Items.field_151122_aG; //BOOK
	}

}
