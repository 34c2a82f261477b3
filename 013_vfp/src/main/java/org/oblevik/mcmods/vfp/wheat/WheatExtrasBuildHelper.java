/*
 * Creates the wheat-based foods (flour, dough, breads, muffins, fries, pocket sandwiches) and the
 * paper packaging items, then wires up their ore-dictionary names, recipes, achievements and
 * render models. Each stage is a callback from VfpBuildHelperSupport. The stages share state
 * through the static fields of VfpObj and the config's builderContext map. doBuildPrimaryObjects
 * must run first, because every later stage reads the VfpObj fields it assigns.
 * doBuildSecondaryObjects must run before doBuildRecipes, because only that stage can put the
 * "simpleFlourRecipe" key that the recipe stage checks.
 */
package org.oblevik.mcmods.vfp.wheat;

import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPlainItem;
import org.oblevik.mcmods.vfp.common.VfpUtils;
import org.oblevik.mcmods.vfp.core.VfpAchievements;
import org.oblevik.mcmods.vfp.core.VfpBuildHelperSupport;
import org.oblevik.mcmods.vfp.core.VfpBuilder;
import org.oblevik.mcmods.vfp.core.VfpRewards;
import org.oblevik.mcmods.vfp.core.VfpRuntime;

public final class WheatExtrasBuildHelper extends VfpBuildHelperSupport {

    /**
     * Creative tab given to the sticky paste and to all four packaging items built below.
     */
    private static final CreativeTabs MISC_TAB = MinecraftGlue.CreativeTabs_misc;

    @Override
    protected String categoryName() {
        // Passed as the category argument to both VfpBuilder.autorecipe calls in doBuildRecipes.
        return "WheatExtras";
    }

    @Override
    public void doBuildPrimaryObjects(FMLStateEvent event, VfpRuntime run) {
        DoughBallType.validState();
        VfpObj.Flour_Portion_obj = VfpBuilder.newPortion(VfpOid.Flour_Portion);
        // The storage block is built around the portion object, so the portion has to be assigned
        // first; the dough block two lines down depends on the dough item in the same way.
        VfpObj.Flour_Pantry_Block_obj = VfpBuilder.newStorageBlock(VfpOid.Flour_Pantry_Block,VfpObj.Flour_Portion_obj);
        VfpObj.Dough_Balls_obj = VfpBuilder.newMultiItem(VfpOid.Dough_Ball,DoughBall.class, VfpBuilder.User.INTERNAL);
        VfpObj.Dough_Pantry_Block_obj = VfpBuilder.newStorageBlock(VfpOid.Dough_Pantry_Block,VfpObj.Dough_Balls_obj);
        VfpObj.Breads_obj = Breads.get();
        VfpObj.Muffins_obj = Muffins.get();
        VfpObj.Fries_obj = Fries.get();
        VfpObj.Bread_Pockets_obj = PocketSandwiches.get();
        VfpObj.Sticky_Paste_obj = VfpBuilder.newAdditive(VfpOid.Sticky_Paste,MISC_TAB);
        VfpObj.Empty_Paper_Bag_obj =  new VfpPlainItem(VfpOid.Empty_Paper_Bag,MISC_TAB).autoregister();
        VfpObj.Carton_Side_Blank_obj =  new VfpPlainItem(VfpOid.Carton_Side_Blank,MISC_TAB).autoregister();
        VfpObj.Empty_Carton_obj =  new VfpPlainItem(VfpOid.Empty_Carton,MISC_TAB).autoregister();
        VfpObj.Empty_Jar_Carton_obj =  new VfpPlainItem(VfpOid.Empty_Jar_Carton,MISC_TAB).autoregister();
        // These ore names are what later recipes ask for: "itemPaper" in the bag, carton-side and
        // book recipes, "foodDough" in the sweet dough recipe, and "blockFlour" in one sticky
        // paste recipe.
        OreDictionary.registerOre("itemPaper",MinecraftGlue.Items_paper);
        OreDictionary.registerOre("itemPackagingBox",VfpObj.Empty_Carton_obj);
        OreDictionary.registerOre("foodDough",DoughBallType.plain(1));
        // Cooked plain and cooked sweet dough share one name, so either one satisfies a
        // "foodBreadFried" ingredient.
        OreDictionary.registerOre("foodBreadFried",DoughBallType.cookedPlain(1));
        OreDictionary.registerOre("foodBreadFried",DoughBallType.cookedSweet(1));
        OreDictionary.registerOre("blockFlour",VfpObj.Flour_Pantry_Block_obj);
        // Runs last because it reads stacks from DoughBallType, Breads and Muffins, which are set
        // up above.
        earlyInitLikeBreadFoods(run.getConfig());
    }

