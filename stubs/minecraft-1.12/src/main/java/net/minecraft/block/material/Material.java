// Stand-in for Minecraft's Material: what a block is made of, and whether it burns, flows, blocks movement or needs a tool.
package net.minecraft.block.material;

public class Material {
    /** air */
    public static final Material field_151579_a = new MaterialTransparent(MapColor.field_151660_b);
    /** grass */
    public static final Material field_151577_b = new Material(MapColor.field_151661_c);
    /** ground */
    public static final Material field_151578_c = new Material(MapColor.field_151664_l);
    /** wood */
    public static final Material field_151575_d = new Material(MapColor.field_151663_o).func_76226_g();
    /** rock */
    public static final Material field_151576_e = new Material(MapColor.field_151665_m).func_76221_f();
    /** iron */
    public static final Material field_151573_f = new Material(MapColor.field_151668_h).func_76221_f();
    /** anvil */
    public static final Material field_151574_g = new Material(MapColor.field_151668_h).func_76221_f().func_76219_n();
    /** water */
    public static final Material field_151586_h = new MaterialLiquid(MapColor.field_151662_n).func_76225_o();
    /** lava */
    public static final Material field_151587_i = new MaterialLiquid(MapColor.field_151656_f).func_76225_o();
    /** leaves */
    public static final Material field_151584_j = new Material(MapColor.field_151669_i).func_76226_g().func_76223_p().func_76225_o();
    /** plants */
    public static final Material field_151585_k = new MaterialLogic(MapColor.field_151669_i).func_76225_o();
    /** vine */
    public static final Material field_151582_l = new MaterialLogic(MapColor.field_151669_i).func_76226_g().func_76231_i().func_76225_o();
    /** sponge */
    public static final Material field_151583_m = new Material(MapColor.field_151673_t);
    /** cloth */
    public static final Material field_151580_n = new Material(MapColor.field_151659_e).func_76226_g();
    /** carpet */
    public static final Material field_151593_r = new MaterialLogic(MapColor.field_151659_e).func_76226_g();
    /** fire */
    public static final Material field_151581_o = new MaterialTransparent(MapColor.field_151660_b).func_76231_i().func_76225_o();
    /** sand */
    public static final Material field_151595_p = new Material(MapColor.field_151658_d);
    /** circuits */
    public static final Material field_151594_q = new MaterialLogic(MapColor.field_151660_b).func_76225_o();
    /** glass */
    public static final Material field_151592_s = new Material(MapColor.field_151660_b).func_76223_p();
    /** redstoneLight */
    public static final Material field_151591_t = new Material(MapColor.field_151660_b);
    /** tnt */
    public static final Material field_151590_u = new Material(MapColor.field_151656_f).func_76226_g().func_76223_p();
    /** ice */
    public static final Material field_151588_w = new Material(MapColor.field_151657_g).func_76223_p();
    /** packedIce */
    public static final Material field_151598_x = new Material(MapColor.field_151657_g);
    /** snow */
    public static final Material field_151597_y = new MaterialLogic(MapColor.field_151666_j).func_76231_i().func_76223_p().func_76221_f().func_76225_o();
    /** craftedSnow */
    public static final Material field_151596_z = new Material(MapColor.field_151666_j).func_76221_f();
    /** cactus */
    public static final Material field_151570_A = new Material(MapColor.field_151669_i).func_76223_p().func_76225_o();
    /** clay */
    public static final Material field_151571_B = new Material(MapColor.field_151667_k);
    /** gourd */
    public static final Material field_151572_C = new Material(MapColor.field_151669_i).func_76225_o();
    /** web */
    public static final Material field_151569_G = new Material(MapColor.field_151659_e).func_76221_f().func_76225_o();
    /** piston */
    public static final Material field_76233_E = new Material(MapColor.field_151665_m).func_76219_n();

    private final MapColor color;
    /**
     * canBurn, mobility and adventureModeExempt have no getters here, unlike Minecraft's
     * getCanBurn, getMobilityFlag and isAdventureModeExempt, and adventureModeExempt is never set,
     * where Minecraft sets it for glass, ice, packed ice and redstone light.
     */
    private boolean canBurn, replaceable, translucent, requiresNoTool = true, adventureModeExempt;
    private EnumPushReaction mobility = EnumPushReaction.NORMAL;

    public Material(MapColor color) {
        this.color = color;
    }

    /** isLiquid */
    public boolean func_76224_d() {
        return false;
    }

    /** isSolid */
    public boolean func_76220_a() {
        return true;
    }

    /** blocksLight */
    public boolean func_76228_b() {
        return true;
    }

    /** blocksMovement */
    public boolean func_76230_c() {
        // True for every plain Material, web included, while Minecraft's web material lets
        // entities move through it.
        return true;
    }

    /** setTranslucent */
    protected Material func_76223_p() {
        translucent = true;
        return this;
    }

    /** setRequiresTool */
    protected Material func_76221_f() {
        requiresNoTool = false;
        return this;
    }

    /** isToolNotRequired */
    public boolean func_76229_l() {
        return requiresNoTool;
    }

    /** setBurning */
    protected Material func_76226_g() {
        canBurn = true;
        return this;
    }

    /** setReplaceable */
    public Material func_76231_i() {
        replaceable = true;
        return this;
    }

    /** isReplaceable */
    public boolean func_76222_j() {
        return replaceable;
    }

    /** isOpaque */
    public boolean func_76218_k() {
        return !translucent && func_76230_c();
    }

    /** setNoPushMobility */
    protected Material func_76225_o() {
        mobility = EnumPushReaction.DESTROY;
        return this;
    }

    /** setImmovableMobility */
    protected Material func_76219_n() {
        mobility = EnumPushReaction.BLOCK;
        return this;
    }

    /** getMaterialMapColor */
    public MapColor func_151565_r() {
        return color;
    }

    /** CAKE */
    public static final Material field_151568_F = new Material(MapColor.field_151660_b).func_76225_o();
}
