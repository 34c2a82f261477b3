/*
 * Builds the basic agents during each mod lifecycle phase that VfpBuildHelperSupport defines,
 * passing every phase on to a CarbonationBuildHelper as well. doBuildPrimaryObjects creates the
 * objects and stores them in static VfpObj fields, which doBuildRecipes and doInitRenderModels
 * read later, so the primary phase must run first. Inside that phase the carbonation helper runs
 * before the ore names are registered, because the leavening name reads the baking soda it
 * provides. Phases with no agent work of their own only forward to the carbonation helper.
 */
package org.oblevik.mcmods.vfp.agents;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;

import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.core.VfpBuildHelperSupport;
import org.oblevik.mcmods.vfp.core.VfpBuilder;
import org.oblevik.mcmods.vfp.core.VfpRuntime;

/**
 * Builds the agents the other builders cook with: containers (jars, bottles), water, salt,
 * heat, the drying agent, food powders and, through its carbonation helper, the natron and
 * trona minerals and baking soda. It also names them under the shared ore names.
 */
public final class AgentsBuildHelper extends VfpBuildHelperSupport {

    /**
     * One instance for the life of this helper; every phase method forwards to it, so the
     * carbonation objects follow the same lifecycle as the agents.
     */
    private final CarbonationBuildHelper _carbonationHelper = new CarbonationBuildHelper();

    @Override
    protected String categoryName() {
        return "Agents";
    }

    @Override
    public void doBuildEventBusHandlers(FMLStateEvent event, VfpRuntime runtime) {
        _carbonationHelper.doBuildEventBusHandlers(event, runtime);
    }

    @Override
    public void doBuildPrimaryObjects(FMLStateEvent event, VfpRuntime runtime) {
        // The empty jar and bottle come first: the jars and water below give them back.
        VfpObj.Empty_Jar_obj = VfpBuilder.newMisc(VfpOid.Empty_Jar);
        VfpObj.Our_Empty_Bottle_obj = new EmptyBottle().autoregister();
        Water.create();
        VfpObj.Drying_Agent_obj = VfpBuilder.newAdditive(VfpOid.Drying_Agent, MinecraftGlue.CreativeTabs_materials);
        VfpObj.Salt_Portion_obj = VfpBuilder.newAdditive(VfpOid.Salt_Portion, MinecraftGlue.CreativeTabs_materials);
        VfpObj.Sand_Jar_obj = VfpBuilder.newStorageJar(VfpOid.Sand_Jar);
        VfpObj.Ink_Jar_obj = VfpBuilder.newStorageJar(VfpOid.Ink_Jar);
        VfpObj.Luminesce_Jar_obj = VfpBuilder.newStorageJar(VfpOid.Luminesce_Jar);
        FoodPowders.create();
        // Runs after the jar and bottle exist and before the ore names below, because
        // additiveLeavening reads VfpObj.Baking_Soda_obj, which the carbonation helper builds.
        _carbonationHelper.doBuildPrimaryObjects(event, runtime);

        // The same one-bottle water stack is listed under three names so recipes asking for any of
        // them accept it; a full water bucket stands for the large portion.
        OreDictionary.registerOre("portionWater", Water.plain(1));
        OreDictionary.registerOre("portionWaterSmall", Water.plain(1));
        OreDictionary.registerOre("itemWaterBottle", Water.plain(1));
        OreDictionary.registerOre("portionWaterLarge", MinecraftGlue.Items_water_bucket);
        OreDictionary.registerOre("ingredientSalt", VfpObj.Salt_Portion_obj);
        OreDictionary.registerOre("portionSalt", VfpObj.Salt_Portion_obj);
        OreDictionary.registerOre("portionSaltSmall", VfpObj.Salt_Portion_obj);
        // WILDCARD_VALUE as the damage lets coal of any damage value match, and blaze powder is a
        // second item under the same name.
        OreDictionary.registerOre("portionHeatSmall", new ItemStack(MinecraftGlue.Items_coal, 1, OreDictionary.WILDCARD_VALUE));
        OreDictionary.registerOre("portionHeatSmall", MinecraftGlue.Items_blaze_powder);
        OreDictionary.registerOre("additiveDrying", VfpObj.Drying_Agent_obj);
        OreDictionary.registerOre("additiveLeavening", VfpObj.Baking_Soda_obj);
        // One unit of vinegar food powder serves as the milk-curdling additive.
        OreDictionary.registerOre("additiveMilkCurdle", FoodPowders.get(FoodPowders.Type.VINEGAR, 1));
    }

    @Override
    public void doBuildSecondaryObjects(FMLStateEvent event, VfpRuntime runtime) {
        _carbonationHelper.doBuildSecondaryObjects(event, runtime);
    }

