/*
 * Builds named sets of up to MAX_STYLES style names, and each set is also the integer block-state
 * property whose values index into it. A set holds a property id such as "blockstyle", a name for
 * each index, a default index and one map color. The static constants are the sets the blocks use,
 * and standardPlus extends STANDARD_BLOCKS with extra names. The name, label and color lookups
 * take the style index stored in the block state. Slots past the given names read back as "null",
 * and label turns a name into a translation key prefixed by the property id.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import net.minecraft.block.material.MapColor;

import org.oblevik.mcmods.styledblocks.MinecraftGlue;

/**
 * Simple state enumeration of available named styles for a block type.
 * 
 * <p><em>
 * This is a pseudo-typedef since it just provides labels and default
 * style settings and is primarily a shortcut for creating property
 * enums.
 * </em>
 */
public final class BlockStyles extends PropertyBlockStateEnum
{

    /**
     * Nine brick styles under the property id "brickstyle", so indices 9 to 15 are unused; index
     * 0, "lghbrick", is the default.
     */
    public static BlockStyles SANDSTONE_BRICKS = new BlockStyles("brickstyle", 0, MinecraftGlue.MapColor_SAND,
						       	"lghbrick",
							"lghbrick_centered",
							"lghbrick_left",
						       	"lghbrick_right",
                                "lgvbrick", 
                                "lgvbrick_centered", 
                                "lgvbrick_top", 
                                "lgvbrick_bottom",
							"lghbrick_cracked");

    /**
     * Passing null for the color makes the constructor fall back to MapColor_STONE. The twelve
     * names leave four free slots, which is all standardPlus can append.
     */
    public static BlockStyles STANDARD_BLOCKS = new BlockStyles("blockstyle", 0, null, 
                                "polished", 
                                "concentric", 
                                "concentric_chiseled", 
                                "concentric_noisy", 
                                "quarters", 
                                "quarters_square_overlay", 
                                "quarters_cross_overlay", 
                                "4x4hatched", 
                                "4x4hatched_square_overlay", 
                                "quarters_4x4hatched_top", 
                                "quarters_4x4hatched_xleft", 
                                "quarters_4x4hatched_xright");
    
    /**
     * Appends the given names after STANDARD_BLOCKS's twelve, so at most four fit. The copying
     * constructor does not apply the color argument, so the result takes STANDARD_BLOCKS's color,
     * MapColor_STONE. Example: standardPlus(c, "a", "b") gives size 14, with "a" at index 12 and
     * "b" at index 13.
     */
    public static BlockStyles standardPlus(MapColor color, String ...more) {
        return new BlockStyles("blockstyle", 0, color, STANDARD_BLOCKS, more);
    }

    public static BlockStyles ANDESITE_BLOCKS = new BlockStyles("blockstyle", 0, MinecraftGlue.MapColor_STONE,
                                    "flat_bleached1",
                                    "polished_bleached1",
                                    "concentric", 
                                    "flat_concentric", 
                                    "quarters", 
                                    "quarters_square_overlay", 
                                    "quarters_cross_overlay", 
                                    "4x4hatched", 
                                    "4x4hatched_square_overlay", 
                                    "quarters_4x4hatched_top", 
                                    "quarters_4x4hatched_xleft", 
                                    "quarters_4x4hatched_xright");

    /**
     * Fifteen names, one short of MAX_STYLES.
     */
    public static BlockStyles GRANITE_BLOCKS = new BlockStyles("blockstyle", 0, MinecraftGlue.MapColor_DIRT,
                                    "flat_bleached", 
                                    "polished_bleached", 
                                    "flat_darkened", 
                                    "polished_darkened", 
                                    "concentric", 
                                    "quarters", 
                                    "quarters_square_overlay", 
                                    "quarters_cross_overlay", 
                                    "4x4hatched", 
                                    "4x4hatched_square_overlay", 
                                    "quarters_4x4hatched_top", 
                                    "quarters_4x4hatched_xleft", 
                                    "quarters_4x4hatched_xright",
                                    "concentric_chiseled",
                                    "soft_polished");

    public static BlockStyles GRANITE_BRICKS = new BlockStyles("brickstyle", 0, MinecraftGlue.MapColor_DIRT, 
                                "lghbrick",
                                "soft_lghbrick",
                                "lghbrick_4x4hatched_top");
    
