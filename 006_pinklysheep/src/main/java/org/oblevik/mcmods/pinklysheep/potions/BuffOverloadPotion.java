package org.oblevik.mcmods.pinklysheep.potions;

import java.util.Collection;

import javax.annotation.Nonnull;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;

import org.apache.commons.lang3.mutable.MutableInt;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.mining.ToolMaterialHelper;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * Dangerous level of intoxication from too many active buffs.
 * 
 * @see PinklyPotions#BUFF_OVERLOAD
 */
public final class BuffOverloadPotion extends AttributeModifyingPotion {
	
	/**
	 * These are non-final so initThresholds can reset them. The two derived values must follow
	 * THRESHOLD. The default 5 gives 8 and 10.
	 */
	static /*non-final*/ int THRESHOLD = 5;
	static /*non-final*/ int OVERDOSED_THRESHOLD = THRESHOLD + 3;
	static /*non-final*/ int ITS_ALL_A_BLUR_THRESHOLD = 2*THRESHOLD;
	
	private static final int _TICK_COOLDOWN = 23;
	
	public BuffOverloadPotion() {
		super("buff_overload",true,true,0x7F00EC,false);  
	}


	/**
	 * Attribute modifiers are added to instance only for a positive threshold. Example: threshold
	 * 4 gives overdosed 7 and blur 8. Zero or less disables the potion and copies that value into
	 * both derived thresholds.
	 */
	public static final void initThresholds(final int threshold, final Potion instance) {  
		THRESHOLD = threshold;
		if (threshold>0) {
			OVERDOSED_THRESHOLD = THRESHOLD + 3;
			ITS_ALL_A_BLUR_THRESHOLD = 2*threshold;
			instance.func_111184_a(SharedMonsterAttributes.field_111263_d,"713be839-bbda-4dd2-8389-d9346b1f1bb5",0.25d,2);
			instance.func_111184_a(SharedMonsterAttributes.field_188790_f,"329aee9a-3c1c-4c18-bfad-c2eacf35cf69",0.2f,2);
			instance.func_111184_a(SharedMonsterAttributes.field_111264_e,"70c92a81-562d-4420-8a7e-b99053cafb3e",-0.05f,2);
			instance.func_111184_a(ToolMaterialHelper.KNOCKBACK_ATTRIB,"dd4b9ae5-521e-4f6b-8743-138005d0ad4f",-0.1f,1);
			instance.func_111184_a(SharedMonsterAttributes.field_188791_g,"71843cb5-cb0f-424a-b92c-d1e962d21b8b",-0.1f,2);
		}
		else {
			// disabled; thresholds follow the non-positive setting
			OVERDOSED_THRESHOLD = threshold;
			ITS_ALL_A_BLUR_THRESHOLD = threshold;
		}
	}
	
	public static final boolean isDisabled() {
		return THRESHOLD<=0;
	}
	
	
	@Override
	public boolean func_76397_a(final int duration, final int amplifier) {
		return isReady(_TICK_COOLDOWN,duration,amplifier);
	}

	
	/**
	 * Stateless function to determine if the {@code entity} still
	 * qualifies for the potion's effects.
	 * 
	 * @param entity The entity to test
	 * @param buffs An input/output param that returns count of effective
	 * buffs on the entity.
	 * @return {@code true} if the entity has more buffs than the threshold;
	 * {@code false} otherwise
	 */
	public static final boolean shouldContinue(@Nonnull final EntityLivingBase entity, @Nonnull final MutableInt buffs) {
		if (isDisabled()) {
			return false;
		}

		final Collection<PotionEffect> effects = entity.func_70651_bq();
		// Counting runs only when the total number of effects exceeds THRESHOLD, since buffs could
		// not exceed it otherwise. buffs is added to and never reset, so callers pass a fresh
		// MutableInt.
		if (effects.size()>THRESHOLD) {
			// count effective buffs; glowing, luck and bad effects are not included
			effects.forEach((final PotionEffect effect) -> {
				if (effect.func_188419_a()==MinecraftGlue.Potion_glowing) {
					// excluded
				} else if (effect.func_188419_a()==MinecraftGlue.Potion_luck) {
					// excluded
				} else if (!MinecraftGlue.Potions.isEffectivelyBad(effect)) {
					buffs.add(1);
				}
			}) ;
		}
		// If counting was skipped, this compares whatever value buffs came in with.
		return buffs.intValue()>THRESHOLD;
	}
	
