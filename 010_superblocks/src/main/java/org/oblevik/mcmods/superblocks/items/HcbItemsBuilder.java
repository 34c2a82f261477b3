/*
 * Runs the item-level build passes for the standalone items, calling each item class's static step
 * in a fixed order with the mod config cast to HcbConfig.
 */
package org.oblevik.mcmods.superblocks.items;

import java.util.List;

import org.oblevik.mcmods.lib.api.mod.IModRuntime;
import org.oblevik.mcmods.superblocks.common.AutocraftRecipe;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.runtime.HcbBuildHelperSupport;
import org.oblevik.mcmods.superblocks.runtime.HcbBuilder;

/**
 * The Items BuildHelper services in their expected pass sequence.
 */
public class HcbItemsBuilder extends HcbBuildHelperSupport {
    
    /**
     * Objects must be made before the later passes run, because those passes check whether an item
     * exists (MobDrops does this through SharedGlue.isDefined) and skip items the config left out.
     */
    @Override public void makeObjects(IModRuntime ml) {
        final HcbConfig oc=(HcbConfig)ml.getConfig();
        MobDrops.makeObjects(oc);
        TreeResin.makeObjects(oc);
        Tie.makeObjects(oc);
        SuperTie.makeObjects(oc);
        Splonge.makeObjects(oc);
        Pack.makeObjects(oc);
        ml.getLog().info("Standalone items(ties,resin,splonges,etc.) made");
    }
    /**
     * Tie and Splonge take part in no loot pass.
     */
    @Override public void addLootEntries(IModRuntime ml) {
        final HcbConfig oc=(HcbConfig)ml.getConfig();
        MobDrops.addLootEntries(oc);
        TreeResin.addLootEntries(oc);
        SuperTie.addLootEntries(oc);
        Pack.addLootEntries(oc);
    }
    @Override public void setRecipeRewards(IModRuntime ml) {
        final HcbConfig oc=(HcbConfig)ml.getConfig();
		// The autocraft recipe cache is fetched once and shared by every call that takes it.
		// MobDrops gets only the config, and Splonge has no recipe step.
		final List<AutocraftRecipe> autocrafting=HcbBuilder.getAutocraftableRecipeCache();
        MobDrops.addRecipes(oc);
        TreeResin.addRecipes(oc,autocrafting);
        Tie.addRecipes(oc,autocrafting);
        SuperTie.addRecipes(oc,autocrafting);
        Pack.addRecipes(oc,autocrafting);
    }

}
