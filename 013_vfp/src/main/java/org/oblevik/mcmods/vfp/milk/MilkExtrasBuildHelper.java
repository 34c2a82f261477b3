/*
 * Builds the milk, cheese, tea, cream-soup and chowder content through a series of phase hooks
 * that the caller must run in order. The primary phase creates standalone items and queues flavors
 * with MilkDrinks, TeaDrinks and CreamSoups. The secondary phase turns those queued flavors into
 * the actual multi-items. Later phases bind food definitions, add recipes, achievements and render
 * models. Each do* hook ends by passing the same phase to a CondensedMilkHelper. Recipes must be
 * built before achievements, because the tea achievement list is filled only while tea recipes are
 * built.
 */
package org.oblevik.mcmods.vfp.milk;

import net.minecraft.item.ItemFishFood;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.oblevik.mcmods.vfp.agents.FoodPowders;
import org.oblevik.mcmods.vfp.common.Ingredient;
import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpStew;
import org.oblevik.mcmods.vfp.common.VfpUtils;
import org.oblevik.mcmods.vfp.core.VfpAchievements;
import org.oblevik.mcmods.vfp.core.VfpBuildHelperSupport;
import org.oblevik.mcmods.vfp.core.VfpBuilder;
import org.oblevik.mcmods.vfp.core.VfpRewards;
import org.oblevik.mcmods.vfp.core.VfpRuntime;

public final class MilkExtrasBuildHelper extends VfpBuildHelperSupport {

    @Override
    protected String categoryName() {
        return "MilkExtras";
    }

    @Override
    public void doBuildPrimaryObjects(FMLStateEvent event, VfpRuntime runtime) {
        VfpObj.Cloth_Bag_obj=VfpBuilder.newMisc(VfpOid.Cloth_Bag);
        // Publishes the bag under the ore-dictionary name itemCheeseCloth, so any recipe that asks
        // for that name accepts it.
        OreDictionary.registerOre("itemCheeseCloth", VfpObj.Cloth_Bag_obj); 

        // Must be called in order to ctor the secondary helpers
        //
        MilkDrinks.register(FoodPowders.Type.COCOA);
        MilkDrinks.register(FoodPowders.Type.CREAM);
        MilkDrinks.register(FoodPowders.Type.PUMPKIN);
        MilkDrinks.register(FoodPowders.Type.CACTUS);
        MilkDrinks.register(FoodPowders.Type.APPLE);
        MilkDrinks.register(FoodPowders.Type.MUSCLE);
        // register optional flavors only if their powders exist
        String[] others=new String[] { "blueberry", "strawberry", "peanuts" };
        for (String other : others) {
            FoodPowders.Type powder=FoodPowders.findType(other);
            if (powder!=null) MilkDrinks.register(powder);
        }

        // Register food items:
        // * Cheese is part of Milk-and-friends so will be built here
        //
        VfpObj.CheeseBall_obj=VfpBuilder.newFood(VfpOid.Cheese_Ball, LikeFood.cheese_portion);
        VfpObj.Cheese_Pantry_Block_obj=VfpBuilder.newStorageBlock(VfpOid.Cheese_Pantry_Block, VfpObj.CheeseBall_obj);
        VfpObj.Cheese_Sandwich_obj=VfpBuilder.newFood(VfpOid.Cheese_Sandwich, LikeFood.cheese_sandwich);
        OreDictionary.registerOre("foodCheese", VfpObj.CheeseBall_obj);
        OreDictionary.registerOre("ingredientCheese", VfpObj.CheeseBall_obj);

        // Must be called in order to ctor the secondary helpers
        //
        TeaDrinks.register(FoodPowders.Type.BUSHTEA);

        // The name must contain "milky": TeaDrinks treats those variants as curative and brews
        // them from a cream bottle instead of water. Multiplier 2 makes the recipe's top row "tt",
        // so two bush-tea powders are needed. The id is the first DRINK_FLAVOR id plus 0, and
        // milky_dandtea uses plus 1, so the two never collide. Only these explicit registrations
        // store a color; the type-based ones pass -1.
        TeaDrinks.register(new Ingredient("milky_bushtea", FoodPowders.Usage.DRINK_FLAVOR.idFirst()+0,
                                          FoodPowders.get(FoodPowders.Type.BUSHTEA,1), 2), 0xa8c45b);
        TeaDrinks.register(FoodPowders.Type.DANDTEA);

        TeaDrinks.register(new Ingredient("milky_dandtea", FoodPowders.Usage.DRINK_FLAVOR.idFirst()+1,
                                          FoodPowders.get(FoodPowders.Type.DANDTEA, 1), 2), 0xd4c498);

        // Must be called in order to ctor the milk-based dishes...
        //
        for (FoodPowders.Type flavor : FoodPowders.Type.values()) {
            // Only flavors whose isSoupFlavor is true become cream-soup variants; the others are
            // skipped.
            if (flavor.isSoupFlavor()) CreamSoups.register(flavor);
        }

        VfpObj.Fish_Chowder_obj=VfpStew.newStew(VfpOid.Fish_Chowder, LikeFood.fish_chowder);
        VfpObj.Potato_Chowder_obj=VfpStew.newStew(VfpOid.Potato_Chowder, LikeFood.tato_chowder);

        _condensedHelper.doBuildPrimaryObjects(event, runtime);
    }

