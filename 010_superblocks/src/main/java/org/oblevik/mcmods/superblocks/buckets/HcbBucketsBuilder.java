/*
 * Creates every bucket item the mod offers (regular, tree-tap, big multi-level and bottomless
 * buckets) and wires them into Forge's ore dictionary, recipes, render models, dispensers and the
 * event bus. makeObjects builds the items once, storing each in the shared INSTANCES map keyed by
 * its HcbOid. It also fills each config's filled-samples map, which pairs a material with the
 * stack that results from filling that bucket. The later callbacks look buckets up through
 * INSTANCES or the HcbBigBucket getters, so they only work after makeObjects has run. finish casts
 * INSTANCES entries directly and would fail on a missing one.
 */
package org.oblevik.mcmods.superblocks.buckets;

import static org.oblevik.mcmods.superblocks.buckets.HcbBigBucket.CONTENT_AIR;
import static org.oblevik.mcmods.superblocks.buckets.HcbBigBucket.CONTENT_LAVAH;
import static org.oblevik.mcmods.superblocks.buckets.HcbBigBucket.CONTENT_MOILK;
import static org.oblevik.mcmods.superblocks.buckets.HcbBigBucket.CONTENT_MSTEW;
import static org.oblevik.mcmods.superblocks.buckets.HcbBigBucket.CONTENT_RESIN;
import static org.oblevik.mcmods.superblocks.buckets.HcbBigBucket.CONTENT_SAP;
import static org.oblevik.mcmods.superblocks.buckets.HcbBigBucket.CONTENT_WATAH;
import static org.oblevik.mcmods.superblocks.buckets.HcbBigBucket.INSTANCES;
import static org.oblevik.mcmods.superblocks.common.HcbOid.*;
import static org.oblevik.mcmods.superblocks.common.MinecraftGlue.*;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;
import net.minecraftforge.registries.IForgeRegistry;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.superblocks.ModInfo;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.common.AutocraftRecipe;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbMaterials;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbProfile;
import org.oblevik.mcmods.superblocks.common.MinecraftGlue;
import org.oblevik.mcmods.superblocks.core.HcbBuildHelperSupport;
import org.oblevik.mcmods.superblocks.core.HcbBuilder;
import org.oblevik.mcmods.superblocks.core.HcbRuntime;
import org.oblevik.mcmods.superblocks.fluids.HcbFluids;
import org.oblevik.mcmods.superblocks.fluids.MilkFluidBlock;

/**
 * Builds and registers all buckets for the mod -- empty, filled
 * and fluid -- as well as auto-integration with the Forge bucket
 * event handling framework.
 */
public final class HcbBucketsBuilder extends HcbBuildHelperSupport
{
    /**
     * HcbFluids.milk can still be null after initFluids, and then no milk fluid block is made.
     * linkRenderModels checks milk_fluid_block for null for that reason.
     */
    private static final void makeFluids(HcbConfig config) {
        HcbFluids.initFluids();
        if (HcbFluids.milk != null) {
            HcbFluids.milk_fluid_block = new MilkFluidBlock(HcbFluids.milk);
        }
    }

    /**
     * Builds the empty, water, lava and milk single buckets. Each filled bucket's config is
     * derived from the empty one and is given the empty bucket through func_77642_a. The empty
     * bucket's filled-samples map is completed only at the end, because the filled buckets must
     * exist first.
     */
    private static final void makeRegularBuckets(HcbConfig config, int filled_stack_size, int empty_stack_size) {
        HcbBucketConfig emptyConfig = new HcbBucketConfig(empty_stack_size, true);
        HcbBucket empty_bucket = new HcbBucket(Empty_Bucket,CONTENT_AIR,false,emptyConfig).autoregister();
        // The empty bucket maps air to itself, so a fill over air gives back the same empty
        // bucket.
        emptyConfig.getFilledSamplesConfig().put(Material_air, new ItemStackDef(empty_bucket));
        INSTANCES.put(Empty_Bucket, empty_bucket);
        // One filled config is shared by the water and lava buckets, so any setting changed on it
        // applies to both.
        HcbBucketConfig fullConfig = new HcbBucketConfig(filled_stack_size,emptyConfig);
        HcbBucket watah_bucket = new HcbBucket(Watah_Bucket,CONTENT_WATAH,false,fullConfig).autoregister();
        watah_bucket.func_77642_a(empty_bucket);
        INSTANCES.put(Watah_Bucket, watah_bucket);
        HcbBucket lavah_bucket = new HcbBucket(Lavah_Bucket,CONTENT_LAVAH,false,fullConfig).autoregister();
        lavah_bucket.func_77642_a(empty_bucket);
        INSTANCES.put(Lavah_Bucket, lavah_bucket);
        // A fresh config is built for milk so that its drinkable and milk settings do not leak
        // into the water and lava buckets, which keep the earlier object.
        fullConfig = new HcbBucketConfig(filled_stack_size,emptyConfig); //note fillsamples only for specific buckets!
        fullConfig.setIsDrinkable(true,true);
        // Milk stats are applied only when the new milking behaviours are enabled. Otherwise the
        // milk bucket is just drinkable.
        if (config.newMilkingBehaviorsEnabled()) {
            fullConfig.setMilkStats();
        }
        HcbBucket moilk_bucket = new HcbBucket(Moilk_Bucket,CONTENT_MOILK,false,fullConfig).autoregister();
        moilk_bucket.func_77642_a(empty_bucket);
        INSTANCES.put(Moilk_Bucket, moilk_bucket);
        //fillsamples
        emptyConfig.getFilledSamplesConfig().put(Material_water, new ItemStackDef(watah_bucket));
        emptyConfig.getFilledSamplesConfig().put(Material_lava, new ItemStackDef(lavah_bucket));
        emptyConfig.getFilledSamplesConfig().put(HcbMaterials.moilk, new ItemStackDef(moilk_bucket));
    }

