/*
 * Builds the condensed-milk item chain and its recipes: a drinkable sweetened-milk bucket, a
 * condensed-milk bucket made by smelting it, a condensed-milk jar filled from that bucket, and
 * fudge made from either. doBuildPrimaryObjects stores the new items in shared VfpObj fields.
 * doBuildRecipes, doBuildAchievementList and doInitRenderModels then read those fields, so they
 * depend on it having run first.
 */
package org.oblevik.mcmods.vfp.milk;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.oblevik.mcmods.vfp.agents.FoodPowders;
import org.oblevik.mcmods.vfp.agents.JJJJar;
import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.core.VfpAchievements;
import org.oblevik.mcmods.vfp.core.VfpBuildHelperSupport;
import org.oblevik.mcmods.vfp.core.VfpBuilder;
import org.oblevik.mcmods.vfp.core.VfpRewards;
import org.oblevik.mcmods.vfp.core.VfpRuntime;

final class CondensedMilkHelper extends VfpBuildHelperSupport {

    /**
     * Food profile for the sweetened-milk bucket, listing a milk bucket and two hardened sugars as
     * its parts. It is used both for the drinkable item and for the smelting experience.
     */
    static final LikeFood sweet_milk_bucket = new LikeFood(-1,new LikeFood[]{LikeFood.milk_bucket,
                                                                             LikeFood.hardened_sugar,
                                                                             LikeFood.hardened_sugar});

    @Override protected String categoryName() {
        return "CondensedMilk";
    }

    @Override
    public void doBuildPrimaryObjects(final FMLStateEvent event, final VfpRuntime runtime) {
        final DrinkableBucketOfLiquid rawCondensedMilk = DrinkableBucketOfLiquid.newBucket(VfpOid.Bucket_Sweetened_Milk, sweet_milk_bucket);
        // Drinking the sweetened milk adds a move-speed effect with duration argument 2*60 = 120,
        // level 1 and chance 1.0F.
        MinecraftGlue.Potions.addPotionEffect(rawCondensedMilk, MinecraftGlue.Potion_moveSpeed, 2*60, 1, 1.0F);
        VfpObj.Bucket_Sweetened_Milk_obj = rawCondensedMilk;
        // Condensed milk is a plain misc item rather than a food, and an empty bucket is set as
        // its container item.
        VfpObj.Bucket_Condensed_Milk_obj = VfpBuilder.newMisc(VfpOid.Bucket_Condensed_Milk).func_77642_a(MinecraftGlue.Items_bucket);
        VfpObj.Condensed_Milk_Jar_obj = JJJJar.newJar(VfpOid.Condensed_Milk_Jar, "portionCondensedMilk");
        VfpObj.Fudge_Portion_obj = VfpBuilder.newFood(VfpOid.Fudge_Portion, LikeFood.cookie);
    }

    @Override
    public void doBuildRecipes(final VfpRuntime runtime) {
        /* s-yrup; M-ilk; b-ucket */
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(VfpObj.Bucket_Sweetened_Milk_obj), new Object[] {
                "sss", "sss", "Mb ", 'M', "portionMilkLarge", 's', FoodPowders.get(FoodPowders.Type.SYRUP, 1), 'b', MinecraftGlue.Items_bucket,
        }));
        // Smelting the sweetened-milk bucket yields the condensed-milk bucket, with experience
        // derived from the same food profile.
        GameRegistry.addSmelting(VfpObj.Bucket_Sweetened_Milk_obj, new ItemStack(VfpObj.Bucket_Condensed_Milk_obj), sweet_milk_bucket.smeltExperience());
        // One condensed-milk bucket placed above two empty jars yields two jars with metadata 3.
        // This reads VfpObj.Empty_Jar_obj, so that item must already be built.
        GameRegistry.addRecipe(VfpRewards.addRewardingCraftItem(new ShapedOreRecipe(new ItemStack(VfpObj.Condensed_Milk_Jar_obj, 2, 3), new Object[]{
                "B ", "jj", 'B',VfpObj.Bucket_Condensed_Milk_obj, 'j',VfpObj.Empty_Jar_obj,
        }),1F));
        final ItemStack cocoa_powder = FoodPowders.get(FoodPowders.Type.COCOA, 1);
        // A single jar portion plus three cocoa powders gives a third of a taffy batch, using
        // integer division (a count of 8 would give 2).
        GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(VfpObj.Fudge_Portion_obj, VfpCapacity.TAFFY_BATCH.count()/3), new Object[]{
                "portionCondensedMilk", cocoa_powder, cocoa_powder, cocoa_powder
        }));
        // A whole condensed-milk bucket with six cocoa powders gives twice a taffy batch, rewarded
        // with the fudge's crafting XP.
        GameRegistry.addRecipe(VfpRewards.addRewardingCraftItem(new ShapelessOreRecipe(new ItemStack(VfpObj.Fudge_Portion_obj, 2*VfpCapacity.TAFFY_BATCH.count()), new Object[]{
                VfpObj.Bucket_Condensed_Milk_obj, cocoa_powder, cocoa_powder, cocoa_powder, cocoa_powder, cocoa_powder, cocoa_powder 
                }), VfpOid.Fudge_Portion.craftingXp()));
    }

    @Override
    public void doBuildAchievementList(final FMLStateEvent event, final VfpRuntime runtime) {
        // Crafting fudge is tied to the SweetyTooth achievement.
        VfpRewards.addRewardingCraftItem(VfpObj.Fudge_Portion_obj, VfpAchievements.Id.SweetyTooth);
    }

    @Override
    public void doInitRenderModels(final FMLStateEvent event, final VfpRuntime runtime) {
        // Render setup runs only when a UI is present; otherwise no models are registered.
        if (runtime.hasUI()) {
            runtime.doRenderSetupOrFail(VfpOid.Bucket_Sweetened_Milk, VfpObj.Bucket_Sweetened_Milk_obj);
            runtime.doRenderSetupOrFail(VfpOid.Bucket_Condensed_Milk, VfpObj.Bucket_Condensed_Milk_obj);
            runtime.doRenderSetupOrFail(VfpOid.Fudge_Portion, VfpObj.Fudge_Portion_obj);
            // The jar needs a cast to reach its per-use render names and metadata, which are
            // passed so that each use gets its own model.
            final JJJJar condensedmilk = (JJJJar)VfpObj.Condensed_Milk_Jar_obj;
            runtime.doRenderSetupOrFail(VfpOid.Condensed_Milk_Jar, condensedmilk, condensedmilk.getUsesRenderNames(), condensedmilk.getUsesRenderMetas());
        }
    }
}
