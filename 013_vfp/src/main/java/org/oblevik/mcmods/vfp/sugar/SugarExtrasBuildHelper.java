/*
 * Creates molasses balls and cooked cactus as foods and adds the two heating recipes that make
 * them. It also puts vanilla sugar, molasses balls and syrup powder under one ore name,
 * ingredientSweetener. Any recipe that asks for that name, such as the muffin and flavored-milk
 * recipes, then accepts any of the three.
 */
package org.oblevik.mcmods.vfp.sugar;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.oblevik.mcmods.vfp.agents.FoodPowders;
import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.core.VfpBuildHelperSupport;
import org.oblevik.mcmods.vfp.core.VfpBuilder;
import org.oblevik.mcmods.vfp.core.VfpRuntime;

/**
 * Builds the sweets: molasses balls boiled from sugar cane and cooked cactus, and names what
 * sweetens a recipe.
 */
public final class SugarExtrasBuildHelper extends VfpBuildHelperSupport {

    @Override
    protected String categoryName() {
        return "SugarExtras";
    }

    @Override
    public void doBuildPrimaryObjects(FMLStateEvent event, VfpRuntime runtime) {
        VfpObj.Molasses_Ball_obj = VfpBuilder.newFood(VfpOid.Molasses_Ball, LikeFood.hardened_sugar);
        VfpObj.Cooked_Cactus_obj = VfpBuilder.newFood(VfpOid.Cooked_Cactus, LikeFood.veg_portion);
        OreDictionary.registerOre("ingredientSweetener", MinecraftGlue.Items_sugar);
        OreDictionary.registerOre("ingredientSweetener", VfpObj.Molasses_Ball_obj);
        // The syrup is registered as a one-count stack of the syrup powder, so FoodPowders must
        // already be able to give that stack at this primary stage.
        OreDictionary.registerOre("ingredientSweetener", FoodPowders.get(FoodPowders.Type.SYRUP, 1));
    }

    @Override
    public void doBuildRecipes(VfpRuntime runtime) {
        // Three sugar canes and a small heat portion give two molasses balls.
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(VfpObj.Molasses_Ball_obj, 2),
                MinecraftGlue.Items_reeds, MinecraftGlue.Items_reeds, MinecraftGlue.Items_reeds, "portionHeatSmall"));
        // One cactus and a small heat portion give two cooked cactus; the achievement test uses
        // cooked cactus as its centre item.
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(VfpObj.Cooked_Cactus_obj, 2), MinecraftGlue.Blocks_cactus, "portionHeatSmall"));
    }

    @Override
    public void doInitRenderModels(FMLStateEvent event, VfpRuntime runtime) {
        // Models are set up only where the runtime has a UI.
        if (runtime.hasUI()) {
            runtime.doRenderSetupOrFail(VfpOid.Molasses_Ball, VfpObj.Molasses_Ball_obj);
            runtime.doRenderSetupOrFail(VfpOid.Cooked_Cactus, VfpObj.Cooked_Cactus_obj);
        }
    }
}
