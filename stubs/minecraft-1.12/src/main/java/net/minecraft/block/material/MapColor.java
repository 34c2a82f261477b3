// Stand-in for Minecraft's MapColor: the colour a block shows on maps.
package net.minecraft.block.material;

public class MapColor {
    /** AIR */
    public static final MapColor field_151660_b = new MapColor(0, 0);
    /** GRASS */
    public static final MapColor field_151661_c = new MapColor(1, 8368696);
    /** SAND */
    public static final MapColor field_151658_d = new MapColor(2, 16247203);
    /** CLOTH */
    public static final MapColor field_151659_e = new MapColor(3, 13092807);
    /** TNT */
    public static final MapColor field_151656_f = new MapColor(4, 16711680);
    /** ICE */
    public static final MapColor field_151657_g = new MapColor(5, 10526975);
    /** IRON */
    public static final MapColor field_151668_h = new MapColor(6, 10987431);
    /** FOLIAGE */
    public static final MapColor field_151669_i = new MapColor(7, 31744);
    /** SNOW */
    public static final MapColor field_151666_j = new MapColor(8, 16777215);
    /** CLAY */
    public static final MapColor field_151667_k = new MapColor(9, 10791096);
    /** DIRT */
    public static final MapColor field_151664_l = new MapColor(10, 9923917);
    /** STONE */
    public static final MapColor field_151665_m = new MapColor(11, 7368816);
    /** WATER */
    public static final MapColor field_151662_n = new MapColor(12, 4210943);
    /** WOOD */
    public static final MapColor field_151663_o = new MapColor(13, 9402184);
    /** QUARTZ */
    public static final MapColor field_151677_p = new MapColor(14, 16776437);
    /** ADOBE */
    public static final MapColor field_151676_q = new MapColor(15, 14188339);
    /** MAGENTA */
    public static final MapColor field_151675_r = new MapColor(16, 11685080);
    /** LIGHT_BLUE */
    public static final MapColor field_151674_s = new MapColor(17, 6724056);
    /** YELLOW */
    public static final MapColor field_151673_t = new MapColor(18, 15066419);
    /** LIME */
    public static final MapColor field_151672_u = new MapColor(19, 8375321);
    /** PINK */
    public static final MapColor field_151671_v = new MapColor(20, 15892389);
    /** GRAY */
    public static final MapColor field_151670_w = new MapColor(21, 5000268);
    /** SILVER */
    public static final MapColor field_151680_x = new MapColor(22, 10066329);
    /** CYAN */
    public static final MapColor field_151679_y = new MapColor(23, 5013401);
    /** PURPLE */
    public static final MapColor field_151678_z = new MapColor(24, 8339378);
    /** BLUE */
    public static final MapColor field_151649_A = new MapColor(25, 3361970);
    /** BROWN */
    public static final MapColor field_151650_B = new MapColor(26, 6704179);
    /** GREEN */
    public static final MapColor field_151651_C = new MapColor(27, 6717235);
    /** RED */
    public static final MapColor field_151645_D = new MapColor(28, 10040115);
    /** BLACK */
    public static final MapColor field_151646_E = new MapColor(29, 1644825);
    /** GOLD */
    public static final MapColor field_151647_F = new MapColor(30, 16445005);
    /** DIAMOND */
    public static final MapColor field_151648_G = new MapColor(31, 6085589);
    /** LAPIS */
    public static final MapColor field_151652_H = new MapColor(32, 4882687);
    /** EMERALD */
    public static final MapColor field_151653_I = new MapColor(33, 55610);
    /** OBSIDIAN */
    public static final MapColor field_151654_J = new MapColor(34, 8476209);
    /** NETHERRACK */
    public static final MapColor field_151655_K = new MapColor(35, 7340544);

    /** colorValue */
    public final int field_76291_p;
    /** colorIndex */
    public final int field_76290_q;

    private MapColor(int index, int color) {
        this.field_76290_q = index;
        this.field_76291_p = color;
    }
}
