/*
 * Names the fluids a cistern can show, each with a fixed metadata number and the fluid names that
 * select it. A static table indexed by metadata is filled with NONE first, then with each constant
 * at its own index, so byMetadata turns unknown or out-of-range numbers into NONE. byFluid scans
 * that table in index order and returns the first skin whose name or synonym equals the fluid's
 * name. For null or unmatched fluids it returns NONE. Each constant keeps two names: fluid_name
 * for matching and toString, and the lower-cased constant name for serialization and translation
 * keys.
 */
package org.oblevik.mcmods.smarthoppers.cistern;

import java.util.Locale;

import net.minecraft.util.IStringSerializable;
import net.minecraftforge.fluids.Fluid;

import org.apache.commons.lang3.ArrayUtils;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Definition of the 'type' of a cistern based on its fluid contents.
 * Stored as block metadata so the cistern shows what fluid is being held.
 */
public enum FluidSkin implements IStringSerializable {

	NONE(0, "empty"),
    WATER(1, "water"),
    LAVA(2, "lava"),
    MILK(3, "milk"),
    RESIN(4, "tree_resin", "rosin"),
    XP(5, "liquid_xp", "xpjuice"),
    SLIME(6, "liquid_slime", "slime"),
    SLURRY(7, "slurry", "nether_slurry", "hellslurry");

    private static final FluidSkin[] META_LOOKUP;

    static {
	    // The size comes from MinecraftGlue and must be greater than the largest meta, 7, or the
	    // loop below throws.
	    META_LOOKUP = new FluidSkin[MinecraftGlue.MAX_ARRAY_SIZE_OF_PERSISTABLE_INDEX_META()]; 
	    for (int i = 0; i < META_LOOKUP.length; i++) META_LOOKUP[i] = NONE;
	    for (final FluidSkin skin : values())
	        META_LOOKUP[skin.getMeta()] = skin;
    }
    
    private final int meta;
    private final String fluid_name;
    private final String name;
    
    // Other fluid names that map to this skin.
	String[] synonyms = ArrayUtils.EMPTY_STRING_ARRAY;
    
    FluidSkin(int meta, String name, String... othernames) {
        this.meta = meta;
        this.fluid_name = name;
        // Example: RESIN serializes as "resin" and uses the key "cistern.fluidskin.resin.name",
        // but it matches fluids named "tree_resin" or "rosin".
        this.name = this.name().toLowerCase(Locale.US);
    	if ((othernames != null) && (othernames.length > 0))
    		this.synonyms = othernames;
    }

    public int getMeta() { return meta; }

    @Override
    public String toString() { return fluid_name; }

    public boolean isMatch(String fluidName) {
    	if (fluidName.equals(this.fluid_name)) return true;
    	for (String synonym : this.synonyms) {
    		if (fluidName.equals(synonym)) return true;
    	}
		return false;
	}
    
    public static FluidSkin byMetadata(int meta) {
        if ((meta < 0) || (meta >= META_LOOKUP.length)) meta = 0;
        return META_LOOKUP[meta];
    }
    
    public static FluidSkin byFluid(Fluid fluid) {
    	if (fluid != null) {
    		final String fluidName = fluid.getName();
    		for (int i = 0; i < META_LOOKUP.length; i++) {
    			final FluidSkin skin = META_LOOKUP[i];
    			if (skin.isMatch(fluidName)) {
    				return skin;
    			}
    		}
    	}
    	return NONE;
    }

	/// == contract: IStringSerializable ==
	
	public String func_176610_l() { return name; }
    
	public String getI18nKey() { return "cistern.fluidskin." + func_176610_l() +".name"; }
    public String getDisplayName() { return MinecraftGlue.Strings.translate(getI18nKey()); }
}