    /**
     * Builds the empty tap bucket plus the resin and sap buckets. All three are always created and
     * registered, but the empty tap bucket only learns to fill with resin or sap when tree tapping
     * is enabled.
     */
    private static final void makeTappedBuckets(HcbConfig config, int filled_stack_size, int empty_stack_size) {
        boolean enable_tapping = config.isTreeTappingEnabled();
        //note fillsamples only for specific buckets
        HcbBucketConfig emptytapConfig = new HcbBucketConfig(empty_stack_size,true);
        emptytapConfig.setIsTapFill(true);
        HcbBucket tap_bucket = new HcbTapBucket(Empty_Bucket_Tap,CONTENT_AIR,emptytapConfig).autoregister();
        // As with the regular empty bucket, air maps back to the tap bucket itself.
        emptytapConfig.getFilledSamplesConfig().put(Material_air, new ItemStackDef(tap_bucket));
        INSTANCES.put(Empty_Bucket_Tap, tap_bucket);
        HcbBucketConfig tapfullConfig = new HcbBucketConfig(filled_stack_size, emptytapConfig);
        tapfullConfig.setIsTapFill(true);
        HcbBucket resin_bucket = new HcbTapBucket(Resin_Bucket,CONTENT_RESIN,tapfullConfig).autoregister();
        resin_bucket.func_77642_a(tap_bucket);
        INSTANCES.put(Resin_Bucket, resin_bucket);
        if (enable_tapping) {
            emptytapConfig.getFilledSamplesConfig().put(HcbMaterials.resin, new ItemStackDef(resin_bucket));
        }
        // The sap config is derived from the resin bucket's config rather than directly from the
        // empty tap config. It then adds drinkability and food stats of 6 and 0.8F.
        tapfullConfig = new HcbBucketConfig(filled_stack_size, tapfullConfig);
        tapfullConfig.setIsDrinkable(true,true);
        tapfullConfig.setFoodStats(6, 0.8F);
        HcbBucket sappy_bucket = new HcbTapBucket(Sappy_Bucket,CONTENT_SAP,tapfullConfig).autoregister();
        sappy_bucket.func_77642_a(tap_bucket);
        INSTANCES.put(Sappy_Bucket, sappy_bucket);
        //note fillsamples only for specific buckets!
        if (enable_tapping) {
            emptytapConfig.getFilledSamplesConfig().put(HcbMaterials.sap, new ItemStackDef(sappy_bucket));
        }
    }

