/*
 * A soakable slingshot item whose throw creates a RicochetSlimeballEntity from the player, the
 * tweaks and ItemStacks_copyItemStackSingle of the stack, with the squishy thrown sound.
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
import org.oblevik.mcmods.pinklysheep.throwables.RicochetSlimeballEntity;

public final class RicochetSlimeball extends PotionSoakableItem implements ISlingableObject {

	public RicochetSlimeball() {
		super("ricochet_slimeball",false,false);
		func_77637_a(MinecraftGlue.CreativeTabs_combat);
	}
	
	@Override
	public SoundEvent getThrownSound(ItemStack surprise) {
		return MinecraftGlue.SQUISHY_THROWN_SOUND();
	}

	@Override
	public Entity createThrownEntity(ItemStack surprise, int slot, World world, EntityPlayer player, ProjectileTweaks tweaks) {
		return new RicochetSlimeballEntity(world,player,tweaks,MinecraftGlue.ItemStacks_copyItemStackSingle(surprise));
	}
	
	@Override
	public int getThrowingCooldown(World world, EntityPlayer player, ItemStack surprise, boolean manual) {
		// The manual flag is ignored: the cooldown is the full plus the half seconds-to-ticks
		// multiplier. For example, if those were 20 and 10, the cooldown would be 20 + 10 = 30
		// ticks.
		return MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER() + MinecraftGlue.HALF_SECS_TO_TICKS_DURATION_MULTIPLIER();
	}
}
