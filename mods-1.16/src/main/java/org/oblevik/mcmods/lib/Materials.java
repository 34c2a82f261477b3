package org.oblevik.mcmods.lib;

import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.block.material.PushReaction;

/**
 * Block materials the game lacks.
 */
public final class Materials {
    /** Wood that does not burn. */
    public static final Material tough_wood = new Material(MaterialColor.field_151663_o, false, true, true, true, false, false, PushReaction.NORMAL);
    /** Nether rock. */
    public static final Material hell_rock = new Material(MaterialColor.field_151655_K, false, true, true, true, false, false, PushReaction.NORMAL);
    /** Leaves that do not burn. */
    public static final Material tough_leaves = new Material(MaterialColor.field_151669_i, false, true, true, false, false, false, PushReaction.DESTROY);
    /** Dried leaves, which burn. */
    public static final Material dried_leaves = new Material(MaterialColor.field_151663_o, false, true, true, false, true, false, PushReaction.DESTROY);

    /** Mud-like ground. */
    public static final Material sludge = new BetterBuilder(Material.field_151578_c, MaterialColor.field_151650_B).func_200506_i();
    /** Dung-like ground. */
    public static final Material manure = new BetterBuilder(Material.field_151578_c, MaterialColor.field_151650_B).func_200506_i();
    /** Milk, a liquid like water. */
    public static final Material milk = new BetterBuilder(Material.field_151586_h, MaterialColor.field_151666_j).func_200506_i();

    /**
     * Builds a material like an existing one in every way but its map color.
     */
    public static class BetterBuilder extends Material.Builder {
        private final Material _like;

        public BetterBuilder(Material like, MaterialColor color) {
            super(color);
            _like = like;
        }

        @Override
        public Material func_200506_i() {
            return new Material(color, _like.func_76224_d(), _like.func_76220_a(), _like.func_76230_c(), _like.func_76218_k(), _like.func_76229_l(),
                    _like.func_76217_h(), _like.func_76222_j(), _like.func_186274_m());
        }
    }

    private Materials() {
    }
}
