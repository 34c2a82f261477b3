package org.oblevik.mcmods.styledblocks;

/**
 * Known Hooks and Contracts for things we like to interact with.
 * We don't need to do this for *every* discoverable contract we get
 * into, but definitely those we direct control flow into and back
 * out of so that we can be sure our 'side' is shut off.
 */
public final class HC {

    // --------------------------------------------------------------------
    // CONSTANTS
    // --------------------------------------------------------------------
    
    public static final String SmH_ID = "smarthoppers";
    /**
     * Ids of other mods. ModConfig checks them with Loader.isModLoaded, and IStyle keys its
     * optional interface on SmH_ID.
     */
    public static final String HCB_ID = "superblocks";
    public static final String PnK_ID = "pinklysheep";
    public static final String VFP_ID = "vanillafoodpantry";
    
    /**
     * Method names on other mods' APIs, kept as plain strings so no compile-time link to those
     * mods exists.
     */
    public static final String ADD_SMARTHOPPER_RECIPES_API = "registerRecipes";
    public static final String ADD_CRAFT_XP_RECIPE_API = "addRewardingCraftItem";
    
    private HC() { }
}
