/*
 * Builds the horse and llama content: a hoof, two brewing items, and raw and cooked meat for each
 * animal, all held in shared VfpObj fields. doBuildPrimaryObjects creates and ore-registers the
 * items. The like-food, recipe and render steps read those fields, so it must run before them. Raw
 * meats smelt into cooked meats, and the hoof crafts into slime balls.
 */
package org.oblevik.mcmods.vfp.meats;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;

import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.core.VfpBuildHelperSupport;
import org.oblevik.mcmods.vfp.core.VfpBuilder;
import org.oblevik.mcmods.vfp.core.VfpRuntime;

/**
 * Adds the following:
 * <ul>
 * <li>Horse hoof</li>
 * <li>Horse tear</li>
 * <li>Horse sweat</li>
 * <li>Raw horse meat</li>
 * <li>Cooked horse meat</li>
 * <li>Raw llama meat</li>
 * <li>Cooked llama meat</li>
 * </ul>
 */
public class HorseItems extends VfpBuildHelperSupport {

    public HorseItems() {
    }
    
    protected String categoryName() {
        return "HorsingAround";
    }

    public void doBuildPrimaryObjects(final FMLStateEvent event, final VfpRuntime runtime) {
        // The hoof is a plain misc item, and its only use here is the slime-ball recipe.
        VfpObj.Horse_Hoof_obj = VfpBuilder.newMisc(VfpOid.Horse_Hoof);
        // Tear and sweat are brewing items that carry the level-II ghast-tear and blaze-powder
        // effects.
        VfpObj.Horse_Tear_obj = VfpBuilder.newBrewingItem(VfpOid.Horse_Tear,MinecraftGlue.BrewEffect.ghastTearEffectII,true);
        // Raw meats are built as wolf food, while the cooked meats are plain food.
        VfpObj.Horse_Raw_obj = VfpBuilder.newWolfFood(VfpOid.Horse_Raw,LikeFood.uncooked_horse);
        VfpObj.Horse_Cooked_obj = VfpBuilder.newFood(VfpOid.Horse_Cooked,LikeFood.horse);
        VfpObj.Horse_Sweat_obj = VfpBuilder.newBrewingItem(VfpOid.Horse_Sweat,MinecraftGlue.BrewEffect.blazePowderEffectII,true);
        VfpObj.Llama_Raw_obj = VfpBuilder.newWolfFood(VfpOid.Llama_Raw,LikeFood.uncooked_llama);
        VfpObj.Llama_Cooked_obj = VfpBuilder.newFood(VfpOid.Llama_Cooked,LikeFood.llama);
        // Raw horse and raw llama are added under foodRedMeat, so either can fill the meat slots
        // of the rotten-flesh recipe in BattyExtensions.
        OreDictionary.registerOre("foodRedMeat",VfpObj.Horse_Raw_obj);
        OreDictionary.registerOre("foodRedMeat",VfpObj.Llama_Raw_obj);
        // Horse is registered as a kebab ingredient and llama is not.
        OreDictionary.registerOre("ingredientKebabAdventure",VfpObj.Horse_Raw_obj);
    }

    /**
     * Each LikeFood is bound to the item built above, with the uncooked kinds bound to the raw
     * items.
     */
    public void doInitLikeFoods(final VfpRuntime runtime) {
        LikeFood.horse.food().item(VfpObj.Horse_Cooked_obj);
        LikeFood.uncooked_horse.food().item(VfpObj.Horse_Raw_obj);
        LikeFood.llama.food().item(VfpObj.Llama_Cooked_obj);
        LikeFood.uncooked_llama.food().item(VfpObj.Llama_Raw_obj);
    }

    public void doBuildRecipes(final VfpRuntime runtime) {
        GameRegistry.addSmelting(VfpObj.Horse_Raw_obj,new ItemStack(VfpObj.Horse_Cooked_obj),LikeFood.uncooked_horse.smeltExperience());
        // The shape is two by two: the hoof sits top-left with the top-right blank, and a large
        // water portion and a small heat portion fill the row below. One hoof yields 12 slime
        // balls.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(MinecraftGlue.Items_slime_ball,12),"I ","wh",'I',VfpObj.Horse_Hoof_obj,'w',"portionWaterLarge",'h',"portionHeatSmall")); 
        GameRegistry.addSmelting(VfpObj.Llama_Raw_obj,new ItemStack(VfpObj.Llama_Cooked_obj),LikeFood.uncooked_llama.smeltExperience());
    }

    public void doInitRenderModels(final FMLStateEvent event, final VfpRuntime runtime) {
        // When there is no UI, none of the seven models is set up.
        if (runtime.hasUI()) {
            runtime.doRenderSetupOrFail(VfpOid.Horse_Hoof,VfpObj.Horse_Hoof_obj);
            runtime.doRenderSetupOrFail(VfpOid.Horse_Tear,VfpObj.Horse_Tear_obj);
            runtime.doRenderSetupOrFail(VfpOid.Horse_Sweat,VfpObj.Horse_Sweat_obj);
            runtime.doRenderSetupOrFail(VfpOid.Horse_Raw,VfpObj.Horse_Raw_obj);
            runtime.doRenderSetupOrFail(VfpOid.Horse_Cooked,VfpObj.Horse_Cooked_obj);
            runtime.doRenderSetupOrFail(VfpOid.Llama_Raw,VfpObj.Llama_Raw_obj);
            runtime.doRenderSetupOrFail(VfpOid.Llama_Cooked,VfpObj.Llama_Cooked_obj);
        }
    }
    
}