    @Override
    public void doInitLikeFoods(VfpRuntime runtime) {
        _carbonationHelper.doInitLikeFoods(runtime);
    }

    @Override
    public void doBuildRecipes(VfpRuntime runtime) {
        // Five glass in a U shape make four empty jars.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(VfpObj.Empty_Jar_obj, 4), "g g", "ggg", 'g', MinecraftGlue.Blocks_glass));
        // These two shapeless recipes turn the mod's bottle and the vanilla glass bottle into each
        // other, one for one.
        GameRegistry.addShapelessRecipe(new ItemStack(VfpObj.Our_Empty_Bottle_obj), MinecraftGlue.Items_glass_bottle);
        GameRegistry.addShapelessRecipe(new ItemStack(MinecraftGlue.Items_glass_bottle), VfpObj.Our_Empty_Bottle_obj);
        // Boiling clears swampy water; boiling plain water away leaves its salt.
        GameRegistry.addSmelting(Water.swamp(1), Water.plain(1), 0.1f);
        // Both smelts give 0.1 experience.
        GameRegistry.addSmelting(Water.plain(1), new ItemStack(VfpObj.Salt_Portion_obj), 0.1f);
        // Sand, the ink sac and glowstone dust each get a tray-capacity jar recipe, with the empty
        // jar passed as the container.
        VfpBuilder.autorecipe(categoryName(), VfpCapacity.TRAY, MinecraftGlue.Blocks_sand, new ItemStack(VfpObj.Sand_Jar_obj), VfpObj.Empty_Jar_obj,
                new ItemStack(MinecraftGlue.Blocks_sand));
        // Dye with damage 0, kept in one variable because it is passed both as the key ingredient
        // and as the stack.
        final ItemStack inkSac = new ItemStack(MinecraftGlue.Items_dye, 1, 0);
        VfpBuilder.autorecipe(categoryName(), VfpCapacity.TRAY, inkSac, new ItemStack(VfpObj.Ink_Jar_obj), VfpObj.Empty_Jar_obj, inkSac);
        VfpBuilder.autorecipe(categoryName(), VfpCapacity.TRAY, MinecraftGlue.Items_glowstone_dust, new ItemStack(VfpObj.Luminesce_Jar_obj),
                VfpObj.Empty_Jar_obj, new ItemStack(MinecraftGlue.Items_glowstone_dust));
        FoodPowders.autorecipe();
        _carbonationHelper.doBuildRecipes(runtime);
    }

    @Override
    public void doDefineLoot(VfpRuntime runtime) {
        _carbonationHelper.doDefineLoot(runtime);
    }

    @Override
    public void doSendApiMessages(FMLStateEvent event, VfpRuntime runtime) {
        _carbonationHelper.doSendApiMessages(event, runtime);
    }

    @Override
    public void doBuildAchievementList(FMLStateEvent event, VfpRuntime runtime) {
        _carbonationHelper.doBuildAchievementList(event, runtime);
    }

    @Override
    public void doInitRenderModels(FMLStateEvent event, VfpRuntime runtime) {
        // Models are set up only when the runtime has a UI; the carbonation helper below is called
        // either way.
        if (runtime.hasUI()) {
            runtime.doRenderSetupOrFail(VfpOid.Empty_Jar, VfpObj.Empty_Jar_obj);
            runtime.doRenderSetupOrFail(VfpOid.Empty_Bottle, VfpObj.Our_Empty_Bottle_obj);
            // Water bottles and food powders come in variants, so their variant lists are passed
            // along.
            runtime.doRenderSetupOrFail(VfpOid.Water_Bottle, VfpObj.Water_Bottles_obj, Water.variants());
            runtime.doRenderSetupOrFail(VfpOid.Drying_Agent, VfpObj.Drying_Agent_obj);
            runtime.doRenderSetupOrFail(VfpOid.Salt_Portion, VfpObj.Salt_Portion_obj);
            runtime.doRenderSetupOrFail(VfpOid.Sand_Jar, VfpObj.Sand_Jar_obj);
            runtime.doRenderSetupOrFail(VfpOid.Ink_Jar, VfpObj.Ink_Jar_obj);
            runtime.doRenderSetupOrFail(VfpOid.Luminesce_Jar, VfpObj.Luminesce_Jar_obj);
            runtime.doRenderSetupOrFail(VfpOid.Food_Powder, VfpObj.Food_Powders_obj, FoodPowders.variants());
        }
        _carbonationHelper.doInitRenderModels(event, runtime);
    }

    @Override
    public void doFinish(FMLStateEvent event, VfpRuntime runtime) {
        _carbonationHelper.doFinish(event, runtime);
    }
}
