package org.oblevik.mcmods.vfp.core;

import net.minecraftforge.fml.common.event.FMLStateEvent;

/**
 * Behind the scenes helper type that creates, builds and links the internal and external
 * Minecraft objects of the VFP mod. The {@link VfpBuilder} and each of its sub-builders
 * implement it; the builder calls every step on each sub-builder in a fixed order.
 */
public interface VfpBuildHelper {

    void doBuildEventBusHandlers(FMLStateEvent event, VfpRuntime runtime);

    void doBuildPrimaryObjects(FMLStateEvent event, VfpRuntime runtime);

    void doBuildSecondaryObjects(FMLStateEvent event, VfpRuntime runtime);

    void doDefineLoot(VfpRuntime runtime);

    void doInitLikeFoods(VfpRuntime runtime);

    void doBuildRecipes(VfpRuntime runtime);

    void doSendApiMessages(FMLStateEvent event, VfpRuntime runtime);

    void doBuildAchievementList(FMLStateEvent event, VfpRuntime runtime);

    /**
     * Only does work when the runtime has a UI.
     */
    void doInitRenderModels(FMLStateEvent event, VfpRuntime runtime);

    void doFinish(FMLStateEvent event, VfpRuntime runtime);
}
