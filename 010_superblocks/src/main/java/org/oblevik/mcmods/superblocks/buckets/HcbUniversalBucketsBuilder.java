/*
 * Builds the fluids and bucket items when the config enables buckets, then wires them up across
 * later lifecycle phases: event handlers, fluid linking and dispenser behaviour. Empty and filled
 * buckets come in pairs that refer to each other through flipBucket suppliers reading ModItems
 * fields, so an empty bucket can be built before its filled partner exists. Each phase reads the
 * config from the runtime again and re-checks the buckets flag rather than keeping state from
 * makeObjects.
 */
package org.oblevik.mcmods.superblocks.buckets;

import net.minecraft.block.DispenserBlock;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fluids.DispenseFluidContainer;

import org.oblevik.mcmods.lib.api.mod.IModRuntime;
import org.oblevik.mcmods.lib.impl.fluid.BucketProperties;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.fluids.HcbFluids;
import org.oblevik.mcmods.superblocks.runtime.HcbBuildHelperSupport;

public final class HcbUniversalBucketsBuilder extends HcbBuildHelperSupport {

    @Override
    public void makeObjects(IModRuntime runtime) {
        HcbConfig config=(HcbConfig)runtime.getConfig();
        if (config.areBucketsEnabled()) {
            // Fluids are set up before any bucket is built, since the wooden bucket config filters
            // on a fluid predicate from HcbFluids.
            HcbFluids.initFluids();

             ItemGroup HCB=ModItems.group;
            // The empty wooden bucket takes its stack limit from the config (default 64) and only
            // accepts fluids passing IS_ALLOWED_COOL_FLUID.
            BucketProperties bucket_config=new BucketProperties()
                .group(HCB)
                .maxStackSize(config.maxEmptyBucketStackSize(64))
                .allow(HcbFluids.IS_ALLOWED_COOL_FLUID)
                .flipBucket(() -> ModItems.filled_wooden_bucket);
            HcbUniversalBucket empty_bucket=new HcbUniversalBucket(HcbOid.Empty_Wooden_Bucket, bucket_config);
            // The filled wooden config is built from the empty one rather than from scratch, then
            // narrowed to a stack of 8 with the empty bucket as its container item.
            bucket_config=new BucketProperties(bucket_config)
                .group(HCB)
                .maxStackSize(8)
                .containerItem(empty_bucket)
                .flipBucket(() -> ModItems.empty_wooden_bucket, () -> new ItemStack(ModItems.empty_wooden_bucket));
            HcbUniversalBucket filled_bucket=new HcbUniversalBucket(HcbOid.Filled_Wooden_Bucket, bucket_config);
            // The large pair starts from LARGE_BUCKET_CAPACITY and, unlike the wooden pair, sets
            // no fluid filter or container item; filled large buckets stack to 1.
            bucket_config=new BucketProperties(LARGE_BUCKET_CAPACITY)
                .group(HCB)
                .maxStackSize(config.maxEmptyBucketStackSize(16))
                .flipBucket(() -> ModItems.filled_large_bucket);
            empty_bucket=new HcbLargeUniversalBucket(HcbOid.Empty_Large_Bucket, bucket_config);
            bucket_config=new BucketProperties(bucket_config)
                .group(HCB)
                .maxStackSize(1)
                .flipBucket(() -> ModItems.empty_large_bucket, () -> new ItemStack(ModItems.empty_large_bucket));
            filled_bucket=new HcbLargeUniversalBucket(HcbOid.Filled_Large_Bucket, bucket_config);
            
            // Tapping basins are on unless the config disallows them.
            if (config.isAllowed("tapping_basins", true))
                new HcbTreeTappingBasin();
            
            // Single-use, bottomless and infinite buckets exist only under a second flag inside
            // the buckets flag.
            if (config.areBottomlessBucketsEnabled()) {
                bucket_config=new BucketProperties()
                    .group(HCB)
                    .flipBucket(() -> ModItems.filled_singleuse_bucket);
                empty_bucket=new DisposableBucketOfFluid(HcbOid.Empty_SingleUse_Bucket, bucket_config);
                bucket_config=new BucketProperties()
                    .group(HCB)
                    .maxStackSize(config.maxFilledBucketStackSize(64))
                    .flipBucket(() -> ModItems.empty_singleuse_bucket, () -> new ItemStack(ModItems.empty_singleuse_bucket))
                    .renderByColor().wlmAware(true);
                filled_bucket=new DisposableBucketOfFluid(HcbOid.Filled_SingleUse_Bucket, bucket_config);
                bucket_config=new BucketProperties().group(HCB).maxStackSize(1);
                empty_bucket=new HcbUniversalBottomlessBucket(HcbOid.Empty_Bottomless_Bucket, bucket_config);
                boolean inf_crafting=config.isUnlimitedCraftingAllowed();
                Item infinite_bucket=new HcbInfiniteBucketOfFluid(HcbOid.Infinite_Watah_Bucket, true, 15, inf_crafting);
                infinite_bucket=new HcbInfiniteBucketOfFluid(HcbOid.Infinite_Lavah_Bucket, false, -1, inf_crafting);
            }
            runtime.getLog().info("Fluids+Buckets made");
        } 
    }

    @Override
    public void installEventBusHandlers(IModRuntime runtime) {
        HcbConfig config=(HcbConfig)runtime.getConfig();
        if (config.areBucketsEnabled()) {
            // The interaction handler goes on the Forge bus only when cauldron use or milking is
            // allowed; with both off nothing is registered.
            boolean wanted=config.allowCauldronInteraction() || config.allowMilking();
            if (wanted) {
                MinecraftForge.EVENT_BUS.register(new HcbUniversalBucketObjectInteractionHandler(config)); 
            }
        }        
    }

    @Override
    public void linkObjects(IModRuntime runtime) {
        // Fluid linking runs only when the tapping basin item field is set.
        if (ModItems.tree_tapping_basin!=null)
            HcbTreeTappingBasin.linkFluids();
    }

    @Override
    public void installDeferredTasks(IModRuntime runtime) {
        HcbConfig config=(HcbConfig)runtime.getConfig();
        if (config.areBucketsEnabled()) {
            // Both wooden buckets get Forge's fluid-container dispense behaviour, so dispensers
            // can fill and empty them.
            DispenserBlock.func_199774_a(ModItems.empty_wooden_bucket, DispenseFluidContainer.getInstance());
            DispenserBlock.func_199774_a(ModItems.filled_wooden_bucket, DispenseFluidContainer.getInstance());
            // The birch sap bucket is registered only when HcbFluids reports it present.
            if (HcbFluids.present(HcbFluids.BIRCH_SAP_BUCKET))
                DispenserBlock.func_199774_a(HcbFluids.BIRCH_SAP_BUCKET, DispenseFluidContainer.getInstance());
        }
    }

    /**
     * Passed to BucketProperties for the large empty bucket, whose filled config is then built
     * from it.
     */
    private static final int LARGE_BUCKET_CAPACITY=15;
}
