/*
 * Creates up to four custom fluids and registers them through IniRegistries. Each one gets a
 * bucket item, a flowing fluid block, and a still/flowing fluid pair that share one properties
 * object. The parts refer to one another through suppliers, so each init method can build the
 * bucket and block before the fluids exist, then assign the fluid fields that those suppliers read
 * later. initFluids runs once and enables the milk pair and the tapping-basin pair according to
 * config, while the predicates decide which fluid stacks count as allowed for cheap buckets.
 */
package org.oblevik.mcmods.superblocks.fluids;

import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.fluid.FlowingFluid;
import net.minecraft.fluid.Fluid;
import net.minecraft.item.BucketItem;
import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.thirdparty.silentchaos512.utils.Color;

import org.oblevik.mcmods.lib.IniRegistries;
import org.oblevik.mcmods.lib.Materials;
import org.oblevik.mcmods.lib.impl.fluid.ContainerFluidAttributes;
import org.oblevik.mcmods.lib.impl.fluid.PortionedItemStackFluidHandler;
import org.oblevik.mcmods.lib.impl.fluid.SlowFluid;
import org.oblevik.mcmods.superblocks.ModInfo;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbMaterials;
import org.oblevik.mcmods.superblocks.common.HcbUtils;

/**
 * Custom fluids (milks, stews, resins and saps) with their buckets and blocks.
 */
public final class HcbFluids {

    /**
     * Reads the config on every test instead of caching the set, so a config reload changes the
     * allowed fluids without rebuilding this predicate. A common fluid passes even when the set is
     * empty.
     */
    public static final Predicate<FluidStack> IS_ALLOWED_FLUID =
        new Predicate<FluidStack>() {
            @Override
            public boolean test(FluidStack subject) {
                final Set<Fluid> allowed = HcbConfig.getInstance().getAllowedCheapBucketFluids();
                return (PortionedItemStackFluidHandler.IS_COMMON_FLUID.test(subject) ||
                           allowed.contains(subject.getFluid()));
            }
        };

    /**
     * and() short-circuits, so the config set is consulted only for stacks that already pass the
     * cool-fluid test.
     */
    public static final Predicate<FluidStack> IS_ALLOWED_COOL_FLUID =
        PortionedItemStackFluidHandler.IS_COOL_FLUID.and(IS_ALLOWED_FLUID);

    /**
     * The public fields start as Items.field_190931_a and null. Code that reads them before
     * initFluids, or after config left them disabled, sees those initial values.
     */
    public static Item SHEEP_MILK_BUCKET = Items.field_190931_a;

    static FlowingFluidBlock SHEEP_MILK_BLOCK;

    @Nullable
    public static FlowingFluid SHEEP_MILK = null;

    @Nullable
    static FlowingFluid FLOWING_SHEEP_MILK;

    private static final void initSheepMilk() {
        final ResourceLocation still = ModInfo.r("fluids/fluid_sheep_milk_still");
        final ResourceLocation flowing = ModInfo.r("fluids/fluid_sheep_milk_flowing");

        // SHEEP_MILK is still null at this point. The supplier defers the lookup until the bucket
        // needs the fluid, by which time this method has assigned it.
        SHEEP_MILK_BUCKET = new BucketItem(()->SHEEP_MILK, ModItems.newbucket());
        HcbUtils.autoregisterItem(SHEEP_MILK_BUCKET,"sheep_milk_bucket");

        SHEEP_MILK_BLOCK = new FlowingFluidBlock(
            ()->SHEEP_MILK,
            Block.Properties.func_200945_a(Materials.milk)
                .func_200942_a()
                .func_200943_b(100.0F)
                .func_222380_e());
        // The block id passes through ModInfo.rstring, while the bucket and fluid ids are given
        // bare.
        IniRegistries.autoregisterFluidBlock("superblocks",SHEEP_MILK_BLOCK, ModInfo.rstring("liquid_sheep_milk_block"));

        // The source and flowing fluids are both built from this one properties object, whose
        // suppliers resolve to the fields assigned below. This lets each fluid reach its partner,
        // block and bucket, although none of these fields were set when the suppliers were made.
        ForgeFlowingFluid.Properties fluidproperties = new ForgeFlowingFluid.Properties(
            ()->SHEEP_MILK,
            ()->FLOWING_SHEEP_MILK,
            ContainerFluidAttributes.builder(still, flowing)
                .flatColor(Color.fluidColor(16777191))
                .viscosity(1200)
                .density(1200));
        fluidproperties = fluidproperties
            .block(()->SHEEP_MILK_BLOCK)
            .bucket(()->SHEEP_MILK_BUCKET);
        // Sheep milk uses the standard Forge source and flowing classes, while stew and resin
        // below use SlowFluid.
        SHEEP_MILK = new ForgeFlowingFluid.Source(fluidproperties);
        FLOWING_SHEEP_MILK = new ForgeFlowingFluid.Flowing(fluidproperties);

        IniRegistries.autoregisterFluid("superblocks",SHEEP_MILK,"sheep_milk");
        IniRegistries.autoregisterFluid("superblocks",FLOWING_SHEEP_MILK,"flowing_sheep_milk");
    }

