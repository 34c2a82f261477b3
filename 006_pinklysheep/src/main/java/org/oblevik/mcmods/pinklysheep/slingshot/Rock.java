/*
 * Throwable stone chunks in large and medium variants, each factory call building a new Rock with
 * its own id. Unlike the other ammo it extends PinklyThrowableItem directly, so it carries no
 * potion soaking. Thrown and dispensed rocks both become a StoneMarbleEntity built from
 * ItemStacks_copyItemStackSingle of the stack with the flag true. gid returns "drops" for any
 * argument.
 */
package org.oblevik.mcmods.pinklysheep.slingshot;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.Gidable;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyThrowableItem;
import org.oblevik.mcmods.pinklysheep.apis.ISlingableObject;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.throwables.StoneMarbleEntity;

/**
 * A throwable, non-penetrating chunk of stone.
 */
public final class Rock extends PinklyThrowableItem implements Gidable, ISlingableObject {
	
	protected Rock(String oid) {
		super(oid,false,false);
	}
	
	@Override
	public String gid(Object metadata_or_itemstack) {
		return "drops";
	}

	/** A large chunk of stone. */
	public static final Rock large() { return new Rock("rock_large"); }
	
	/** A medium chunk of stone. */
	public static final Rock medium() { return new Rock("rock_medium"); }
	
	// impl PinklyThrowableItem
	
	@Override
	public SoundEvent getThrownSound(ItemStack rock) {
		return SoundEvents.field_187725_r;
	}

	@Override
	public Entity createThrownEntity(ItemStack rock, int slot, World world, EntityPlayer player, ProjectileTweaks tweaks) {
		return new StoneMarbleEntity(world,player,tweaks,MinecraftGlue.ItemStacks_copyItemStackSingle(rock),true);
	}
	
	@Override
	public int getThrowingCooldown(World world, EntityPlayer player, ItemStack rock, boolean manual) {
		// Manual throws wait the half multiplier and other throws the full one, the reverse of
		// PiercingMarble.
		return (manual) ? MinecraftGlue.HALF_SECS_TO_TICKS_DURATION_MULTIPLIER() : MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();
	}
	
	// impl ISlingableObject
	
	@Override
	public Entity createLaunchedEntity(World world, double x, double y, double z, double ax, double ay, double az, ItemStack dispensed_rock) {
		// Dispensing passes the launch position and motion straight through and keeps the same
		// true flag as a thrown rock.
		return new StoneMarbleEntity(world,x,y,z,ax,ay,az,MinecraftGlue.ItemStacks_copyItemStackSingle(dispensed_rock),true);
	}
}
