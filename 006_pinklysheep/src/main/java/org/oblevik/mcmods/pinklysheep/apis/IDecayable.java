package org.oblevik.mcmods.pinklysheep.apis;

import net.minecraft.block.state.IBlockState;

/**
 * A block that decays into another block once it has aged out.
 */
public interface IDecayable {
    /** The state the block turns into when it decays. */
    IBlockState getDecayedInitialState();
}
