/*
 * Defines the potion-soakable fetid wood mulch ammo item. A slingshot throws it as a
 * FetidMulchEntity, playing the squishy thrown sound.
 */
package org.oblevik.mcmods.pinklysheep.slingshot;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.apis.ISlingableObject;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.throwables.FetidMulchEntity;

/**
 * Slingable fetid wood mulch ammo item.
 */
public class FetidMulch extends PotionSoakableItem implements ISlingableObject {

    public FetidMulch() {
    	super("fetid_wood_mulch", false, false);
        func_77637_a(MinecraftGlue.CreativeTabs_combat);
	}

	public SoundEvent getThrownSound(ItemStack incoming_stack) {
		return MinecraftGlue.SQUISHY_THROWN_SOUND();
	}

	/**
	 * The entity receives the thrown stack through ItemStacks_copyItemStackSingle, so it carries
	 * the item data of what was thrown.
	 */
	public Entity createThrownEntity(ItemStack mulch, int slot, World world, EntityPlayer player, ProjectileTweaks tweaks) {
		return new FetidMulchEntity(world, player, tweaks, MinecraftGlue.ItemStacks_copyItemStackSingle(mulch));
	}

	/**
	 * Gives exactly the parent class's cooldown for both manual and other throws.
	 */
	public int getThrowingCooldown(World world, EntityPlayer player, ItemStack throwable, boolean manual) {
		return super.getThrowingCooldown(world, player, throwable, manual);
	}
 
}
