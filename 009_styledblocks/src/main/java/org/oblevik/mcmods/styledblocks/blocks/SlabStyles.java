/*
 * Named style sets for slab blocks, each holding up to eight style names with a map color and a
 * family number per index. The static blocks attach colors and families to the sets declared above
 * them. Static fields initialize in source order, so each static block must stay below the sets it
 * touches. Blocks and labels read a style back by index through name, label, color, family and
 * seamless.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import net.minecraft.block.material.MapColor;
import net.minecraft.item.EnumDyeColor;

import org.oblevik.mcmods.styledblocks.MinecraftGlue;

public final class SlabStyles extends Property3BitValueEnum {

	/**
	 * Maximum number of styles in one of the slab properties; bounded by
	 * the 3-bit metadata value.
	 */
	public static final int MAX_STYLES = 8;

	/*
	 * Defines variant styles for glass slab blocks that have a uniform
	 * base type.
	 */
	public static SlabStyles TYPED_GLASS_SLABS = new SlabStyles("color",0,"default","sand","rawstone","clear","clear_polished");

	/*
	 * Defines color variant styles for glass slab blocks.
	 */
	public static SlabStyles COLOR_GLASS_SLABS = new SlabStyles("color",0,"white","silver","black","green","yellow","lime","ltblue","pink");
	static {
		// Colors follow the name order one to one, so index 6 ("ltblue") maps to the LIGHT_BLUE
		// dye color.
		COLOR_GLASS_SLABS.setColors(new MapColor[] {
			MapColor.func_193558_a(EnumDyeColor.WHITE),MapColor.func_193558_a(EnumDyeColor.SILVER),
			MapColor.func_193558_a(EnumDyeColor.BLACK),MapColor.func_193558_a(EnumDyeColor.GREEN),
			MapColor.func_193558_a(EnumDyeColor.YELLOW),MapColor.func_193558_a(EnumDyeColor.LIME),
			MapColor.func_193558_a(EnumDyeColor.LIGHT_BLUE),MapColor.func_193558_a(EnumDyeColor.PINK)
		});
		COLOR_GLASS_SLABS.setFamily(11);
		// Five colors for the five typed names, so every index of this set has a set color entry.
		TYPED_GLASS_SLABS.setColors(new MapColor[] { MinecraftGlue.MapColor_NONE,
			MinecraftGlue.MapColor_SAND,MinecraftGlue.MapColor_STONE,
			MinecraftGlue.MapColor_NONE,MinecraftGlue.MapColor_NONE });
		TYPED_GLASS_SLABS.setFamily(11);
	}

	/*
	 * Defines variant styles for various slab-like blocks over different
	 * base block states.
	 */
	public static SlabStyles BASIC_STONE_SLABS = new SlabStyles("variant",0,"rawstone","polished","andesite","andesite_polished",
		"granite","granite_polished","diorite","diorite_polished");
	public static SlabStyles OTHER_STONE_SLABS = new SlabStyles("variant",0,"sandstone_flat","sandstone_polished","prismarine","prismarine_dark",
		"clay","hardened_clay","sandstone_brick","granite_brick");
	public static SlabStyles BASIC_COBBLE_SLABS = new SlabStyles("variant",0,"polished","bleached1","bleached2","darkened1","darkened2",
		"moldy","dense","dense_burnt");
	public static SlabStyles OTHER_COBBLE_SLABS = new SlabStyles("variant",0,"lucy","lucy_darkened1","lucy_darkened2",
		"lucy_burnt","lucy_bog","onyx","onyx_darkened1","onyx_darkened2");
	static {
		BASIC_STONE_SLABS.setColors(new MapColor[] {
			MinecraftGlue.MapColor_STONE,MinecraftGlue.MapColor_STONE,MinecraftGlue.MapColor_STONE,MinecraftGlue.MapColor_STONE,
			MinecraftGlue.MapColor_DIRT,MinecraftGlue.MapColor_DIRT,MinecraftGlue.MapColor_QUARTZ,MinecraftGlue.MapColor_QUARTZ		});
		// Families pair with names by index: index 2 "andesite" and index 3 "andesite_polished"
		// both get family 4.
		BASIC_STONE_SLABS.setFamily(new int[] {   1,1,4,4, 5,5,6,6	});
		OTHER_STONE_SLABS.setColors(new MapColor[] {
			MinecraftGlue.MapColor_SAND,MinecraftGlue.MapColor_SAND,MinecraftGlue.MapColor_PRISMARINE,MinecraftGlue.MapColor_DARK_PRISMARINE,
			MinecraftGlue.MapColor_CLAY,MinecraftGlue.MapColor_ADOBE,MinecraftGlue.MapColor_SAND,MinecraftGlue.MapColor_STONE		});
		OTHER_STONE_SLABS.setFamily(new int[] {   3,3,7,7, 10,10, 3,5	});
		// The single-color form sizes its array from _size, so it only works after construction
		// has fixed the count.
		BASIC_COBBLE_SLABS.setColors(MinecraftGlue.MapColor_STONE);
		BASIC_COBBLE_SLABS.setFamily(2);
		OTHER_COBBLE_SLABS.setColors(MinecraftGlue.MapColor_STONE);
		OTHER_COBBLE_SLABS.setFamily(2);
	}
	
	public static SlabStyles BIRCH_HPLANK_SLABS = new SlabStyles("variant",0,"hplank_tile","hplank_bleached1","hplank_bleached2",
		"hplank_damp1","hplank_damp2", "hplank_cobblegray","hplank_ghostwhite","hplank_junglered");
	/**
	 * Only seven names, so size() is 7 and index 7 reads back as "null".
	 */
	public static SlabStyles OAK_HPLANK_SLABS = new SlabStyles("variant",0,"hplank_tile","hplank_bleached1","hplank_bleached2",
		"hplank_damp1","hplank_mossy", "hplank_cactusgreen","hplank_junglered");
	static {
		OAK_HPLANK_SLABS.setColors(MinecraftGlue.MapColor_WOOD);
		OAK_HPLANK_SLABS.setFamily(8);
		BIRCH_HPLANK_SLABS.setColors(MinecraftGlue.MapColor_WOOD);
		BIRCH_HPLANK_SLABS.setFamily(9);
	}

	/**
	 * The property range is passed as 0..MAX_STYLES-1 whatever the count. At most MAX_STYLES names
	 * fit in _stylenames. A null name keeps the "null" placeholder but still counts:
	 * ("color",0,"a",null,"b") gives size 3 and name(1) "null". A base_index outside 0..count-1
	 * falls back to 0.
	 */
	public SlabStyles(final String id,final int base_index,final String... names) {
		super(id==null?"styleid":id,0,MAX_STYLES-1);
		int count = 0;
		for (int i=0; i<_stylenames.length; i++) _stylenames[i] = "null";
		int i = 0;
		if (names!=null && names.length>0) {
			for (final String name : names) {
				if (name!=null) _stylenames[i] = name;
				i++;
			}
			count = i;
		}
		_size = count;
		_default_style = (base_index>=0&&base_index<count)?base_index:0;
	}

	/**
	 * Starts with a copy of from's names, then appends the new ones. A from of size 5 plus two
	 * names gives size 7, with the new names at indices 5 and 6. The combined total must stay
	 * within MAX_STYLES.
	 */
	public SlabStyles(final String id,final int base_index,final SlabStyles from,final String... names) {
		super(id==null?"styleid":id,0,MAX_STYLES-1);
		int i = 0;
		for (i=0; i<_stylenames.length; i++) _stylenames[i] = "null";
		for (i=0; i<from._size; i++) _stylenames[i] = from._stylenames[i];
		int count = from._size;
		if (names!=null && names.length>0) {
			i = count;
			for (final String name : names) {
				if (name!=null) _stylenames[i] = name;
				i++;
			}
			count = i;
		}
		_size = count;
		_default_style = (base_index>=0&&base_index<count)?base_index:0;
	}

	public final int defaultstyle() { return _default_style; }

	public final int size() { return _size; }

	/**
	 * Bounds are checked against the fixed array length of eight, not _size, so an index between
	 * size() and 7 returns the "null" placeholder.
	 */
	public final String name(final int i) {
		return (i>=0&&i<_stylenames.length) ? _stylenames[i] : "null";
	}

	/**
	 * Returns the translated display label for the style at the given
	 * index. The style name is appended to the given base; if no base is
	 * given, this property's name followed by a '.' is used.
	 */
	public final String label(final int i,final String base) {
		final String basename = (base!=null && !base.isEmpty()) ? base : func_177701_a()+".";
		final String id = name(i);
		return MinecraftGlue.Strings.translate(basename+id);
	}
	
	/**
	 * The array is stored as given. Its length need not match _size, because color() maps missing
	 * or null entries to MapColor_NONE.
	 */
	final void setColors(final MapColor[] colors) {
		_stylecolors = colors;
	}

	final void setColors(final MapColor color) {
		MapColor[] colors = new MapColor[_size];
		for (int i=0; i<colors.length; i++) colors[i] = color;
		_stylecolors = colors;
	}

	/**
	 * With the default empty array, every index yields MapColor_NONE until a setter runs.
	 */
	public final MapColor color(final int i) {
		MapColor mc = (i>=0&&i<_stylecolors.length) ? _stylecolors[i] : null;
		return (mc!=null) ? mc : MinecraftGlue.MapColor_NONE;
	}

	final void setFamily(final int[] families) {
		_stylefamily = families;
	}

	/**
	 * Fills exactly _size entries; indices past the style count then report -1 from family().
	 */
	final void setFamily(final int family) {
		int[] fams = new int[_size];
		for (int i=0; i<fams.length; i++) fams[i] = family;
		_stylefamily = fams;
	}

	/**
	 * Returns -1 for any index the families array does not cover, including before any setFamily
	 * call.
	 */
	public final int family(int i) {
		return (i>=0&&i<_stylefamily.length) ? _stylefamily[i] : -1;
	}

	/**
	 * Any name not ending in "polished" counts as seamless: "granite_polished" gives false, while
	 * "rawstone" and the "null" placeholder give true.
	 */
	public final boolean seamless(int i) {
		final String s = name(i);
		return !s.endsWith("polished");
	}

	private final int _size;
	private final String[] _stylenames = new String[MAX_STYLES];
	/**
	 * Start empty so color() and family() fall back to MapColor_NONE and -1 before the setters
	 * run.
	 */
	private MapColor[] _stylecolors = new MapColor[0];
	private int[] _stylefamily = new int[0];
	private final int _default_style;
}
