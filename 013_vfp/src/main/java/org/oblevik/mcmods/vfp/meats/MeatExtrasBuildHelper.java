/*
 * Registers the "MeatExtras" content: items, ore names, recipes, smelting, achievement rewards,
 * render models and a mob-drop event handler, each in its own lifecycle hook of the build-helper
 * base. Each hook first does its own registrations and then passes the same call to five
 * sub-helpers (batty, horse, wolf, squid, bear) in a fixed order. Objects are kept in static
 * VfpObj fields, so the later hooks (like-food mapping, recipes, achievements, models) read what
 * the primary and secondary build hooks stored and depend on those having run first. The static
 * isUsingButcheringTool checks decide whether a player killed something with a butchering tool;
 * the iron-sword marker they use is set during the primary build.
 */
package org.oblevik.mcmods.vfp.meats;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemFishFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.apache.commons.lang3.StringUtils;
import org.oblevik.mcmods.vfp.agents.FoodPowders;
import org.oblevik.mcmods.vfp.agents.JJJJar;
import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.PackagedFood;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPantryBlock;
import org.oblevik.mcmods.vfp.common.VfpPotionTypes;
import org.oblevik.mcmods.vfp.common.VfpStew;
import org.oblevik.mcmods.vfp.core.VfpAchievements;
import org.oblevik.mcmods.vfp.core.VfpBuildHelperSupport;
import org.oblevik.mcmods.vfp.core.VfpBuilder;
import org.oblevik.mcmods.vfp.core.VfpRewards;
import org.oblevik.mcmods.vfp.core.VfpRuntime;
import org.oblevik.mcmods.vfp.eggs.EggPies;
import org.oblevik.mcmods.vfp.wheat.DoughBallType;

/**
 * Setup helper for skewers, meats and related items.
 */
public class MeatExtrasBuildHelper extends VfpBuildHelperSupport {

    @Override
    protected String categoryName() {
        // The same name is passed to VfpBuilder.autorecipe for the gelatin block recipes, so it
        // labels the category's generated recipes as well.
        return "MeatExtras";
    }

    @Override
    public void doBuildEventBusHandlers(FMLStateEvent event, VfpRuntime runtime) {
        // init may return null, and then no handler is placed on the Forge event bus and mob drops
        // are left alone.
        MobDrops.ForgeDropEventHandler eventHandler = MobDrops.ForgeDropEventHandler.init(runtime.getConfig());
        if (eventHandler!=null) {
            MinecraftForge.EVENT_BUS.register(eventHandler);
        }
    }

