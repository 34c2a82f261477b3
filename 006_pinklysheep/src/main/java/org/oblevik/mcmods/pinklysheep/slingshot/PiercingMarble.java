/*
 * Slingshot ammo in a marble variant and a hardened striker variant, chosen by the flag that the
 * marble() and striker() factories pass to the constructor. Both variants throw and dispense a
 * PiercingMarbleEntity built from ItemStacks_copyItemStackSingle of the stack. Throwing triggers
 * MARBLE_USED unless func_190926_b is true for the stack. The hardened flag turns off soaking:
 * isSoaked and getSoakingEffects consult isHardened before falling back to the inherited tag-based
 * logic.
 */
package org.oblevik.mcmods.pinklysheep.slingshot;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.ISlingableObject;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;
import org.oblevik.mcmods.pinklysheep.throwables.PiercingMarbleEntity;

/**
 * A penetrating marble (or hardened striker).
 */
public final class PiercingMarble extends PotionSoakableItem implements ISlingableObject {
	
	protected PiercingMarble(String oid, boolean hardened) {
		super(oid,false,false);
		_isHardened = hardened;
		func_77625_d(MinecraftGlue.AMMO_OVER_MAX_STACK_SIZE());
		func_77637_a(MinecraftGlue.CreativeTabs_combat);
	}
	
	public static final PiercingMarble marble() {
		return new PiercingMarble("piercing_marble",false);
	}
	
	public static final PiercingMarble striker() {
		return new PiercingMarble("piercing_striker",true);
	}
	
	/** Creates a stack of obsidian piercing marbles. */
	public static final ItemStack marble(int size) { return new ItemStack(PinklyItems.obsidian_piercing_marble,size); }
	
	/** Creates a stack of obsidian piercing strikers. */
	public static final ItemStack striker(int size) { return new ItemStack(PinklyItems.obsidian_piercing_striker,size); }
	
	/** True for the hardened (striker) variety, which never carries soaked effects. */
	public final boolean isHardened(ItemStack pmarble) {
		// The stack argument is ignored; the answer comes from the instance flag, so every stack
		// of this item gives the same result.
		return _isHardened;
	}
	
	// impl PotionSoakableItem
	
	@Override
	public SoundEvent getThrownSound(ItemStack marble) {
		return SoundEvents.field_187737_v;
	}

	@Override
	public Entity createThrownEntity(ItemStack marble, int slot, World world, EntityPlayer player, ProjectileTweaks tweaks) {
		if (!marble.func_190926_b()) {
			InternalAdvancement.MARBLE_USED.trigger(player);
		}
		return new PiercingMarbleEntity(world,player,tweaks,MinecraftGlue.ItemStacks_copyItemStackSingle(marble));
	}
	
	@Override
	public Entity createLaunchedEntity(World world, double posX, double posY, double posZ, double motionX, double motionY, double motionZ, ItemStack dispensed_marble) {
		// This path launches from a position and motion rather than from a player, so no
		// advancement is triggered here.
		return new PiercingMarbleEntity(world,posX,posY,posZ,motionX,motionY,motionZ,MinecraftGlue.ItemStacks_copyItemStackSingle(dispensed_marble));
	}
	
	@Override
	public int getThrowingCooldown(World world, EntityPlayer player, ItemStack marble, boolean manual) {
		// Manual throws wait one full SECS_TO_TICKS multiplier and other throws only the half one;
		// Rock uses the opposite pairing.
		return (manual) ? MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER() : MinecraftGlue.HALF_SECS_TO_TICKS_DURATION_MULTIPLIER();
	}
	
	@Override
	public boolean isSoaked(ItemStack marble) {
		if (isHardened(marble)) return false;
		return super.isSoaked(marble);
	}
	
	@Nonnull
	@Override
	public List<PotionEffect> getSoakingEffects(ItemStack marble) {
		// A fresh empty list keeps the @Nonnull contract for hardened items, and callers may
		// change it without affecting anything else.
		return (isHardened(marble)) ? new ArrayList<PotionEffect>() : super.getSoakingEffects(marble);
	}
	
	private final boolean _isHardened;
}
