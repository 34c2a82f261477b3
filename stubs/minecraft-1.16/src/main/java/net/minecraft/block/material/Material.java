// Stand-in for Minecraft's Material: what a block is made of; decides liquid, solid, flammable and replaceable.
package net.minecraft.block.material;

public final class Material {
    /** AIR */
    public static final Material field_151579_a = new Material(MaterialColor.field_151660_b, false, false, false, false, false, true, PushReaction.DESTROY);
    /** WATER */
    public static final Material field_151586_h = new Material(MaterialColor.field_151662_n, true, false, false, false, false, true, PushReaction.DESTROY);
    /** LAVA */
    public static final Material field_151587_i = new Material(MaterialColor.field_151656_f, true, false, false, false, false, true, PushReaction.DESTROY);
    /** ANVIL */
    public static final Material field_151574_g = new Material(MaterialColor.field_151668_h, false, true, true, true, false, false, PushReaction.BLOCK).toolRequired();
    /** GOURD */
    public static final Material field_151572_C = new Material(MaterialColor.field_151669_i, false, true, true, true, false, false, PushReaction.DESTROY);
    /** CACTUS */
    public static final Material field_151570_A = new Material(MaterialColor.field_151669_i, false, true, true, false, false, false, PushReaction.DESTROY);
    /** CARPET */
    public static final Material field_151593_r = new Material(MaterialColor.field_151659_e, false, false, false, false, true, false, PushReaction.NORMAL);
    /** PLANTS */
    public static final Material field_151585_k = new Material(MaterialColor.field_151669_i, false, false, false, false, false, false, PushReaction.DESTROY);
    /** NETHER_PLANTS */
    public static final Material field_242934_h = new Material(null, false, false, false, false, false, false, PushReaction.DESTROY);
    /** SEA_GRASS */
    public static final Material field_203243_f = new Material(null, false, false, false, false, false, true, PushReaction.DESTROY);
    /** SNOW (layer) */
    public static final Material field_151597_y = new Material(MaterialColor.field_151666_j, false, false, false, false, false, true, PushReaction.DESTROY).toolRequired();
    /** MISCELLANEOUS */
    public static final Material field_151594_q = new Material(MaterialColor.field_151660_b, false, false, false, false, false, false, PushReaction.DESTROY);
    /** CLAY */
    public static final Material field_151571_B = new Material(MaterialColor.field_151667_k, false, true, true, true, false, false, PushReaction.NORMAL);
    /** EARTH */
    public static final Material field_151578_c = new Material(MaterialColor.field_151664_l, false, true, true, true, false, false, PushReaction.NORMAL);
    /** ORGANIC */
    public static final Material field_151577_b = new Material(MaterialColor.field_151661_c, false, true, true, true, false, false, PushReaction.NORMAL);
    /** PACKED_ICE */
    public static final Material field_151598_x = new Material(MaterialColor.field_151657_g, false, true, true, true, false, false, PushReaction.NORMAL);
    /** SAND */
    public static final Material field_151595_p = new Material(MaterialColor.field_151658_d, false, true, true, true, false, false, PushReaction.NORMAL);
    /** SPONGE */
    public static final Material field_151583_m = new Material(MaterialColor.field_151673_t, false, true, true, true, false, false, PushReaction.NORMAL);
    /** WOOD */
    public static final Material field_151575_d = new Material(MaterialColor.field_151663_o, false, true, true, true, true, false, PushReaction.NORMAL);
    /** NETHER_WOOD */
    public static final Material field_237214_y_ = new Material(null, false, true, true, true, false, false, PushReaction.NORMAL);
    /** BAMBOO */
    public static final Material field_215713_z = new Material(null, false, true, true, true, true, false, PushReaction.DESTROY);
    /** WOOL */
    public static final Material field_151580_n = new Material(MaterialColor.field_151659_e, false, true, true, true, true, false, PushReaction.NORMAL);
    /** LEAVES */
    public static final Material field_151584_j = new Material(MaterialColor.field_151669_i, false, true, true, false, true, false, PushReaction.DESTROY);
    /** GLASS */
    public static final Material field_151592_s = new Material(MaterialColor.field_151660_b, false, true, true, false, false, false, PushReaction.NORMAL);
    /** ICE */
    public static final Material field_151588_w = new Material(MaterialColor.field_151657_g, false, true, true, false, false, false, PushReaction.NORMAL);
    /** ROCK */
    public static final Material field_151576_e = new Material(MaterialColor.field_151665_m, false, true, true, true, false, false, PushReaction.NORMAL).toolRequired();
    /** IRON */
    public static final Material field_151573_f = new Material(MaterialColor.field_151668_h, false, true, true, true, false, false, PushReaction.NORMAL).toolRequired();
    /** SNOW_BLOCK */
    public static final Material field_151596_z = new Material(MaterialColor.field_151666_j, false, true, true, true, false, false, PushReaction.NORMAL).toolRequired();
    /** CORAL */
    public static final Material field_151589_v = new Material(null, false, true, true, true, false, false, PushReaction.NORMAL);

    /**
     * Null for the materials built above with a null color, so func_151565_r returns null for
     * them, while every material in the game carries a map color.
     */
    private final MaterialColor color;
    private final boolean liquid, solid, blocksMovement, opaque, flammable, replaceable;
    private boolean toolNotRequired = true;
    private final PushReaction pushReaction;

    public Material(MaterialColor color, boolean liquid, boolean solid, boolean blocksMovement, boolean opaque, boolean flammable,
            boolean replaceable, PushReaction pushReaction) {
        this.color = color;
        this.liquid = liquid;
        this.solid = solid;
        this.blocksMovement = blocksMovement;
        this.opaque = opaque;
        this.flammable = flammable;
        this.replaceable = replaceable;
        this.pushReaction = pushReaction;
    }

    /** The 1.15 form, which also says whether harvesting needs no tool. */
    public Material(MaterialColor color, boolean liquid, boolean solid, boolean blocksMovement, boolean opaque, boolean toolNotRequired,
            boolean flammable, boolean replaceable, PushReaction pushReaction) {
        this(color, liquid, solid, blocksMovement, opaque, flammable, replaceable, pushReaction);
        this.toolNotRequired = toolNotRequired;
    }

    private Material toolRequired() {
        toolNotRequired = false;
        return this;
    }

    /** isLiquid */
    public boolean func_76224_d() {
        return liquid;
    }

    /** isSolid */
    public boolean func_76220_a() {
        return solid;
    }

    /** blocksMovement */
    public boolean func_76230_c() {
        return blocksMovement;
    }

    /** isOpaque */
    public boolean func_76218_k() {
        return opaque;
    }

    /** isFlammable */
    public boolean func_76217_h() {
        return flammable;
    }

    /** isReplaceable */
    public boolean func_76222_j() {
        return replaceable;
    }

    /** isToolNotRequired */
    public boolean func_76229_l() {
        return toolNotRequired;
    }

    /** getPushReaction */
    public PushReaction func_186274_m() {
        return pushReaction;
    }

    /** getColor */
    public MaterialColor func_151565_r() {
        return color;
    }

    /** Builds a material from a map color; the defaults of a solid, opaque, pushable block. */
    public static class Builder {
        protected final MaterialColor color;

        public Builder(MaterialColor color) {
            this.color = color;
        }

        /** build */
        public Material func_200506_i() {
            return new Material(color, false, true, true, true, true, false, false, PushReaction.NORMAL);
        }
    }
}
