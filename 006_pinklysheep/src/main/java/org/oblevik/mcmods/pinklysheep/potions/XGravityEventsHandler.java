package org.oblevik.mcmods.pinklysheep.potions;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.EnderTeleportEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.runtime.PinklyRuntime;

/**
 * Event handler for the Extreme Gravity status effect.
 */
@SuppressWarnings("deprecation")
public final class XGravityEventsHandler {
	 /**
	  * Stays null unless debug mode is on, so any use must check for null first.
	  */
	 Logger _log;
	private final boolean _enabledFlag;

	public XGravityEventsHandler(PinklyRuntime runtime) {
		_log = (runtime.getConfig().isDebugMode()? runtime.getLog() : null);
		// Read once at construction, so every handler below stays off for the life of this
		// instance when the potion is disabled.
		_enabledFlag = runtime.getConfig().isXGravityPotionEnabled();
	}
	
	public boolean isActive() {
		return _enabledFlag;
	}

	 /**
	  * Reads the XGRAVITY effect with no null check, so call only after the victim's XGRAVITY
	  * check. With max health 20, event damage 3, effect amplifier 1 and event amplifier 1, the
	  * result is max(3, 4) * 3 = 12.
	  */
	 private float getLandingDamage(EntityLivingBase victim, float eventDamage, int event_amplifier) {
		float landing_damage = Math.max(eventDamage, 0.20f * victim.func_110138_aP());
		landing_damage *= 1.0f + Math.abs(victim.func_70660_b(PinklyPotions.XGRAVITY).func_76458_c())  + event_amplifier;
		return(landing_damage);
	}
	
	/**
	 * Disallows an affected victim from ender-teleporting; the victim
	 * still takes the (amplified) teleport damage.
	 * 
	 * @param event TP event fired by Forge
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onXGravityAffectedTP(EnderTeleportEvent event) {
		final Entity e = event.getEntity();
		if (isActive() && !MinecraftGlue.isaClientWorld(e.func_130014_f_()) && MinecraftGlue.isLivingBeing(e)) {
			final EntityLivingBase victim = (EntityLivingBase)e;
			if (victim.func_70644_a(PinklyPotions.XGRAVITY)) {
				// Passing 1 makes a blocked teleport hurt one step more than a landing at the same
				// effect level.
				final float landing_damage = getLandingDamage(victim, event.getAttackDamage(), 1);
				event.setAttackDamage(landing_damage);
				if (!event.isCanceled())
					event.setCanceled(true);
				victim.func_70097_a(MinecraftGlue.DamageSource_fall, landing_damage);
			}
		}
	}
	
	/**
	 * Amplifies the fall distance and damage multiplier for an affected
	 * victim, and makes sure the fall is not canceled.
	 * 
	 * @param event  fired by Forge just-before-damage-landing
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled=true)
	public void onXGravityAffectedFall(LivingFallEvent event) {
		final Entity e = event.getEntity();
		if (isActive() && !MinecraftGlue.isaClientWorld(e.func_130014_f_()) && MinecraftGlue.isLivingBeing(e)) {
			final EntityLivingBase victim = (EntityLivingBase)e;
			if (victim.func_70644_a(PinklyPotions.XGRAVITY)) {
				final float  amplifier = Math.abs(victim.func_70660_b(PinklyPotions.XGRAVITY).func_76458_c()); 
				float damage_multiplier = event.getDamageMultiplier();
				// Near-zero multipliers (under 0.21) become 0.6 and others under 1 become 1. Then
				// 0.5 with amplifier 2 gives 1.0 * 3 = 3.0.
				if (damage_multiplier < 0.21f)
					damage_multiplier = 0.60f;
				else if (damage_multiplier<1.0f)  
					damage_multiplier = 1.0f;
				damage_multiplier *= 1.0f + amplifier;
				event.setDamageMultiplier(damage_multiplier);
				// Quadruples the distance with a floor of 4: 2.5 becomes 10, and 0 becomes 4.
				float falldistance = Math.max(4f, event.getDistance() * 4f);
				event.setDistance(falldistance);
				// Runs at lowest priority and also receives canceled events, so it overrides an
				// earlier cancel by another handler.
				if (event.isCanceled())		// at end in case changes disabled calling event
					event.setCanceled(false);
			}
		}
	}
	
	/**
	 * Amplifies fall damage taken by an affected victim.
	 * 
	 * @param event event fired by Forge
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled=true)
	public void onXGravityAffectedFallDamage(LivingHurtEvent event) {
		
		final Entity e = event.getEntity();
		// Only fall damage is amplified here. Teleport damage is handled above.
		if (!isActive() || MinecraftGlue.isaClientWorld(e.func_130014_f_()) || !MinecraftGlue.isLivingBeing(e) || event.getSource()!=MinecraftGlue.DamageSource_fall)
			return;

		final EntityLivingBase victim = (EntityLivingBase)e;
		if (victim.func_70644_a(PinklyPotions.XGRAVITY)) {
			
			if (victim.field_70143_R < 1.0f) {
				victim.field_70143_R = 1.0f;	// keep fall distance at least 1
			}
			// Damage already above max health is left as it is and not multiplied again.
			if (event.getAmount() <= victim.func_110138_aP()) {		// don't multiply damage above max health
				float fall_damage = getLandingDamage(victim, event.getAmount(), 0);
				event.setAmount(fall_damage);
			}
			if (event.isCanceled())
				event.setCanceled(false);
		}
	}

	/**
	 * Handler disables non-player travel between dimensions; they gotta crawl home.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onChangeDimension(EntityTravelToDimensionEvent event) {

		final Entity e = event.getEntity();
		// Players are exempt. Only non-player living entities lose dimension travel.
		if (!isActive() || MinecraftGlue.isaClientWorld(e.func_130014_f_()) || !MinecraftGlue.isLivingBeing(e) || MinecraftGlue.isaPlayer(e))
			return;

		final EntityLivingBase victim = (EntityLivingBase) e;
		if (victim.func_70644_a(PinklyPotions.XGRAVITY)) {
			if (!event.isCanceled()) {
				event.setCanceled(true);
			}
		}
	}
}
