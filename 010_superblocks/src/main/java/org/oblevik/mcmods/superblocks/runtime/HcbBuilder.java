/*
 * Sets up the mod's registry objects by passing each startup phase to a fixed array of four
 * helpers, always in array order. The constructor picks the helpers and publishes itself as the
 * shared instance. beforeStartUp registers recipe conditions and serializers and hooks listeners
 * onto the mod event bus: objects are made inside the block registry event, and dictionary
 * entries, recipe rewards and loot are handled inside the recipe serializer registry event. The
 * runtime skeleton then calls earlyStartUp, midStartUp and finishStartUp, and each of them loops
 * over the same helpers.
 */
package org.oblevik.mcmods.superblocks.runtime;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.fluid.Fluid;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.lib.IniRegistries;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.api.mod.IModRuntime;
import org.oblevik.mcmods.lib.loot.Loot;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.SuperBlocks;
import org.oblevik.mcmods.superblocks.avatar.HcbAvatarBlocksBuilder;
import org.oblevik.mcmods.superblocks.blocks.HcbSuperBlocksBuilder;
import org.oblevik.mcmods.superblocks.buckets.HcbUniversalBucketsBuilder;
import org.oblevik.mcmods.superblocks.common.AutocraftRecipe;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbPlainItem;
import org.oblevik.mcmods.superblocks.configui.HcbConfigChangedListener;
import org.oblevik.mcmods.superblocks.items.HcbItemsBuilder;
import org.oblevik.mcmods.superblocks.items.TreeResin;
import org.oblevik.mcmods.superblocks.runtime.crafting.AvatarBlockConversionRecipe;
import org.oblevik.mcmods.superblocks.runtime.crafting.AvatarBlockRecipe;
import org.oblevik.mcmods.superblocks.runtime.crafting.BallFromBasinFluidRecipe;
import org.oblevik.mcmods.superblocks.runtime.crafting.ConfigAllowsConditionSerializer;
import org.oblevik.mcmods.superblocks.runtime.crafting.ConfigIsPresentConditionSerializer;
import org.oblevik.mcmods.superblocks.runtime.crafting.IsSupercompatibilityModeConditionSerializer;
import org.oblevik.mcmods.superblocks.runtime.crafting.SplongeWringRecipe;
import org.oblevik.mcmods.superblocks.runtime.crafting.TransferBucketfulRecipe;
import org.oblevik.mcmods.superblocks.runtime.crafting.UnlimitedCraftingConditionSerializer;

/**
 * The primary builder class for the runtime.
 *
 * <p>Allows late-hookup of methods to construct and modify Minecraft
 * objects in all the MCF classes. Currently used by the
 * {@link org.oblevik.mcmods.superblocks.runtime.HcbRuntimeSkeleton
 * Hcb.runtime} class.
 * 
 * @see org.oblevik.mcmods.superblocks.runtime.HcbRuntimeSkeleton#beforeStartUp()
 * @see org.oblevik.mcmods.superblocks.runtime.HcbRuntimeSkeleton#midStartUp(net.minecraftforge.fml.event.lifecycle.ModLifecycleEvent)
 * @see org.oblevik.mcmods.superblocks.runtime.HcbRuntimeSkeleton#afterStartUp()
 */
public final class HcbBuilder {

    /**
     * Returns null until a builder has been constructed; each new builder replaces the previous
     * shared one.
     */
    public static final HcbBuilder getBuilderInstance() {
        return _sharedINSTANCE;
    }

    final static void setBuilderInstance(final HcbBuilder b) {
        _sharedINSTANCE = b;
    }

    private static HcbBuilder _sharedINSTANCE;
    /**
     * Always four slots: items, universal buckets, super blocks, then avatar blocks or a no-op
     * support object. The array order is the call order in every phase.
     */
    private HcbBuildHelper[] _subBuilders;

    /*
    ** Autocraftable recipes cache
    */
    @Nullable
    public static final List<AutocraftRecipe> getAutocraftableRecipeCache() {
        // Null in two cases: no builder exists yet, or Smart Hoppers was not present when the
        // builder was made.
        return ((_sharedINSTANCE!=null) ? _sharedINSTANCE._autocraftablesList : null);
    }

    /**
     * Allocated only when the config reports Smart Hoppers present. Being non-null also gates the
     * inter-mod message in sendApiMessages.
     */
    private List<AutocraftRecipe> _autocraftablesList;  // for SmartHoppers API

