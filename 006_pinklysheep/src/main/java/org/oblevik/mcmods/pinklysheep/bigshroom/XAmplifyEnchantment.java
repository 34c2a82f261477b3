/*
 * A treasure enchantment of very rare rarity with a fixed enchantability window of 40 to 70 for
 * every level.
 */
package org.oblevik.mcmods.pinklysheep.bigshroom;

public final class XAmplifyEnchantment extends BookOnlyEnchantment {

	public XAmplifyEnchantment()
	{
		super("utility.xamplify",Rarity.VERY_RARE);
	}

	@Override
	public String func_77320_a()
	{
		return "pnk_enchantment.utility.xamplify";
	}
	
	@Override
	public boolean func_185261_e() //isTreasureEnchantment
	{
		return true;
	}

	@Override
	public int func_77321_a(int level) //getMinEnchantability()
	{
		// A constant, so every level needs the same enchantability.
		return 40;
	}

	@Override
	public int func_77317_b(int level) //getMaxEnchantability()
	{
		return 70;
	}

}
