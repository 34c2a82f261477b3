package org.oblevik.mcmods.lib.api.contraption;

/**
 * Marks an item that is never used up or worn down when it takes part in crafting.
 */
public interface IUnlimited {
}