    /**
     * Builds the big buckets. All of them share one item per content type and encode the fill
     * level in metadata. Each content type owns a block of 16 metadata values starting at its
     * Content ordinal times 16.
     */
    private static final void makeTheBigBuckets(HcbConfig config, int filled_stack_size, int empty_stack_size) {
        // The empty config below uses offset 0, so EMPTY must be ordinal 0. Any other content
        // would then start its 16-value range at 16 or above and never overlap it.
        Validate.validState(HcbBigBucket.Content.EMPTY.ordinal()==0,"The first big bucket Content enum must be 'EMPTY'");
        HcbBucketConfig bigemptyConfig = new HcbBucketConfig(0, empty_stack_size);
        HcbBigBucket big_empty_bucket = new HcbBigBucket(Empty_BigBucket,CONTENT_AIR,bigemptyConfig);
        big_empty_bucket.autoregister();
        bigemptyConfig.getFilledSamplesConfig().put(Material_air, new ItemStackDef(big_empty_bucket));
        INSTANCES.put(Empty_BigBucket, big_empty_bucket);
        // Example: if WATAH were ordinal 1, its offset is 16 and its metadata runs 16 to 31.
        // Water, milk and lava big buckets stack to 1.
        HcbBucketConfig bigfullConfig = new HcbBucketConfig(HcbBigBucket.Content.WATAH.ordinal()*16,1,bigemptyConfig);
        HcbBigBucket big_watah_bucket = new HcbBigBucket(Watah_BigBucket,CONTENT_WATAH,bigfullConfig);
        big_watah_bucket.func_77642_a(big_empty_bucket);
        big_watah_bucket.autoregister();
        INSTANCES.put(Watah_BigBucket, big_watah_bucket);
        // The full stack uses the last metadata in the block, offset+16-1. With offset 16 that is
        // 31.
        ItemStackDef full_big_watah_bucket = new ItemStackDef(big_watah_bucket,1,bigfullConfig.getMetaoffset()+16-1);
        bigfullConfig.getFilledSamplesConfig().put(Material_water,full_big_watah_bucket); //for fluid integr.
        // Each filled big bucket gets its own config, so the drinkable and milk settings stay with
        // milk only.
        bigfullConfig = new HcbBucketConfig(HcbBigBucket.Content.MOILK.ordinal()*16,1,bigemptyConfig);
        bigfullConfig.setIsDrinkable(true,true);
        if (config.newMilkingBehaviorsEnabled()) {
            bigfullConfig.setMilkStats();
        }
        HcbBigBucket big_moilk_bucket = new HcbBigBucket(Moilk_BigBucket,CONTENT_MOILK,bigfullConfig);
        big_moilk_bucket.func_77642_a(big_empty_bucket);
        big_moilk_bucket.autoregister();
        INSTANCES.put(Moilk_BigBucket, big_moilk_bucket);
        ItemStackDef full_big_moilk_bucket = new ItemStackDef(big_moilk_bucket,1,bigfullConfig.getMetaoffset()+16-1);
        bigfullConfig.getFilledSamplesConfig().put(HcbMaterials.moilk,full_big_moilk_bucket); //for fluid integr.
        bigfullConfig = new HcbBucketConfig(HcbBigBucket.Content.LAVAH.ordinal()*16,1,bigemptyConfig);
        HcbBigBucket big_lavah_bucket = new HcbBigBucket(Lavah_BigBucket,CONTENT_LAVAH,bigfullConfig);
        big_lavah_bucket.func_77642_a(big_empty_bucket);
        big_lavah_bucket.autoregister();
        INSTANCES.put(Lavah_BigBucket, big_lavah_bucket);
        ItemStackDef full_big_lavah_bucket = new ItemStackDef(big_lavah_bucket,1,bigfullConfig.getMetaoffset()+16-1);
        bigfullConfig.getFilledSamplesConfig().put(Material_lava,full_big_lavah_bucket); //for fluid integr.
        // Mushroom stew is the only big bucket that takes the configured filled stack size instead
        // of 1.
        bigfullConfig = new HcbBucketConfig(HcbBigBucket.Content.MSTEW.ordinal()*16,filled_stack_size,bigemptyConfig);
        bigfullConfig.setIsDrinkable(true,false);
        bigfullConfig.setMStewStats();
        HcbBigBucket big_mstew_bucket = new HcbBigBucket(MStew_BigBucket,CONTENT_MSTEW,bigfullConfig);
        big_mstew_bucket.func_77642_a(big_empty_bucket);
        big_mstew_bucket.autoregister();
        INSTANCES.put(MStew_BigBucket, big_mstew_bucket);
        ItemStackDef full_big_mstew_bucket = new ItemStackDef(big_mstew_bucket,1,bigfullConfig.getMetaoffset()+16-1);
        bigfullConfig.getFilledSamplesConfig().put(HcbMaterials.mstew,full_big_mstew_bucket); //for fluid integr.
        //finish empty big bucket fillsamples
        bigemptyConfig.getFilledSamplesConfig().put(Material_water, full_big_watah_bucket);
        bigemptyConfig.getFilledSamplesConfig().put(Material_lava, full_big_lavah_bucket);
        bigemptyConfig.getFilledSamplesConfig().put(HcbMaterials.moilk, full_big_moilk_bucket);
        bigemptyConfig.getFilledSamplesConfig().put(HcbMaterials.mstew, full_big_mstew_bucket);
    }

