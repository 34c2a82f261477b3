/*
 * Classifies a fluid amount into weight bands by upper bound and supplies each band's hardness
 * multiplier, slowness effect and piston flag. The constructor turns each bound from buckets into
 * mB. from() returns the first band, in declaration order, whose bound is at least the amount, so
 * the bands must stay in ascending order.
 */
package org.oblevik.mcmods.smarthoppers.cistern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.potion.PotionEffect;
import net.minecraftforge.fluids.FluidStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Enumeration of weight levels that cistern's can fill out to and the corresponding
 * game-play effects of that weight category.
 */
public enum Heft {

	NONE(false, 36, 1f, 0),
	SLIGHT(false, 135, 1f, 0),
	HEAVY(false, 195, 3f, 5),
	VERY_HEAVY(true, 255, 5f, 10),
	CRUSHING(true, 999, 8f, 30);
	
	private static final Heft[] _VALUES = Heft.values();
	
	private final boolean _unmovingFlag;
	private final float _hardnessMultiplier;
	private final int _affectedUpTo;
	private final int _slownessDuration;
	
	Heft(boolean unmovable_by_piston, int affected_upto, float mining_mult, int entity_slow_secs) {
		this._unmovingFlag = unmovable_by_piston;
		this._hardnessMultiplier = mining_mult;
		this._slownessDuration = entity_slow_secs;
		this._affectedUpTo = affected_upto*1000;
	}
	
	public int value() { return this._affectedUpTo; }					// -> up to this point in mB
	public final boolean isUnmovableByPiston() { return this._unmovingFlag; }
	public final float hardness(float baseline) { return this._hardnessMultiplier * baseline; }
	@Nullable public final PotionEffect slowness() { 
		PotionEffect pe = null;
		if (this._slownessDuration > 0) {
			pe = MinecraftGlue.Potions.newPotionTypeEffect(MinecraftGlue.Potion_slowness, this._slownessDuration, 0);
		}
		return pe;
	}
	
	@Nonnull public static final Heft from(@Nullable FluidStack contents) {
		// Example: 36,000 mB is NONE, 36,001 is SLIGHT and 260,000 is CRUSHING. Null, zero or
		// negative amounts, and anything above 999,000, give NONE.
		if ((contents == null) || (contents.amount <= 0)) return Heft.NONE;
		for (Heft heft : _VALUES) {
			if (contents.amount <= heft.value())
				return heft;
		}
		return Heft.NONE;
	}
}
