// Stand-in for Minecraft's MapColor: the colors blocks show on maps that the mods name; nothing is drawn.
package net.minecraft.block.material;

public class MapColor {
    /** AIR */
    public static final MapColor field_151660_b = new MapColor();
    /** GRASS */
    public static final MapColor field_151661_c = new MapColor();
    /** SAND */
    public static final MapColor field_151658_d = new MapColor();
    /** CLOTH */
    public static final MapColor field_151659_e = new MapColor();
    /** TNT */
    public static final MapColor field_151656_f = new MapColor();
    /** ICE */
    public static final MapColor field_151657_g = new MapColor();
    /** FOLIAGE */
    public static final MapColor field_151669_i = new MapColor();
    /** SNOW */
    public static final MapColor field_151666_j = new MapColor();
    /** CLAY */
    public static final MapColor field_151667_k = new MapColor();
    /** DIRT */
    public static final MapColor field_151664_l = new MapColor();
    /** STONE */
    public static final MapColor field_151665_m = new MapColor();
    /** WATER */
    public static final MapColor field_151662_n = new MapColor();
    /** WOOD */
    public static final MapColor field_151663_o = new MapColor();
    /** QUARTZ */
    public static final MapColor field_151677_p = new MapColor();
    /** ADOBE */
    public static final MapColor field_151676_q = new MapColor();
    /** MAGENTA */
    public static final MapColor field_151675_r = new MapColor();
    /** LIGHT_BLUE */
    public static final MapColor field_151674_s = new MapColor();
    /** YELLOW */
    public static final MapColor field_151673_t = new MapColor();
    /** LIME */
    public static final MapColor field_151672_u = new MapColor();
    /** PINK */
    public static final MapColor field_151671_v = new MapColor();
    /** SILVER */
    public static final MapColor field_151680_x = new MapColor();
    /** CYAN */
    public static final MapColor field_151679_y = new MapColor();
    /** BROWN */
    public static final MapColor field_151650_B = new MapColor();
    /** GREEN */
    public static final MapColor field_151651_C = new MapColor();
    /** RED */
    public static final MapColor field_151645_D = new MapColor();
    /** BLACK */
    public static final MapColor field_151646_E = new MapColor();
    /** DIAMOND */
    public static final MapColor field_151648_G = new MapColor();
    /** NETHERRACK */
    public static final MapColor field_151655_K = new MapColor();

    private MapColor() {
    }
}
