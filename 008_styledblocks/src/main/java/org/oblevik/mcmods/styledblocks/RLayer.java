package org.oblevik.mcmods.styledblocks;

/**
 * Render layers for this mod's block models.
 */
public enum RLayer {

    /**
     * Opaque rendering.
     */
    SOLID,

    /**
     * Cutout rendering.
     */
    CUTOUT,

    /**
     * Mipmapped cutout rendering.
     */
    CUTOUT_MIPPED,

    /**
     * Translucent rendering.
     */
    TRANSLUCENT;
}