	/** Same as {@link #shouldContinue} without returning the buff count. */
	public static final boolean shouldApply(@Nonnull final EntityLivingBase entity) {
		return shouldContinue(entity,new MutableInt());
	}
	
	@Override
	public void func_76394_a(final EntityLivingBase entity, final int amplifier) {
		if (isDisabled()) {
			return;
		}
		
		final PotionEffect effect = entity.func_70660_b(this);
		// Nothing happens while nausea is active, which stops the nausea added below from being
		// re-applied each tick.
		if (effect!=null && entity.func_70660_b(MinecraftGlue.Potion_nausea)==null) {
			final int effective_super_amplifier = amplifier + 1;
			if (MinecraftGlue.isaServerWorld(entity.func_130014_f_())
					&& entity.func_70681_au().nextFloat() < 0.1f * effective_super_amplifier) {
				// The buff count is checked again, so side effects stop once buffs drop to
				// THRESHOLD or below.
				if (shouldApply(entity)) {
					MobZapHelper.secondaryAttack(entity,0.1f,PinklyDamageSource.crazies);
					MinecraftGlue.Potions.addStubbornPotionEffect(entity,MinecraftGlue.Potion_nausea,7,1,false,false);
                    if (MinecraftGlue.isaPlayer(entity)){  
                        InternalAdvancement.THE_CRAZIES.trigger((EntityPlayer)entity);
                    }
				}
			}
		}
	}
	
	
    // ---- EVENT HANDLING

	/**
	 * Adds the crazies effect if there are too many buffs on the 
	 * {@code player} entity. An existing crazies effect is combined
	 * with the new one, with its duration capped.
	 * 
	 * @param player A potential user
	 * @return {@code true} iff the effect was applied; {@code false} otherwise
	 */
	public static final boolean checkTrigger(@Nonnull final EntityPlayer player) {
		if (isDisabled()) {
			return false;
		}
		
		boolean taken = false;
		final MutableInt buffs = new MutableInt();
		if (shouldContinue(player,buffs)) {
			int duration = 180;					// ~9 seconds
			int amplifier = 0; 
			// With THRESHOLD 5, nine buffs give amplifier 1 and eleven buffs give amplifier 3. Six
			// to eight buffs stay at 0.
			if (buffs.intValue() > ITS_ALL_A_BLUR_THRESHOLD) {
				amplifier += 3;
			}
			else if (buffs.intValue() > OVERDOSED_THRESHOLD) {
				amplifier += 1;
			} 
			
			PotionEffect crazies = player.func_70660_b(PinklyPotions.THE_CRAZIES);
			if (crazies!=null) {
				int cur_amplifier = crazies.func_76458_c();
				// A stronger existing effect is kept, but a lead of more than 2 drops by one:
				// current 6 against new 3 becomes 5. Two level-0 effects combine into amplifier 1.
				if (cur_amplifier>amplifier) {
					if ((cur_amplifier-amplifier)>2) {
						amplifier = (cur_amplifier-1);
					}
					else {
						amplifier = cur_amplifier;
					}
				}
				else if (amplifier==0 && cur_amplifier==0) {
					amplifier += 1;
				}
				
				// accumulate duration with limit
				int cur_duration = crazies.func_76459_b();
				// Durations add, capped at 480. Example: an existing 400 plus 180 becomes 480.
				duration += cur_duration;
				if (duration>480) {
					duration = 480;
				}
				// The old effect is removed first, because the combined amplifier can be one lower
				// than it.
				MinecraftGlue.Potions.removePotionEffect(player,PinklyPotions.THE_CRAZIES);
			}
			
			MinecraftGlue.Potions.addStubbornPotionEffect(player, PinklyPotions.THE_CRAZIES, duration, amplifier);
			taken = true;
		}
		return taken;
	}
	
}
