package org.oblevik.mcmods.superblocks.runtime;

import org.oblevik.mcmods.lib.api.mod.IModRuntime;

/**
 * A runtime component allowed to register, construct, or otherwise
 * interact with Minecraft registries.
 */
public interface HcbBuildHelper {

    /**
     * Called to install the FML and MCF event bus handlers.
     *
     * <p>When: In {@link HcbBuilder#midStartUp(IModRuntime) midStartUp()}
     * (after all helpers have linked their objects).
     *
     * @see net.minecraftforge.eventbus.api.GenericEvent
     * @see net.minecraftforge.eventbus.api.Event
     */
    void installEventBusHandlers(IModRuntime runtime); 

    /**
     * Called to construct owned objects: items, blocks, fluids, and other
     * dynamic objects that map to (have an identity in) a Minecraft
     * registry.
     *
     * <p>When: While the BLOCKS registry event is handled (just before
     * the blocks are autoregistered).
     */
    void makeObjects(IModRuntime runtime); 

    /**
     * Called to initialize imported objects: items, blocks, fluids, and
     * other dynamic objects owned by other @Mods and which use Minecraft
     * registries. This should allow the loaded objects to be constructed
     * so that later configuration and dictionary registration is possible.
     *
     * <p>When: In {@link HcbBuilder#midStartUp(IModRuntime) midStartUp()}.
     */
    void linkObjects(IModRuntime runtime); 

    /**
     * Called to add items and blocks to the ORE registry.
     *
     * <p>When: While the recipe serializer registry event is handled.
     */
    void addDictionaryEntries(IModRuntime runtime);  

    /**
     * Called so helper can add contributions to the table loot entries
     * collected by the loot loader before loot table objects are built.
     *
     * <p>When: While the recipe serializer registry event is handled
     * (only if config loot enrich option is enabled).
     *
     * @see org.oblevik.mcmods.superblocks.runtime.HcbBuilder#doDefineLoot(org.oblevik.mcmods.lib.api.mod.IModRuntime)
     * @see org.oblevik.mcmods.superblocks.common.HcbConfig#allowLootTableEnrichment()
     */
    void addLootEntries(IModRuntime runtime); 

    /**
     * Called to install extra or modified crafting recipe extras and rewards
     * from objects owned by other @Mods.
     *
     * <p>This is for reserved for mod-mod "recipe
     * collaboration".
     *
     * <p>When: While the recipe serializer registry event is handled
     * (after the dictionary entries are added).
     */
    void setRecipeRewards(IModRuntime runtime); 

    /**
     * Called to install any needed deferred tasks or handlers
     * that require configuration values to be set but that need
     * to be installed in the same FML/MCF event as the main
     * loot and recipe handler installation code.
     *
     * @see org.oblevik.mcmods.superblocks.runtime.HcbBuilder#earlyStartUp(org.oblevik.mcmods.superblocks.runtime.HcbRuntimeSkeleton)
     */
    void installDeferredTasks(IModRuntime runtime);  

    /**
     * Called to notify external @Mods of anything in the Superblocks
     * runtime that they care about.
     *
     * <p>When: In {@link HcbBuilder#midStartUp(IModRuntime) midStartUp()}
     * (after the objects have been linked and the event bus handlers
     * installed).
     */
    void sendApiMessages(IModRuntime runtime); 

    /**
     * Called to make apis, helpers, and other runtime services
     * available for other use.
     *
     * <p>When: In {@link IModRuntime#afterStartUp() afterStartUp()}.
     */
    void finish(IModRuntime runtime); 

}
