package org.oblevik.mcmods.smarthoppers;

/**
 * Descriptor for SmH-relevant behavioral attributes of Items we know about.
 * @see SmartItemOid
 */
public interface SmartItemProfile {

    /**
     * fmlid is the registry name. recipeid may be null, as for every SmartItemOid constant.
     */
    String fmlid();
    String recipeid();

    boolean isStorageRelated();
    boolean isVanillaBehavior();
    boolean isCrafter();
    boolean isConverter();
}