    /**
     * Builds the bottomless empty, water and lava buckets, each handed Items_bucket through
     * func_77642_a. It relies on HcbBigBucket.getWatah() and its siblings already returning the
     * regular buckets.
     */
    private static final void makeBottomlessBuckets(HcbConfig config) {
        boolean bottomless = config.areBottomlessBucketsEnabled();
        // Compat mode is on when super compatibility is requested or mod buckets are disabled.
        // Filling the bottomless empty bucket then yields vanilla buckets instead of the mod's
        // own.
        boolean compat_mode = (config.isSuperCompatibilityMode() || !config.areBucketsEnabled());
        // The second argument is the negation of the bottomless flag, while the filled bottomless
        // config below always passes true.
        HcbBucketConfig emptyinfConfig = new HcbBucketConfig(1, !bottomless);
        HcbBucket empty_bucket = new HcbInfBucket(Empty_Bucket_Inf,CONTENT_AIR,bottomless,emptyinfConfig,config);
        empty_bucket.func_77642_a(Items_bucket);
        empty_bucket.autoregister();
        emptyinfConfig.getFilledSamplesConfig().put(Material_water, new ItemStackDef(compat_mode ? Items_water_bucket : HcbBigBucket.getWatah()));
        emptyinfConfig.getFilledSamplesConfig().put(Material_lava, new ItemStackDef(compat_mode ? Items_lava_bucket : HcbBigBucket.getLavah()));
        emptyinfConfig.getFilledSamplesConfig().put(HcbMaterials.moilk, new ItemStackDef(compat_mode ? Items_milk_bucket : HcbBigBucket.getMoilk()));
        INSTANCES.put(Empty_Bucket_Inf, empty_bucket);
        // The water and lava bottomless buckets share this config. No filled samples are set on
        // it.
        HcbBucketConfig fullinfConfig = new HcbBucketConfig(1, true);
        HcbBucket watah_bucket = new HcbInfBucket(Watah_Bucket_Inf,CONTENT_WATAH,bottomless,fullinfConfig,config);
        watah_bucket.func_77642_a(Items_bucket);
        watah_bucket.autoregister();
        INSTANCES.put(Watah_Bucket_Inf, watah_bucket);
        HcbBucket lavah_bucket = new HcbInfBucket(Lavah_Bucket_Inf,CONTENT_LAVAH,bottomless,fullinfConfig,config);
        lavah_bucket.func_77642_a(Items_bucket);
        lavah_bucket.autoregister();
        INSTANCES.put(Lavah_Bucket_Inf, lavah_bucket);
    }

    /**
     * Registers the vanilla and mod item under hcbid, and the mod item also under vfpid when that
     * name is given. The big bucket level stacks are added under both names when simpleFlag is
     * set; otherwise they go only under vfpid. Example: simpleFlag false with vfpid null registers
     * no big bucket stacks at all.
     */
    private static final void addDictEntries(String hcbid, String vfpid,
                                       Item vanillaItem, Item hcbItem, boolean simpleFlag, ItemStack[] bigbuckets) {
        OreDictionary.registerOre(hcbid,vanillaItem);
        OreDictionary.registerOre(hcbid,hcbItem);
        if (vfpid!=null) OreDictionary.registerOre(vfpid,hcbItem);
        if (bigbuckets!=null) {
            if (simpleFlag) {
                for(int i=0; i<bigbuckets.length; i++) {
                    OreDictionary.registerOre(hcbid,bigbuckets[i]);
                    if (vfpid!=null) OreDictionary.registerOre(vfpid,bigbuckets[i]);
                }
            } else if (vfpid!=null) {
                for(int i=0; i<bigbuckets.length; i++) {
                    OreDictionary.registerOre(vfpid,bigbuckets[i]);
                }
            }
        }
    }

    /**
     * Adds the mod's water and milk buckets to the shared water and milk list names, and milk also
     * to foodCurative.
     */
    private static final void addFinalIntegrationDictionaryEntries(HcbConfig config) {
        String listAllwater = "listAllwater", listAllmilk = "listAllmilk";
        OreDictionary.registerOre(listAllwater,HcbBigBucket.getWatah());
        OreDictionary.registerOre(listAllmilk,HcbBigBucket.getMoilk());
        OreDictionary.registerOre("foodCurative",HcbBigBucket.getMoilk());
    }

    /**
     * Registers one shapeless recipe per stack from createUsesStacks. Each recipe turns that big
     * bucket stack plus one empty container into one filled container. The ++i prefix numbers the
     * registry names from 1, giving rid_l1, rid_l2 and so on, so every name is unique.
     */
    private static final void uncraftBigToFifteenSingles(IForgeRegistry<IRecipe> RECIPES, Item filled_container, Item empty_container,
                                                   HcbOid bigbucket_Oid, String rid) {
        HcbBigBucket bb = (HcbBigBucket)HcbBigBucket.getInstance(bigbucket_Oid);
        ItemStack[] all_fifteen = bb.createUsesStacks();
        int i=0; for (ItemStack next_level:all_fifteen) {
            RECIPES.register(new ShapelessOreRecipe(null, new ItemStack(filled_container),next_level,empty_container).setRegistryName(ModInfo.r(rid+"_l"+(++i))));
        }
    }
    
