package org.oblevik.mcmods.superblocks.core;

import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Behind the scenes helper type supports creation, building, and linkage
 * of internal and external Minecraft objects for the SuperBlocks mod.
 * <p>An instance of this type is associated with the HcbBuilder master
 * class.
 *
 */
public interface HcbBuildHelper {

    /**
     * HcbBuilder calls each step on every sub-builder; the registry and model events decide when
     * each one runs.
     */
    void installEventBusHandlers(HcbRuntime runtime);

    void makeObjects(HcbRuntime runtime);

    /**
     * Only called when the runtime has a UI.
     */
    void linkRenderModels(HcbRuntime runtime);

    void linkObjects(HcbRuntime runtime);

    void addDictionaryEntries(HcbRuntime runtime);

    void addLootEntries(HcbRuntime runtime);

    /**
     * The registry is the one carried by the Forge IRecipe registration event.
     */
    void buildRecipes(HcbRuntime runtime, IForgeRegistry<IRecipe> registry);

    void sendApiMessages(FMLStateEvent event, HcbRuntime runtime);

    void finish(HcbRuntime runtime);
}
