/*
 * A food item built with values 8 and 0.7F, which carries a poison effect and registers itself.
 */
package org.oblevik.mcmods.pinklysheep.chuno;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyFoodItem;

public final class Chuno extends PinklyFoodItem {
	
	public Chuno()
	{
		super("chuno",8,0.7F);
		addPotionEffect(MinecraftGlue.Potion_poison,60,0,1.0F);
		autoregister();
	}
	
}