    @Override
    public void doBuildPrimaryObjects(FMLStateEvent event, VfpRuntime runtime) {
        // Lets the cooked meat dough ball match any recipe that asks for the "foodSandwich" ore
        // name.
        OreDictionary.registerOre("foodSandwich", DoughBallType.cookedMeat(1));
        VfpObj.Flint_Butcher_Axe_obj = new FlintButcherAxe(VfpOid.Flint_Butcher_Axe).autoregister();
        VfpObj.Skewers_Wood_obj = VfpBuilder.newItem(VfpOid.Skewers_Wood);
        VfpObj.Small_Bone_obj = VfpBuilder.newMisc(VfpOid.Small_Bone);
        // The jar is built with the ore names "portionBroth" and "portionStock", so the ham hocks
        // stew recipe's "portionBroth" can be met by this jar.
        VfpObj.Broth_Jar_obj = JJJJar.newJar(VfpOid.Broth_Jar, "portionBroth", "portionStock");
        VfpObj.Salt_Pork_obj = VfpBuilder.newFood(VfpOid.Salt_Pork, LikeFood.uncooked_salt_pork);
        VfpObj.Cooked_Salt_Pork_obj = VfpBuilder.newFood(VfpOid.Cooked_Salt_Pork, LikeFood.salt_pork);
        VfpObj.Salt_Fish_obj = VfpBuilder.newFood(VfpOid.Cod_Salted, LikeFood.salt_fish_portion);
        VfpObj.Ham_Egg_Sandwich_obj = VfpBuilder.newFood(VfpOid.Ham_Egg_Sandwich, LikeFood.hamegg_sandwich);
        VfpObj.Other_Pork_Meats_obj = PigMeats.get();
        VfpObj.Ham_Hocks_Stew_obj = VfpStew.newStew(VfpOid.Ham_Hocks_Stew, LikeFood.meat_stew);
        VfpObj.Earthworms_Purged_obj = VfpBuilder.newFood(VfpOid.Earthworms_Purged, LikeFood.seed);
        VfpObj.Gelatin_Ball_obj = VfpBuilder.newMisc(VfpOid.Gelatin_Ball);
        // The gelatin storage block's base is the vanilla slime block, it stores gelatin balls,
        // and it is placed in the misc creative tab; the line after it sets a slime sound on it.
        VfpObj.Gelatin_Pantry_Block_obj = VfpBuilder.newStorageBlock(VfpOid.Gelatin_Pantry_Block, 
                MinecraftGlue.Blocks_slime_block, 
                VfpObj.Gelatin_Ball_obj, 
                MinecraftGlue.CreativeTabs_misc);
        ((VfpPantryBlock)VfpObj.Gelatin_Pantry_Block_obj).func_149672_a(MinecraftGlue.Block_soundType_Slime);
        // Ore names let other recipes accept gelatin by name, the way they would accept a metal
        // ingot or block.
        OreDictionary.registerOre("ingotGelatin", VfpObj.Gelatin_Ball_obj);
        OreDictionary.registerOre("blockGelatin", VfpObj.Gelatin_Pantry_Block_obj);
        // Sub-helpers run after this class's own objects exist, so they can use them.
        _battyHelper.doBuildPrimaryObjects(event, runtime);
        _horseHelper.doBuildPrimaryObjects(event, runtime);
        _wolfHelper.doBuildPrimaryObjects(event, runtime);
        _squidHelper.doBuildPrimaryObjects(event, runtime);
        _bearHelper.doBuildPrimaryObjects(event, runtime);
        // a localized marker text, if defined, also identifies an iron sword as a butcher tool
        final String ironsword_detector = "butcher.ironsword.marker.text";
        // A result equal to the key is taken to mean no translation exists. Such a result, or one
        // that is only whitespace, keeps the default "Butcher Knife".
        final String text = MinecraftGlue.Strings.translate(ironsword_detector);
        if (!ironsword_detector.equals(text) && !StringUtils.isWhitespace(text)) {
            // A lang entry such as "Cleaver" makes any iron sword whose func_82833_r text contains
            // "Cleaver" a butcher tool, alongside the fixed "Butcher" check.
            _butcherToolId = text;
        }        
    }

    @Override
    public void doBuildSecondaryObjects(FMLStateEvent event, VfpRuntime runtime) {
        // Meat portions, jerky and ham are built here rather than in the primary build, after the
        // sub-helpers' primary objects exist.
        VfpObj.Meat_Portions_obj = MeatPortions.get();
        VfpObj.Portion_Jerky_obj = VfpBuilder.newFood(VfpOid.Portion_Jerky, LikeFood.meat_portion);
        VfpObj.Portion_Ham_obj = VfpBuilder.newFood(VfpOid.Portion_Ham, LikeFood.meat_portion);
        _battyHelper.doBuildSecondaryObjects(event, runtime);
        _horseHelper.doBuildSecondaryObjects(event, runtime);
        _wolfHelper.doBuildSecondaryObjects(event, runtime);
        _squidHelper.doBuildSecondaryObjects(event, runtime);
        _bearHelper.doBuildSecondaryObjects(event, runtime);    
        // broader, common recipe helpers
        VfpObj.Egg_Pies_obj = EggPies.get();        
        // Kebabs and nuggets are shared recipe families, built after every sub-helper has made its
        // own secondary items.
        VfpObj.Kebabs_obj = Kebabs.get();
        VfpObj.Nuggets_obj = Nuggets.get();
    }
    
    @Override
    public void doInitLikeFoods(VfpRuntime runtime) {
        // Each like-food entry is tied to a concrete item. Every VfpObj field read here is set by
        // the build hooks, so they must have run before this one.
        LikeFood.uncooked_meat_portion.food().item(MeatPortions.get(PackagedFood.BEEF));
        LikeFood.meat_portion.food().item(VfpObj.Portion_Jerky_obj);
        LikeFood.salt_pork.food().item(VfpObj.Cooked_Salt_Pork_obj);
        LikeFood.uncooked_salt_pork.food().item(VfpObj.Salt_Pork_obj);
        LikeFood.smoked_pork_hocks.food().item(PigMeats.smoked_hocks(1));
        LikeFood.uncooked_pork_hocks.food().item(PigMeats.hocks(1));
        LikeFood.uncooked_pigtail.food().item(PigMeats.pigtail(1));
        LikeFood.hamegg_sandwich.food().item(VfpObj.Ham_Egg_Sandwich_obj);
        LikeFood.meat_stew.food().item(VfpObj.Ham_Hocks_Stew_obj);
        LikeFood.salt_fish_portion.food().item(VfpObj.Salt_Fish_obj);
        // helpers
        _battyHelper.doInitLikeFoods(runtime);
        _horseHelper.doInitLikeFoods(runtime);
        _wolfHelper.doInitLikeFoods(runtime);
        _squidHelper.doInitLikeFoods(runtime);
        _bearHelper.doInitLikeFoods(runtime);
        // lastly register dynamic food types
        MeatPortions.registerSourcesUnder("foodGoodMeat");
    }

