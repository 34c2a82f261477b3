// Stand-in for Minecraft's MapColor: a block's colour on maps, by index.
package net.minecraft.block.material;

public class MapColor {
    /** AIR */
    public static final MapColor field_151660_b = new MapColor(0);
    /** ADOBE */
    public static final MapColor field_151676_q = new MapColor(1);
    /** GRAY */
    public static final MapColor field_151670_w = new MapColor(2);
    /** BLACK */
    public static final MapColor field_151646_E = new MapColor(3);
    /** BROWN */
    public static final MapColor field_151650_B = new MapColor(4);
    /** CLAY */
    public static final MapColor field_151667_k = new MapColor(5);
    /** DIAMOND */
    public static final MapColor field_151679_y = new MapColor(6);
    /** DIRT */
    public static final MapColor field_151664_l = new MapColor(7);
    /** FOLIAGE */
    public static final MapColor field_151669_i = new MapColor(8);
    /** GOLD */
    public static final MapColor field_151647_F = new MapColor(9);
    /** GREEN */
    public static final MapColor field_151651_C = new MapColor(10);
    /** LIGHT_BLUE */
    public static final MapColor field_151674_s = new MapColor(11);
    /** LIME */
    public static final MapColor field_151672_u = new MapColor(12);
    /** MAGENTA */
    public static final MapColor field_151675_r = new MapColor(13);
    /** NETHERRACK */
    public static final MapColor field_151655_K = new MapColor(14);
    /** PINK */
    public static final MapColor field_151671_v = new MapColor(15);
    /** LAPIS */
    public static final MapColor field_151648_G = new MapColor(16);
    /** QUARTZ */
    public static final MapColor field_151677_p = new MapColor(17);
    /** SILVER */
    public static final MapColor field_151680_x = new MapColor(18);
    /** RED */
    public static final MapColor field_151645_D = new MapColor(19);
    /** SAND */
    public static final MapColor field_151658_d = new MapColor(20);
    /** SNOW */
    public static final MapColor field_151666_j = new MapColor(21);
    /** STONE */
    public static final MapColor field_151665_m = new MapColor(22);
    /** WOOD */
    public static final MapColor field_151663_o = new MapColor(23);
    /** YELLOW */
    public static final MapColor field_151673_t = new MapColor(24);

    /** colorIndex */
    public final int field_76290_q;

    private MapColor(int index) {
        this.field_76290_q = index;
    }
}
