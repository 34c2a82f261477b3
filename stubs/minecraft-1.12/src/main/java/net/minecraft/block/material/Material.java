// Stand-in for Minecraft's Material: what a block is made of (its map color, whether it is liquid or solid).
package net.minecraft.block.material;

public class Material {
    /** AIR */
    public static final Material field_151579_a = new Material(MapColor.field_151660_b, false, false);
    /** GRASS */
    public static final Material field_151577_b = new Material(MapColor.field_151661_c, false, true);
    /** GROUND */
    public static final Material field_151578_c = new Material(MapColor.field_151664_l, false, true);
    /** WOOD */
    public static final Material field_151575_d = new Material(MapColor.field_151663_o, false, true);
    /** ROCK */
    public static final Material field_151576_e = new Material(MapColor.field_151665_m, false, true);
    /** IRON */
    public static final Material field_151573_f = new Material(MapColor.field_151665_m, false, true);
    /** WATER */
    public static final Material field_151586_h = new Material(MapColor.field_151662_n, true, false);
    /** LAVA */
    public static final Material field_151587_i = new Material(MapColor.field_151656_f, true, false);
    /** LEAVES */
    public static final Material field_151584_j = new Material(MapColor.field_151669_i, false, true);
    /** PLANTS */
    public static final Material field_151585_k = new Material(MapColor.field_151669_i, false, false);
    /** VINE */
    public static final Material field_151582_l = new Material(MapColor.field_151669_i, false, false);
    /** SPONGE */
    public static final Material field_151583_m = new Material(MapColor.field_151673_t, false, true);
    /** CLOTH */
    public static final Material field_151580_n = new Material(MapColor.field_151659_e, false, true);
    /** SAND */
    public static final Material field_151595_p = new Material(MapColor.field_151658_d, false, true);
    /** GLASS */
    public static final Material field_151592_s = new Material(MapColor.field_151660_b, false, true);
    /** ICE */
    public static final Material field_151588_w = new Material(MapColor.field_151657_g, false, true);
    /** SNOW */
    public static final Material field_151597_y = new Material(MapColor.field_151666_j, false, false);
    /** CACTUS */
    public static final Material field_151570_A = new Material(MapColor.field_151669_i, false, true);
    /** CLAY */
    public static final Material field_151571_B = new Material(MapColor.field_151667_k, false, true);
    /** GOURD */
    public static final Material field_151572_C = new Material(MapColor.field_151669_i, false, true);
    /** CIRCUITS */
    public static final Material field_151594_q = new Material(MapColor.field_151660_b, false, false);
    /** WEB */
    public static final Material field_151569_G = new Material(MapColor.field_151659_e, false, false);

    private final boolean liquid;
    private final boolean solid;

    public Material(MapColor color) {
        this(color, false, true);
    }

    private Material(MapColor color, boolean liquid, boolean solid) {
        this.liquid = liquid;
        this.solid = solid;
    }

    /** isLiquid */
    public boolean func_76224_d() {
        return liquid;
    }

    /** isSolid */
    public boolean func_76220_a() {
        return solid;
    }
}
