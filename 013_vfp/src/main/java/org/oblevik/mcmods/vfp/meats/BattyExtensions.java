/*
 * Builds the bat content (poop, raw and cooked bat, the sonar sac brewing item and the bat burger)
 * and stores each item in a shared static VfpObj field. doBuildPrimaryObjects creates and
 * ore-registers the items. doInitLikeFoods, doBuildRecipes and doInitRenderModels read those same
 * VfpObj fields, so they depend on it having run first; otherwise they would bind, cook and render
 * null items. The recipes link the items: raw bat smelts into cooked bat, cooked bat crafts into
 * burgers, and poop goes into a rotten-flesh recipe.
 */
package org.oblevik.mcmods.vfp.meats;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;

import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.core.VfpBuildHelperSupport;
import org.oblevik.mcmods.vfp.core.VfpBuilder;
import org.oblevik.mcmods.vfp.core.VfpRewards;
import org.oblevik.mcmods.vfp.core.VfpRuntime;

/**
 * Adds the following:
 * <ul>
 * <li>Bat poop</li>
 * <li>Raw Bat material</li> 
 * <li>Cooked Bat</li>
 * <li>Bat sonar sac (brewing item)</li>
 * <li>Bat burger</li>
 * </ul>
 */
public class BattyExtensions extends VfpBuildHelperSupport {

    public BattyExtensions() {
    }
    
    protected String categoryName() {
        return "BatExtras";
    }
    
    public void doBuildPrimaryObjects(final FMLStateEvent event, final VfpRuntime runtime) {
        // The instance returned by autoregister becomes the shared poop object, and the dispenser
        // setup at the end of this method uses that same object.
        VfpObj.Bat_Poop_obj = new BatPoop().autoregister();
        // Raw bat is built as wolf food, while cooked bat is plain food.
        VfpObj.Bat_Raw_obj = VfpBuilder.newWolfFood(VfpOid.Bat_Raw,LikeFood.uncooked_bat);
        VfpObj.Bat_Cooked_obj = VfpBuilder.newFood(VfpOid.Bat_Cooked,LikeFood.bat);
        VfpObj.Bat_Sonar_Sac_obj = VfpBuilder.newBrewingItem(VfpOid.Bat_Sonar_Sac,MinecraftGlue.BrewEffect.goldenCarrotEffect,true);
        // The burger's food value is a LikeFood composed of bat and sandwich.
        VfpObj.Bat_Burger_obj = VfpBuilder.newFood(VfpOid.Bat_Burger, new LikeFood(-1, new LikeFood[]{LikeFood.bat,LikeFood.sandwich}));
        OreDictionary.registerOre("ingredientKebabAdventure",VfpObj.Bat_Raw_obj);
        BatPoop.initDispenseBehavior(VfpObj.Bat_Poop_obj);
    }

    public void doInitLikeFoods(final VfpRuntime runtime) {
        LikeFood.bat.food().item(VfpObj.Bat_Cooked_obj);
        // Each LikeFood is bound to the item built above, with the uncooked kind bound to the raw
        // item.
        LikeFood.uncooked_bat.food().item(VfpObj.Bat_Raw_obj);
    }
    
    public void doBuildRecipes(final VfpRuntime runtime) {
        GameRegistry.addSmelting(VfpObj.Bat_Raw_obj,new ItemStack(VfpObj.Bat_Cooked_obj),LikeFood.uncooked_bat.smeltExperience());
        // The top row takes three items under the name foodRedMeat (raw horse and llama are added
        // to it in HorseItems). The second row takes poop, sugar and a large water portion. The
        // recipe yields 3 rotten flesh.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(MinecraftGlue.Items_rotten_flesh,3),"mmm","psb", 
                'm',"foodRedMeat", 'p',VfpObj.Bat_Poop_obj, 's',MinecraftGlue.Items_sugar, 'b',"portionWaterLarge"));
        // Three cooked bats over sandwich bread yield SANDWICH_BATCH burgers, and the recipe is
        // wrapped so that crafting also grants the sandwich craft experience.
        GameRegistry.addRecipe(VfpRewards.addRewardingCraftItem(new ShapedOreRecipe(new ItemStack(VfpObj.Bat_Burger_obj, VfpCapacity.SANDWICH_BATCH.count()),"mmm"," b ", 
                    'm',VfpObj.Bat_Cooked_obj, 'b',"foodBreadSandwich"),LikeFood.sandwich.craftExperience()));
    }

    public void doInitRenderModels(final FMLStateEvent event, final VfpRuntime runtime) {
        // When there is no UI, none of the five models is set up.
        if (runtime.hasUI()) {
            runtime.doRenderSetupOrFail(VfpOid.Bat_Poop,VfpObj.Bat_Poop_obj);
            runtime.doRenderSetupOrFail(VfpOid.Bat_Raw,VfpObj.Bat_Raw_obj);
            runtime.doRenderSetupOrFail(VfpOid.Bat_Cooked,VfpObj.Bat_Cooked_obj);
            runtime.doRenderSetupOrFail(VfpOid.Bat_Sonar_Sac,VfpObj.Bat_Sonar_Sac_obj);
            runtime.doRenderSetupOrFail(VfpOid.Bat_Burger,VfpObj.Bat_Burger_obj);
        }
    }
    
}
