package org.oblevik.mcmods.pinklysheep.fluids;

/**
 * Marker interface for liquid slime blocks.
 */
public interface ILiquidSlimeBlock {
}