    public static BlockStyles DIORITE_OLDSTYLE_BLOCKS = new BlockStyles("blockstyle", 0, MinecraftGlue.MapColor_QUARTZ, 
                                   "polished_bleached", 
                                   "concentric", 
                                   "quarters", 
                                   "quarters_square_overlay", 
                                   "quarters_cross_overlay", 
                                   "4x4hatched", 
                                   "4x4hatched_square_overlay", 
                                   "quarters_4x4hatched_top",
                                   "lghbrick", 
                                   "toptrim" 
                                   );

    public static BlockStyles DIORITE_NEWSTYLE_BLOCKS = new BlockStyles("blockstyle", 0, MinecraftGlue.MapColor_QUARTZ, 
                                            "flat",
                                            "polished",
                                            "flat_bleached",
                                            "polished_bleached");
    
    public static BlockStyles PRISMARINE_BLOCKS = new BlockStyles("marinestyle", 0, MinecraftGlue.MapColor_PRISMARINE,
                                            "flat",
                                            "polished",
                                            "flat_blue",
                                            "polished_blue",
                                            "flat_green",
                                            "polished_green",
                                            "flat_red",
                                            "polished_red",
                                            "polished_darkened1",
                                            "polished_darkened2");
                                            
    public static BlockStyles COBBLE_OLDSTYLE_BLOCKS = new BlockStyles("cobblestyle", 0, MinecraftGlue.MapColor_STONE,
                                    "polished",
                                    "bleached1",
                                    "bleached2",
                                    "darkened1",
                                    "darkened2",
                                    "moldy",
                                    "dirt");  

    /**
     * Default index 2 selects "lucy"; it is kept because 2 is below the ten names given.
     */
    public static BlockStyles COBBLE_NEWSTYLE_BLOCKS = new BlockStyles("cobblestyle", 2, MinecraftGlue.MapColor_STONE,
                                    "dense",
                                    "dense_burnt", 
                                    "lucy",
                                    "lucy_darkened1",
                                    "lucy_darkened2",
                                    "lucy_burnt",
                                    "lucy_bog",
                                    "onyx",
                                    "onyx_darkened1",
                                    "onyx_darkened2");  

    public static BlockStyles OAK_HPLANK_BLOCKS = new BlockStyles("woodstyle", 0, MinecraftGlue.MapColor_WOOD, 
			   				"hplank_tile", 
							"hplank_mossy", 
                            "hplank_bleached1",
                            "hplank_bleached2",
                            "hplank_damp1",
                            "hplank_cactusgreen",
                            "hplank_junglered",
                            "hboard",
			   				"hboard_left", 
							"hboard_right", 
                            "hboard_mossy");

    /**
     * Default index 1 selects "vplank_tile" rather than "vplank".
     */
    public static BlockStyles OAK_VPLANK_BLOCKS = new BlockStyles("woodstyle", 1, MinecraftGlue.MapColor_WOOD,
                   			   		"vplank",
                           			"vplank_tile",
                                    "vplank_bleached1",
                                    "vplank_junglered");

    public static BlockStyles BIRCH_HPLANK_BLOCKS = new BlockStyles("woodstyle", 0, MinecraftGlue.MapColor_WOOD,
                               "hplank_tile",
                               "hplank_bleached1",
                               "hplank_bleached2",
                               "hplank_damp1",
                               "hplank_damp2",
                               "hplank_cobblegray",
                               "hplank_ghostwhite",
                               "hplank_junglered",
                                "hboard",
                                "hboard_left",
                                "hboard_right", 
                                "hboard_mossy");

    public static BlockStyles BIRCH_VPLANK_BLOCKS = new BlockStyles("woodstyle", 1, MinecraftGlue.MapColor_WOOD,
                                "vplank", 
                                "vplank_tile", 
                                "vplank_cobblegray");                                

    /**
     * Wool-like block dye colors. 
     * 
     * The styleid for this set is "dyecolor".
     */
    public static BlockStyles WOOL_OLDSTYLE_BLOCKS = new BlockStyles("dyecolor", 0, MinecraftGlue.MapColor_SAND, 
                               "white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray", "silver", "cyan", "purple", "blue", "brown", "green", "red", "black");
    