    @Override
    public void doBuildSecondaryObjects(FMLStateEvent event, VfpRuntime runtime) {
        // MilkDrinks.get builds the item from the flavors registered in doBuildPrimaryObjects, so
        // that phase must already have run.
        VfpObj.MilkDrinks_obj=MilkDrinks.get();
        // The same plain portion is exposed as both portionMilk and ingredientMilk, and heavy milk
        // as ingredientCream.
        OreDictionary.registerOre("portionMilk", MilkDrinks.plain(1));
        OreDictionary.registerOre("ingredientMilk", MilkDrinks.plain(1));
        OreDictionary.registerOre("ingredientCream", MilkDrinks.heavy(1));
        VfpObj.TeaDrinks_obj=TeaDrinks.get();

        VfpObj.CreamSoups_obj=CreamSoups.get(runtime.getConfig());
        OreDictionary.registerOre("foodSoup", VfpObj.Fish_Chowder_obj);
        OreDictionary.registerOre("foodSoup", VfpObj.Potato_Chowder_obj);

        _condensedHelper.doBuildSecondaryObjects(event, runtime);
    }

    @Override
    public void doInitLikeFoods(VfpRuntime runtime) {
        // These stacks come from the multi-items built in doBuildSecondaryObjects. TeaDrinks.bush
        // returns a fallback stack if no bush-tea flavor was registered.
        LikeFood.milk.food().item(MilkDrinks.plain(1));
        LikeFood.cream.food().item(MilkDrinks.heavy(1));
        LikeFood.sweet_milk.food().item(MilkDrinks.other(FoodPowders.Type.CREAM, 1));
        LikeFood.cheese_portion.food().item(VfpObj.CheeseBall_obj);
        LikeFood.cheese_sandwich.food().item(VfpObj.Cheese_Sandwich_obj);
        LikeFood.bush_tea.food().item(TeaDrinks.bush(1));

        _condensedHelper.doInitLikeFoods(runtime);
    }

