/*
 * Flies a marble that is given a flight burn time at launch, hits living targets with fireball
 * damage, and explodes where it stops. doSplat handles the entity that was hit. Unless the potion
 * attack rejects the hit, doSplat hands off to onImpactWithBlock. That method decides whether the
 * marble stops and, on the server only, sizes the explosion from the shared ProjectileTweaks.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.potions.EffectsHelper;

/**
 * The fantastic flight of the firecharged marble.
 * @see ProjectileTweaks
 */
public final class FirechargedMarbleEntity extends MarbleEntitySkeleton {
	
	public FirechargedMarbleEntity(final World world) {
		super(world);
	}
	
	public FirechargedMarbleEntity(final World world,final double x,final double y,final double z,final double ax,final double ay,final double az,final ItemStack dispensed_item) {
		super(world,x,y,z,ax,ay,az,dispensed_item);
	}
	
	public FirechargedMarbleEntity(final World world,final EntityLivingBase player,final ProjectileTweaks tweaks,final ItemStack marble_item) {
		super(world,player,tweaks,marble_item);
		if (tweaks != null && tweaks.isEnabled()) {
			// The burn time is 15 without flame and 60 per flame strength level with it, so
			// flameStrength 2 gives 120. Nothing is set when tweaks are null or disabled.
			int flight_burntime=15;
			if (tweaks.hasFlame())
				flight_burntime = 60 * tweaks.flameStrength;
			this.func_70015_d(flight_burntime);
		}
	}

	@Override
	protected boolean canBreakCobwebs() {
		return true;
	}
	
	@Override
	protected boolean doSplat(final RayTraceResult target,final boolean server_side) {
		// Any entity hit makes the marble stop. This stays the result when the potion attack
		// returns false, because the block step is then skipped.
		boolean stop = (target.field_72308_g != null);
		ProjectileTweaks tweaks = this.getTweaks();
		boolean kontinue = true;
		if (target.field_72308_g instanceof EntityLivingBase) {
			final EntityLivingBase entityHit = (EntityLivingBase)target.field_72308_g;
			boolean headshot = this.isHeadshot(target);
			float min_damage = this.adjustedMarbleBaseDamage(true,true,tweaks,headshot);
			int final_damage = computeFinalDamageForHardProjectile(tweaks,min_damage);
			EntityLivingBase thrower = this.func_85052_h();
			entityHit.func_70015_d(7); 
			// The result of potionAttack gates both the server-only enchantment and critical-hit
			// steps and the block impact below.
			kontinue = EffectsHelper.potionAttack(entityHit,TntPotatoEntity.causeFireballDamage(this,getDamageThrower(thrower,tweaks)),final_damage);
			if (server_side && kontinue) {
				this.applyEnchantments(thrower,entityHit,tweaks);
				this.checkCriticalHit(tweaks,headshot,thrower,entityHit);
			}
		}
		// For an entity hit, onImpactWithBlock also returns true, since canCollideWith accepts any
		// non-null entity.
		if (kontinue)
			stop = this.onImpactWithBlock(target,server_side);
		
		return stop;
	}
	
	private boolean canCollideWith(final RayTraceResult target) {
		return (target.field_72308_g != null)
			|| VanillaSlingables.canCollideWith(this.func_130014_f_(),target,true);
	}
	
	@Override
	protected boolean onImpactWithBlock(final RayTraceResult target,final boolean server_side) {
		final World lworld = this.func_130014_f_();
		final boolean stop = this.canCollideWith(target);
		if (stop && server_side) {
			ProjectileTweaks tweaks = this.getTweaks();
			// Worked example: base 0.334 with damageIncrease 2 gives 0.334 + 0.86 = 1.194. A
			// burning marble below 1 is raised to 1.2, and a detonatable block lifts any value
			// under 2 to 2.
			float explosionPower = 0.334F;
			boolean causesFire = this.func_70027_ad();  // item-on-fire should toggle incendiary effects for a thrown ammo
			boolean causesDamage = true;
			if (tweaks.isEnabled()) {
				if (tweaks.damageIncrease > 0)
					explosionPower += (tweaks.damageIncrease*0.43F);
				if (causesFire && explosionPower < 1)
					explosionPower = 1.2F;
			} else if (this.field_70192_c instanceof EntityLiving) {
				boolean can_grief = MinecraftGlue.allowGriefing(lworld,this.field_70192_c,MinecraftGlue.GriefingType.DAMAGE);
				if (!can_grief) {
					causesFire = false;
					causesDamage = false;
				}
			}
			// The detonatable-block check runs only while causesDamage holds, so a griefing veto
			// also skips it.
			if (causesDamage && this.checkImpactWithDetonatableBlock(target,server_side))
				if (explosionPower < 2)
					explosionPower = 2;
			lworld.func_72885_a(this,this.field_70165_t,this.field_70163_u,this.field_70161_v,explosionPower,causesFire,causesDamage);
		}
		return stop;
	}
	
}
