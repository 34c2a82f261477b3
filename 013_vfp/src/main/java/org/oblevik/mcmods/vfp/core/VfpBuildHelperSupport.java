package org.oblevik.mcmods.vfp.core;

import net.minecraftforge.fml.common.event.FMLStateEvent;

/**
 * Helper base supporting the {@link VfpBuildHelper} protocol; every step does nothing by
 * default, so sub-builders override just the steps they need.
 */
public abstract class VfpBuildHelperSupport implements VfpBuildHelper {

    /**
     * Short string used for debugging and as a recipe category.
     *
     * @return category name
     */
    protected String categoryName() {
        return "general";
    }

    protected VfpBuildHelperSupport() { }

    @Override
    public void doBuildEventBusHandlers(FMLStateEvent event, VfpRuntime runtime) { }

    @Override
    public void doBuildPrimaryObjects(FMLStateEvent event, VfpRuntime runtime) { }

    @Override
    public void doBuildSecondaryObjects(FMLStateEvent event, VfpRuntime runtime) { }

    @Override
    public void doDefineLoot(VfpRuntime runtime) { }

    @Override
    public void doInitLikeFoods(VfpRuntime runtime) { }

    @Override
    public void doBuildRecipes(VfpRuntime runtime) { }

    @Override
    public void doSendApiMessages(FMLStateEvent event, VfpRuntime runtime) { }

    @Override
    public void doBuildAchievementList(FMLStateEvent event, VfpRuntime runtime) { }

    @Override
    public void doInitRenderModels(FMLStateEvent event, VfpRuntime runtime) { }

    @Override
    public void doFinish(FMLStateEvent event, VfpRuntime runtime) { }
}