    @Override
	@SuppressWarnings("deprecation")
    public void doBuildRecipes(VfpRuntime runtime) {
        // Vanilla string is the default tie. The ore name itemTieNormal replaces it only when that
        // ingredient is defined, so the recipe never refers to a missing name.
        Object tieObject=MinecraftGlue.Items_string;
        if (VfpUtils.ingredientDefined("itemTieNormal")) tieObject="itemTieNormal";
        // Stick on top, wool on both sides of the tie, and wool below. The recipe yields three
        // times the MAX_STACK_LCD count of bags.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(
            VfpObj.Cloth_Bag_obj, VfpCapacity.MAX_STACK_LCD.count() * 3),
            ".t.", "wsw", ".w.",
            'w', MinecraftGlue.Blocks_wool,
            's', tieObject,
            't', "stickWood"));

        MilkDrinks.autorecipe();
        // A large milk portion, a curdling additive and a cloth bag make 2 cheese balls, and the
        // cheese-portion crafting experience is granted.
        GameRegistry.addRecipe(VfpRewards.addRewardingCraftItem(
              new ShapelessOreRecipe(new ItemStack(VfpObj.CheeseBall_obj, 2),
                                     "portionMilkLarge", "additiveMilkCurdle", VfpObj.Cloth_Bag_obj),
              LikeFood.cheese_portion.craftExperience()));
        // Adds the recipes that pack cheese balls into a pantry block, at STANDARD_BLOCK capacity,
        // and unpack them again.
        VfpBuilder.autorecipe("Cheese", VfpCapacity.STANDARD_BLOCK, VfpObj.CheeseBall_obj, VfpObj.Cheese_Pantry_Block_obj, VfpObj.CheeseBall_obj);
        // Three of any foodCheese over one foodBreadSandwich give a SANDWICH_BATCH of sandwiches.
        // The experience is taken from LikeFood.sandwich, not cheese_sandwich.
        GameRegistry.addRecipe(VfpRewards.addRewardingCraftItem(
              new ShapedOreRecipe(new ItemStack(VfpObj.Cheese_Sandwich_obj, VfpCapacity.SANDWICH_BATCH.count()),
                                  "ccc", " b ",
                                  'c', "foodCheese",
                                  'b', "foodBreadSandwich"),
              LikeFood.sandwich.craftExperience()));

        // Besides adding tea recipes, this call fills the list that doBuildAchievementList reads.
        TeaDrinks.autorecipe();
        CreamSoups.autorecipe();
        // Cod, salmon, cod on top; baked potato, heavy milk, carrot in the middle; three bowls
        // below. The result is 3 chowders with the chowder's crafting experience.
        GameRegistry.addRecipe(VfpRewards.addRewardingCraftItem(
	        new ShapedOreRecipe(new ItemStack(VfpObj.Fish_Chowder_obj, 3), 
				"CSC", "pmc", "bbb",
			    'C', new ItemStack(MinecraftGlue.Items_cooked_fish, 1, ItemFishFood.FishType.COD.func_150976_a()),
			    'S', new ItemStack(MinecraftGlue.Items_cooked_fish, 1, ItemFishFood.FishType.SALMON.func_150976_a()),
			    'p', MinecraftGlue.Items_baked_potato,
			    'c', MinecraftGlue.Items_carrot,
			    'm', MilkDrinks.heavy(1),
			    'b', MinecraftGlue.Items_bowl), 
	        VfpOid.Fish_Chowder.craftingXp()));
        // Squid replaces the cod. This variant is not wrapped in addRewardingCraftItem, so it
        // grants no crafting experience.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(VfpObj.Fish_Chowder_obj, 3), 
			    "qSq", "pmc", "bbb",
				'q', new ItemStack(VfpObj.Squid_Cooked_obj),
			    'S', new ItemStack(MinecraftGlue.Items_cooked_fish, 1, ItemFishFood.FishType.SALMON.func_150976_a()),
			    'p', MinecraftGlue.Items_baked_potato,
			    'c', MinecraftGlue.Items_carrot,
			    'm', MilkDrinks.heavy(1),
			    'b', MinecraftGlue.Items_bowl));
        // Three baked potatoes, ham on both sides of heavy milk, and three bowls make 3 potato
        // chowders.
        GameRegistry.addRecipe(VfpRewards.addRewardingCraftItem(
	        new ShapedOreRecipe(new ItemStack(VfpObj.Potato_Chowder_obj, 3), 
				"ppp", "hmh", "bbb",
			    'p', MinecraftGlue.Items_baked_potato,
			    'h', VfpObj.Portion_Ham_obj,
			    'm', MilkDrinks.heavy(1),
			    'b', MinecraftGlue.Items_bowl),
	        VfpOid.Potato_Chowder.craftingXp()));

        _condensedHelper.doBuildRecipes(runtime);
    }

    @Override
    public void doBuildAchievementList(FMLStateEvent unused_state, VfpRuntime runtime) {
        // Both chowders lead to the same ChowderHound achievement.
        VfpRewards.addRewardingCraftItem(MilkDrinks.heavy(1), VfpAchievements.Id.MooRiches);
        VfpRewards.addRewardingCraftItem(VfpObj.CheeseBall_obj, VfpAchievements.Id.NewWorldsOfTaste);
        VfpRewards.addRewardingCraftItem(VfpObj.Fish_Chowder_obj, VfpAchievements.Id.ChowderHound);
        VfpRewards.addRewardingCraftItem(VfpObj.Potato_Chowder_obj, VfpAchievements.Id.ChowderHound);

		// achievementCandidates wraps an array set only by TeaDrinks.autorecipe(). If recipes were
		// not built first, it is empty.
		for (ItemStack i: TeaDrinks.achievementCandidates()) {
			VfpRewards.addRewardingCraftItem(i, VfpAchievements.Id.TeaTime);
		}

        _condensedHelper.doBuildAchievementList(unused_state, runtime);
    }

    @Override
    public void doInitRenderModels(FMLStateEvent event, VfpRuntime runtime) {
        // Models are set up only when a UI exists; the condensed helper is still called either
        // way.
        if (runtime.hasUI()) {
            runtime.doRenderSetupOrFail(VfpOid.Cloth_Bag, VfpObj.Cloth_Bag_obj);
            runtime.doRenderSetupOrFail(VfpOid.Cheese_Ball, VfpObj.CheeseBall_obj);
            runtime.doRenderSetupOrFail(VfpOid.Cheese_Pantry_Block, VfpObj.Cheese_Pantry_Block_obj);
            runtime.doRenderSetupOrFail(VfpOid.Cheese_Sandwich, VfpObj.Cheese_Sandwich_obj);
            runtime.doRenderSetupOrFail(VfpOid.Fish_Chowder, VfpObj.Fish_Chowder_obj);
            runtime.doRenderSetupOrFail(VfpOid.Potato_Chowder, VfpObj.Potato_Chowder_obj);
            // The multi-items also pass their variant sets, so each variant gets its own model.
            runtime.doRenderSetupOrFail(VfpOid.MilkDrink, VfpObj.MilkDrinks_obj, MilkDrinks.variants());
            runtime.doRenderSetupOrFail(VfpOid.TeaDrink, VfpObj.TeaDrinks_obj, TeaDrinks.variants());
            runtime.doRenderSetupOrFail(VfpOid.CreamSoup, VfpObj.CreamSoups_obj, CreamSoups.variants());
        }

        _condensedHelper.doInitRenderModels(event, runtime);
    }

    @Override
    public void doFinish(FMLStateEvent event, VfpRuntime runtime) {
        _condensedHelper.doFinish(event, runtime);
    }

    /**
     * A single instance is created with this helper, and every phase forwards to it, so its state
     * persists across phases.
     */
    private CondensedMilkHelper _condensedHelper=new CondensedMilkHelper();

}
