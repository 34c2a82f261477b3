/*
 * Holds the string ids of the companion mods, plus the API names used when integrating with them.
 */
package org.oblevik.mcmods.pinklysheep;

/**
 * Constants for integrating with companion mods.
 */
public final
class HC
{
    public static final String
            SmH_ID = "smarthoppers",
            HCB_ID = "superblocks",
            VFP_ID = "vanillafoodpantry";

    public static final String
            ADD_SMARTHOPPER_RECIPES_API = "registerRecipes",
            ADD_CRAFT_XP_RECIPE_API = "addRewardingCraftItem";

    /**
     * A private constructor, so the class cannot be instantiated.
     */
    private HC() {}
}
