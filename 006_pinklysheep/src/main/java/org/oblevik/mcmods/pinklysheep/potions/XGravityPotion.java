/*
 * Each effect tick runs a chain of side effects on the victim. Nothing happens if the victim does
 * not actually carry this effect. Otherwise it dismounts the victim, switches on jump failure,
 * strips non-negative levitation and adds fatigue, always passing the absolute value of the
 * amplifier. The static fatigue helper takes a marker potion whose remaining duration sets how
 * long the fatigue lasts. turnOnFalling uses this effect's own duration for the same purpose.
 */
package org.oblevik.mcmods.pinklysheep.potions;

import java.awt.Color;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.MathHelper;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

/**
 * Extreme gravity status effect: dismounts the victim, blocks jumping,
 * removes levitation and adds fatigue.
 */
@SuppressWarnings("deprecation")
public final class XGravityPotion extends PinklyPotion {

	public XGravityPotion() { super("extreme_gravity", false, true, Color.CYAN.darker().darker().getRGB(), false); }

	/**
	 * Delegates the tick-readiness decision to the shared isReady with an interval argument of 25.
	 */
	@Override public boolean func_76397_a(int duration, int amplifier) { return isReady(25, duration, amplifier); }

	@Override public void func_76394_a(EntityLivingBase victim, int amplifier) {
		final PotionEffect effect = victim.func_70660_b(this);
		// Guards the helpers below, which read this effect's duration through func_70660_b and
		// need it to be present.
		if (null==effect) {
			return;
		}

		final int gamplifier = Math.abs(amplifier);

		EffectsHelper.dismountIfNeeded(victim);
		JumpFailPotion.turnOnJumpFail(victim, gamplifier,  this);
		turnOffLevitation(victim, gamplifier);
		turnOnFatigue(victim, gamplifier, this);		
	}
	
	@SuppressWarnings("unused")
	public static boolean turnOnFatigue(EntityLivingBase entity, int amplifier, Potion marker) {
		boolean updated = false;
		final PotionEffect fatigue = entity.func_70660_b(PinklyPotions.FATIGUE);
		// Re-applies fatigue only when none is active or fewer than 20 ticks remain, so each tick
		// does not keep re-adding it.
		if (null==fatigue || fatigue.func_76459_b()<20) {							// only when no fatigue or it is about to expire
			// The marker effect must be active on the entity. Its remaining ticks are divided by
			// the seconds-to-ticks factor, so a marker with less than one second left gives 0 and
			// adds nothing.
			final int duration_secs = entity.func_70660_b(marker).func_76459_b() / MinecraftGlue.SECS_TO_TICKS_MULTIPLIER();
			if (duration_secs>0) {
				int fatigue_amplifier = Math.abs(amplifier);
				// For example, amplifier 0 becomes fatigue level 2 and amplifier 7 becomes 4.
				fatigue_amplifier = MathHelper.func_76125_a(fatigue_amplifier, 2, 4);	// clamp to fatigue levels 2..4
				MinecraftGlue.Potions.addStubbornPotionEffect(entity, PinklyPotions.FATIGUE, duration_secs, fatigue_amplifier, false, false);
				updated = true;
			}
		}
		return(updated);
	}

	@SuppressWarnings("unused")
	public boolean turnOffLevitation(EntityLivingBase entity, int amplifier) {
		boolean updated = false;
		final PotionEffect levitation = entity.func_70660_b(MinecraftGlue.Potion_levitation);
		// Only levitation with an amplifier of 0 or more is removed, so negative levitation, such
		// as the one turnOnFalling adds, survives.
		if (levitation!=null && levitation.func_76458_c()>=0) {
			MinecraftGlue.Potions.removePotionEffect(entity, MinecraftGlue.Potion_levitation);
			updated = true;
		}
		return(updated);
	}

	@SuppressWarnings("unused")
	public void turnOnFalling(EntityLivingBase entity, int amplifier) {

		PotionEffect levitation = entity.func_70660_b(MinecraftGlue.Potion_levitation);
		if (levitation==null || levitation.func_76458_c() >=0) {
			if (levitation!=null)
				MinecraftGlue.Potions.removePotionEffect(entity, MinecraftGlue.Potion_levitation);
			final int duration_secs = entity.func_70660_b(this).func_76459_b() / MinecraftGlue.SECS_TO_TICKS_MULTIPLIER();
			if (duration_secs>0) {
				int levitation_amplifier = amplifier;
				if (amplifier>0)
					levitation_amplifier *= -1;
				// A positive amplifier is negated and then clamped into -5..-2. For example 3
				// gives -3, while 0 or 1 end up at -2.
				levitation_amplifier = MathHelper.func_76125_a(levitation_amplifier, -5, -2);
				MinecraftGlue.Potions.addStubbornPotionEffect(entity, MinecraftGlue.Potion_levitation, duration_secs, levitation_amplifier, false, false);
			}
		}
	}
}
