/*
 * Hooks the packaging items into the build phases: primary objects first, then recipes, then
 * render models. Bags are built before the cartons. Bags take their variants from the packaged
 * food types known at the moment BagsOf.get first runs.
 */
package org.oblevik.mcmods.vfp.carton;

import net.minecraft.item.Item;
import net.minecraftforge.fml.common.event.FMLStateEvent;

import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.core.VfpBuildHelperSupport;
import org.oblevik.mcmods.vfp.core.VfpRuntime;

/**
 * Builds the packaging of packaged foods: bags of each food and the cartons of bags (meats,
 * vegetables) and of jars. Runs after the packaged foods are locked down.
 */
public final class CartonsBuildHelper extends VfpBuildHelperSupport {

    @Override
    protected String categoryName() {
        return "Cartons";
    }

    @Override
    public void doBuildPrimaryObjects(FMLStateEvent event, VfpRuntime runtime) {
        final VfpConfig config = runtime.getConfig();
        BagsOf.get();
        JarsCarton.get(config);
        MeatsCarton.get(config);
        VegetableCarton.get(config);
    }

    @Override
    public void doBuildRecipes(VfpRuntime runtime) {
        // Recipes read the items and variant arrays built in doBuildPrimaryObjects, so that phase
        // must run first; BagsOf.autorecipe loops over VARIANT_ARRAY, which BagsOf.get fills.
        BagsOf.autorecipe();
        JarsCarton.autorecipe();
        MeatsCarton.autorecipe();
        VegetableCarton.autorecipe();
    }

    @Override
    public void doInitRenderModels(FMLStateEvent event, VfpRuntime runtime) {
        // Render models are set up only on a runtime with a UI. Each carton's get returns a block,
        // so it is the block's item form that gets registered.
        if (runtime.hasUI()) {
            final VfpConfig config = runtime.getConfig();
            runtime.doRenderSetupOrFail(VfpOid.Bag_Of, VfpObj.Bag_of_obj, BagsOf.variants());
            runtime.doRenderSetupOrFail(VfpOid.Jars_Carton, Item.func_150898_a(JarsCarton.get(config)), JarsCarton.variants());
            runtime.doRenderSetupOrFail(VfpOid.Meat_Carton, Item.func_150898_a(MeatsCarton.get(config)), MeatsCarton.variants());
            runtime.doRenderSetupOrFail(VfpOid.Vegetable_Carton, Item.func_150898_a(VegetableCarton.get(config)), VegetableCarton.variants());
        }
    }
}
