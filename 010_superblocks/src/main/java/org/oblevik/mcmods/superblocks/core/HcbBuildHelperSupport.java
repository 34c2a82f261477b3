/*
 * Gives every step of the HcbBuildHelper protocol an empty body, so a sub-builder can extend it
 * and override only the phases it takes part in. Steps it does not override run as no-ops when
 * HcbBuilder calls them.
 */
package org.oblevik.mcmods.superblocks.core;

import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Helper base supporting HcbBuildHelper protocol; every step does nothing
 * by default.
 */
public class HcbBuildHelperSupport implements HcbBuildHelper {

    /**
     * Short string can be used for debugging uses.
     *
     * @return category name
     */
    protected String categoryName() {
        // Returns "general" unless a subclass overrides it.
        return "general";
    }

    /**
     * The protected constructor leaves instantiation to subclasses.
     */
    protected HcbBuildHelperSupport() { }

    @Override
    public void installEventBusHandlers(HcbRuntime runtime) { }

    @Override
    public void makeObjects(HcbRuntime runtime) { }

    @Override
    public void linkRenderModels(HcbRuntime runtime) { }

    @Override
    public void linkObjects(HcbRuntime runtime) { }

    @Override
    public void addDictionaryEntries(HcbRuntime runtime) { }

    @Override
    public void addLootEntries(HcbRuntime runtime) { }

    @Override
    public void buildRecipes(HcbRuntime runtime, IForgeRegistry<IRecipe> registry) { }

    @Override
    public void sendApiMessages(FMLStateEvent state, HcbRuntime runtime) { }

    @Override
    public void finish(HcbRuntime runtime) { }
}
