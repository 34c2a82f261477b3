package org.oblevik.mcmods.lib.api;

/**
 * An item with model properties of its own, which the client registers at setup.
 */
public interface IItemPropertyExtender {
    void registerPropertyOverrides();
}
