package org.oblevik.mcmods.vfp.common;

/**
 * Assign a printable name to a class instance.
 *
 */
public interface Named {

    /**
     * Printable label. Ingredient returns the name given at construction.
     */
    public String name();

}
