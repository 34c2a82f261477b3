package org.oblevik.mcmods.styledblocks;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

/**
 * Central source for handles to mod items and blocks.
 * 
 */
public final class ModItems {

    /**
     * Public, static and unsynchronized maps keyed by name. The initial capacities only presize
     * them, and more entries still fit.
     */
    public static final Map<String, Block> styleblocks = new HashMap<>(91);  // full decorative blocks
    public static final Map<String, Block> stairblocks = new HashMap<>(31);  // styled stairs set
    public static final Map<String, Block> slabsblocks = new HashMap<>(71);  // styled slabs set
    /**
     * These stay null until assigned during startup, so reading them earlier gives null.
     */
    public static ModItem series_marker;
    public static ModItem style_card;
    public static ModItem style_catalog;
    public static ModItem modicon;
    public static ItemStack series1;
	public static ItemStack series2;
	public static ItemStack series3;
	public static ItemStack series4;
	
    /**
     * Cannot be instantiated.
     */
    private ModItems() { }
}
