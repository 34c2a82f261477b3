package org.oblevik.mcmods.lib.api;

/**
 * A float asked for when needed.
 */
@FunctionalInterface
public interface FloatSupplier {
    float getAsFloat();
}
