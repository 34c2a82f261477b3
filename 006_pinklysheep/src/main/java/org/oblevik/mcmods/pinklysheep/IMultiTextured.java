package org.oblevik.mcmods.pinklysheep;

/**
 * Items with multiple, unique textures assigned.
 *
 * For any item with more than one unique texture assigned
 * to it, typically by damage metadata.
 */
public
interface IMultiTextured
{
    /**
     * List of damage values to render in inventory.
     *
     * @return damage values for each rendering texture
     */
    default int[] getInventoryRenderingMetas() {
        // Default is a single meta, 0. Implementers must return a names array of the same length,
        // matched index by index.
        return new int[] { 0 };
    }

    /**
     * Model variant names to use by meta from above list.
     *
     * The length of this must be the same as the list of getInventoryRenderingMetas()
     *
     * @return rendering keys for the damage values
     */
    String[] getInventoryRenderingNames();
}
