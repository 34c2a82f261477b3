/*
 * A heavier edible clay (8 hunger, 0.1 saturation) whose direct cure removes sedation and the
 * jump-fail effect instead of poison. The inherited generic cure step still runs after it.
 */
package org.oblevik.mcmods.pinklysheep.potions;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

public class SedationCurative extends EdibleClay {

	public SedationCurative() {
		super("sedation_curative", 8, 0.1f);
	}
	
	protected @Override void onCureDirectly(EntityPlayer player, ItemStack items) {
		MinecraftGlue.Potions.removePotionEffect(player, PinklyPotions.SEDATION);
		MinecraftGlue.Potions.cureJumpFailImplEffect(player);
	}
	
}
