package org.oblevik.mcmods.pinklysheep.fluids;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.IFluidBlock;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBucket;
import org.oblevik.mcmods.pinklysheep.PinklyBucketFluidHandler;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyFluid;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;

/**
 * Factory methods for all the fluids (and their buckets) introduced by
 * this pinklysheep mod, plus lookups of external fluids we link to.
 */
public class PinklyFluids {
    /**
     * Will not be set until post-init time (depends on config and the
     * configured fluid being registered); otherwise will be <em>null</em>.
     */
    public static Fluid LIQUID_XP = null;

    /**
     * Will not be set until post-init time (depends on the 'ender_distillation'
     * fluid being registered); otherwise will be <em>null</em>.
     */
    public static Fluid LIQUID_TP = null;    

    /**
     * Maps each fluid block to its mod bucket. ConcurrentHashMap rejects null keys and values, so
     * a null fluid_block passed to newbucket throws at the put. A second bucket for the same block
     * replaces the first.
     */
    static final Map<Block,PinklyBucket> BLOCKS_TO_BUCKETS = new ConcurrentHashMap<Block,PinklyBucket>();
    
    // ---- initialization helper methods ----

    static final PinklyFluid register(final PinklyFluid fluid) {
        // Each factory call creates and registers a fresh instance, so call each factory only
        // once.
        FluidRegistry.registerFluid(fluid);
        return fluid;
    }

    static final PinklyBucket newbucket(final String name, final Block fluid_block, final PinklyFluid fluid) {
        // The item name gets a prefix, e.g. "liquid_slime" gives "bucket_liquid_slime".
        PinklyBucket bucket = new PinklyBucket("bucket_"+name, fluid_block);
        // The mod bucket is created whether or not the universal bucket is enabled. The fluid is
        // only added to the universal bucket when it is enabled.
        if (FluidRegistry.isUniversalBucketEnabled()) {
            FluidRegistry.addBucketForFluid(fluid);  // *after* instantiation of fluid_block
        }
        BLOCKS_TO_BUCKETS.put(fluid_block, bucket);
        PinklyBucketFluidHandler.register(bucket, fluid);
        return bucket;
    }

    /**
     * Both tests must pass: one of the three listed materials, and a block that implements
     * IFluidBlock. A block with one of these materials that is not an IFluidBlock does not count.
     */
    static final boolean isWaterLike(final IBlockState blockstate) {
        final Material material = blockstate.func_185904_a();
        return ((material == MinecraftGlue.Material_water)
                || (material == PinklyMaterials.liquidslime)
                || (material == PinklyMaterials.pinklywater)) 
            && (blockstate.func_177230_c() instanceof IFluidBlock);
    }

    
    // ---- actual fluid instances ----

    /**
     * Creates and registers the forge fluid for the pinkly sheep liquid slime. 
     */
    public static final PinklyFluid liquidslime() {
        return register(new LiquidSlimeFluid());
    }
    
    public static final PinklyBucket liquidslime_bucket(final Block fluid_block, final PinklyFluid slime) {
        return newbucket("liquid_slime", fluid_block, slime);
    }

    /**
     * Creates and registers the forge fluid for the pinkly sheep regular pig slurry.
     */
    public static final PinklyFluid pigslurry() {
        return register(new PinklyFluid("slurry", 3000, 3000)); 
    }
    
    public static final PinklyBucket pigslurry_bucket(final Block fluid_block, final PinklyFluid slurry) {
        return newbucket("slurry", fluid_block, slurry);
    }
    
    /**
     * Creates and registers the forge fluid for the pinkly sheep nether slurry.
     */
    public static final PinklyFluid hellslurry() {
        return register(new PinklyFluid("nether_slurry", 3000, 3000)); 
    }
    
    public static final PinklyBucket hellslurry_bucket(final Block fluid_block, final PinklyFluid slurry) {
        return newbucket("nether_slurry", fluid_block, slurry);
    }
    
    /**
     * Creates and registers the forge fluid for the pinkly sheep rainbow slurry.
     */
    public static final PinklyFluid rainbowslurry() {
        return register(new PinklyFluid("rainbow_slurry", -1, -1)); 
    }
    
    public static final PinklyBucket rainbowslurry_bucket(final Block fluid_block, final PinklyFluid slurry) {
        return newbucket("rainbow_slurry", fluid_block, slurry);
    }

    /**
     * Creates and registers the forge fluid for the pinkly sheep pinked slurry.
     */
    public static final PinklyFluid pinkedslurry() {
        return register(new PinklyFluid("pinked_slurry", -1, 2000)); 
    }
    
    public static final PinklyBucket pinkedslurry_bucket(final Block fluid_block, final PinklyFluid slurry) {
        return newbucket("pinked_slurry", fluid_block, slurry);
    }
    
    /**
     * Looks up external fluids we might cross-link to, specifically liquid XP
     * (named by the config) and liquid ender.
     */
    public static final void initFinal(final PinklyConfig config) {
        // The config value must not be null; an empty name skips the lookup. If a fluid is not
        // registered, its field keeps its prior value, which is null unless set earlier.
        String liquid_xp_name = config.getLiquidXpFluidId();
        if ((!liquid_xp_name.isEmpty()) && FluidRegistry.isFluidRegistered(liquid_xp_name))
            LIQUID_XP = FluidRegistry.getFluid(liquid_xp_name);
        if (FluidRegistry.isFluidRegistered("ender_distillation"))
            LIQUID_TP = FluidRegistry.getFluid("ender_distillation");
    }
}