    /**
     * Initialize static resources and configure for run-time.
     */
    public HcbBuilder(IModRuntime runtime) {
        // Validate throws IllegalArgumentException when the check fails. The null check comes
        // before the getConfig call on the next line, and the config must be the very same
        // singleton object.
        Validate.isTrue(runtime!=null, "sided runtime MUST be initialized");
        Validate.isTrue(runtime.getConfig()==HcbConfig.getInstance(), "config MUST be setUp");
        HcbConfig config = HcbConfig.getInstance();
        _subBuilders = new HcbBuildHelper[4];
        _subBuilders[0] = new HcbItemsBuilder();
        _subBuilders[1] = new HcbUniversalBucketsBuilder();
        _subBuilders[2] = new HcbSuperBlocksBuilder();
        // Slot 3 is never null, so the phase loops need no null checks; with avatar features off,
        // the support object does nothing in every phase.
        _subBuilders[3] = (config.areAvatarFeaturesEnabled()? new HcbAvatarBlocksBuilder() : new HcbBuildHelperSupport());
        // 123 only presizes the list; it still grows past that.
        if (config.isSmartHoppersPresent()) _autocraftablesList = new ArrayList<>(123);
        // Runs last, so getBuilderInstance cannot hand out a builder whose helper array is still
        // being filled.
        setBuilderInstance(this);
    }

    /**
     * Pre-hookup of custom recipe filters and setup of builders.
     */
    public final void beforeStartUp(HcbRuntimeSkeleton runtime) {
            // pre-register the recipe condition stuff
        final HcbConfig config = runtime.getConfig();
        TreeResin.registerHandlers(config);
        // Runs right away in beforeStartUp, before any of the registry listeners below can fire.
        registerRecipeSerializers();
            // late-hookup the object making into the registry events
        FMLJavaModLoadingContext.get().getModEventBus().addGenericListener(Block.class, e -> {
                config.setRecipeFlagsEarly();
                initTab();
                doMakeObjects(runtime);
                IniRegistries.autoregisterBlocks("superblocks",ForgeRegistries.BLOCKS);
                });
        // setup forge registries autoregistration for items too
        FMLJavaModLoadingContext.get().getModEventBus().addGenericListener(Item.class, 
                                                                            e ->    IniRegistries.autoregisterItems("superblocks", ForgeRegistries.ITEMS));
        // The item, fluid and tile entity listeners only autoregister; the objects they pick up
        // are made in the block listener above.
        FMLJavaModLoadingContext.get().getModEventBus().addGenericListener(Fluid.class,
                                                                            e ->    IniRegistries.autoregisterFluids("superblocks", ForgeRegistries.FLUIDS));
        FMLJavaModLoadingContext.get().getModEventBus().addGenericListener(TileEntityType.class,
                                                                            e ->    IniRegistries.autoregisterBlockTiles("superblocks", ForgeRegistries.TILE_ENTITIES));
        // Dictionary entries, recipe rewards and loot all run from this registry event, through
        // doLateRecipeSupport.
        FMLJavaModLoadingContext.get().getModEventBus().addGenericListener(IRecipeSerializer.class,
                                                                            e ->    doLateRecipeSupport());
    }

    /*
    ** For creative menu (post late registration)
    */ 

    private void initTab() {
        // The icon item is created inside the block registry event, together with the other
        // objects.
        ModItems.icon = new HcbPlainItem(HcbOid.Mod_Icon, true);
        final ItemGroup tab = new ItemGroup("HCB") {
            @Override
            @OnlyIn(Dist.CLIENT)
            public ItemStack func_78016_d() {
                // Builds a new stack from ModItems.icon on every call, so the icon must be
                // assigned before the tab is first drawn.
                return new ItemStack(ModItems.icon);
            }
        };
        ModItems.group = tab;
        // The tab is stored in both ModItems and the config; the skeleton's getOwnedTab reads it
        // back from the config.
        HcbConfig.getInstance().setTab(tab);
    }

    private void doMakeObjects(HcbRuntimeSkeleton runtime) {
        for (HcbBuildHelper sb : _subBuilders) {
            sb.makeObjects(runtime);
        }    
    }

