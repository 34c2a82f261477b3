package org.oblevik.mcmods.vfp.milk;

import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPantryItem;

/**
 * A portion of milk that gives a short milk-based regeneration effect and counts as a curative food.
 */
public class MilkPortion extends VfpPantryItem
{
	public MilkPortion() {
		// Milk portion: a short milk-based regen effect, plus the "foodCurative" ore name.
		super(VfpOid.Milk_Portion,LikeFood.water,null);
		func_77848_i();
		// The duration comes from the override below: 3 seconds.
		MinecraftGlue.Potions.addMilkBasedRegenEffect(this,getPotionEffectDurationSecs(true),1);
		autoregister();
		OreDictionary.registerOre("foodCurative",this);
	}

	@Override
	protected int getPotionEffectDurationSecs(boolean good) {
		// Good effects last 3 seconds. Other effects keep the inherited duration.
		return (good? 3 : super.getPotionEffectDurationSecs(good));
	}

}
