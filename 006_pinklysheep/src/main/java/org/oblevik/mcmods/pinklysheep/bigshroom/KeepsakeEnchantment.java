/*
 * A treasure enchantment of uncommon rarity, with up to 3 levels. It passes
 * EnumEnchantmentType.ALL and every equipment slot, though the inherited item checks still accept
 * only books.
 */
package org.oblevik.mcmods.pinklysheep.bigshroom;

import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.inventory.EntityEquipmentSlot;

public class KeepsakeEnchantment extends BookOnlyEnchantment {
	
	public KeepsakeEnchantment()
	{
		super("utility.keepsake",Rarity.UNCOMMON,EnumEnchantmentType.ALL,EntityEquipmentSlot.values());
	}

	@Override
	public String func_77320_a() //getName()
	{
		return "pnk_enchantment.utility.keepsake";
	}
	
	@Override
	public int func_77325_b() //getMaxLevel()
	{
		return 3;
	}

	@Override
	public boolean func_185261_e() //isTreasureEnchantment
	{
		return true; //so NOT returned by random enchanting
	}
	
	@Override
	public int func_77321_a(int level) //getMinEnchantability
	{
		// Levels 1, 2 and 3 give minimums of 10, 18 and 26, and maximums 10 higher: 20, 28 and 36.
		return 10+(level-1)*8;
	}

	@Override
	public int func_77317_b(int level) //getMaxEnchantability
	{
		return func_77321_a(level)+10;
	}

}
