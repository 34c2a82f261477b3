// Stand-in for Minecraft's MapColor: the color a block shows on maps; only the ones named are here.
package net.minecraft.block.material;

public class MapColor {
    /** AIR */
    public static final MapColor field_151660_b = new MapColor(0, 0);
    /** GRASS */
    public static final MapColor field_151661_c = new MapColor(1, 0x7fb238);
    /** SAND */
    public static final MapColor field_151658_d = new MapColor(2, 0xf7e9a3);
    /** CLOTH */
    public static final MapColor field_151659_e = new MapColor(3, 0xc7c7c7);
    /** TNT */
    public static final MapColor field_151656_f = new MapColor(4, 0xff0000);
    /** ICE */
    public static final MapColor field_151657_g = new MapColor(5, 0xa0a0ff);
    /** FOLIAGE */
    public static final MapColor field_151669_i = new MapColor(7, 0x007c00);
    /** SNOW */
    public static final MapColor field_151666_j = new MapColor(8, 0xffffff);
    /** CLAY */
    public static final MapColor field_151667_k = new MapColor(9, 0xa4a8b8);
    /** DIRT */
    public static final MapColor field_151664_l = new MapColor(10, 0x976d4d);
    /** STONE */
    public static final MapColor field_151665_m = new MapColor(11, 0x707070);
    /** WATER */
    public static final MapColor field_151662_n = new MapColor(12, 0x4040ff);
    /** WOOD */
    public static final MapColor field_151663_o = new MapColor(13, 0x8f7748);
    /** QUARTZ */
    public static final MapColor field_151677_p = new MapColor(14, 0xfffcf5);
    /** ADOBE */
    public static final MapColor field_151676_q = new MapColor(15, 0xd87f33);
    /** MAGENTA */
    public static final MapColor field_151675_r = new MapColor(16, 0xb24cd8);
    /** LIGHT_BLUE */
    public static final MapColor field_151674_s = new MapColor(17, 0x6699d8);
    /** YELLOW */
    public static final MapColor field_151673_t = new MapColor(18, 0xe5e533);
    /** LIME */
    public static final MapColor field_151672_u = new MapColor(19, 0x7fcc19);
    /** PINK */
    public static final MapColor field_151671_v = new MapColor(20, 0xf27fa5);
    /** GRAY */
    public static final MapColor field_151670_w = new MapColor(21, 0x4c4c4c);
    /** SILVER */
    public static final MapColor field_151680_x = new MapColor(22, 0x999999);
    /** CYAN */
    public static final MapColor field_151679_y = new MapColor(23, 0x4c7f99);
    /** BROWN */
    public static final MapColor field_151650_B = new MapColor(26, 0x664c33);
    /** GREEN */
    public static final MapColor field_151651_C = new MapColor(27, 0x667f33);
    /** RED */
    public static final MapColor field_151645_D = new MapColor(28, 0x993333);
    /** BLACK */
    public static final MapColor field_151646_E = new MapColor(29, 0x191919);
    /** GOLD */
    public static final MapColor field_151647_F = new MapColor(30, 0xfaee4d);
    /** DIAMOND */
    public static final MapColor field_151648_G = new MapColor(31, 0x5cdbd5);
    /** NETHERRACK */
    public static final MapColor field_151655_K = new MapColor(35, 0x700200);

    /** colorIndex */
    public final int field_76290_q;
    /** colorValue */
    public final int field_76291_p;

    /**
     * Keeps no table from index to colour and does not check the index, while Minecraft's
     * constructor rejects indexes outside 0..63 and records each colour in a 64-entry array.
     */
    private MapColor(int index, int color) {
        this.field_76290_q = index;
        this.field_76291_p = color;
    }

    /** IRON */
    public static final MapColor field_151668_h = new MapColor(6, 10987431);
}