    /**
     * Creates all of the regular and special bucket recipes.
     *
     * @param config the mod configuration
     */
    public static final void autorecipeItems(IForgeRegistry<IRecipe> RECIPES, HcbConfig config, @Nullable List<AutocraftRecipe> autocraftables) {
        // Buckets must already exist: every getter below reads bucket instances created in
        // makeObjects.
        boolean bottomless = config.areBottomlessBucketsEnabled();
        Item emptyBucket = HcbBigBucket.getEmpty();
        Item bottomlessEmptyBucket = HcbBigBucket.getBottomlessEmpty();
        Item bigEmptyBucket = HcbBigBucket.getInstance(Empty_BigBucket);
        // Recipes that craft the mod's own buckets are gated on buckets being enabled. The vanilla
        // conversions further down are registered either way.
        if (config.areBucketsEnabled()) {
            RECIPES.register(new ShapedOreRecipe(null, new ItemStack(emptyBucket), "nnn"," b ",'n',"nuggetIron",'b',Items_bucket).setRegistryName(ModInfo.r("empty_bucket_retro"))); //old version
            // The regular empty bucket costs three iron nuggets and three iron ingots, which
            // matches the three ingots returned by uncraft_empty_bucket.
            RECIPES.register(new ShapedOreRecipe(null, new ItemStack(emptyBucket), "nnn","i i"," i ",'n',"nuggetIron",'i',"ingotIron").setRegistryName(ModInfo.r("empty_bucket")));
            if (config.isTreeTappingEnabled()) {
                RECIPES.register(new ShapedOreRecipe(null, new ItemStack(HcbBigBucket.getEmptyTap()), "nnn"," bn",'n',"nuggetIron",'b',Items_bucket).setRegistryName(ModInfo.r("empty_resin_tap_bucket_retro"))); //old version
                RECIPES.register(new ShapedOreRecipe(null, new ItemStack(HcbBigBucket.getEmptyTap()), "bn",'n',"nuggetIron",'b',emptyBucket).setRegistryName(ModInfo.r("empty_resin_tap_bucket")));
            }
            // Uses the ore name Empty_Bucket.recipeid(), which addDictionaryEntries registers for
            // both the vanilla and the mod empty bucket, so either one fits. The five iron blocks
            // (2+2+1 in the pattern) equal the 45 ingots returned by uncraft_empty_big_bucket.
            RECIPES.register(new ShapedOreRecipe(null, new ItemStack(bigEmptyBucket), "I I","IbI"," I ",'I',"blockIron",'b',Empty_Bucket.recipeid()).setRegistryName(ModInfo.r("big_empty_bucket")));
            // The bottomless empty bucket needs the superblockIron ore name, so its recipe is only
            // added when that ingredient looks defined.
            if (bottomless && MinecraftGlue.ingredientDefinedLooking(Iron_HCB.recipeid())) {
                RECIPES.register((new ShapedOreRecipe(null, new ItemStack(bottomlessEmptyBucket), "IbI"," I ",'I',"superblockIron",'b',Empty_Bucket.recipeid()).setRegistryName(ModInfo.r("bottomless_empty_bucket"))));
            }
            // These filled bottomless recipes depend only on the bottomless flag, not on the
            // superblockIron check above.
            if (bottomless) {
                RECIPES.register(new ShapedOreRecipe(null, new ItemStack(HcbBigBucket.getInstance(Watah_Bucket_Inf)), "W W","WbW"," W ",'W',Watah_Bucket.recipeid(),'b',bottomlessEmptyBucket).setRegistryName(ModInfo.r("bottomless_watah_bucket")));
            }
            if (bottomless) {
                RECIPES.register((new ShapedOreRecipe(null, new ItemStack(HcbBigBucket.getInstance(Lavah_Bucket_Inf)), "L L","LbL"," L ",'L',Lavah_Bucket.recipeid(),'b',bottomlessEmptyBucket).setRegistryName(ModInfo.r("bottomless_lavah_bucket"))));
            }
            //un-crafting recipes from big to single buckets
            uncraftBigToFifteenSingles(RECIPES,HcbBigBucket.getWatah(),emptyBucket,Watah_BigBucket,"watah_bucket_from_big_watah_bucket");
            uncraftBigToFifteenSingles(RECIPES,HcbBigBucket.getLavah(),emptyBucket,Lavah_BigBucket,"lavah_bucket_from_big_lavah_bucket");
            uncraftBigToFifteenSingles(RECIPES,HcbBigBucket.getMoilk(),emptyBucket,Moilk_BigBucket,"moilk_bucket_from_big_moilk_bucket");
        }
        //vanilla containers from big and mod buckets
        uncraftBigToFifteenSingles(RECIPES,Items_water_bucket,Items_bucket,Watah_BigBucket,"water_bucket_from_big_watah_bucket");
        uncraftBigToFifteenSingles(RECIPES,Items_lava_bucket,Items_bucket,Lavah_BigBucket,"lava_bucket_from_big_lavah_bucket");
        uncraftBigToFifteenSingles(RECIPES,Items_milk_bucket,Items_bucket,Moilk_BigBucket,"milk_bucket_from_big_moilk_bucket");
        uncraftBigToFifteenSingles(RECIPES,Items_mushroom_stew,Items_bowl,MStew_BigBucket,"mushroom_stew_from_big_mstew_bucket");   
        // A single mod bucket converts to the vanilla one by stacking it over an empty vanilla
        // bucket in a one-wide shape.
        RECIPES.register(new ShapedOreRecipe(null, new ItemStack(Items_water_bucket), "w","b",'w',HcbBigBucket.getWatah(),'b',Items_bucket).setRegistryName(ModInfo.r("water_bucket_from_watah_bucket")));
        RECIPES.register(new ShapedOreRecipe(null, new ItemStack(Items_lava_bucket), "l","b",'l',HcbBigBucket.getLavah(),'b',Items_bucket).setRegistryName(ModInfo.r("lava_bucket_from_lavah_bucket")));
        RECIPES.register(new ShapedOreRecipe(null, new ItemStack(Items_milk_bucket), "m","b",'m',HcbBigBucket.getMoilk(),'b',Items_bucket).setRegistryName(ModInfo.r("milk_bucket_from_moilk_bucket")));
        // One resin bucket gives four resin balls.
        RECIPES.register(new ShapelessOreRecipe(null, new ItemStack(ModItems.tree_resin_ball,4),HcbBigBucket.getResin()).setRegistryName(ModInfo.r("resin_balls_from_resin_bucket")));
        // Uncrafting returns raw iron. The bottomless recipe uses three superblockIron, while
        // uncrafting any bottomless bucket gives nine iron blocks.
        if (config.wantUncraftingOfBuckets()) {
            RECIPES.register((new ShapelessOreRecipe(null, new ItemStack(Items_iron_ingot,3),emptyBucket).setRegistryName(ModInfo.r("uncraft_empty_bucket"))));
            RECIPES.register( (new ShapelessOreRecipe(null, new ItemStack(Items_iron_ingot,3),HcbBigBucket.getEmptyTap()).setRegistryName(ModInfo.r("uncraft_empty_resin_tap_bucket"))));
            RECIPES.register( (new ShapelessOreRecipe(null, new ItemStack(Items_iron_ingot,45),bigEmptyBucket).setRegistryName((ModInfo.r("uncraft_empty_big_bucket")))));
            RECIPES.register((new ShapelessOreRecipe(null, new ItemStack(Blocks_iron_block,9),bottomlessEmptyBucket).setRegistryName(ModInfo.r("uncraft_bottomless_empty_bucket"))));
            RECIPES.register( (new ShapelessOreRecipe(null, new ItemStack(Blocks_iron_block,9),HcbBigBucket.getInstance(Watah_Bucket_Inf)).setRegistryName(ModInfo.r("uncraft_bottomless_watah_bucket"))));
            RECIPES.register( (new ShapelessOreRecipe(null, new ItemStack(Blocks_iron_block,9),HcbBigBucket.getInstance(Lavah_Bucket_Inf)).setRegistryName(ModInfo.r("uncraft_bottomless_lavah_bucket"))));
        }
        // Autocraft entries are added only after all recipes are registered. A null list makes
        // this a no-op.
        autocraftItems(config,autocraftables);
    }