    public final int defaultstyle() { return _default_style; }
    
    /**
     * Counts every name argument, null entries included, not the sixteen property values.
     */
    public final int size() { return _size; }

    /**
     * Indices outside the array, such as -1 or 16, give the literal "null" instead of throwing.
     * Indices from size() to 15 also give "null" because the constructors pre-fill every slot.
     */
    public final String name(int i) { return (i >= 0 && i < _stylenames.length ? _stylenames[i] : "null"); }

    /**
     * The index is not consulted; every style in a set reports the single color fixed at
     * construction.
     */
    public final MapColor color(int i) { return _stylecolor; }

    /**
     * Translates base plus the style name. A null or empty base becomes the property id followed
     * by a dot, so SANDSTONE_BRICKS.label(1, "") looks up "brickstyle.lghbrick_centered", and an
     * unused index looks up "brickstyle.null".
     */
    public final String label(int i, String base)  { 
        if (base == null || base.isEmpty()) base = func_177701_a() + ".";
        String id = name(i);
        return MinecraftGlue.Strings.translate(base + id); 
    }

    /**
     * Stores the names in argument order from index 0, so a name's position is its metadata value.
     * A null id becomes "styleid". At most MAX_STYLES names fit; a seventeenth would index past
     * the array and throw ArrayIndexOutOfBoundsException.
     */
    public BlockStyles(String id, int base_index, MapColor color, String ...names) {
        // PropertyBlockStateEnum ignores the min and max passed here, so the allowed values stay 0
        // to 15 whatever size this set has.
        super(id == null ? "styleid" : id, 0, MAX_STYLES - 1);
        int n = 0;
        int i;
        // Pre-fills the array so slots that no name reaches read back as "null" rather than Java
        // null.
        for (i = 0; i < _stylenames.length; ++i) _stylenames[i] = "null";
        if (names != null && names.length > 0) {
            i = 0;
            for(String name : names) {
                // A null name keeps its "null" placeholder but still takes its index and counts
                // toward the size.
                if (name != null) {
                    _stylenames[i] = name;
                }
                ++i;
            }
            // With no names, n stays 0 and the default falls to index 0.
            n = i;
        }
        _size = n;
        // An out-of-range default falls back to 0; for example, base_index 5 with three names
        // gives 0.
        _default_style = (base_index >= 0 && base_index < n ? base_index : 0);
        // A null color becomes MapColor_STONE, so color() never returns null.
        _stylecolor = (color != null ? color : MinecraftGlue.MapColor_STONE);
    }

    /**
     * Copies from's names into the same indices and then appends the new names, so the first
     * from.size() metadata values keep their meaning. from must be non-null, and its "null"
     * placeholders are copied unchanged.
     */
    public BlockStyles(String id, int base_index, MapColor color, BlockStyles from, String ...names) {
        super(id == null ? "styleid" : id, 0, MAX_STYLES - 1);
        int i;
        for (i = 0; i < _stylenames.length; ++i) _stylenames[i] = "null";
        for (i = 0; i < from._size; ++i) _stylenames[i] = from._stylenames[i];
        int n = from._size;
        if (names != null && names.length > 0) {
            // Appending starts at from's size, so from's names plus the new names must not exceed
            // MAX_STYLES.
            i = n;
            for(String name : names) {
                if (name != null) {
                    _stylenames[i] = name;
                }
                ++i;
            }
            n = i;
        }
        _size = n;     
        // base_index is checked against the combined size.
        _default_style = (base_index >= 0 && base_index < n ? base_index : 0);
        _stylecolor = from._stylecolor; // override passed mapcolor with style's mapcolor
    }

    private final int _size;

    /**
     * Always sixteen slots indexed by style, however many names were given.
     */
    private final String _stylenames[] = new String[MAX_STYLES]; 

    private final int _default_style;

    /**
     * Shared by every index of the set; color(i) returns it directly.
     */
    private MapColor _stylecolor;

    /** 
     * Max supported styles, which is the maximum number of sub-blocks per block type and therefore
     * equivalent to the number of meta-data values per base type.
     */
    public static final int MAX_STYLES = 16;
}