    @Override
    public void doBuildSecondaryObjects(FMLStateEvent event, VfpRuntime run) {
        final VfpConfig cfg = run.getConfig();
        // Three outcomes are possible. If the config always includes it, the simple recipe is
        // flagged. In super compatibility mode nothing is flagged. Otherwise the code looks at the
        // ore names captured from other content, and flags the recipe only when no "foodFlour" is
        // found and none can be borrowed.
        if (cfg.alwaysIncludeSimpleFlourRecipe()) {
            cfg.builderContext().put("simpleFlourRecipe",Boolean.TRUE);
        } else if (!cfg.isSuperCompatibilityMode()) {
            final List<String> names = cfg.capturedContextOres();
            if (!names.contains("foodFlour")) {
                //backfill with anything that looks standard, or add our simple wheat-based recipe
                if (names.contains("foodFlourWheat")) {
                    // Registers at most one stack: the first "foodFlourWheat" entry whose
                    // func_77948_v() is false. If every entry returns true, nothing is borrowed.
                    for (ItemStack o : OreDictionary.getOres("foodFlourWheat")) {
                        if (!o.func_77948_v()) {
                            if (cfg.isDebugMode())
                                FMLLog.finer("using pre-existing '%s' registration as 'foodFlour' default",o.func_77977_a());
                            OreDictionary.registerOre("foodFlour",o);
                            break;
                        }
                    }
                }
                // The check happens before this mod's own flour is registered under "foodFlour"
                // just below. Otherwise that registration would always make the ingredient look
                // defined, and the simple recipe would never be flagged.
                if (!VfpUtils.ingredientDefined("foodFlour")) {
                    cfg.builderContext().put("simpleFlourRecipe",Boolean.TRUE);
                }
            }
        }
        //we do this in ALL cases
        OreDictionary.registerOre("foodFlour",VfpObj.Flour_Portion_obj);
    }

    /**
     * Binds each LikeFood kind to a sample stack; enriched and specialty bread both use the
     * enriched bread.
     */
    private void earlyInitLikeBreadFoods(VfpConfig cfg) {
        LikeFood.mini_bread.food().item(DoughBallType.cookedPlain(1));
        LikeFood.sandwich.food().item(DoughBallType.cookedPlain(1));
        LikeFood.enriched_bread.food().item(Breads.enriched(1));
        LikeFood.specialty_bread.food().item(Breads.enriched(1));
        LikeFood.bread_pocket.food().item(VfpObj.Flat_Bread_Pocket_obj);
        LikeFood.muffin.food().item(Muffins.pumpkin(1));
    }

