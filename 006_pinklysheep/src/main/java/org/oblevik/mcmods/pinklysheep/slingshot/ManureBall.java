/*
 * A flung item that can be soaked with potion effects. Throwing it creates a ManureBallEntity
 * built from the player, the ProjectileTweaks and the result of ItemStacks_copyItemStackSingle on
 * the flung stack. It plays the squishy thrown sound, keeps the inherited throwing cooldown and
 * sits in the misc creative tab.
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
import org.oblevik.mcmods.pinklysheep.throwables.ManureBallEntity;

public final class ManureBall extends PotionSoakableItem implements ISlingableObject {

	public ManureBall() {
		super("manure_ball",false,false);
		func_77637_a(MinecraftGlue.CreativeTabs_misc);
	}
	
	@Override
	public SoundEvent getThrownSound(ItemStack flung_poo) {
		return MinecraftGlue.SQUISHY_THROWN_SOUND();
	}

	@Override
	public Entity createThrownEntity(ItemStack flung_poo, int slot, World world, EntityPlayer player, ProjectileTweaks tweaks) {
		return new ManureBallEntity(world,player,tweaks,MinecraftGlue.ItemStacks_copyItemStackSingle(flung_poo));
	}
	
	@Override
	public int getThrowingCooldown(World world, EntityPlayer player, ItemStack flung_poo, boolean manual) {
		// use default
		return super.getThrowingCooldown(world,player,flung_poo,manual);
	}
}
