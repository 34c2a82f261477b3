package org.oblevik.mcmods.superblocks.common;

/**
 * Implementation specific category denoting what kind of object a profile most
 * closely resembles.
 */
public enum LikeCategory {
    UNDEFINED,
    FUEL,       //includes wood, blaze rods, so forth
    STONE,      //includes ores, stones, brick, so forth
    DIRT,       //includes dirt, sand, so forth
    FARM,       //plant based food
    PRECIOUS,   //metallic, crystals, so forth
    MISC,
    GLASS;      //vitreous ceramic, aerogels, so forth

    /**
     * Null counts as undefined, so a missing category needs no separate null check.
     */
    public static final boolean isDefined(LikeCategory category) {
        return (category != null && category != UNDEFINED);
    }
}
