/*
 * Builds the bear drops and the polar crystals. When the config enables potion brewing, it also
 * adds brewing conversions that use the refined crystal to reach the bear spirit potions.
 * doBuildPrimaryObjects stores the items in shared VfpObj fields, and the like-food, recipe and
 * render steps read those fields, so it must run first. Raw bear goes through a shapeless salting
 * recipe to become prepped meat, and only the prepped form smelts into cooked bear. A raw crystal
 * plus gold nuggets crafts into the refined crystal.
 */
package org.oblevik.mcmods.vfp.meats;

import com.google.common.base.Predicate;

import java.util.ArrayList;

import net.minecraft.init.PotionTypes;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionHelper;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.oblevik.mcmods.vfp.agents.FoodPowders;
import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPotionTypes;
import org.oblevik.mcmods.vfp.core.VfpBuildHelperSupport;
import org.oblevik.mcmods.vfp.core.VfpBuilder;
import org.oblevik.mcmods.vfp.core.VfpRuntime;

/**
 * Adds the following:
 * <ul>
 * <li>Polar crystal material</li>
 * <li>Polar crystal (brewing item)</li>
 * <li>Raw bear material</li>
 * <li>pre-prepped (salted) bear material</li>
 * <li>Cooked bear</li>
 * </ul>
 */
public final class BearItems extends VfpBuildHelperSupport {

    public BearItems() {
    }

    protected String categoryName() {
        return "BearDrops";
    }
    
    public void doBuildPrimaryObjects(final FMLStateEvent event, final VfpRuntime runtime) {
        // The raw crystal is marked uncommon, and the refined crystal below is placed on the
        // brewing creative tab.
        VfpObj.Polar_Raw_Crystal_obj = VfpBuilder.newMisc(VfpOid.Polar_Raw_Crystal).setUncommon(true);
        VfpObj.Polar_Crystal_obj = VfpBuilder.newMisc(VfpOid.Polar_Crystal).func_77637_a(MinecraftGlue.CreativeTabs_brewing);
        VfpObj.Bear_Raw_obj = VfpBuilder.newFood(VfpOid.Bear_Raw,LikeFood.uncooked_bear);
        // The prepped meat shares the uncooked_bear food value with the raw meat.
        VfpObj.Bear_Raw_Prepped_obj = VfpBuilder.newFood(VfpOid.Bear_Raw_Prepped,LikeFood.uncooked_bear);
        VfpObj.Bear_Cooked_obj = VfpBuilder.newFood(VfpOid.Bear_Cooked,LikeFood.bear);
        // The prepped form is registered as a kebab ingredient, and the plain raw meat is not.
        OreDictionary.registerOre("ingredientKebabAdventure",VfpObj.Bear_Raw_Prepped_obj);
        if (runtime.getConfig().includePotionBrewing()) {
            // component of both spirit recipes
            Predicate<ItemStack> is_crystal = new PotionHelper.ItemPredicateInstance(VfpObj.Polar_Crystal_obj);
            // Two base potion types both convert to BEAR_SPIRIT when the crystal matches. The
            // third entry lets BEAR_SPIRIT take the crystal again and become SUPER_BEAR_SPIRIT, so
            // the first crystal brews the first level and a second crystal upgrades it.
            PotionHelper.func_185204_a(PotionTypes.field_185233_e,is_crystal,VfpPotionTypes.BEAR_SPIRIT);
            PotionHelper.func_185204_a(PotionTypes.field_185232_d,is_crystal,VfpPotionTypes.BEAR_SPIRIT);
            PotionHelper.func_185204_a(VfpPotionTypes.BEAR_SPIRIT,is_crystal,VfpPotionTypes.SUPER_BEAR_SPIRIT);
        }
    }

    public void doInitLikeFoods(final VfpRuntime runtime) {
        LikeFood.bear.food().item(VfpObj.Bear_Cooked_obj);
        // uncooked_bear is bound to the plain raw item only, even though the prepped item was
        // built with the same LikeFood.
        LikeFood.uncooked_bear.food().item(VfpObj.Bear_Raw_obj);
    }

    public void doBuildRecipes(final VfpRuntime runtime) {
        final VfpConfig config = runtime.getConfig();
        // The list always starts with four fixed entries: raw bear, salt, one vinegar powder and a
        // large water portion. Optional extras are appended after them.
        ArrayList<Object> ingredients = new ArrayList<Object>();
        ingredients.add(VfpObj.Bear_Raw_obj);
        ingredients.add("portionSalt");
        ingredients.add(FoodPowders.get(FoodPowders.Type.VINEGAR,1));
        ingredients.add("portionWaterLarge");
        // Peppercorn is added only if some FoodPowders type has that name. With peppercorn and bay
        // leaves both absent the recipe has four ingredients; with both present it has six.
        FoodPowders.Type sharedPeppercorn = FoodPowders.findType("peppercorn");
        if (sharedPeppercorn!=null )
            ingredients.add(FoodPowders.get(sharedPeppercorn,1));
        // Bay leaves are added in whatever ingredient form the config's getPresentAs returns.
        if (config.isPresent("bayleaves"))
            ingredients.add(config.getPresentAs("bayleaves"));
        // toArray passes the collected entries as the recipe's ingredients, and every variant
        // yields 3 prepped bear.
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(VfpObj.Bear_Raw_Prepped_obj,3),ingredients.toArray()));
        GameRegistry.addSmelting(VfpObj.Bear_Raw_Prepped_obj,new ItemStack(VfpObj.Bear_Cooked_obj),LikeFood.uncooked_bear.smeltExperience());
        // One raw crystal plus two gold nuggets make a single refined crystal.
        GameRegistry.addRecipe(new ShapelessOreRecipe(VfpObj.Polar_Crystal_obj,VfpObj.Polar_Raw_Crystal_obj,MinecraftGlue.Items_gold_nugget,MinecraftGlue.Items_gold_nugget));
    }

    public void doInitRenderModels(final FMLStateEvent event, final VfpRuntime runtime) {
        if (runtime.hasUI()) {
            runtime.doRenderSetupOrFail(VfpOid.Polar_Raw_Crystal,VfpObj.Polar_Raw_Crystal_obj);
            runtime.doRenderSetupOrFail(VfpOid.Polar_Crystal,VfpObj.Polar_Crystal_obj);
            runtime.doRenderSetupOrFail(VfpOid.Bear_Raw,VfpObj.Bear_Raw_obj);
            runtime.doRenderSetupOrFail(VfpOid.Bear_Raw_Prepped,VfpObj.Bear_Raw_Prepped_obj);
            runtime.doRenderSetupOrFail(VfpOid.Bear_Cooked,VfpObj.Bear_Cooked_obj);
        }
    }
    
}
