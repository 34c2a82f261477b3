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

    private Materials() {
    }
}
