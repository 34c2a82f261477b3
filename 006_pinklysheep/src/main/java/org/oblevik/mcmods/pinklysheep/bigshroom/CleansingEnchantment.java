/*
 * A treasure enchantment of very rare rarity whose enchantability window rises 8 per level and is
 * always 10 wide.
 */
package org.oblevik.mcmods.pinklysheep.bigshroom;

public final class CleansingEnchantment extends BookOnlyEnchantment {

	public CleansingEnchantment()
	{
		super("utility.uncrossing",Rarity.VERY_RARE);
	}

	@Override
	public String func_77320_a()
	{
		return "pnk_enchantment.utility.uncrossing";
	}
	
	@Override
	public boolean func_185261_e() //isTreasureEnchantment
	{
		return true;
	}

	@Override
	public int func_77321_a(int level) //getMinEnchantability()
	{
		// Level 1 gives 20, level 2 gives 28; the maximum below adds 10, so level 1 spans 20 to
		// 30.
		return 20+(level-1)*8;
	}

	@Override
	public int func_77317_b(int level) //getMaxEnchantability()
	{
		return func_77321_a(level)+10;
	}

}
