/*
 * Each step reads the VfpObj fields that doBuildPrimaryObjects sets, so that step must run before
 * the like-food, recipe and model steps. The primary step makes the egg white item and the fried
 * egg food and lists the fried egg as "foodEggFried"; later steps tie the fried egg to the egg
 * LikeFood, add the cutter and smelting recipes and, on a UI runtime, bind models.
 */
package org.oblevik.mcmods.vfp.eggs;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.core.VfpBuildHelperSupport;
import org.oblevik.mcmods.vfp.core.VfpBuilder;
import org.oblevik.mcmods.vfp.core.VfpRuntime;

/**
 * Builds the egg goods: egg whites separated with a food cutter and fried eggs.
 */
public final class EggExtrasBuildHelper extends VfpBuildHelperSupport {

    @Override
    protected String categoryName() {
        return "EggExtras";
    }

    @Override
    public void doBuildPrimaryObjects(FMLStateEvent event, VfpRuntime runtime) {
        VfpObj.Egg_White_obj = VfpBuilder.newItem(VfpOid.Egg_White);
        VfpObj.Fried_Egg_obj = VfpBuilder.newFood(VfpOid.Fried_Egg, LikeFood.egg);
        OreDictionary.registerOre("foodEggFried", VfpObj.Fried_Egg_obj);
    }

    @Override
    public void doInitLikeFoods(VfpRuntime runtime) {
        LikeFood.egg.food().item(VfpObj.Fried_Egg_obj);
    }

    @Override
    public void doBuildRecipes(VfpRuntime runtime) {
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(VfpObj.Egg_White_obj), MinecraftGlue.Items_egg, "itemFoodCutter"));
        // Smelting MinecraftGlue.Items_egg yields one fried egg, with experience taken from the
        // uncooked egg's LikeFood rather than from the fried one.
        GameRegistry.addSmelting(MinecraftGlue.Items_egg, new ItemStack(VfpObj.Fried_Egg_obj), LikeFood.uncooked_egg.smeltExperience());
    }

    @Override
    public void doInitRenderModels(FMLStateEvent event, VfpRuntime runtime) {
        // Skipped without a UI, since the server runtime's render methods throw.
        if (runtime.hasUI()) {
            runtime.doRenderSetupOrFail(VfpOid.Egg_White, VfpObj.Egg_White_obj);
            runtime.doRenderSetupOrFail(VfpOid.Fried_Egg, VfpObj.Fried_Egg_obj);
        }
    }
}
