/*
 * Creates raw and cooked wolf meat, the wolf spirit and the multi-variant spirit element, then
 * connects them to the ore dictionary, brewing, recipes and render models. The static VfpObj
 * fields set in doBuildPrimaryObjects are what the later hooks read. The brewing chain turns two
 * vanilla potions into WOLF_SPIRIT with a wolf spirit, and then into SUPER_WOLF_SPIRIT with any
 * element variant.
 */
package org.oblevik.mcmods.vfp.meats;

import com.google.common.base.Predicate;

import net.minecraft.init.PotionTypes;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionHelper;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPotionTypes;
import org.oblevik.mcmods.vfp.core.VfpBuildHelperSupport;
import org.oblevik.mcmods.vfp.core.VfpBuilder;
import org.oblevik.mcmods.vfp.core.VfpRuntime;

public class WolfItems extends VfpBuildHelperSupport {
    @Override
    protected String categoryName() { return "WolfDrops"; }

    @Override
    public void doBuildPrimaryObjects(FMLStateEvent event, VfpRuntime runtime) {
        VfpObj.Wolf_Raw_obj = VfpBuilder.newFood(VfpOid.Wolf_Raw, LikeFood.uncooked_wolf);
        VfpObj.Wolf_Cooked_obj = VfpBuilder.newFood(VfpOid.Wolf_Cooked, LikeFood.wolf);
        // The spirit gets the brewing creative tab through the chained call, because it is a
        // brewing ingredient.
        VfpObj.Wolf_Spirit_obj = VfpBuilder.newMisc(VfpOid.Wolf_Spirit).func_77637_a(MinecraftGlue.CreativeTabs_brewing);
        // Uses the shared singleton, so the brewing predicate, the recipe and the model setup all
        // point at the same item.
        VfpObj.Wolf_Spirit_Element_obj = WolfsSpiritElement.get();
        OreDictionary.registerOre("ingredientKebabAdventure", VfpObj.Wolf_Raw_obj);
        if (runtime.getConfig().includePotionBrewing()) {
            Predicate<ItemStack> is_wolfspirit = new PotionHelper.ItemPredicateInstance(VfpObj.Wolf_Spirit_obj);
            // The wolf spirit turns either of two vanilla potion types into WOLF_SPIRIT.
            PotionHelper.func_185204_a(PotionTypes.field_185233_e, is_wolfspirit, VfpPotionTypes.WOLF_SPIRIT);
            PotionHelper.func_185204_a(PotionTypes.field_185232_d, is_wolfspirit, VfpPotionTypes.WOLF_SPIRIT);
            // meta -1 matches every element variant
            Predicate<ItemStack> is_wolfspirit_element = new PotionHelper.ItemPredicateInstance(VfpObj.Wolf_Spirit_Element_obj, -1);
            PotionHelper.func_185204_a(VfpPotionTypes.WOLF_SPIRIT, is_wolfspirit_element, VfpPotionTypes.SUPER_WOLF_SPIRIT);
        }
    }

    @Override
    public void doInitLikeFoods(VfpRuntime runtime) {
        LikeFood.wolf.food().item(VfpObj.Wolf_Cooked_obj);
        LikeFood.uncooked_wolf.food().item(VfpObj.Wolf_Raw_obj);
    }

    @Override
    public void doBuildRecipes(VfpRuntime runtime) {
        GameRegistry.addSmelting(VfpObj.Wolf_Raw_obj, new ItemStack(VfpObj.Wolf_Cooked_obj), LikeFood.uncooked_wolf.smeltExperience());
        // The wildcard damage lets the recipe accept X, Y or Z. Without it, only meta 1 would
        // match.
        ItemStack anyElement = new ItemStack(VfpObj.Wolf_Spirit_Element_obj, 1, OreDictionary.WILDCARD_VALUE);
        // One element of any variant plus two gold nuggets gives one wolf spirit.
        GameRegistry.addRecipe(new ShapelessOreRecipe(VfpObj.Wolf_Spirit_obj, anyElement, MinecraftGlue.Items_gold_nugget, MinecraftGlue.Items_gold_nugget));
    }

    @Override
    public void doInitRenderModels(FMLStateEvent event, VfpRuntime runtime) {
        if (runtime.hasUI()) {
            runtime.doRenderSetupOrFail(VfpOid.Wolf_Raw, VfpObj.Wolf_Raw_obj);
            runtime.doRenderSetupOrFail(VfpOid.Wolf_Cooked, VfpObj.Wolf_Cooked_obj);
            runtime.doRenderSetupOrFail(VfpOid.Wolf_Spirit, VfpObj.Wolf_Spirit_obj);
            // Passing the variant set lets a model be registered for every metadata variant, not
            // just the base item.
            runtime.doRenderSetupOrFail(VfpOid.Wolf_Spirit_Element, VfpObj.Wolf_Spirit_Element_obj, WolfsSpiritElement.variants());
        }
    }
}
