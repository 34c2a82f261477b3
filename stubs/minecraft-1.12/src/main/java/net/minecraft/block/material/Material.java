// Stand-in for Minecraft's Material: a block's material (solid, liquid, replaceable).
package net.minecraft.block.material;

public class Material {
    /** AIR */
    public static final Material field_151579_a = new Material("air", false, false, true);
    /** CAKE */
    public static final Material field_151568_F = new Material("cake", true, false, false);
    /** CACTUS */
    public static final Material field_151570_A = new Material("cactus", true, false, false);
    /** CIRCUITS */
    public static final Material field_151594_q = new Material("circuits", false, false, false);
    /** CLAY */
    public static final Material field_151571_B = new Material("clay", true, false, false);
    /** CLOTH */
    public static final Material field_151580_n = new Material("cloth", true, false, false);
    /** GLASS */
    public static final Material field_151592_s = new Material("glass", true, false, false);
    /** GRASS */
    public static final Material field_151577_b = new Material("grass", true, false, false);
    /** GROUND */
    public static final Material field_151578_c = new Material("ground", true, false, false);
    /** GOURD */
    public static final Material field_151572_C = new Material("gourd", true, false, false);
    /** CRAFTED_SNOW */
    public static final Material field_151596_z = new Material("crafted_snow", true, false, false);
    /** ICE */
    public static final Material field_151588_w = new Material("ice", true, false, false);
    /** LAVA */
    public static final Material field_151587_i = new Material("lava", false, true, true);
    /** LEAVES */
    public static final Material field_151584_j = new Material("leaves", true, false, false);
    /** IRON */
    public static final Material field_151573_f = new Material("iron", true, false, false);
    /** PACKED_ICE */
    public static final Material field_151598_x = new Material("packed_ice", true, false, false);
    /** PLANTS */
    public static final Material field_151585_k = new Material("plants", false, false, false);
    /** REDSTONE_LIGHT */
    public static final Material field_151591_t = new Material("redstone_light", true, false, false);
    /** ROCK */
    public static final Material field_151576_e = new Material("rock", true, false, false);
    /** SAND */
    public static final Material field_151595_p = new Material("sand", true, false, false);
    /** SNOW */
    public static final Material field_151597_y = new Material("snow", false, false, true);
    /** SPONGE */
    public static final Material field_151583_m = new Material("sponge", true, false, false);
    /** TNT */
    public static final Material field_151590_u = new Material("tnt", true, false, false);
    /** VINE */
    public static final Material field_151582_l = new Material("vine", false, false, true);
    /** WATER */
    public static final Material field_151586_h = new Material("water", false, true, true);
    /** WEB */
    public static final Material field_151569_G = new Material("web", false, false, false);
    /** WOOD */
    public static final Material field_151575_d = new Material("wood", true, false, false);

    private final String name;
    private final boolean solid;
    private final boolean liquid;
    private final boolean replaceable;
    private MapColor color;

    /** A solid material of the map colour. */
    public Material(MapColor color) {
        this("solid", true, false, false);
        this.color = color;
    }

    private Material(String name, boolean solid, boolean liquid, boolean replaceable) {
        this.name = name;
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

    @Override
    public String toString() {
        return name;
    }
}
