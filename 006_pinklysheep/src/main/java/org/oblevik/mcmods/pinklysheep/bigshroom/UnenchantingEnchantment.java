/*
 * An uncommon enchantment, not marked as treasure, whose enchantability window is fixed at 10 to
 * 50 for every level.
 */
package org.oblevik.mcmods.pinklysheep.bigshroom;

public final class UnenchantingEnchantment extends BookOnlyEnchantment {

	public UnenchantingEnchantment()
	{
		super("utility.unenchant",Rarity.UNCOMMON);
	}

	@Override
	public String func_77320_a()
	{
		return"pnk_enchantment.utility.unenchant";
	}
	
	@Override
	public int func_77321_a(int level) //getMinEnchantability
	{
		// The level argument is ignored, so every level shares the same range.
		return 10;
	}

	@Override
	public int func_77317_b(int level) //getMaxEnchantability
	{
		return 50;
	}

}