    public static Item MOOSHROO_STEW_BUCKET = Items.field_190931_a;

    static FlowingFluidBlock MOOSHROO_STEW_BLOCK;

    @Nullable
    public static FlowingFluid MOOSHROO_STEW = null;

    @Nullable
    static FlowingFluid FLOWING_MOOSHROO_STEW;

    private static final void initMooshrooStew() {
        final ResourceLocation still = ModInfo.r("fluids/fluid_mooshroo_stew_still");
        final ResourceLocation flowing = ModInfo.r("fluids/fluid_mooshroo_stew_flowing");

        // Follows the same sequence as initSheepMilk (bucket, block, properties, fluids,
        // registration), with each piece reaching the still fluid through a supplier.
        MOOSHROO_STEW_BUCKET = new BucketItem(()->MOOSHROO_STEW, ModItems.newbucket());
        HcbUtils.autoregisterItem(MOOSHROO_STEW_BUCKET,"mooshroo_stew_bucket");

        MOOSHROO_STEW_BLOCK = new FlowingFluidBlock(
            ()->MOOSHROO_STEW,
            Block.Properties.func_200945_a(HcbMaterials.mstew)
                .func_200942_a()
                .func_200943_b(100.0F)
                .func_222380_e());
        IniRegistries.autoregisterFluidBlock("superblocks",MOOSHROO_STEW_BLOCK,ModInfo.rstring("liquid_mooshroo_stew_block"));

        ForgeFlowingFluid.Properties fluidproperties = new ForgeFlowingFluid.Properties(
            ()->MOOSHROO_STEW,
            ()->FLOWING_MOOSHROO_STEW,
            ContainerFluidAttributes.builder(still, flowing)
                .flatColor(Color.fluidColor(13408632))
                .viscosity(2000)
                .density(2000));
        fluidproperties = fluidproperties
            .block(()->MOOSHROO_STEW_BLOCK)
            .bucket(()->MOOSHROO_STEW_BUCKET);
        // Built with SlowFluid instead of the Forge classes. Stew also gets a higher viscosity and
        // density (2000) than sheep milk (1200).
        MOOSHROO_STEW = new SlowFluid.Source(fluidproperties);
        FLOWING_MOOSHROO_STEW = new SlowFluid.Flowing(fluidproperties);

        IniRegistries.autoregisterFluid("superblocks",MOOSHROO_STEW,"mooshroo_stew");
        IniRegistries.autoregisterFluid("superblocks",FLOWING_MOOSHROO_STEW,"flowing_mooshroo_stew");
    }

    public static Item TREE_RESIN_BUCKET = Items.field_190931_a;

    static FlowingFluidBlock TREE_RESIN_BLOCK;

    @Nullable
    public static FlowingFluid TREE_RESIN = null;

    @Nullable
    static FlowingFluid FLOWING_TREE_RESIN;

