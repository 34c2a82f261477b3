/*
 * Slingshot ammo in two variants made by the rotten and homing factories, which differ only in the
 * _smart flag. The flag chooses both the thrown sound and the projectile: SightedMeatballEntity
 * when set, plain MeatballEntity otherwise. Each projectile is given the result of
 * ItemStacks_copyItemStackSingle on the thrown stack. Both variants can be soaked with potion
 * effects and report the gid "ammo".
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
import org.oblevik.mcmods.pinklysheep.apis.ISlingableObject;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;
import org.oblevik.mcmods.pinklysheep.throwables.MeatballEntity;
import org.oblevik.mcmods.pinklysheep.throwables.SightedMeatballEntity;

public final class MeatballZ extends PotionSoakableItem implements ISlingableObject, Gidable {

	protected MeatballZ(String oid, boolean smart) {
		super(oid,false,false);
		_smart = smart;
		func_77625_d(MinecraftGlue.AMMO_OVER_MAX_STACK_SIZE());
		func_77637_a(MinecraftGlue.CreativeTabs_combat);
	}
	
	public static final MeatballZ rotten() {
		return new MeatballZ("rotten_meatball",false);
	}
	
	public static final MeatballZ homing() {
		return new MeatballZ("homing_meatball",true);
	}
	
	@Override
	public String gid(Object ammo_or_launcher) {
		// The argument is ignored, so every call returns the same group id.
		return "ammo";
	}
	
	@Override
	public SoundEvent getThrownSound(ItemStack meatball) {
		return (_smart) ? SoundEvents.field_187616_bj : SoundEvents.field_187725_r;
	}

	@Override
	public Entity createThrownEntity(ItemStack meatball, int slot, World world, EntityPlayer player, ProjectileTweaks tweaks) {
		// The MARBLE_USED advancement fires for the player unless func_190926_b is true for the
		// stack; the entity is created either way.
		if (!meatball.func_190926_b()) {
			InternalAdvancement.MARBLE_USED.trigger(player);
		}
		return (_smart) ? new SightedMeatballEntity(world,player,tweaks,MinecraftGlue.ItemStacks_copyItemStackSingle(meatball))
				        : new MeatballEntity(world,player,tweaks,MinecraftGlue.ItemStacks_copyItemStackSingle(meatball))
				        ;
	}
	
	@Override
	public int getThrowingCooldown(World world, EntityPlayer player, ItemStack meatball, boolean manual) {
		// use default
		return super.getThrowingCooldown(world, player, meatball, manual);
	}
	
	private final boolean _smart;
}
