package org.oblevik.mcmods.pinklysheep.squirmyfarm;

import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IStringSerializable;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * Defines the range of valid squirmy mass types that can be grown in the
 * Squirmy Farm.
 * <p>
 * While the enum consts are serialized by name (lower case), for simplicity
 * there is a numeric `meta` assigned to each const and used for most
 * interface operations.
 * 
 * @see SquirmyFarmTet
 * @see SquirmyMass
 */
public enum SquirmyType implements IStringSerializable {

	/**
	 * Meta 0 is reserved for UNKNOWN, which has zero growth. find(int) maps every other unmatched
	 * meta to it.
	 */
	UNKNOWN(0,0.f),
	LARVAE(1,1.3f),
	EARTHWORMS(2,1.6f);
	
	/**Returns the metadata number assigned to entry. */
	public final int meta() { return _meta; }
	
	/**Returns the growth amount per 64 mass. */
	public final float growth_per_64() { return _growth_amt; }	
	
	@Override
	public String func_176610_l() { return _name_lc; }

    /** Returns lower case "name" of the enum entry. */
    @Override
    public String toString() { return _name_lc; }

    @Nonnull
	public static final SquirmyType find(int from) {
		if (LARVAE.meta()==from) return LARVAE;
		if (EARTHWORMS.meta()==from) return EARTHWORMS;
		return UNKNOWN;
	}
	
    @Nonnull
	public static final SquirmyType find(@Nullable String from) {
		if (from!=null && !from.isEmpty()) {
			// A fixed locale keeps case folding independent of the default locale, so names built
			// in the constructor always compare equal.
			from = from.toLowerCase(Locale.US);
			if (LARVAE.func_176610_l().equals(from)) return LARVAE;
			if (EARTHWORMS.func_176610_l().equals(from)) return EARTHWORMS;
		}
		return UNKNOWN;
	}

	private SquirmyType(int m, float gr) {
		_meta = m;
		// This uses the same locale as find(String), so the serialized name round-trips.
		_name_lc = name().toLowerCase(Locale.US);
		_growth_amt = gr;
	}
	
	@Nonnull
	public static final Item item(SquirmyType type) {
		if (type==LARVAE) return PinklyItems.larva;
		if (type==EARTHWORMS) return PinklyItems.earthworm;
		// UNKNOWN maps to air rather than null.
		return MinecraftGlue.Items_air;
	}
	
	@Nonnull
	public static final ItemStack growthmedium(SquirmyType type) {
		if (type==LARVAE) return new ItemStack(PinklyItems.manure_block);
		if (type==EARTHWORMS) return new ItemStack(PinklyItems.green_waste_block);
		return MinecraftGlue.ItemStacks_NULLSTACK();		
	}
	
	/**
	 * Rates scale with the craft grid size: with a grid of 9, larvae use 18 and earthworms 36.
	 * UNKNOWN returns 1.
	 */
	public static final int growthmediumBreakdown(SquirmyType type) { // consumption rate
		if (type==LARVAE) return 2*MinecraftGlue.TABLE_CRAFT_GRID_SIZE();
		if (type==EARTHWORMS) return 4*MinecraftGlue.TABLE_CRAFT_GRID_SIZE();
		return 1;
	}
	
	@Nonnull
	public static final ItemStack byproduct(SquirmyType type, int amount) {
		if (type==LARVAE) return new ItemStack(PinklyItems.slimy_gunk,amount);
		if (type==EARTHWORMS) return new ItemStack(PinklyItems.vermimeal,amount);
		return MinecraftGlue.ItemStacks_NULLSTACK();
	}

	/**
	 * Unlike the other lookups, this returns null rather than UNKNOWN for non-squirmy items.
	 */
	@Nullable
	public static final SquirmyType isa(ItemStack stack) {
		if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
			Item item = stack.func_77973_b(); 
			if (item==PinklyItems.larva) return LARVAE;
			if (item==PinklyItems.earthworm) return EARTHWORMS;
		}
		return null;
	}
	
	private final String _name_lc;
	private final int _meta;
	private final float _growth_amt;
}