    /**
     * Adds one autocraft entry per bucket in INSTANCES. The first number is 3 for bottomless
     * buckets and 4 for the rest. Multiuse buckets are listed with metadata Short.MAX_VALUE, the
     * Forge wildcard, so every fill level matches, and they are paired with five iron blocks.
     * Other buckets are paired with two iron ingots.
     */
    private static final void autocraftItems(HcbConfig config, @Nullable List<AutocraftRecipe> autocraftables) {
        if (autocraftables!=null) {
            for(HcbBucket bucket:INSTANCES.values()) {
                if (bucket.isBottomless()) {
                    AutocraftRecipe.add(autocraftables,3, bucket.hcblink().fmlid(), new ItemStack(bucket));
                } else if (bucket.isMultiuse()) {
                    AutocraftRecipe.add(autocraftables,4, bucket.hcblink().fmlid(), new ItemStack(bucket,1,Short.MAX_VALUE), new ItemStack(Blocks_iron_block,5));
                } else {
                    AutocraftRecipe.add(autocraftables,4, bucket.hcblink().fmlid(), new ItemStack(bucket),new ItemStack(Items_iron_ingot,2));
                }
            }
        }
    }

    @Override protected String categoryName() { return "Buckets"; }

    /**
     * The bucket event handler is set up with the runtime config and registered only when buckets
     * are enabled.
     */
    @Override
    public void installEventBusHandlers(HcbRuntime runtime) {
        if (runtime.getConfig().areBucketsEnabled()) //only proxy if buckets are used!
            MinecraftForge.EVENT_BUS.register(HcbBucket.FMLEventHandler.init(runtime.getConfig()));
    }