    @Override
    public void doBuildRecipes(VfpRuntime run) {
        final VfpConfig cfg = run.getConfig();
        //$simple flour (from wheat)$
        if (cfg.builderContext().containsKey("simpleFlourRecipe")) {
            GameRegistry.addShapelessRecipe(new ItemStack(VfpObj.Flour_Portion_obj,1),
                                            MinecraftGlue.Items_wheat
                                           );
        }
        //$plain flour (from grain+extra)$
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(VfpObj.Flour_Portion_obj,2),
                                                      MinecraftGlue.Items_wheat,MinecraftGlue.Items_wheat,"additiveDrying"
                                                     )
                              );
        // Adds the conversion between flour portions and the flour pantry block at standard block
        // capacity.
        VfpBuilder.autorecipe(categoryName(),VfpCapacity.STANDARD_BLOCK,VfpObj.Flour_Portion_obj,VfpObj.Flour_Pantry_Block_obj,VfpObj.Flour_Portion_obj);
        //$plain dough$
        GameRegistry.addRecipe(VfpRewards.addRewardingCraftItem(new ShapelessOreRecipe(DoughBallType.plain(1),
                                                                            "foodFlour","foodFlour","additiveLeavening","portionWaterSmall"
                                                                           ),
                                                     LikeFood.mini_bread.craftExperience()
                                                    )
                              );
        //$sweet dough$
        GameRegistry.addRecipe(new ShapelessOreRecipe(DoughBallType.sweet(1),
                                                      "foodDough","ingredientSweetener"
                                                     )
                              );
        // Same block conversion for plain dough; here the block is handed over wrapped in an
        // ItemStack rather than as the bare object.
        VfpBuilder.autorecipe(categoryName(),VfpCapacity.STANDARD_BLOCK,DoughBallType.plain(1),new ItemStack(VfpObj.Dough_Pantry_Block_obj),DoughBallType.plain(1));
        //plain smelting
        GameRegistry.addSmelting(DoughBallType.plain(1),DoughBallType.cookedPlain(2),LikeFood.mini_bread.smeltExperience());
        //sweet smelting
        GameRegistry.addSmelting(DoughBallType.sweet(1),DoughBallType.cookedSweet(2),LikeFood.mini_bread.smeltExperience());
        //$complex baked goods$
        Breads.autorecipe(cfg);
        Muffins.autorecipe(cfg);
        PocketSandwiches.autorecipe(cfg);
        Fries.autorecipe(cfg);
        // Packaging recipes go last; they need "foodFlour" and the packaging items, both in place
        // by now.
        buildPackagingRecipes(cfg);
    }

    /**
     * Scales sticky paste output by how much flour goes in. One flour plus small water gives 8.
     * Eight flour plus water, or one flour block plus water, gives a full stack of
     * MAX_STACK.count().
     */
    private void buildPackagingRecipes(VfpConfig cfg) {
        //-- adhesives & packaging --
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(VfpObj.Sticky_Paste_obj,8),
                                                      "foodFlour","portionWaterSmall"
                                                     )
                              );
        // Nine entries, one for each crafting slot: indices 0 to 7 hold flour and index 8 holds
        // water.
        Object[] f8 = new Object[9];
        for(int i=0; i<8; ++i) f8[i]="foodFlour";
        f8[8]="portionWater";
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(VfpObj.Sticky_Paste_obj,VfpCapacity.MAX_STACK.count()),f8));
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(VfpObj.Sticky_Paste_obj,VfpCapacity.MAX_STACK.count()),
                                                      "blockFlour","portionWater"
                                                     )
                              );
        // The 16-paste recipe uses "portionAdhesive" when that ore name is defined, and slimeballs
        // otherwise.
        if (VfpUtils.ingredientDefined("portionAdhesive")) {
            GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(VfpObj.Sticky_Paste_obj,16),
                                                          "portionAdhesive","portionWater"
                                                         )
                                  );
        }
        else {
            GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(VfpObj.Sticky_Paste_obj,16),
                                                          "slimeball","portionWater"
                                                         )
                                  );
        }
        // Paper sits at both sides of the middle row and at the bottom centre, with paste in the
        // centre; the '.' cells have no key in this recipe.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(VfpObj.Empty_Paper_Bag_obj),
                                                   "...",
                                                   "PgP",
                                                   ".P.",
                                                   'P',"itemPaper",'g',VfpObj.Sticky_Paste_obj
                                                  )
                              );
        // Three paper, three paste, three paper, so each side blank costs 6 paper and 3 paste.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(VfpObj.Carton_Side_Blank_obj),
                                                   "PPP",
                                                   "ggg",
                                                   "PPP",
                                                   'P',"itemPaper",'g',VfpObj.Sticky_Paste_obj
                                                  )
                              );
        // Same layout with side blanks in place of paper. One carton therefore costs 6 blanks and
        // 3 paste, which comes to 36 paper and 21 paste (6×3 + 3).
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(VfpObj.Empty_Carton_obj),
                                                   "PPP",
                                                   "ggg",
                                                   "PPP",
                                                   'P',VfpObj.Carton_Side_Blank_obj,'g',VfpObj.Sticky_Paste_obj
                                                  )
                              );
        // Eight empty jars surround one carton. The shapeless recipe below gives the 8 jars back,
        // but not the carton.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(VfpObj.Empty_Jar_Carton_obj),
                                                   "jjj",
                                                   "jcj",
                                                   "jjj",
                                                   'j',VfpObj.Empty_Jar_obj,'c',VfpObj.Empty_Carton_obj
                                                  )
                              );
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(VfpObj.Empty_Jar_obj,8),
                                                      VfpObj.Empty_Jar_Carton_obj
                                                     )
                              );
        // Two side blanks on the left edge of the top and bottom rows, with three paper across the
        // middle, make a vanilla book.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(MinecraftGlue.Items_book),
                                                      "c  ",
                                                      "ppp",
                                                      "c  ",
                                                      'c',VfpObj.Carton_Side_Blank_obj,'p',"itemPaper"
                                                     )
                              );
    }

    @Override
    public void doBuildAchievementList(FMLStateEvent event, VfpRuntime run) {
        // Crafting plain dough counts toward the MakingDough achievement; each stack the breads
        // and muffins report counts toward its own achievement.
        VfpRewards.addRewardingCraftItem(DoughBallType.plain(1),VfpAchievements.Id.MakingDough);
        for(ItemStack o : Breads.achievementCandidates()) VfpRewards.addRewardingCraftItem(o,VfpAchievements.Id.BakerPrime);
        for(ItemStack o : Muffins.achievementCandidates()) VfpRewards.addRewardingCraftItem(o,VfpAchievements.Id.NeverMuffed);
    }

    @Override
    public void doInitRenderModels(FMLStateEvent event, VfpRuntime run) {
        // Nothing is set up when the runtime reports no UI.
        if (!run.hasUI()) return;
        run.doRenderSetupOrFail(VfpOid.Flour_Portion,VfpObj.Flour_Portion_obj);
        run.doRenderSetupOrFail(VfpOid.Flour_Pantry_Block,VfpObj.Flour_Pantry_Block_obj);
        // Items with several forms are passed their variant lists, so each variant gets its model;
        // single-form items are passed only their id and object.
        run.doRenderSetupOrFail(VfpOid.Dough_Ball,VfpObj.Dough_Balls_obj,DoughBallType.get());
        run.doRenderSetupOrFail(VfpOid.Dough_Pantry_Block,VfpObj.Dough_Pantry_Block_obj);
        run.doRenderSetupOrFail(VfpOid.Breads,VfpObj.Breads_obj,Breads.variants());
        run.doRenderSetupOrFail(VfpOid.Flat_Bread_Pocket,VfpObj.Flat_Bread_Pocket_obj);
        run.doRenderSetupOrFail(VfpOid.Muffins,VfpObj.Muffins_obj,Muffins.variants());
        run.doRenderSetupOrFail(VfpOid.Bread_Pocket,VfpObj.Bread_Pockets_obj,PocketSandwiches.variants());
        run.doRenderSetupOrFail(VfpOid.Fries,VfpObj.Fries_obj,Fries.variants());
        run.doRenderSetupOrFail(VfpOid.Sticky_Paste,VfpObj.Sticky_Paste_obj);
        run.doRenderSetupOrFail(VfpOid.Empty_Paper_Bag,VfpObj.Empty_Paper_Bag_obj);
        run.doRenderSetupOrFail(VfpOid.Carton_Side_Blank,VfpObj.Carton_Side_Blank_obj);
        run.doRenderSetupOrFail(VfpOid.Empty_Carton,VfpObj.Empty_Carton_obj);
        run.doRenderSetupOrFail(VfpOid.Empty_Jar_Carton,VfpObj.Empty_Jar_Carton_obj);
    }
}
