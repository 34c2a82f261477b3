// Stand-in for Minecraft's Material: what a block is made of; decides liquid, solid, flammable and replaceable.
package net.minecraft.block.material;

public final class Material {
    /** AIR */
    public static final Material field_151579_a = new Material(null, false, false, false, false, false, true, PushReaction.DESTROY);
    /** WATER */
    public static final Material field_151586_h = new Material(null, true, false, false, false, false, true, PushReaction.DESTROY);
    /** CARPET */
    public static final Material field_151593_r = new Material(null, false, false, false, false, true, false, PushReaction.NORMAL);
    /** PLANTS */
    public static final Material field_151585_k = new Material(null, false, false, false, false, false, false, PushReaction.DESTROY);
    /** NETHER_PLANTS */
    public static final Material field_242934_h = new Material(null, false, false, false, false, false, false, PushReaction.DESTROY);
    /** SEA_GRASS */
    public static final Material field_203243_f = new Material(null, false, false, false, false, false, true, PushReaction.DESTROY);
    /** SNOW (layer) */
    public static final Material field_151597_y = new Material(null, false, false, false, false, false, true, PushReaction.DESTROY);
    /** MISCELLANEOUS */
    public static final Material field_151594_q = new Material(null, false, false, false, false, false, false, PushReaction.DESTROY);
    /** CLAY */
    public static final Material field_151571_B = new Material(null, false, true, true, true, false, false, PushReaction.NORMAL);
    /** EARTH */
    public static final Material field_151578_c = new Material(null, false, true, true, true, false, false, PushReaction.NORMAL);
    /** ORGANIC */
    public static final Material field_151577_b = new Material(null, false, true, true, true, false, false, PushReaction.NORMAL);
    /** PACKED_ICE */
    public static final Material field_151598_x = new Material(null, false, true, true, true, false, false, PushReaction.NORMAL);
    /** SAND */
    public static final Material field_151595_p = new Material(null, false, true, true, true, false, false, PushReaction.NORMAL);
    /** SPONGE */
    public static final Material field_151583_m = new Material(null, false, true, true, true, false, false, PushReaction.NORMAL);
    /** WOOD */
    public static final Material field_151575_d = new Material(MaterialColor.field_151663_o, false, true, true, true, true, false, PushReaction.NORMAL);
    /** NETHER_WOOD */
    public static final Material field_237214_y_ = new Material(null, false, true, true, true, false, false, PushReaction.NORMAL);
    /** BAMBOO */
    public static final Material field_215713_z = new Material(null, false, true, true, true, true, false, PushReaction.DESTROY);
    /** WOOL */
    public static final Material field_151580_n = new Material(null, false, true, true, true, true, false, PushReaction.NORMAL);
    /** LEAVES */
    public static final Material field_151584_j = new Material(null, false, true, true, false, true, false, PushReaction.DESTROY);
    /** GLASS */
    public static final Material field_151592_s = new Material(null, false, true, true, false, false, false, PushReaction.NORMAL);
    /** ICE */
    public static final Material field_151588_w = new Material(null, false, true, true, false, false, false, PushReaction.NORMAL);
    /** ROCK */
    public static final Material field_151576_e = new Material(null, false, true, true, true, false, false, PushReaction.NORMAL);
    /** IRON */
    public static final Material field_151573_f = new Material(null, false, true, true, true, false, false, PushReaction.NORMAL);
    /** SNOW_BLOCK */
    public static final Material field_151596_z = new Material(null, false, true, true, true, false, false, PushReaction.NORMAL);
    /** CORAL */
    public static final Material field_151589_v = new Material(null, false, true, true, true, false, false, PushReaction.NORMAL);

    private final boolean solid, blocksMovement, replaceable;

    public Material(MaterialColor color, boolean liquid, boolean solid, boolean blocksMovement, boolean opaque, boolean flammable,
            boolean replaceable, PushReaction pushReaction) {
        this.solid = solid;
        this.blocksMovement = blocksMovement;
        this.replaceable = replaceable;
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean blocksMovement() {
        return blocksMovement;
    }

    public boolean isReplaceable() {
        return replaceable;
    }
}
