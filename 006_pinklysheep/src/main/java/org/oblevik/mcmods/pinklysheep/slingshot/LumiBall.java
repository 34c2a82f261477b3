/*
 * Defines the lumi-ball throwable, stacked to the standard ammo size and listed in the decorations
 * creative tab. It throws with the snowball sound and spawns a LumiBallEntity.
 */
package org.oblevik.mcmods.pinklysheep.slingshot;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyThrowableItem;
import org.oblevik.mcmods.pinklysheep.apis.ISlingableObject;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.throwables.LumiBallEntity;

/**
 * Throwable lumi-ball item.
 * <p>For usage see {@link org.oblevik.mcmods.pinklysheep.throwables.LumiBallEntity LumiBallEntity}.
 */
public final class LumiBall extends PinklyThrowableItem implements ISlingableObject {

    public LumiBall() {
        super("lumi_ball", false, false);
        func_77625_d(MinecraftGlue.AMMO_STANDARD_MAX_STACK_SIZE());
        func_77637_a(MinecraftGlue.CreativeTabs_decorations);
	}

	public SoundEvent getThrownSound(ItemStack incoming_stack) {
		return MinecraftGlue.SNOWBALL_THROWN_SOUND();
	}

	/**
	 * Unlike the marble and mulch, the entity is built from the world, player and tweaks alone, so
	 * nothing from the thrown stack reaches it.
	 */
	public Entity createThrownEntity(ItemStack incoming_stack, int slot, World world, EntityPlayer player, ProjectileTweaks tweaks) {
		return new LumiBallEntity(world, player, tweaks);
	}

	/**
	 * Defers to PinklyThrowableItem's cooldown, so a change there also applies to lumi-balls.
	 */
	public int getThrowingCooldown(World world, EntityPlayer player, ItemStack throwable, boolean manual) {
		return super.getThrowingCooldown(world, player, throwable, manual);
	}
 
}
