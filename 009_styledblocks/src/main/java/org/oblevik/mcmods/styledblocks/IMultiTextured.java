package org.oblevik.mcmods.styledblocks;

/**
 * Additional metadata needed by multi-textured item blocks during
 * inventory rendering.
 */
public interface IMultiTextured {

    /**
     * Return unique metadata ids used to represent specific variants of the block.
     */
    public int[] getInventoryRenderingMetas();

    /**
     * Return human-friendly variant names in inventory rendering order.
     */
    public String[] getInventoryRenderingNames();
}