    @Override
    public void doBuildRecipes(VfpRuntime runtime) {
        // The config is read once and passed on to the vegetable-broth check and to the autorecipe
        // helpers.
        final VfpConfig config = runtime.getConfig();
        // Flint fills the left column plus the top-right slot and a stick sits in the middle
        // right. Crafting the axe grants its own crafting XP.
        GameRegistry.addRecipe(VfpRewards.addRewardingCraftItem(new ShapedOreRecipe(new ItemStack(VfpObj.Flint_Butcher_Axe_obj),
            "xx", "xw", "x ",
            'x',"itemRawFlint",'w',"stickWood"), VfpOid.Flint_Butcher_Axe.craftingXp()));
        
        // Two sticks plus any "itemFoodCutter" yield 4 skewers.
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(VfpObj.Skewers_Wood_obj, 4), "stickWood", "stickWood", "itemFoodCutter"));
        
        // Two meat, large water, small heat and two empty jars make 2 broth jars with metadata 3.
        GameRegistry.addRecipe(VfpRewards.addRewardingCraftItem(new ShapedOreRecipe(new ItemStack(VfpObj.Broth_Jar_obj, 2, 3),
                    "MM ", "Wh ", "jj ",
                    'M',"foodGoodMeat", 'W', "portionWaterLarge", 'h', "portionHeatSmall", 'j', VfpObj.Empty_Jar_obj),
                VfpOid.Broth_Jar.craftingXp()));
        // A vegetable broth recipe is added only if a "stew_mix" powder type exists. It uses
        // carrot as the default for the 'g' slot and replaces it with configured garlic when that
        // is present.
        if (FoodPowders.findType("stew_mix")!=null) {
            Object Gij_meat = MinecraftGlue.Items_carrot;
            if (config.isPresent("garlic")) {
                Gij_meat = config.getPresentAs("garlic");
            }
            // Its output has the same metadata 3 as the meat broth, but only one jar results from
            // a single empty jar.
            GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(VfpObj.Broth_Jar_obj, 1, 3),
                    "Coo", "ccg", "Whj",
                    'C',config.getPresentAs("celery"),'o',config.getPresentAs("onion"),
                    'c',MinecraftGlue.Items_carrot,'g',Gij_meat,
                    'W',"portionWaterLarge",'h',"portionHeatSmall",'j',VfpObj.Empty_Jar_obj));
        }
        // Jerky recipes come from the meat portion sources registered during the like-food step.
        MeatPortions.autorecipe(VfpObj.Portion_Jerky_obj);
        // A raw porkchop ringed by four salt yields one salt pork, which smelts (next step) into
        // cooked salt pork.
        GameRegistry.addRecipe(VfpRewards.addRewardingCraftItem(new ShapedOreRecipe(new ItemStack(VfpObj.Salt_Pork_obj),
                ".s.", "sps", ".s.",
                'p', MinecraftGlue.Items_porkchop,'s',"ingredientSalt"),
            VfpOid.Salt_Pork.craftingXp()));
        GameRegistry.addSmelting(VfpObj.Salt_Pork_obj, new ItemStack(VfpObj.Cooked_Salt_Pork_obj), LikeFood.uncooked_salt_pork.smeltExperience());
        // The pig meat family (hocks, smoked hocks, pigtail) gets its recipes from its own helper,
        // which the stew recipe below needs.
        PigMeats.autorecipe(config);
        
        // Two smoked hocks, a plain dough ball, carrot, potato, broth and three bowls make 3
        // stews, one per bowl.
        GameRegistry.addRecipe(VfpRewards.addRewardingCraftItem(new ShapedOreRecipe(new ItemStack(VfpObj.Ham_Hocks_Stew_obj, 3),
                    "hhd", "cpW", "bbb",
                    'h', PigMeats.smoked_hocks(1), 'd', DoughBallType.plain(1),
                    'c', MinecraftGlue.Items_carrot, 'p',"foodPotato", 'W',"portionBroth", 'b', MinecraftGlue.Items_bowl),
                VfpOid.Ham_Hocks_Stew.craftingXp()));
        
        // Cutting one cooked salt pork gives as many ham portions as ADDITIVE_BATCH counts.
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(VfpObj.Portion_Ham_obj,VfpCapacity.ADDITIVE_BATCH.count()),VfpObj.Cooked_Salt_Pork_obj, "itemFoodCutter"));
        
        // Only cod matches, as the fish stack uses COD's func_150976_a value as its metadata. Four
        // salt around it yield 4 salted cod.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(VfpObj.Salt_Fish_obj, 4),
                ".s.", "sFs", ".s.", 
                'F', new ItemStack(MinecraftGlue.Items_fish, 1, ItemFishFood.FishType.COD.func_150976_a()), 's', "ingredientSalt"));
        
        // Raw chicken or rabbit plus a drying agent gives 2 small bones. Two small bones give
        // bonemeal, and six in two rows give one vanilla bone.
        GameRegistry.addShapelessRecipe(new ItemStack(VfpObj.Small_Bone_obj, 2), MinecraftGlue.Items_chicken, VfpObj.Drying_Agent_obj);
        GameRegistry.addShapelessRecipe(new ItemStack(VfpObj.Small_Bone_obj, 2), MinecraftGlue.Items_rabbit, VfpObj.Drying_Agent_obj);
        GameRegistry.addShapelessRecipe(VfpObj.Bonemeal_obj, VfpObj.Small_Bone_obj, VfpObj.Small_Bone_obj);
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(MinecraftGlue.Items_bone), "III", "III", 'I', VfpObj.Small_Bone_obj));
       
        // One stack serves both as the powder recipe's output and twice as an ingredient for the
        // gelatin ball.
        ItemStack gelatin_powder = FoodPowders.get(FoodPowders.Type.GELATIN, 1);
        GameRegistry.addRecipe(new ShapedOreRecipe(gelatin_powder, "III", "Whd", 'I',VfpObj.Small_Bone_obj,'W',"portionWaterLarge", 'h', "portionHeatSmall", 'd',"additiveDrying"));
        GameRegistry.addRecipe(new ShapelessOreRecipe(VfpObj.Gelatin_Ball_obj, gelatin_powder, gelatin_powder, "itemWaterBottle")); 
        // Gelatin balls pack into the pantry block at STANDARD_BLOCK capacity, and the block
        // unpacks back into balls.
        VfpBuilder.autorecipe(categoryName(),VfpCapacity.STANDARD_BLOCK,VfpObj.Gelatin_Ball_obj,VfpObj.Gelatin_Pantry_Block_obj,VfpObj.Gelatin_Ball_obj);
        
        // Dough, two meat portions and a baked potato give 2 raw meat dough balls. These smelt one
        // to one into the cooked ball that was registered as "foodSandwich".
        GameRegistry.addRecipe(VfpRewards.addRewardingCraftItem(new ShapelessOreRecipe(DoughBallType.meat(2),"foodDough","portionMeat","portionMeat",MinecraftGlue.Items_baked_potato),
                    LikeFood.mini_bread.craftExperience()));
        GameRegistry.addSmelting(DoughBallType.meat(1), DoughBallType.cookedMeat(1),LikeFood.mini_pie.smeltExperience());
        
        // Three fried eggs, cooked salt pork and sandwich bread give a SANDWICH_BATCH count of
        // sandwiches.
        GameRegistry.addRecipe(VfpRewards.addRewardingCraftItem(new ShapedOreRecipe(new ItemStack(VfpObj.Ham_Egg_Sandwich_obj,VfpCapacity.SANDWICH_BATCH.count()),
                "eee", "hb ",
                'e', "foodEggFried",'h',VfpObj.Cooked_Salt_Pork_obj,'b',"foodBreadSandwich"), LikeFood.sandwich.craftExperience()));
        
        // Sub-helper recipes are added after the base items' recipes, followed by the shared
        // families.
        _battyHelper.doBuildRecipes(runtime);
        _horseHelper.doBuildRecipes(runtime);
        _wolfHelper.doBuildRecipes(runtime);
        _squidHelper.doBuildRecipes(runtime);
        _bearHelper.doBuildRecipes(runtime);        
        
        //shared
        EggPies.autorecipe(config);
        // Kebab and nugget recipes are generated from the config, as the egg pies' are.
        Kebabs.autorecipe(config);
        Nuggets.autorecipe(config);
    }

    @Override
    public void doBuildAchievementList(FMLStateEvent event, VfpRuntime runtime) {
        // Each candidate list is walked once, and every stack in it becomes a reward trigger for
        // the named achievement.
        List<ItemStack> nugget_combos = Nuggets.achievementCandidates();
        // Ham portions share the PortionInTime achievement with every meat portion candidate.
        VfpRewards.addRewardingCraftItem(VfpObj.Portion_Ham_obj, VfpAchievements.Id.PortionInTime);
        for (ItemStack portion : MeatPortions.achievementCandidates()) {
            VfpRewards.addRewardingCraftItem(portion, VfpAchievements.Id.PortionInTime);
        }
        VfpRewards.addRewardingCraftItem(VfpObj.Flint_Butcher_Axe_obj, VfpAchievements.Id.GetTheMeats);
        for (ItemStack combo : nugget_combos) {
            VfpRewards.addRewardingCraftItem(combo, VfpAchievements.Id.FingerFoodie);
        }
        VfpRewards.addRewardingCraftItem(PigMeats.smoked_hocks(1),VfpAchievements.Id.NewWorldsOfTaste);
        VfpRewards.addRewardingCraftItem(VfpObj.Ham_Hocks_Stew_obj,VfpAchievements.Id.NowYoureCooking);
        for (ItemStack kebab : Kebabs.achievementCandidates()) {
            VfpRewards.addRewardingCraftItem(kebab,VfpAchievements.Id.GrillMeister);
        }
        // Adventure kebabs are a separate list from the achievement kebabs and lead to
        // BraveStomach.
        for (ItemStack kebab : Kebabs.adventureCandidates()) {
            VfpRewards.addRewardingCraftItem(kebab,VfpAchievements.Id.BraveStomach);
        }
        // brewed potions (achievements)
        if (runtime.getConfig().includePotionBrewing()) {
            // The wolf and bear spirit potions count only when potion brewing is turned on in the
            // config. Both lead to the same achievement.
            VfpRewards.addRewardingBrewItem(VfpPotionTypes.WOLF_SPIRIT, VfpAchievements.Id.SpiritsFlown);
            VfpRewards.addRewardingBrewItem(VfpPotionTypes.BEAR_SPIRIT, VfpAchievements.Id.SpiritsFlown);
        }
        // Among the sub-helpers, only the squid one takes part in this hook.
        _squidHelper.doBuildAchievementList(event, runtime);
    }
    
    @Override
    public void doInitRenderModels(FMLStateEvent event, VfpRuntime runtime) {
        // Models are set up only when a UI exists. The broth jar is cast to JJJJar so its own
        // render names and metadata can be listed for each use.
        if (runtime.hasUI()) {
            final JJJJar broth = (JJJJar)VfpObj.Broth_Jar_obj;
            runtime.doRenderSetupOrFail(VfpOid.Skewers_Wood, VfpObj.Skewers_Wood_obj);
            runtime.doRenderSetupOrFail(VfpOid.Flint_Butcher_Axe, VfpObj.Flint_Butcher_Axe_obj);
            runtime.doRenderSetupOrFail(VfpOid.Small_Bone, VfpObj.Small_Bone_obj);
            runtime.doRenderSetupOrFail(VfpOid.Gelatin_Ball, VfpObj.Gelatin_Ball_obj);
            runtime.doRenderSetupOrFail(VfpOid.Gelatin_Pantry_Block, VfpObj.Gelatin_Pantry_Block_obj);
            runtime.doRenderSetupOrFail(VfpOid.Broth_Jar, broth, broth.getUsesRenderNames(), broth.getUsesRenderMetas());
            runtime.doRenderSetupOrFail(VfpOid.Meat_Portion, VfpObj.Meat_Portions_obj, MeatPortions.variants());
            runtime.doRenderSetupOrFail(VfpOid.Portion_Jerky, VfpObj.Portion_Jerky_obj);
            runtime.doRenderSetupOrFail(VfpOid.Portion_Ham, VfpObj.Portion_Ham_obj);
            runtime.doRenderSetupOrFail(VfpOid.Salt_Pork, VfpObj.Salt_Pork_obj);
            runtime.doRenderSetupOrFail(VfpOid.Cooked_Salt_Pork, VfpObj.Cooked_Salt_Pork_obj);
            runtime.doRenderSetupOrFail(VfpOid.Cod_Salted, VfpObj.Salt_Fish_obj);
            runtime.doRenderSetupOrFail(VfpOid.Ham_Egg_Sandwich, VfpObj.Ham_Egg_Sandwich_obj);
            runtime.doRenderSetupOrFail(VfpOid.Pork_Meat_Product, VfpObj.Other_Pork_Meats_obj, PigMeats.variants());
            runtime.doRenderSetupOrFail(VfpOid.Ham_Hocks_Stew, VfpObj.Ham_Hocks_Stew_obj);
            runtime.doRenderSetupOrFail(VfpOid.Earthworms_Purged, VfpObj.Earthworms_Purged_obj);
        }
        // optional shared item models
        _battyHelper.doInitRenderModels(event, runtime);
        // Sub-helpers are called whether or not a UI exists, so any UI check belongs to each of
        // them.
        _horseHelper.doInitRenderModels(event, runtime);
        _wolfHelper.doInitRenderModels(event, runtime);
        _squidHelper.doInitRenderModels(event, runtime);
        _bearHelper.doInitRenderModels(event, runtime);
        // common recipe helper items
        if (runtime.hasUI()) {
            // The shared families register one model per variant, from the same variant lists
            // their items were built with.
            runtime.doRenderSetupOrFail(VfpOid.Egg_Pie, VfpObj.Egg_Pies_obj, EggPies.variants());
            runtime.doRenderSetupOrFail(VfpOid.Kebab, VfpObj.Kebabs_obj, Kebabs.variants());
            runtime.doRenderSetupOrFail(VfpOid.Nuggets, VfpObj.Nuggets_obj, Nuggets.variants());
        }
    }

    @Override
    public void doFinish(FMLStateEvent event, VfpRuntime runtime) {
        // Only the sub-helpers have work to do in this last stage.
        _battyHelper.doFinish(event, runtime);
        _horseHelper.doFinish(event, runtime);
        _wolfHelper.doFinish(event, runtime);
        _squidHelper.doFinish(event, runtime);
        _bearHelper.doFinish(event, runtime);
    }
    
    /**
     * Only entity damage whose func_76346_g entity is a player counts. Any other source (no
     * entity, or a non-player entity) gives false before the held item is checked.
     */
    static public final boolean isUsingButcheringTool(LivingDropsEvent event) {
        DamageSource attacksource = event.getSource();
        if (attacksource instanceof EntityDamageSource && (((EntityDamageSource)attacksource).func_76346_g() instanceof EntityPlayer)) {
            final EntityPlayer player = (EntityPlayer)(((EntityDamageSource)attacksource).func_76346_g());
            return isUsingButcheringTool(player);
        } else {
            return false;
        }
    }
    
    /**
     * A null player or no held item gives false. A FlintButcherAxe always counts. An iron sword
     * counts only when func_82837_s holds and its func_82833_r text contains "Butcher" or the
     * marker. The match is case-sensitive, so a sword text "Old Butcher" passes, "butcher" fails,
     * and an iron sword for which func_82837_s does not hold fails.
     */
    static public final boolean isUsingButcheringTool(EntityPlayer player) {
        final ItemStack with = ((player!=null)? MinecraftGlue.getPlayerUsingItem(player) : null);
        if (with!=null) {
            if (with.func_77973_b() instanceof FlintButcherAxe) {
                return true;
            } else if (with.func_77973_b()==MinecraftGlue.Items_iron_sword && with.func_82837_s()) {
                final String name = with.func_82833_r();
                if (name.contains("Butcher") || name.contains(_butcherToolId)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * One sub-helper per animal group is created together with this helper, and every lifecycle
     * hook above calls them in this same order.
     */
    private BattyExtensions _battyHelper = new BattyExtensions();
    private HorseItems _horseHelper = new HorseItems();
    private WolfItems _wolfHelper = new WolfItems();
    private SquidItems _squidHelper = new SquidItems();
    private BearItems _bearHelper = new BearItems();
    // localized iron sword name marker
    private static String _butcherToolId = "Butcher Knife";
    
}
