/*
 * Corrosion effect: it lowers two attributes and, on each ready tick, damages the victim's
 * equipment or, for slimes, takes health directly. The strength of each tick grows with the
 * amplifier up to a cap of 2. Real players with an active anti-corrosive are skipped. When Baubles
 * is loaded and the config allows it, a player's baubles are also damaged through the
 * DAMAGE_BAUBLE callback on a longer cadence.
 */
package org.oblevik.mcmods.pinklysheep.potions;

import com.google.common.base.Function;

import java.awt.Color;

import javax.annotation.Nonnull;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.MathHelper;

import org.oblevik.mcmods.pinklysheep.BaublesHelper;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

/**
 * Damages equipment and degrades mob slimes!
 * 
 * @see PinklyPotions#CORROSION
 */
public class CorrosionPotion extends AttributeModifyingPotion {

	private static final int _CORROSION_TICKS = 5*_1SEC_TICKS;
	/**
	 * Twice the corrosion interval, tested below against the remaining duration with modulo.
	 */
	private static final int _BAUBLE_TICKS = 2*_CORROSION_TICKS;

	public CorrosionPotion() {
		super("corrosion",true,true,Color.DARK_GRAY.brighter().getRGB(),false); 

		func_111184_a(SharedMonsterAttributes.field_188791_g,"c4c70813-ff1a-45c8-802c-be65ca50ed66",-0.1f,2);
		func_111184_a(SharedMonsterAttributes.field_189429_h,"ef0985d9-e8b7-4642-9f05-cd7fbba49e89",-0.15f,2);
	}


	@Override
	public boolean func_76397_a(final int duration, final int amplifier) {
		// Unlike bleeding and dousing, the amplifier is passed on here.
		return isReady(_CORROSION_TICKS,duration,amplifier);
	}

	@Override
	public void func_76394_a(final EntityLivingBase victim, int amplifier) {
		final PotionEffect effect = victim.func_70660_b(this);
		if (effect==null) {
			return;
		}

		if (MinecraftGlue.isRealPlayer(victim)) {
			if (PinklyPotions.isAntiCorrosiveInEffect((EntityPlayer)victim, amplifier)) {
				return;
			}
		}

		// Base values are a minimum of 2 and 3% of the maximum. Amplifier 1 gives 3 and 0.04;
		// amplifier 5 is capped to 2 and gives 4 and 0.05. An amplifier of zero or below keeps the
		// base values.
		float min_damage = 2f, or_percent=0.03f;
		if (amplifier>0) {		// amplifier bonus is capped at 2
			amplifier = Math.min(2,amplifier);
			min_damage += amplifier;
			or_percent += 0.01f*amplifier;
		}
		// Slimes lose health instead of having their equipment damaged.
		if (MinecraftGlue.NPE.isaSlime(victim,true)) {
			reduceSlime(victim,min_damage,or_percent);
		}
		else {
			damageEquipment(victim.func_184209_aF(),victim,min_damage,or_percent);
            if (MinecraftGlue.ModIntegration.BAUBLES.isLoaded()) {
                if (PinklyConfig.getInstance().applyCorrosionToBaubles()
                            && MinecraftGlue.isaPlayer(victim)
                            && (effect.func_76459_b()%_BAUBLE_TICKS)==0) {
                    BaublesHelper.iterateBaubles(DAMAGE_BAUBLE,MinecraftGlue.getPlayerOrNull(victim));
                }
            }
		}
	}

	/**
	 * Apply's <em>set of gear</em> corrosion to provided {@code equipment}
	 * owned by {@code victim}. Leather armor is skipped.
	 * 
	 * @param equipment A set of equipment; can include non-damageable items
	 * @param victim The equipment owner (NPC, player, etc)
	 * @param corrosion The minimum damage applied to each damageable item
	 * @param percentOfMax Wear factor as percent of item's maximum, to also 
	 * degrade the item
	 */
	public static final void damageEquipment(@Nonnull final Iterable<ItemStack> equipment, 
			@Nonnull final EntityLivingBase victim, float corrosion, float percentOfMax) {
		// Items that fail func_77984_f are skipped, and so is armor whose material is LEATHER or
		// whose material name contains LEATHER.
		for (ItemStack wearable : equipment) {
			if (!wearable.func_77984_f()) {
				continue;
			}
			if (wearable.func_77973_b() instanceof ItemArmor) {
				ItemArmor armor = (ItemArmor)wearable.func_77973_b();
				if (armor.func_82812_d()==ItemArmor.ArmorMaterial.LEATHER
						|| MinecraftGlue.getArmorMaterialName(armor.func_82812_d()).contains("LEATHER")) {
					continue;
				}
			}
			// The larger of the percentage wear and the minimum wins. A maximum of 250 at 0.03
			// gives 7.5, while a maximum of 40 gives 1.2, which is raised to 2. The float is
			// passed through MathHelper.func_76123_f before it is applied.
			float damage = percentOfMax * wearable.func_77958_k();
			if (damage<corrosion) {
				damage=corrosion;
			}
			wearable.func_77972_a(MathHelper.func_76123_f(damage),victim);
		}
	}

	public static final void damageArmorAndWeapons(@Nonnull EntityLivingBase victim) {
		// Uses the amplifier-0 values, with no bonus.
		damageEquipment(victim.func_184209_aF(),victim,2f,0.03f);
	}

	private static final Function<BaublesHelper.OwnedBauble,Void> DAMAGE_BAUBLE = new Function<BaublesHelper.OwnedBauble,Void>() {
		@Override
		public Void apply(BaublesHelper.OwnedBauble next) {
			if (next.bauble.func_77984_f()) {
				// low-durability baubles take less damage
				int damage = 2;
				// Baubles with func_77958_k below 11 take 1 instead of 2.
				if (next.bauble.func_77958_k() < 11) {
					damage=1;
				}
				next.bauble.func_77972_a(damage,next.owner);
			}
			// The callback returns null because its result type is Void.
			return null;
		}
	};

	private void reduceSlime(final EntityLivingBase target, final float minDamage, float percent) {
		// Health loss is a percentage of func_110138_aP with minDamage as a floor. A value of 16
		// at 0.03 gives 0.48, which is raised to 2.
		float dhealth = percent * target.func_110138_aP();
		if (dhealth < minDamage) {
			dhealth = minDamage;
		}
		else if (dhealth < 2f) {
			dhealth = 2f;
		}
		target.func_70606_j(target.func_110143_aJ() - dhealth);
	}

}
