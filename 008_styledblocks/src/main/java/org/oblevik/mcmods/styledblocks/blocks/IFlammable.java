package org.oblevik.mcmods.styledblocks.blocks;

/**
 * Flammability details for blocks.
 */
public interface IFlammable {

    /**
     * Set flammability details for a block.
     * @param encourage The fire spread encouragement
     * @param para The flammability
     */
    void setFireinfo(int encourage, int para);
}
