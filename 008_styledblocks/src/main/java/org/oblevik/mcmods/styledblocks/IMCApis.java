package org.oblevik.mcmods.styledblocks;

/**
 * Supported InterMod protocol api names.
 */
public final class IMCApis {

    /**
     * Other mods send InterMod messages under these names; changing either value breaks those
     * senders.
     */
    public static final String ADD_SMARTHOPPER_RECIPES_API = "registerRecipes";
    public static final String ADD_CRAFT_XP_RECIPE_API = "addRewardingCraftItem";

    private IMCApis(){/* pure static utility + constants class */}
}