    private static final void initTreeResin() {
        final ResourceLocation still = ModInfo.r("fluids/fluid_tree_resin_still");
        final ResourceLocation flowing = ModInfo.r("fluids/fluid_tree_resin_flowing");

        // Tree resin repeats the stew steps with SlowFluid. Its density of 900 is the lowest of
        // the four fluids, while its viscosity of 3000 is the highest.
        TREE_RESIN_BUCKET = new BucketItem(()->TREE_RESIN, ModItems.newbucket());
        HcbUtils.autoregisterItem(TREE_RESIN_BUCKET,"tree_resin_bucket");

        TREE_RESIN_BLOCK = new FlowingFluidBlock(
            ()->TREE_RESIN,
            Block.Properties.func_200945_a(HcbMaterials.resin)
                .func_200942_a()
                .func_200943_b(100.0F)
                .func_222380_e());
        IniRegistries.autoregisterFluidBlock("superblocks",TREE_RESIN_BLOCK,ModInfo.rstring("liquid_tree_resin_block"));

        ForgeFlowingFluid.Properties fluidproperties = new ForgeFlowingFluid.Properties(
            ()->TREE_RESIN,
            ()->FLOWING_TREE_RESIN,
            ContainerFluidAttributes.builder(still, flowing)
                .flatColor(Color.fluidColor(10390016))
                .viscosity(3000)
                .density(900));
        fluidproperties = fluidproperties
            .block(()->TREE_RESIN_BLOCK)
            .bucket(()->TREE_RESIN_BUCKET);
        TREE_RESIN = new SlowFluid.Source(fluidproperties);
        FLOWING_TREE_RESIN = new SlowFluid.Flowing(fluidproperties);

        IniRegistries.autoregisterFluid("superblocks",TREE_RESIN,"tree_resin");
        IniRegistries.autoregisterFluid("superblocks",FLOWING_TREE_RESIN,"flowing_tree_resin");
    }

    public static Item BIRCH_SAP_BUCKET = Items.field_190931_a;

    static FlowingFluidBlock BIRCH_SAP_BLOCK;

    @Nullable
    public static FlowingFluid BIRCH_SAP = null;

    @Nullable
    static FlowingFluid FLOWING_BIRCH_SAP;

    private static final void initBirchSap() {
        final ResourceLocation still = ModInfo.r("fluids/fluid_birch_sap_still");
        final ResourceLocation flowing = ModInfo.r("fluids/fluid_birch_sap_flowing");

        // Birch sap repeats the sheep milk pattern with the standard Forge classes, at viscosity
        // 1500 and density 1050.
        BIRCH_SAP_BUCKET = new BucketItem(()->BIRCH_SAP, ModItems.newbucket());
        HcbUtils.autoregisterItem(BIRCH_SAP_BUCKET,"birch_sap_bucket");

        BIRCH_SAP_BLOCK = new FlowingFluidBlock(
            ()->BIRCH_SAP,
            Block.Properties.func_200945_a(HcbMaterials.sap)
                .func_200942_a()
                .func_200943_b(100.0F)
                .func_222380_e());
        IniRegistries.autoregisterFluidBlock("superblocks",BIRCH_SAP_BLOCK,ModInfo.rstring("liquid_birch_sap_block"));

        ForgeFlowingFluid.Properties fluidproperties = new ForgeFlowingFluid.Properties(
            ()->BIRCH_SAP,
            ()->FLOWING_BIRCH_SAP,
            ContainerFluidAttributes.builder(still, flowing)
                .flatColor(Color.fluidColor(12897706))
                .viscosity(1500)
                .density(1050));
        fluidproperties = fluidproperties
            .block(()->BIRCH_SAP_BLOCK)
            .bucket(()->BIRCH_SAP_BUCKET);
        BIRCH_SAP = new ForgeFlowingFluid.Source(fluidproperties);
        FLOWING_BIRCH_SAP = new ForgeFlowingFluid.Flowing(fluidproperties);

        IniRegistries.autoregisterFluid("superblocks",BIRCH_SAP,"birch_sap");
        IniRegistries.autoregisterFluid("superblocks",FLOWING_BIRCH_SAP,"flowing_birch_sap");
    }

    /**
     * Set at the start of initFluids, so later calls return at once. It stays true even when
     * config left some fluids unbuilt.
     */
    private static boolean _INITIALIZED = false;

    public static final boolean initialized() { return _INITIALIZED; }

    /**
     * Callers can pass any of the four bucket fields; the result is true once the matching init
     * method has stored a BucketItem there.
     */
    public static final boolean present(Item bucket) { return (bucket instanceof BucketItem); }

    public static final void initFluids() {
        if (_INITIALIZED) return;
        _INITIALIZED = true;

        HcbConfig config = HcbConfig.getInstance();
        // Each config key enables a pair of fluids together. With both keys off, no fluid, bucket
        // or block is created and every field keeps its initial value.
        if (config.isAllowed("custom_milks",false)) {
            initSheepMilk();
            initMooshrooStew();
        }
        if (config.isAllowed("tapping_basins",true)) {
            initTreeResin();
            initBirchSap();
        }
    }

}