    private void registerRecipeSerializers() {
        ConfigAllowsConditionSerializer.register();
        ConfigIsPresentConditionSerializer.register();
        IsSupercompatibilityModeConditionSerializer.register();
        UnlimitedCraftingConditionSerializer.register();
        // Each custom recipe's serializer is registered under its NAME constant.
        IRecipeSerializer.func_222156_a(BallFromBasinFluidRecipe.NAME, BallFromBasinFluidRecipe.SERIALIZER);
        IRecipeSerializer.func_222156_a(SplongeWringRecipe.NAME, SplongeWringRecipe.SERIALIZER);
        IRecipeSerializer.func_222156_a(TransferBucketfulRecipe.NAME, TransferBucketfulRecipe.SERIALIZER);
        IRecipeSerializer.func_222156_a(AvatarBlockRecipe.NAME, AvatarBlockRecipe.SERIALIZER);
        IRecipeSerializer.func_222156_a(AvatarBlockConversionRecipe.NAME, AvatarBlockConversionRecipe.SERIALIZER);
    }

    /**
     * Deferred setup tasks needed for config in context of other scripts / rigs.
     */
    public final void earlyStartUp(HcbRuntimeSkeleton runtime) {
        for (HcbBuildHelper sb : _subBuilders) {
            // Called from the skeleton's earlyStartUp, between beforeStartUp and midStartUp.
            sb.installDeferredTasks(runtime);
        }    
    }

    /**
     * Late hookup of Superblocks builders to object flow.
     */
    public final void midStartUp(IModRuntime runtime) {
        // Uses two separate loops, so every helper has linked its objects before any helper
        // installs event handlers.
        for (HcbBuildHelper sb : _subBuilders) {
            sb.linkObjects(runtime);
        }
        for (HcbBuildHelper sb : _subBuilders) {
            sb.installEventBusHandlers(runtime);
        }    
        // The config change listener goes on the mod event bus, after all helper handlers are
        // installed.
        FMLJavaModLoadingContext.get().getModEventBus().register(new HcbConfigChangedListener(runtime));
        sendApiMessages(runtime);
    }

    private void doDefineLoot(IModRuntime runtime) {
        final HcbConfig cfg = (HcbConfig)runtime.getConfig();
        // When enrichment is off, the whole block is skipped: no helper loot entries, no loot
        // listener and no trades.
        if (cfg.allowLootTableEnrichment()) {
            for (HcbBuildHelper sb : _subBuilders) {
                sb.addLootEntries(runtime);
            }
            if (Loot.isEnabled("superblocks")) {
                // Registered on the Forge game bus, where each loaded loot table gets the
                // collected entries merged into it.
                MinecraftForge.EVENT_BUS.register(new HcbLootLoadedListener());
            }
            if (cfg.includeBartering(true)) HcbTradesInitializer.init(cfg);
        }
    }

    /**
     * Once everything is in place, finalize our builds and add them for use in the game.
     *
     */
    final void doLateRecipeSupport() {
        // Reads the runtime from SuperBlocks.runtime because this method is reached from a
        // registry listener lambda that has no runtime argument.
        final IModRuntime runtime = SuperBlocks.runtime;
        for (HcbBuildHelper sb : _subBuilders) {
            sb.addDictionaryEntries(runtime);
        }
        // Runs only after every helper has added its dictionary entries.
        for (HcbBuildHelper sb : _subBuilders) {
            sb.setRecipeRewards(runtime);               //  alters external recipes
        }
        doDefineLoot(runtime);
    }

    private void sendApiMessages(IModRuntime runtime) {
        for (HcbBuildHelper sb : _subBuilders) {
            sb.sendApiMessages(runtime);
        }
        // also update Smart Hoppers that we have an API contribution (hoardercrafting)
        if (_autocraftablesList!=null) {
            final String _ADD_SMARTHOPPER_RECIPES_API = "registerRecipes";
            final String builderClassName = "org.oblevik.mcmods.superblocks.runtime.HoardercraftRecipesInstaller";
            // Sends Smart Hoppers the "registerRecipes" method with a supplier that returns the
            // installer's fully qualified class name.
            InterModComms.sendTo(ModIntegration.SMARTHOPPERS.modid(), _ADD_SMARTHOPPER_RECIPES_API, ()->builderClassName);
        }
    }

    public final void finishStartUp(IModRuntime runtime) {
        for (HcbBuildHelper sb : _subBuilders) {
            // Reached from the skeleton's afterStartUp, which is the final startup phase.
            sb.finish(runtime);
        }
    }

}
