// Stand-in for Minecraft's Material: a block's material, with its map colour and whether it is solid, liquid or replaceable.
package net.minecraft.block.material;

public class Material {
    /** AIR */
    public static final Material field_151579_a = new Material(MapColor.field_151660_b, false, false, true);
    /** GRASS */
    public static final Material field_151577_b = new Material(MapColor.field_151661_c, true, false, false);
    /** GROUND */
    public static final Material field_151578_c = new Material(MapColor.field_151664_l, true, false, false);
    /** WOOD */
    public static final Material field_151575_d = new Material(MapColor.field_151663_o, true, false, false);
    /** ROCK */
    public static final Material field_151576_e = new Material(MapColor.field_151665_m, true, false, false);
    /** IRON */
    public static final Material field_151573_f = new Material(MapColor.field_151665_m, true, false, false);
    /** WATER */
    public static final Material field_151586_h = new Material(MapColor.field_151662_n, false, true, true);
    /** LAVA */
    public static final Material field_151587_i = new Material(MapColor.field_151656_f, false, true, true);
    /** LEAVES */
    public static final Material field_151584_j = new Material(MapColor.field_151669_i, true, false, false);
    /** PLANTS */
    public static final Material field_151585_k = new Material(MapColor.field_151669_i, false, false, false);
    /** VINE */
    public static final Material field_151582_l = new Material(MapColor.field_151669_i, false, false, true);
    /** SPONGE */
    public static final Material field_151583_m = new Material(MapColor.field_151673_t, true, false, false);
    /** CLOTH */
    public static final Material field_151580_n = new Material(MapColor.field_151659_e, true, false, false);
    /** SAND */
    public static final Material field_151595_p = new Material(MapColor.field_151658_d, true, false, false);
    /** CIRCUITS */
    public static final Material field_151594_q = new Material(MapColor.field_151660_b, false, false, false);
    /** GLASS */
    public static final Material field_151592_s = new Material(MapColor.field_151660_b, true, false, false);
    /** REDSTONE_LIGHT */
    public static final Material field_151591_t = new Material(MapColor.field_151660_b, true, false, false);
    /** TNT */
    public static final Material field_151590_u = new Material(MapColor.field_151656_f, true, false, false);
    /** ICE */
    public static final Material field_151588_w = new Material(MapColor.field_151657_g, true, false, false);
    /** PACKED_ICE */
    public static final Material field_151598_x = new Material(MapColor.field_151657_g, true, false, false);
    /** SNOW */
    public static final Material field_151597_y = new Material(MapColor.field_151666_j, false, false, true);
    /** CRAFTED_SNOW */
    public static final Material field_151596_z = new Material(MapColor.field_151666_j, true, false, false);
    /** CACTUS */
    public static final Material field_151570_A = new Material(MapColor.field_151669_i, true, false, false);
    /** CLAY */
    public static final Material field_151571_B = new Material(MapColor.field_151667_k, true, false, false);
    /** GOURD */
    public static final Material field_151572_C = new Material(MapColor.field_151669_i, true, false, false);
    /** CAKE */
    public static final Material field_151568_F = new Material(MapColor.field_151660_b, true, false, false);
    /** WEB */
    public static final Material field_151569_G = new Material(MapColor.field_151659_e, false, false, false);

    private final MapColor color;
    private final boolean solid;
    private final boolean liquid;
    private final boolean replaceable;

    /** A solid material of the map colour. */
    public Material(MapColor color) {
        this(color, true, false, false);
    }

    private Material(MapColor color, boolean solid, boolean liquid, boolean replaceable) {
        this.color = color;
        this.solid = solid;
        this.liquid = liquid;
        this.replaceable = replaceable;
    }

    /** isSolid */
    public boolean func_76220_a() {
        return solid;
    }

    /** isLiquid */
    public boolean func_76224_d() {
        return liquid;
    }

    /** isReplaceable */
    public boolean func_76222_j() {
        return replaceable;
    }

    /** getMaterialMapColor */
    public MapColor func_151565_r() {
        return color;
    }
}