    /**
     * Guarded by INSTANCES.isEmpty(), so a second call neither rebuilds nor re-registers any
     * bucket.
     */
    @Override
    public void makeObjects(HcbRuntime runtime) {
        if (INSTANCES.isEmpty()) {
            HcbConfig config = runtime.getConfig();
            // The numbers 16 and 32 are passed to the config getters, which return the stack sizes
            // used for filled and empty buckets.
            int filled_stack_size = config.maxFilledBucketStackSize(16);
            int empty_stack_size = config.maxEmptyBucketStackSize(32);
            // Fluids come first because the milk fluid must exist before any bucket work. The
            // order after that matters: regular buckets, then tap, then big, then bottomless. The
            // bottomless samples read buckets made by the earlier steps.
            makeFluids(config);
            makeRegularBuckets(config,filled_stack_size,empty_stack_size);
            makeTappedBuckets(config,filled_stack_size,empty_stack_size);
            makeTheBigBuckets(config,filled_stack_size,empty_stack_size);
            makeBottomlessBuckets(config); //do this after normal to capture all
            runtime.getLog().info("Super buckets made");
        }
    }

    /**
     * Dispenser behaviour is registered here, after all bucket objects exist.
     */
    @Override
    public void linkObjects(HcbRuntime helper) { HcbBucketDispenserSupport.register(); }

    @Override
    public void addDictionaryEntries(HcbRuntime runtime) {
        // simpleFlag controls whether big bucket levels and bottomless buckets join the plain
        // water and lava names. vfpToo adds the larger portion names.
        HcbConfig config = runtime.getConfig();
        boolean simpleFlag = config.useSimpleBucketForgeIds();
        boolean vfpToo = config.isVanillaFoodPantryLoaded();
        // The vanilla empty bucket and the mod's empty bucket share one ore name, so recipes that
        // ask for it accept either.
        String recipeid = Empty_Bucket.recipeid(); //super buckets reuse vanilla 'canonical' id
        OreDictionary.registerOre(recipeid, Items_bucket);
        OreDictionary.registerOre(recipeid, HcbBigBucket.getEmpty());
        recipeid = Empty_Bucket_Tap.recipeid();
        OreDictionary.registerOre(recipeid, HcbBigBucket.getInstance(Empty_Bucket_Tap));
        recipeid = Sappy_Bucket.recipeid();
        OreDictionary.registerOre(recipeid, HcbBigBucket.getInstance(Sappy_Bucket));
        recipeid = Watah_Bucket.recipeid();
        // Water, lava and milk each register the vanilla bucket, the mod bucket and the matching
        // big bucket's level stacks, through the rules in addDictEntries.
        addDictEntries(recipeid,vfpToo?"portionWaterLarge":null,Items_water_bucket,HcbBigBucket.getWatah(),simpleFlag,
                ((HcbBigBucket)HcbBigBucket.getInstance(Watah_BigBucket)).createUsesStacks());
        recipeid = Lavah_Bucket.recipeid();
        addDictEntries(recipeid,vfpToo?"portionHeatLarge":null,Items_lava_bucket,HcbBigBucket.getLavah(),simpleFlag,
                ((HcbBigBucket)HcbBigBucket.getInstance(Lavah_BigBucket)).createUsesStacks());
        recipeid = Moilk_Bucket.recipeid();
        addDictEntries(recipeid,vfpToo?"portionMilkLarge":null,Items_milk_bucket,HcbBigBucket.getMoilk(),simpleFlag,
                ((HcbBigBucket)HcbBigBucket.getInstance(Moilk_BigBucket)).createUsesStacks());
        // Bottomless water and lava join the plain ore names only when all four conditions hold.
        // Otherwise they stay out of the dictionary.
        if (simpleFlag && config.areBucketsEnabled() && config.areBottomlessBucketsEnabled() && config.isUnlimitedAutomationAllowed()) {
            //...'standard' infinite buckets, add to ore dictionary as well
            ItemStack infbucket = new ItemStack(HcbBigBucket.getInstance(Watah_Bucket_Inf));
            OreDictionary.registerOre(Watah_Bucket.recipeid(),infbucket);
            if (vfpToo) OreDictionary.registerOre("portionWaterLarge", infbucket);
            infbucket = new ItemStack(HcbBigBucket.getInstance(Lavah_Bucket_Inf));
            OreDictionary.registerOre(Lavah_Bucket.recipeid(),infbucket);
            if (vfpToo) OreDictionary.registerOre("portionHeatLarge", infbucket);
        } 
    }

