package org.oblevik.mcmods.lib.impl.fluid;

/**
 * An item that holds any of several fluids.
 */
public interface UniversalHolderOfFluids {
    /** Whether the item's model is tinted with the color of the fluid it holds. */
    boolean useFluidColor();
}
