/*
 * A food item that can be eaten even when the player is not hungry. After the normal eating
 * result, it strips effects on the server side only: first whatever onCureDirectly removes (poison
 * here), then whatever the shared curing helper removes for a fresh one-item stack of the same
 * item. Subclasses change the direct cure by overriding onCureDirectly.
 */
package org.oblevik.mcmods.pinklysheep.potions;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyFoodItem;

/**
 * Base class for all self-curing miscellaneous edibles.
 */
public class EdibleClay extends PinklyFoodItem {
	
	public EdibleClay() {
    	// Defaults: id "edible_clay", 1 hunger point, 0.05 saturation.
    	this("edible_clay", 1, 0.05f);
    }

	protected EdibleClay(String full_id, int hunger, float saturation) {
    	super(full_id, hunger, saturation);
    	// Set before autoregister, so the item is already always-edible when it is registered.
    	func_77848_i(); //setAlwaysEdible
    	autoregister();
	}
    
    protected @Override ItemStack onFoodEaten(ItemStack items, ItemStack return_by_op, World world, EntityPlayer player) {
    	return_by_op = super.onFoodEaten(items, return_by_op, world, player);
		// Both cures run only when the world is not remote, and the eating result is returned
		// either way.
		if (!world.field_72995_K) {
			onCureDirectly(player, items);
			MinecraftGlue.Potions.curePotionEffects(player, new ItemStack(items.func_77973_b()));
		}
		return return_by_op;
    }

	protected void onCureDirectly(EntityPlayer player, ItemStack items) {
		MinecraftGlue.Potions.removePotionEffect(player, MinecraftGlue.Potion_poison);
	}
    
    @Override
    public int func_77626_a(ItemStack stack) { //getMaxItemUseDuration
    	return MinecraftGlue.SHORT_FOOD_CONSUME_DURATION(); 
    }
}