    @Override
    @SuppressWarnings("deprecation")
    public void linkRenderModels(HcbRuntime runtime) {
        // Rendering is set up only when a UI is present, so this is skipped where there is none.
        if (runtime.hasUI()) {
            if (HcbFluids.milk_fluid_block!=null) {
                runtime.doRenderFluidOrFail(Liquid_Milk_Block.fmlid(),HcbFluids.milk_fluid_block,HcbFluids.milk);
            }
            for(HcbBucket instance:INSTANCES.values()) {
                HcbProfile oid = instance.hcblink();
                // Ordinary buckets get one model. High-capacity ones get one model per fill level.
                if (!oid.isHighCapacity()) {
                    runtime.doRenderSetupOrFail(oid,instance);
                } else {
                    // Example: with offset 32, metas runs from 32 to 47, all mapped under the same
                    // fmlid.
                    String[] fmlid = {oid.fmlid()};
                    int meta_offset = instance._config.getMetaoffset();
                    int[] metas = new int[16]; for (int i=0; i<16; i++) metas[i]=meta_offset+i;
                    runtime.doRenderSetupOrFail(oid, instance, fmlid, metas);

                }
            }
        }
    }

    @Override
    public void buildRecipes(HcbRuntime runtime, IForgeRegistry<IRecipe> RECIPES) {
        // The order here matters. Fluid handling is finalised and the extra dictionary names are
        // added before the bucket recipes are built.
        HcbConfig config = runtime.getConfig();
        List<AutocraftRecipe> autocraftables = HcbBuilder.getAutocraftableRecipeCache();
        HcbBucketFluidHandler.initFinal();
        addFinalIntegrationDictionaryEntries(config);
        autorecipeItems(RECIPES,config,autocraftables); //buckets and other special items
        // Extra ways to get water: one ice or a 2x2 of snow over an empty bucket gives a water
        // bucket, and two ice over an empty big bucket gives a full big water bucket.
        if (config.craftOtherSourcesOfWater()) {
            ItemStack watah = new ItemStack(HcbBigBucket.getWatah());
            Item empty = HcbBigBucket.getEmpty();
            RECIPES.register(new ShapedOreRecipe(null, watah,"I ","B ",'I',Blocks_ice,'B',empty).setRegistryName(ModInfo.r("watah_bucket_from_ice")));
            RECIPES.register(new ShapedOreRecipe(null, watah,"SS ","SS ","B  ",'S',Blocks_snow,'B',empty).setRegistryName(ModInfo.r("watah_bucket_from_snow")));
            RECIPES.register(new ShapedOreRecipe(null, ((HcbBigBucket)HcbBigBucket.getInstance(Watah_BigBucket)).getFilledCopy(),"II","B ",'I',Blocks_ice,'B',HcbBigBucket.getBigEmpty()).setRegistryName(ModInfo.r("big_watah_bucket_from_ice")));
        }
    }

    @Override
    public void finish(HcbRuntime runtime) {
        // Completes setup for the two bottomless buckets and three of the big buckets. The casts
        // and direct INSTANCES lookups assume makeObjects has stored these exact types, and any
        // missing entry throws here.
        HcbConfig config = runtime.getConfig();
        HcbInfBucket inf_bucket = (HcbInfBucket)INSTANCES.get(Watah_Bucket_Inf); inf_bucket.completeInit(config);
        inf_bucket = (HcbInfBucket)INSTANCES.get(Lavah_Bucket_Inf); inf_bucket.completeInit(config);
        HcbBigBucket big_bucket = (HcbBigBucket)INSTANCES.get(Watah_BigBucket); big_bucket.completeInit(config);
        big_bucket = (HcbBigBucket)INSTANCES.get(Lavah_BigBucket); big_bucket.completeInit(config);
        big_bucket = (HcbBigBucket)INSTANCES.get(Moilk_BigBucket); big_bucket.completeInit(config);
    }

}
