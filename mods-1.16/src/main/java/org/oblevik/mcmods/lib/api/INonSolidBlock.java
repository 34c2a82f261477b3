package org.oblevik.mcmods.lib.api;

/**
 * Marks a block whose model does not fill its whole space.
 */
public interface INonSolidBlock {
}
