package org.oblevik.mcmods.vfp.common;

import net.minecraft.creativetab.CreativeTabs;

/**
 * A variant that stays out of its set: its owner keeps it in an array of its own (that the
 * set's declared variants return), typically because it is made on the fly from registered
 * flavors or packaged foods.
 */
public class VfpTransientVariant extends VfpVariant {

    public VfpTransientVariant(int meta, String fmlid, LikeFood food, VfpCapacity capacity, Integer maxstack, FoodColor color,
                               CreativeTabs tab, VfpVariantSet set) {
        super(meta, fmlid, food, color, capacity, maxstack, tab, set, false, false);
    }

    public VfpTransientVariant(int meta, String fmlid, LikeFood food, Object data, CreativeTabs tab, VfpVariantSet set) {
        super(meta, fmlid, food, data, null, null, tab, set, false, false);
    }
}
