// Stand-in for Forge's FluidRegistry: the fluids by name (water and lava first) and those with a universal bucket.
package net.minecraftforge.fluids;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.init.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

public class FluidRegistry {
    private static final Map<String, Fluid> FLUIDS = new LinkedHashMap<>();
    private static final Set<Fluid> BUCKET_FLUIDS = new LinkedHashSet<>();
    private static boolean universalBucketEnabled;

    public static final Fluid WATER = new Fluid("water", new ResourceLocation("blocks/water_still"), new ResourceLocation("blocks/water_flow")).setBlock(Blocks.field_150355_j)
            .setUnlocalizedName(Blocks.field_150355_j.func_149739_a());
    public static final Fluid LAVA = new Fluid("lava", new ResourceLocation("blocks/lava_still"), new ResourceLocation("blocks/lava_flow")).setBlock(Blocks.field_150353_l)
            .setLuminosity(15).setDensity(3000).setViscosity(6000).setTemperature(1300).setUnlocalizedName(Blocks.field_150353_l.func_149739_a());

    static {
        FLUIDS.put(WATER.getName(), WATER);
        FLUIDS.put(LAVA.getName(), LAVA);
    }

    /** Registers a fluid whose name is new; false when the name is taken. */
    public static boolean registerFluid(Fluid fluid) {
        if (FLUIDS.containsKey(fluid.getName()))
            return false;
        FLUIDS.put(fluid.getName(), fluid);
        Loader.instance().note("fluids", fluid.getName());
        return true;
    }

    public static boolean isFluidRegistered(Fluid fluid) {
        return fluid != null && FLUIDS.get(fluid.getName()) == fluid;
    }

    public static boolean isFluidRegistered(String name) {
        return FLUIDS.containsKey(name);
    }

    public static Fluid getFluid(String name) {
        return name == null ? null : FLUIDS.get(name);
    }

    public static void enableUniversalBucket() {
        universalBucketEnabled = true;
    }

    public static boolean isUniversalBucketEnabled() {
        return universalBucketEnabled;
    }

    /** Gives the fluid a universal bucket; false when that is off or the fluid is not registered. */
    public static boolean addBucketForFluid(Fluid fluid) {
        if (fluid == null || !universalBucketEnabled || !isFluidRegistered(fluid))
            return false;
        return BUCKET_FLUIDS.add(fluid);
    }

    public static Set<Fluid> getBucketFluids() {
        return Collections.unmodifiableSet(BUCKET_FLUIDS);
    }

    /** The fluid whose block it is (vanilla's flowing water and lava too), or null. */
    public static Fluid lookupFluidForBlock(net.minecraft.block.Block block) {
        if (block == net.minecraft.init.Blocks.field_150358_i)
            return WATER;
        if (block == net.minecraft.init.Blocks.field_150356_k)
            return LAVA;
        for (Fluid fluid : FLUIDS.values())
            if (fluid.getBlock() == block)
                return fluid;
        return null;
    }
}
