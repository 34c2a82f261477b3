/*
 * Defines the shared startup behaviour for the mod runtime and builds the full table of the mod's
 * blocks and items. beforeStartUp hooks four listeners onto the mod event bus: blocks, items,
 * recipe serializers and global loot modifier serializers. The block listener does the heavy work.
 * It sets the early recipe flags, builds the creative tab, creates every object through
 * makeModObjects, and then auto-registers the blocks. The item listener later registers the items
 * those same calls created. midStartUp adds trades and a loot listener only when the config allows
 * them. All decisions read the single StbConfig held in _mainConfig. The class also keeps one
 * static SecureRandom and the server reference handed in by setRuntimeServer.
 */
package org.oblevik.mcmods.styledblocks.runtime;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.item.DyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.event.lifecycle.ModLifecycleEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.lib.IniRegistries;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.api.MobSensitivity;
import org.oblevik.mcmods.lib.api.Oidable;
import org.oblevik.mcmods.lib.api.mod.IModRuntime;
import org.oblevik.mcmods.lib.impl.ModLootLoadedListener;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.loot.Loot;
import org.oblevik.mcmods.styledblocks.ModInfo;
import org.oblevik.mcmods.styledblocks.ModItems;
import org.oblevik.mcmods.styledblocks.StbConfig;
import org.oblevik.mcmods.styledblocks.blocks.ModBlock;
import org.oblevik.mcmods.styledblocks.blocks.ModDoorBlock;
import org.oblevik.mcmods.styledblocks.blocks.ModGrassBlock;
import org.oblevik.mcmods.styledblocks.blocks.ModLogLatticeBlock;
import org.oblevik.mcmods.styledblocks.blocks.ModPaneBlock;
import org.oblevik.mcmods.styledblocks.blocks.ModTrapDoorBlock;
import org.oblevik.mcmods.styledblocks.blocks.ModWallBlock;
import org.oblevik.mcmods.styledblocks.blocks.StyledBlock;
import org.oblevik.mcmods.styledblocks.items.DriedBamboo;
import org.oblevik.mcmods.styledblocks.items.GildedChiselTool;
import org.oblevik.mcmods.styledblocks.items.IndustrialDye;
import org.oblevik.mcmods.styledblocks.items.ModItem;
import org.oblevik.mcmods.styledblocks.items.SeriesMarker;
import org.oblevik.mcmods.styledblocks.items.StyleCard;
import org.oblevik.mcmods.styledblocks.items.StyleCardRecipe;
import org.oblevik.mcmods.styledblocks.items.StyleCardShapedRecipe;
import org.oblevik.mcmods.styledblocks.items.StyleCatalog;
import org.oblevik.mcmods.styledblocks.runtime.crafting.ConfigIsPresentConditionSerializer;

/**
 * Skeletal implementation that illustrates some of the common boiler-plate
 * behavior we like to get out of the way.
 */
public abstract class ModRuntimeSkeleton implements IModRuntime {

    /**
     * The field initializer for _mainConfig runs before this body, so StbConfig.getInstance() has
     * already been called when the assert is checked. The assert only fires when the JVM runs with
     * assertions enabled; otherwise a null config would only show up later, at the first config
     * call in a startup phase.
     */
    protected ModRuntimeSkeleton() {
        assert _mainConfig!=null;
    }

    /**
     * Every runtime instance logs through the one static ModInfo.LOG, so log lines from all phases
     * share a single logger.
     */
    public Logger getLog() { return ModInfo.LOG; }
    
    /**
     * Returns the static SecureRandom declared at the bottom of the class. Every instance gets the
     * same generator, not a per-instance one.
     */
    public Random getPRNG() { return _modPRNG; }
    
    /**
     * Only stores the reference and logs. Callers that need the server must go through
     * getRuntimeServer and handle null until this has run.
     */
    @Override
    public void setRuntimeServer(MinecraftServer server) {
        getLog().info("SetRTServer {}...",getId());
        _serverServer = server;
    }

    /**
     * Stays null until setRuntimeServer is called, and becomes null again if null is passed in.
     */
    @Nullable
    public MinecraftServer getRuntimeServer() { return _serverServer; }
    
    /*
     * PHASES OF STARTUP -----------------------------------------------------
     */

    @Override
    public void beforeStartUp() {
        // The log tag [B], like [2], [E] and [!] in the later phases, marks which startup step
        // produced the line.
        getLog().info("Starting[B] {}...",getId());
        // Adding this listener does not create anything yet; the body runs when Forge posts the
        // block registry event. Inside it the order matters. setRecipeFlagsEarly runs first so the
        // config flags are set before any object is made. initTab runs second so that
        // ModItems.group and the config tab already exist when makeModObjects builds items. Blocks
        // are handed to the registry only after every object has been built.
        FMLJavaModLoadingContext.get().getModEventBus().addGenericListener(Block.class, (RegistryEvent.Register<Block> e)->{
            getConfig().setRecipeFlagsEarly();
            initTab();
            makeModObjects();
            // Registers, under the "styledblocks" namespace, the blocks that makeModObjects just
            // created into the registry carried by the event.
            IniRegistries.autoregisterBlocks("styledblocks",e.getRegistry());
        });
        // Forge fires the block registry event before the item registry event. That is why items
        // created inside makeModObjects already exist when this listener auto-registers them.
        // Creating items anywhere other than the block listener would break that assumption.
        FMLJavaModLoadingContext.get().getModEventBus().addGenericListener(Item.class, (RegistryEvent.Register<Item> e)->{
            IniRegistries.autoregisterItems("styledblocks",e.getRegistry());
        });

        // Registers five recipe serializers: the single style card serializer, plus four shaped
        // serializers for blocks, middle slabs, bottom slabs and stairs. setRegistryName returns
        // the serializer, so the name can be set inside the register and registerAll arguments.
        // Each name must be distinct within the mod namespace.
        FMLJavaModLoadingContext.get().getModEventBus().addGenericListener(IRecipeSerializer.class, (RegistryEvent.Register<IRecipeSerializer<?>> e)->{
            e.getRegistry().register(StyleCardRecipe.Serializer.INSTANCE.setRegistryName(StyleCardRecipe.NAME));
            e.getRegistry().registerAll(StyleCardShapedRecipe.BLOCK_SERIALIZER.setRegistryName(ModInfo.r("style_card_blocks")),
                    StyleCardShapedRecipe.SLAB1_SERIALIZER.setRegistryName(ModInfo.r("style_card_slabs_mid")),
                    StyleCardShapedRecipe.SLAB2_SERIALIZER.setRegistryName(ModInfo.r("style_card_slabs_bot")),
                    StyleCardShapedRecipe.STAIR_SERIALIZER.setRegistryName(ModInfo.r("style_card_stairs")));
        });

        // A new glowstone give-back loot modifier serializer is created each time this event fires
        // and is named "glowstone_giveback" in the mod namespace.
        FMLJavaModLoadingContext.get().getModEventBus().addGenericListener(GlobalLootModifierSerializer.class, (RegistryEvent.Register<GlobalLootModifierSerializer<?>> e)->{
            e.getRegistry().register(new PlusLightingGlowstoneGivebackModifier.Serializer().setRegistryName(ModInfo.r("glowstone_giveback")));
        });

        // Unlike the serializers above, this condition serializer is registered right away during
        // beforeStartUp rather than inside a registry event listener.
        ConfigIsPresentConditionSerializer.register();
        
        // Runs once during beforeStartUp, before any of the registry listeners above have fired.
        ModBlock.installSampleRLayers();
    }
    
    /**
     * Both features sit behind allowLootTableEnrichment. Trades are added only when
     * includeBartering returns true for the value of requireChiselTool. The loot listener is added
     * only when Loot reports the "styledblocks" namespace as enabled. With enrichment off, neither
     * is set up, whatever the other flags say.
     */
    @Override
    public void midStartUp(ModLifecycleEvent e) {
        // Logs entry into the middle startup phase with the runtime id before the config checks
        // below.
        getLog().info("Starting[2] {}...",getId());
        if (_mainConfig.allowLootTableEnrichment()) {
            if (_mainConfig.includeBartering(_mainConfig.requireChiselTool())) ModTradesInitializer.init(_mainConfig);
            if (Loot.isEnabled("styledblocks")) {
                ModLootLoadedListener p = new ModLootLoadedListener(ModInfo.getInstance());
                // This listener goes on the Forge game event bus (MinecraftForge.EVENT_BUS), not
                // the mod event bus used in beforeStartUp. It is built with the mod's ModInfo
                // instance.
                MinecraftForge.EVENT_BUS.register(p);
            }
        }
    }

    /**
     * Only logs. No objects or listeners are set up in this phase.
     */
    @Override
    public void afterStartUp() {
        getLog().info("Starting[E] {}...",getId());
    }

    /**
     * Final, so subclasses cannot swap the config that every phase and makeModObjects read through
     * here.
     */
    @Override
    public final StbConfig getConfig() { return _mainConfig ; }

    /**
     * Delegates to changed() on the same config instance; the runtime itself caches no config
     * values.
     */
    public void reloadConfig() { _mainConfig.changed(); }
    
    /**
     * The owned tab lives on the config, not on this runtime. setOwnedTab updates only the
     * config's tab and leaves ModItems.group alone, whereas initTab sets both.
     */
    public final ItemGroup getOwnedTab() { return _mainConfig.getTab(); }
    public final void setOwnedTab(ItemGroup group) { _mainConfig.setTab(group); } 
    
    /**
     * Logs, then tells the config that startup has finished by calling setFullyStarted.
     */
    @Override
    public void setStartedFully() {
        getLog().info("Started[!] {}...",getId());
        _mainConfig.setFullyStarted();
    }

    /**
     * Only logs; no listeners are removed and no state is cleared here.
     */
    @Override
    public void shutDown() {
        getLog().info("Stopping {}...",getId()); 
    }

    /**
     * Creates the icon item first, because the tab's icon method reads ModItems.modicon each time
     * it is called. ModItems.group and the config both get the same tab object, so either can be
     * used to find it.
     */
    private void initTab() {
        ModItems.modicon = new ModIconItem();
        ItemGroup tab = new ItemGroup("styledblocks") { 
            // The override is limited to the client distribution by @OnlyIn. It returns a new
            // ItemStack of the icon item on every call, with no caching.
            @Override @OnlyIn(Dist.CLIENT) 
            public ItemStack func_78016_d() { return new ItemStack(ModItems.modicon); }
        };
        // The tab is published through ModItems.group and, on the next line, through getConfig().
        // Objects built afterwards in makeModObjects can reach it either way.
        ModItems.group = tab;
        getConfig().setTab(tab);
    }

    /**
     * Variant suffixes for the cottage board sets. This full list has four entries, the MIN list
     * is its first two, and the LNG list holds two suffixes that appear in neither. Each suffix is
     * appended to a board id with an underscore to form a block id.
     */
    private static final String _COTTAGE_ALL_VARIANTS[] = new String[]{"worn_right","worn_left","knots_1","knots_2"};
    private static final String _COTTAGE_MIN_VARIANTS[] = new String[]{"worn_right","worn_left"};
    private static final String _COTTAGE_LNG_VARIANTS[] = new String[]{"longmid","longtop"};

    /**
     * Builds one base board set with a variant block for each suffix. Then, for each variant
     * block, it sets the style details and builds a further extension set using that block as its
     * template. Example with SET_ID "barn_red", VAR_ID "barn_red_" and the variant "worn_left":
     * the board id is "wood_broad_vplank_barn_red", the variant block id is
     * "wood_broad_vplank_barn_red_worn_left", and its style details become
     * "wood_broad_vplank_barn_red_cottage" and "vboard_barn_red_worn_left". With VAR_ID "" the
     * second detail is just "vboard_worn_left".
     */
    private void makeCottageStyledVariantBlocksets(boolean hide, String SET_ID, String VAR_ID, String[] variants) {
        String BOARD_ID = "wood_broad_vplank_"+SET_ID;
        // The map returned by build() is keyed by full block id. The loop below relies on variant
        // blocks appearing under board id + "_" + suffix.
        Map<String,Oidable> blocks = StyledBlock.newset(BOARD_ID,Blocks.field_196662_n).basestyle("cottage").for_variants(variants).build();        
        for (String variant_id:variants) {
            String variant_block_id = BOARD_ID+"_"+variant_id;
            // If the built map has no entry under the expected id, validState throws
            // IllegalStateException and registration of blocks stops. This happens before the cast
            // result is used.
            StyledBlock o=(StyledBlock)blocks.get(variant_block_id); Validate.validState(o!=null);
            // Style details are set on the variant block before it is handed to newset as a
            // template, so the extension set is built from the updated block.
            o.setStyleDetails(BOARD_ID+"_cottage","vboard_"+VAR_ID+variant_id);
            // The hide flag passed in is applied to each variant's extension set. The variant
            // block id is reused as that set's name.
            StyledBlock.newset(variant_block_id,o,hide).variant_ext().build();
        }
    }

    /**
     * Called from the block registry listener after the tab exists. Protected, so subclasses may
     * override it. The body follows one pattern throughout. Each section first sets hide from its
     * StbConfig flag, sometimes OR-ed with the retro flag or with the flag from the previous
     * section. StyledBlock.newset receives hide directly. Single blocks made outside newset are
     * wrapped in a check on skip, which is hide && hiddenIsSkipped, so hidden standalone blocks
     * are not created at all when the config marks hidden blocks as undefined. newset calls
     * without a hide argument ignore the section's flag.
     */
    protected void makeModObjects() {
        // Read once and reused for every skip calculation below.
        final boolean hiddenIsSkipped = StbConfig.areHiddenBlocksUndefined();
        // The retro flag is OR-ed into several material sections: rawstone_flat, yandstone, part
        // of the hard clay, wool, granite, andesite, part of the cobblestone, part of the
        // prismarine, and the retro wood. Turning it on hides those sets even when their own flags
        // are off.
        final boolean hide_retro = StbConfig.hideRetroBlocksets();
        
        // Both locals are reassigned at the start of each section. Anything after a reassignment
        // sees the new value, so a line moved between sections takes on a different hide rule.
        boolean hide,skip;

        // The building block, the chisel tool, the powders, the bamboo item and the card, catalog
        // and marker objects are created first, before any styled block set.
        ModBlock.builders_block("building_block",Blocks.field_150343_Z);
        ModItems.gilded_chisel = new GildedChiselTool();
        IndustrialDye.makeObjects();
        // The second argument is the loaded state of the VANILLA_FOODPANTRY integration, so the
        // fire proofing powder's hidden setting follows whether that integration is present.
        ModItem.hidden("fire_proofing_powder",ModIntegration.VANILLA_FOODPANTRY.isLoaded());
        ModItem.simple_lot("weathering_powder", "bamboo_bunch");
        ModItems.dried_bamboo = new DriedBamboo();
        StyleCard.makeObjects();
        StyleCatalog.makeObjects();
        SeriesMarker.makeObjects();

        // wood stuff incl basics new builders
        ModTrapDoorBlock.simple("raised_bed_trapdoor", Blocks.field_196636_cW);
        // Five bar blocks, each with a different vanilla template block. None of them takes a hide
        // flag.
        ModPaneBlock.bars("wood_bars",Blocks.field_196662_n);
        ModPaneBlock.bars("seared_iron_bars",Blocks.field_150339_S); ModPaneBlock.bars("golden_bars",Blocks.field_150411_aY);
        ModPaneBlock.bars("netherbrick_bars",Blocks.field_196653_dH); ModPaneBlock.bars("dense_iron_bars",Blocks.field_150343_Z);
        // The grass block is kept in ModItems.bright_grass_block as well as being registered.
        ModItems.bright_grass_block = ModGrassBlock.simple("bright_grass_block",Blocks.field_196658_i);

        // rawstone stuff
        hide = StbConfig.hideRawstoneBlocks();
        // Only this rawstone set uses the four-argument form with the extra "rawstone" value. It
        // is also the only rawstone set that the retro flag hides as well as the rawstone flag.
        StyledBlock.newset("rawstone_flat","rawstone",Blocks.field_150348_b,hide||hide_retro).basestyle("flat").flatstone_fullext().rod().paver().build();
        // Polished rawstone is given strength values of 2.0 and 8.0 and a polished extension
        // group; the flat sets around it keep the template's strength.
        StyledBlock.newset("rawstone_polished",Blocks.field_196579_bG,hide).basestyle("polished").strength(2.0f,8.0f).polished_fullext().build();
        StyledBlock.newset("rawstone_flat_cracked",Blocks.field_150348_b,hide).basestyle("flat_cracked").flatstone_fullext().build();
        // Two variant blocks built on the flat style, sharing the rawstone hide flag.
        StyledBlock.newset("rawstone",Blocks.field_150348_b,hide).basestyle("flat").for_variants("flat_concentric","flat_noisy").build();
        // The returned map is kept so that the smhbrick_fancy variant can serve below as the
        // template for its own extension set. This variant set is built without a hide argument.
        Map<String,Oidable> blocks=StyledBlock.newset("rawstone",Blocks.field_196579_bG).basestyle("polished").strength(2.0f,8.0f).for_variants("concentric","concentric_chiseled","concentric_noisy",
                "quarters","quarters_4x4hatched_top","quarters_4x4hatched_xleft","quarters_4x4hatched_xright","quarters_cross_overlay","quarters_square_overlay","4x4hatched","4x4hatched_square_overlay",
                "smhbrick_fancy").build();
        // skip is true only when rawstone is hidden and hidden blocks are also configured to be
        // undefined.
        skip=hide&&hiddenIsSkipped;
        // The map value is cast from Oidable to Block. If the set produced no block under
        // "rawstone_smhbrick_fancy", get returns null and that null becomes the template.
        if (!skip) { StyledBlock.newset("rawstone_smhbrick_fancy",(Block)blocks.get("rawstone_smhbrick_fancy"),hide).variant_ext().build(); }

        // niostone stuff
        hide = StbConfig.hideNiostoneBlocks();
        // In the niostone section, skip guards only the windowed trapdoor below, the one block
        // here built outside newset.
        skip=hide&&hiddenIsSkipped;
        StyledBlock.newset("niostone_flat",Blocks.field_150348_b,hide).basestyle("niostone").flatstone_fullext().paver().build();
        StyledBlock.newset("niostone_polished",Blocks.field_196579_bG,hide).strength(2.0f,8.0f).polished_fullext().button().trapdoor().build();
        // The windowed trapdoor is built from properties taken from its template block combined
        // with BlockSupport::maxLightLevel. It is then auto-registered and tied to the
        // "niostone_polished" set by templateset. When not skipped it is created without a hidden
        // setting, unlike the trapdoors later that call setHiddenByDefault.
        if (!skip) new ModTrapDoorBlock("niostone_polished_windowed_trapdoor", AbstractBlock.Properties.func_200950_a(Blocks.field_196579_bG).func_235838_a_(BlockSupport::maxLightLevel),
                                          Blocks.field_196579_bG,true).autoregister().templateset("niostone_polished");
        // The flat cracked niostone gets the basic extension set with no_barrier.
        StyledBlock.newset("niostone_flat_cracked",Blocks.field_150348_b,hide).basicset_ext().no_barrier().build();

        // The intact light bricks use strength 3.0/10.0 and the cracked ones 2.0/7.0, so cracking
        // lowers both values. The mossy and plain forms match.
        StyledBlock.newset("niostone_lghbrick",Blocks.field_196696_di,hide).strength(3.0f,10.0f).stonebrick_fullext().button().build();
        StyledBlock.newset("niostone_lghbrick_mossy",Blocks.field_196696_di,hide).strength(3.0f,10.0f).stonebrick_fullext().button().build();
        StyledBlock.newset("niostone_lghbrick_cracked",Blocks.field_196696_di,hide).strength(2.0f,7.0f).stonebrick_fullext().build();
        StyledBlock.newset("niostone_lghbrick_cracked_mossy",Blocks.field_196696_di,hide).strength(2.0f,7.0f).stonebrick_fullext().build();

        // The hide value here is true whenever niostone is hidden, and also when variant
        // cobblestones are hidden on their own. Example: niostone shown but variant cobblestone
        // hidden gives true, so both niostone cobblestone sets are hidden.
        hide = hide||StbConfig.hideVariantCobblestoneBlocks(); // implied
        StyledBlock.newset("niostone_cobblestone",Blocks.field_150347_e,hide).basestyle("cobble_niostone").flatstone_fullext().build();
        // The mossy cobblestone set drops the pressure plate with no_plate; the plain one keeps
        // its full extension group.
        StyledBlock.newset("niostone_cobblestone_mossy",Blocks.field_150341_Y,hide).basestyle("cobble_niostone_mossy").flatstone_fullext().no_plate().build();

        // darkstone stuff
        hide = StbConfig.hideDarkstoneBlocks();
        // Darkstone uses one flag for all ten sets. The light brick forms share strength 3.0/9.0
        // whatever their finish.
        StyledBlock.newset("darkstone_flat",Blocks.field_150348_b,hide).basestyle("darkstone").flatstone_fullext().build();
        // The polished darkstone set adds a plate, lock_plate and a button on top of its polished
        // extension group.
        StyledBlock.newset("darkstone_polished",Blocks.field_196579_bG,hide).strength(2.0f,8.0f).polished_fullext().plate().lock_plate().button().build();
        StyledBlock.newset("darkstone_flat_cracked",Blocks.field_150348_b,hide).flatstone_fullext().no_button().build();
        StyledBlock.newset("darkstone_lghbrick",Blocks.field_196696_di,hide).strength(3.0f,9.0f).stonebrick_fullext().button().build();
        StyledBlock.newset("darkstone_lghbrick_cracked",Blocks.field_196696_di,hide).strength(3.0f,9.0f).stonebrick_fullext().build();
        StyledBlock.newset("darkstone_lghbrick_mossy",Blocks.field_196696_di,hide).strength(3.0f,9.0f).stonebrick_fullext().button().build();
        // The offcenter, reject and fancy brick sets use stonebrick_ext in place of
        // stonebrick_fullext, which the plain, cracked and mossy ones use.
        StyledBlock.newset("darkstone_lghbrick_offcenter",Blocks.field_196696_di,hide).strength(3.0f,9.0f).stonebrick_ext().build();
        StyledBlock.newset("darkstone_lghbrick_offcenter_mossy",Blocks.field_196696_di,hide).strength(3.0f,9.0f).stonebrick_ext().build();
        StyledBlock.newset("darkstone_lghbrick_reject",Blocks.field_196696_di,hide).strength(3.0f,9.0f).stonebrick_ext().build();
        StyledBlock.newset("darkstone_lghbrick_fancy",Blocks.field_196696_di,hide).strength(3.0f,9.0f).stonebrick_ext().build();

        // nether stuff
        hide = StbConfig.hideNetherBrickBlocks();
        // Both nether brick sets share one flag; only the dark one adds a metal door.
        StyledBlock.newset("dark_netherbricks",Blocks.field_196653_dH,hide).flatstone_fullext().metal_door().build();
        StyledBlock.newset("warped_netherbricks",Blocks.field_196653_dH,hide).flatstone_fullext().build();

        // brownstone stuff
        hide = StbConfig.hideBrownstoneBlocks();
        // The burnt lucy brick has a higher second strength value (18.0) than the plain bricks
        // (9.0). Its mossy form is lower on both values (2.0/12.0). Only these two brownstone sets
        // add speed_boost.
        StyledBlock.newset("brownstone_lghbrick",Blocks.field_196696_di,hide).strength(3.0f,9.0f).stonebrick_fullext().button().build();
        StyledBlock.newset("brownstone_lghbrick_mossy",Blocks.field_196696_di,hide).strength(3.0f,9.0f).stonebrick_fullext().button().build();
        StyledBlock.newset("brownstone_lghbrick_lucy_burnt",Blocks.field_196696_di,hide).strength(3.0f,18.0f).stonebrick_fullext().speed_boost().button().plate_any().build();
        StyledBlock.newset("brownstone_lghbrick_lucy_burnt_mossy",Blocks.field_196696_di,hide).strength(2.0f,12.0f).stonebrick_fullext().speed_boost().build();

        // lightstone stuff
        hide = StbConfig.hideLightstoneBlocks();
        // Lightstone uses one flag for all four sets, with the same strength pattern as darkstone:
        // 2.0/8.0 polished, 3.0/9.0 brick.
        StyledBlock.newset("lightstone_flat",Blocks.field_150348_b,hide).basestyle("lightstone").flatstone_fullext().plate().build();
        StyledBlock.newset("lightstone_polished",Blocks.field_196579_bG,hide).strength(2.0f,8.0f).polished_fullext().button().build();
        StyledBlock.newset("lightstone_flat_cracked",Blocks.field_150348_b,hide).flatstone_fullext().build();
        StyledBlock.newset("lightstone_lghbrick",Blocks.field_196696_di,hide).strength(3.0f,9.0f).stonebrick_fullext().button().build();

        // smoothstone stuff (general)
        hide = StbConfig.hideSmoothStoneBlocks();
        // Every smooth stone set, including the extensions-only one, is under
        // hideSmoothStoneBlocks.
        StyledBlock.newset("smooth_stone",Blocks.field_196579_bG,hide).extensions_only().windowed_trapdoor().build();
        StyledBlock.newset("smooth_stone_borderless",Blocks.field_196579_bG,hide).basestyle("flat_borderless").hardclay_ext().build();
        StyledBlock.newset("smooth_stone_lghbrick",Blocks.field_196696_di,hide).basestyle("lghbrick_smooth").strength(3.0f,10.0f).stonebrick_fullext().build();
        StyledBlock.newset("smooth_stone_lghbrick_mossy",Blocks.field_196696_di,hide).basestyle("lghbrick_smooth_mossy").strength(3.0f,10.0f).stonebrick_fullext().fast_button().build();
        // The vertical brick set adds only a slab, slablet and plate_any, with no extension group
        // call.
        StyledBlock.newset("smooth_stone_lgvbrick",Blocks.field_196696_di,hide).basestyle("lgvbrick_smooth").strength(3.0f,10.0f).slab().slablet().plate_any().build();

        // bleached and small stone bricks
        hide = StbConfig.hideBleachedStonebrickBlocks();
        // The bleached sets share one flag. Cracked forms drop the plate and take the lower
        // 2.0/7.0 strength.
        StyledBlock.newset("stone_bricks_bleached_tile",Blocks.field_196579_bG,hide).basestyle("polished_bleached").strength(2.0f,8.0f).polished_fullext().button().plate().build();
        StyledBlock.newset("stone_bricks_bleached",Blocks.field_196696_di,hide).basestyle("lghbrick_bleached").strength(3.0f,9.0f).stonebrick_fullext().build();
        StyledBlock.newset("stone_bricks_bleached_mossy",Blocks.field_196696_di,hide).strength(3.0f,9.0f).stonebrick_fullext().button().build();
        StyledBlock.newset("stone_bricks_bleached_cracked",Blocks.field_196696_di,hide).strength(2.0f,7.0f).stonebrick_fullext().no_plate().build();
        StyledBlock.newset("stone_bricks_bleached_cracked_mossy",Blocks.field_196696_di,hide).strength(2.0f,7.0f).stonebrick_fullext().no_plate().build();
        // The two small brick sets take no hide argument, so hideBleachedStonebrickBlocks does not
        // affect them even though they sit in this section.
        StyledBlock.newset("stone_bricks_small",Blocks.field_196584_bK).basestyle("smhbrick").strength(2.0f,8.0f).stonebrick_fullext().plate().lock_plate().trapdoor().build();
        StyledBlock.newset("stone_bricks_small_mossy",Blocks.field_196584_bK).basestyle("smhbrick_mossy").strength(2.0f,8.0f).stonebrick_fullext().build();

        // sandstone stuff
        hide = StbConfig.hideVariantCobblestoneBlocks();
        // full_addons(false) is passed to this extensions-only sandstone set after its wall, fence
        // and column calls.
        StyledBlock.newset("smooth_sandstone",Blocks.field_196580_bH).extensions_only().slablet().button().wall().fence().column().full_addons(false).build();
        StyledBlock.newset("sandstone_cobblestone",Blocks.field_150347_e,hide).basestyle("cobble_sand").flatstone_fullext().build();

        // The yandstone sets are hidden by the retro flag or by their own flag. Three of them
        // share the base name "yandstone" and differ in basestyle and variant list.
        hide = hide_retro||StbConfig.hideYandstoneBlocks();
        StyledBlock.newset("yandstone_flat",Blocks.field_196580_bH,hide).basestyle("flat").flatstone_fullext().build();
        // Polished yandstone and its variants use 1.5/6.0, lower than the 2.0/8.0 used for
        // polished rawstone and granite.
        StyledBlock.newset("yandstone_polished",Blocks.field_196583_aj,hide).basestyle("polished").strength(1.5f,6.0f).polished_fullext().button().build();
        StyledBlock.newset("yandstone",Blocks.field_196583_aj,hide).basestyle("polished").strength(1.5f,6.0f).for_variants("concentric","concentric_chiseled","concentric_noisy",
                "quarters","quarters_4x4hatched_top","quarters_4x4hatched_xleft","quarters_4x4hatched_xright","quarters_cross_overlay","quarters_square_overlay","4x4hatched","4x4hatched_square_overlay").build();
        StyledBlock.newset("yandstone_lghbrick",Blocks.field_196583_aj,hide).basestyle("lghbrick").strength(2.5f,8.0f).stonebrick_fullext().fast_button().build();
        // The cracked light brick differs from its neighbours: it uses a different template block
        // and sets no strength of its own.
        StyledBlock.newset("yandstone_lghbrick_cracked",Blocks.field_150322_A,hide).stonebrick_fullext().build();
        StyledBlock.newset("yandstone",Blocks.field_196583_aj,hide).basestyle("lghbrick").strength(2.5f,8.0f).for_variants("lghbrick_centered","lghbrick_leftend","lghbrick_rightend").build();
        StyledBlock.newset("yandstone_lgvbrick",Blocks.field_196583_aj,hide).basestyle("lgvbrick").strength(2.5f,8.0f).slablet().build();
        StyledBlock.newset("yandstone",Blocks.field_196583_aj,hide).basestyle("lgvbrick").strength(2.5f,8.0f).for_variants("lgvbrick_bottomend","lgvbrick_centered","lgvbrick_topend").build();

        // more glass stuff
        hide=StbConfig.hideClearglassBlocks();
        // skip here is true when clear glass or extension items are hidden, and hidden blocks are
        // also undefined. It guards only the glass slab made directly through ModBlock.
        skip=(hide||StbConfig.hideExtensionItems())&&hiddenIsSkipped;
        if (!skip) ModBlock.simple_slab("mcglass_slab",Blocks.field_150359_w);
        // The glowstone extension set takes no hide argument, so it is not covered by any glass
        // flag.
        StyledBlock.newset("glowstone",Blocks.field_150426_aN).extensions_only().glass_ext().stair().vertslab().column().post().pole().fast_button().build();
        StyledBlock.newset("glass",Blocks.field_196807_gj,hide).glass_ext().slow_button().build();
        StyledBlock.newset("clearglass",Blocks.field_196816_gr,hide).basestyle("clear").glass_ext().build();
        StyledBlock.newset("clearglass_lit",Blocks.field_196816_gr,hide).basestyle("clear_bright").light_source().glass_ext().fast_button().build();
        // From here hide follows the imperfect glass flag. It covers the two reject glass sets and
        // factory glass.
        hide=StbConfig.hideImperfectGlass();
        StyledBlock.newset("rejectglass",Blocks.field_196816_gr,hide).basestyle("imperfect").glass_ext().build();
        StyledBlock.newset("rejectglass_cracked",Blocks.field_196816_gr,hide).basestyle("imperfect_cracked").glass_ext().build();
        StyledBlock.newset("factoryglass",Blocks.field_196815_gq,hide).basestyle("factory").strength(1.0f,4.0f).glass_ext(false).build();
        // The hide argument is the literal true, so this set is hidden whatever the config says.
        StyledBlock.newset("dirtyglass_woodtrim",Blocks.field_196821_gv,true).basestyle("dirty_cottage").strength(1.0f,4.0f).glass_ext(false).build();
        // The trimmed glass sets below take no hide argument and are always shown. Each picks a
        // different template block and basestyle.
        StyledBlock.newset("glass_irontrim",Blocks.field_196815_gq).basestyle("trimmed_iron").glass_ext(false).build();
        StyledBlock.newset("glass_irontrim_white",Blocks.field_196807_gj).basestyle("trimmed_iron_white").glass_ext(false).build();
        StyledBlock.newset("glass_irontrim_yellow",Blocks.field_196811_gn).basestyle("trimmed_iron_yellow").glass_ext(false).build();
        StyledBlock.newset("glass_goldtrim",Blocks.field_196811_gn).basestyle("trimmed_gold").glass_ext().build();
        StyledBlock.newset("glass_goldtrim_diamond",Blocks.field_196811_gn).basestyle("trimmed_gold_diamond").glass_ext(false).build();
        StyledBlock.newset("glass_goldtrim_irontrim",Blocks.field_196811_gn).basestyle("trimmed_goldiron").glass_ext(false).build();
        // Both stone glass sets add light_source, a slab and a pane. Only the rawstone one is
        // given a DyeColor.
        StyledBlock.newset("rawstone_glass",Blocks.field_196815_gq).basestyle("graystone_bright").light_source().slab().pane().color(DyeColor.GRAY).build();
        StyledBlock.newset("yandstone_glass",Blocks.field_196811_gn).basestyle("yandstone_bright").light_source().slab().pane().build();
        // Adds speed_delta(0.15f) along with stairs, column, post, pole, button and paver on top
        // of the glass extensions.
        StyledBlock.newset("cloudglass_blue",Blocks.field_196810_gm).basestyle("cloud_blue").glass_ext().speed_delta(0.15f).stair().column().post().pole().button().paver().build();

        // more glowstone
        boolean hide_set=StbConfig.hideGlowstoneBlocks(); hide=hide_set||StbConfig.hideBleedingGlowstone();
        // Each polished glowstone set is a light source. The DyeColor differs per trim: yellow,
        // red, black, orange, pink, lime or green, and the bleached sets have none.
        StyledBlock.newset("polished_glowstone",Blocks.field_150426_aN,hide_set).glass_fullext().strength(0.6f,2.0f).light_source().color(DyeColor.YELLOW).build();
        StyledBlock.newset("polished_glowstone_woodtrim",Blocks.field_150426_aN,hide_set).glass_ext().strength(1.0f,4.0f).light_source().color(DyeColor.YELLOW).vertslab().build();
        StyledBlock.newset("polished_glowstone_bleached",Blocks.field_150426_aN,hide_set).glass_fullext().strength(0.6f,2.0f).light_source().build();
        StyledBlock.newset("polished_glowstone_bleached_irontrim",Blocks.field_150426_aN,hide_set).glass_ext().strength(1.0f,5.0f).light_source().vertslab().build();
        StyledBlock.newset("polished_glowstone_bleeding",Blocks.field_150426_aN,hide).glass_fullext().strength(1.0f,4.0f).light_source().color(DyeColor.RED).build();
        // The trimmed bleeding sets add a vertical slab, stairs and a column. Their strengths
        // range from 1.5/6.0 for gold trim to 3.0/8.0 for brick trim.
        StyledBlock.newset("polished_glowstone_bleeding_bricktrim",Blocks.field_150426_aN,hide).glass_ext().strength(3.0f,8.0f).light_source().color(DyeColor.RED).vertslab().stair().column().build();
        StyledBlock.newset("polished_glowstone_bleeding_darktrim",Blocks.field_150426_aN,hide).glass_ext().strength(2.5f,6.0f).light_source().color(DyeColor.BLACK).vertslab().stair().column().build();
        StyledBlock.newset("polished_glowstone_bleeding_goldtrim",Blocks.field_150426_aN,hide).glass_ext().strength(1.5f,6.0f).light_source().color(DyeColor.ORANGE).vertslab().stair().column().build();
        StyledBlock.newset("polished_glowstone_pink_bricktrim",Blocks.field_150426_aN,hide_set).glass_ext().strength(1.0f,4.0f).light_source().color(DyeColor.PINK).vertslab().stair().column().build();
        StyledBlock.newset("polished_glowstone_lime_darktrim",Blocks.field_150426_aN,hide_set).glass_ext().strength(1.0f,4.0f).light_source().color(DyeColor.LIME).vertslab().stair().column().build();
        StyledBlock.newset("polished_glowstone_greenhouse_woodtrim",Blocks.field_150426_aN,hide_set).glass_ext().strength(1.0f,4.0f).light_source().color(DyeColor.GREEN).build();

        // hard and soft clay stuff
        hide_set=StbConfig.hideHardclayBlocks(); hide=hide_retro||hide_set;
        StyledBlock.newset("softclay",Blocks.field_150435_aG,hide).hardclay_ext().slow_button().build();
        StyledBlock.newset("hardclay",Blocks.field_150405_ch,hide).basestyle("hardclay").hardclay_ext().rod().build();
        StyledBlock.newset("hardclay_cracked",Blocks.field_150405_ch,hide_set).basestyle("hardened").strength(1.5f,6.0f).hardclay_ext().build();
        StyledBlock.newset("hardclay_polished",Blocks.field_150405_ch,hide_set).basestyle("polished").strength(2.0f,9.0f).polished_fullext().fast_button().plate(MobSensitivity.NON_HOSTILES).build();
        // The hard clay light brick sets have a high second strength value (25.0, and 15.0 for
        // mossy) next to the 9.0 to 10.0 used by the other brick sets.
        StyledBlock.newset("hardclay_lghbrick",Blocks.field_196696_di,hide_set).basestyle("lghbrick").strength(3.0f,25.0f).stonebrick_ext().column().fast_button().plate_any().build();
        StyledBlock.newset("hardclay_lghbrick_mossy",Blocks.field_196696_di,hide_set).basestyle("lghbrick_mossy").strength(2.0f,15.0f).stonebrick_ext().column().button().build();
        // Each coloured hard clay set uses a different template block and a basestyle named after
        // its colour. Only black adds a vertical slab and beam, and only lime adds a paver.
        StyledBlock.newset("hardclay_black",Blocks.field_196722_fD,hide).hardclay_ext().basestyle("hardclay_black").vertslab().beam().build();
        StyledBlock.newset("hardclay_blue",Blocks.field_196797_fz,hide).hardclay_ext().basestyle("hardclay_blue").build();
        StyledBlock.newset("hardclay_brown",Blocks.field_196719_fA,hide).hardclay_ext().basestyle("hardclay_brown").build();
        StyledBlock.newset("hardclay_cyan",Blocks.field_196793_fx,hide).hardclay_ext().basestyle("hardclay_cyan").build();
        StyledBlock.newset("hardclay_gray",Blocks.field_196789_fv,hide).hardclay_ext().basestyle("hardclay_gray").build();
        StyledBlock.newset("hardclay_green",Blocks.field_196720_fB,hide).hardclay_ext().basestyle("hardclay_green").build();
        StyledBlock.newset("hardclay_lightblue",Blocks.field_196782_fr,hide).hardclay_ext().basestyle("hardclay_lightblue").build();
        StyledBlock.newset("hardclay_lightgray",Blocks.field_196791_fw,hide).hardclay_ext().basestyle("hardclay_lightgray").build();
        StyledBlock.newset("hardclay_lime",Blocks.field_196785_ft,hide).hardclay_ext().basestyle("hardclay_lime").paver().build();
        StyledBlock.newset("hardclay_magenta",Blocks.field_196780_fq,hide).hardclay_ext().basestyle("hardclay_magenta").build();
        StyledBlock.newset("hardclay_orange",Blocks.field_196778_fp,hide).hardclay_ext().basestyle("hardclay_orange").build();
        StyledBlock.newset("hardclay_pink",Blocks.field_196787_fu,hide).hardclay_ext().basestyle("hardclay_pink").build();
        StyledBlock.newset("hardclay_purple",Blocks.field_196795_fy,hide).hardclay_ext().basestyle("hardclay_purple").build();
        StyledBlock.newset("hardclay_red",Blocks.field_196721_fC,hide).hardclay_ext().basestyle("hardclay_red").build();
        StyledBlock.newset("hardclay_white",Blocks.field_196777_fo,hide).hardclay_ext().basestyle("hardclay_white").build();
        StyledBlock.newset("hardclay_yellow",Blocks.field_196783_fs,hide).hardclay_ext().basestyle("hardclay_yellow").build();
        StyledBlock.newset("hardclay_blackblack",Blocks.field_196722_fD,hide_set).hardclay_ext().basestyle("hardclay_blackblack").pane().build();
        StyledBlock.newset("hardclay_graygray",Blocks.field_196789_fv,hide_set).hardclay_ext().basestyle("hardclay_graygray").build();
        StyledBlock.newset("hardclay_whitewhite",Blocks.field_196777_fo,hide_set).hardclay_ext().basestyle("hardclay_whitewhite").build();
        // The softwhite set passes full_addons(false) before its basestyle; its polished form
        // drops the plate.
        StyledBlock.newset("hardclay_softwhitewhite",Blocks.field_196777_fo,hide_set).hardclay_ext().full_addons(false).basestyle("hardclay_softwhite").build();
        StyledBlock.newset("hardclay_softwhitewhite_polished",Blocks.field_196777_fo,hide_set).basestyle("hardclay_softwhite_polished").polished_fullext().no_plate().build();

        // vanilla plank addons
        StyledBlock.newset("acacia",Blocks.field_196670_r).mc_woodplank_fullset_addons().build();
        // The vanilla plank addon sets all take no hide argument, so no config flag hides them.
        StyledBlock.newset("birch",Blocks.field_196666_p).mc_woodplank_fullset_addons().build();
        StyledBlock.newset("dark_oak",Blocks.field_196672_s).mc_woodplank_fullset_addons().build();
        StyledBlock.newset("jungle",Blocks.field_196668_q).mc_woodplank_fullset_addons().build();
        StyledBlock.newset("oak",Blocks.field_196662_n).mc_woodplank_fullset_addons().build();
        StyledBlock.newset("spruce",Blocks.field_196664_o).mc_woodplank_fullset_addons().build();

        // alt oak doors
        String[] alt_ids = new String[] { "a","b","c","d","e" };
        // The doors built in this loop are named oak_alt_a_door through oak_alt_e_door. When not
        // skipped, all five are created and given setHiddenByDefault with the current hide value.
        hide = StbConfig.hideOakDoorVariants();
        skip = hide&&hiddenIsSkipped;
        if (!skip) {
            for (String alt : alt_ids) {
                ModDoorBlock.windowed("oak_alt_"+alt+"_door",Blocks.field_196662_n).setHiddenByDefault(hide); 
            }
        }

        // retroish wood
        hide = hide_retro;
        // Retro wood is controlled only by the retro flag. The two log walls are standalone
        // blocks, so they are guarded by skip, while the three retro plank sets receive hide.
        skip = hide&&hiddenIsSkipped;
        StyledBlock.newset("wood_retro_oak",Blocks.field_196662_n,hide).basestyle("original_oak").woodplank_fullext(false).build();
        if (!skip) {
            ModWallBlock.simple("wood_retro_oaklog_wall",Blocks.field_196662_n).setHiddenByDefault(hide);
        }
        StyledBlock.newset("wood_retro_spruce",Blocks.field_196664_o,hide).basestyle("original_spruce").woodplank_fullext(false).build();
        if (!skip) {
            ModWallBlock.simple("wood_retro_sprucelog_wall",Blocks.field_196664_o).setHiddenByDefault(hide);
        }
        StyledBlock.newset("wood_retro_darkoak",Blocks.field_196672_s,hide).basestyle("original_darkoak").woodplank_fullext(false).build();

        // light wood stuff
        boolean hide_hewn = StbConfig.hideHewnPlanks();
        StyledBlock.newset("lightwood_hplank",Blocks.field_196666_p,hide_hewn).woodplank_ext().build();
        // The hplank tile set uses wood() with polished_ext() and a button rather than a woodplank
        // extension group.
        StyledBlock.newset("lightwood_hplank_tile",Blocks.field_196666_p).basestyle("hplank_polished").wood().polished_ext().button().build();
        StyledBlock.newset("lightwood_hplank_bleached",Blocks.field_196666_p,hide_hewn).basestyle("hplank_bleached1").woodplank_ext().build();
        StyledBlock.newset("lightwood_hplank_bleached_tile",Blocks.field_196666_p).basestyle("hplank_bleached1_tile").woodplank_fullext(false).build(); 
        StyledBlock.newset("lightwood_hplank_sage",Blocks.field_196666_p,hide_hewn).basestyle("hplank_sage").woodplank_fullext().build();
        StyledBlock.newset("lightwood_hplank_sage_tile",Blocks.field_196666_p).basestyle("hplank_sage_tile").woodplank_fullext(true).plate().door().build();
        StyledBlock.newset("lightwood_hplank_graystone",Blocks.field_196666_p,hide_hewn).basestyle("graystone").woodplank_fullext().post().pole().build();
        StyledBlock.newset("lightwood_hplank_graystone_tile",Blocks.field_196666_p).basestyle("hplank_graystone_tile").woodplank_fullext().windowed_door().build();
        // The damp and burnt planks add fireproof(), here and in the oak section below.
        StyledBlock.newset("lightwood_hplank_damp1",Blocks.field_196666_p,hide_hewn).basestyle("hplank_damp1").woodplank_ext().fireproof().post().pole().windowed_trapdoor().build();
        // The damp1 tile set uses a shingles extension group with fireproof, column, wall and
        // plate_any.
        StyledBlock.newset("lightwood_hplank_damp1_tile",Blocks.field_196666_p).basestyle("hplank_damp1_tile").shingles_ext(true).fireproof().column().wall().plate_any().build();
        StyledBlock.newset("lightwood_hplank_damp2",Blocks.field_196666_p,hide_hewn).basestyle("hplank_damp2").woodplank_fullext().fireproof().build();
        StyledBlock.newset("lightwood_hplank_ghostwhite",Blocks.field_196666_p,hide_hewn).basestyle("hplank_ghostwhite").woodplank_ext().windowed_trapdoor().build();
        StyledBlock.newset("lightwood_hplank_ghostwhite_tile",Blocks.field_196666_p).basestyle("hplank_ghostwhite_tile").woodplank_fullext().windowed_door().build();
        StyledBlock.newset("lightwood_hplank_ghostwhite_tile_mossy",Blocks.field_196666_p).basestyle("hplank_ghostwhite_mossy").woodplank_fullext(false).build();
        StyledBlock.newset("lightwood_hplank_sunshine_tile",Blocks.field_196666_p).basestyle("hplank_sunshine_tile").woodplank_fullext(true).windowed_door().build();
        StyledBlock.newset("lightwood_hplank_lilac_tile",Blocks.field_196666_p).basestyle("hplank_lilac_tile").woodplank_fullext(true).windowed_door().build();
        StyledBlock.newset("lightwood_hplank_lilac_tile_mossy",Blocks.field_196666_p).basestyle("hplank_lilac_mossy").woodplank_fullext().build();
        StyledBlock.newset("lightwood_hplank_endy_tile",Blocks.field_196666_p).basestyle("hplank_endy_tile").woodplank_fullext(true).door().fireproof().build();
        StyledBlock.newset("lightwood_hplank_rustred",Blocks.field_196666_p,hide_hewn).basestyle("hplank_rustred").woodplank_ext().trapdoor().build();
        StyledBlock.newset("lightwood_vplank_bleached_tile",Blocks.field_196666_p).basestyle("vplank_bleached1_tile").woodplank_ext().build();
        StyledBlock.newset("lightwood_vplank_sage_tile",Blocks.field_196666_p).basestyle("vplank_sage_tile").woodplank_ext().build();

        // oak wood stuff
        StyledBlock.newset("wood_hplank",Blocks.field_196662_n,hide_hewn).woodplank_fullext().build();
        // A standalone trapdoor with no hide flag or skip guard.
        ModTrapDoorBlock.simple("wood_vplank_trapdoor", Blocks.field_196636_cW);
        StyledBlock.newset("wood_hplank_knotless",Blocks.field_196662_n,hide_hewn).basestyle("knotless").woodplank_fullext().build();
        StyledBlock.newset("wood_hplank_tile",Blocks.field_196662_n).basestyle("hplank_tile").woodplank_fullext().door().build();
        StyledBlock.newset("wood_hplank_damp1",Blocks.field_196662_n,hide_hewn).basestyle("hplank_damp1").woodplank_fullext().fireproof().build();
        StyledBlock.newset("wood_hplank_damp1_tile",Blocks.field_196662_n).basestyle("hplank_damp1_tile").woodplank_fullext().fireproof().build();
        StyledBlock.newset("wood_hplank_damp2",Blocks.field_196662_n,hide_hewn).basestyle("hplank_damp2").woodplank_fullext().fireproof().build();
        StyledBlock.newset("wood_hplank_damp2_tile",Blocks.field_196662_n).basestyle("hplank_damp2_tile").woodplank_fullext().fireproof().plate().build();
        StyledBlock.newset("wood_hplank_damp2_tile_mossy",Blocks.field_196662_n).woodplank_fullext().fireproof().plate().build(); 
        StyledBlock.newset("wood_hplank_cactusgreen",Blocks.field_196662_n,hide_hewn).basestyle("hplank_green").woodplank_fullext(true).build();
        StyledBlock.newset("wood_hplank_cactusgreen_tile",Blocks.field_196662_n).basestyle("hplank_green_tile").woodplank_fullext().plate().build();
        // The rustred sets use a different template block from the plain oak planks, and the
        // chocolate, ink, burnt and weathered sets use a third.
        StyledBlock.newset("wood_hplank_rustred",Blocks.field_196668_q,hide_hewn).basestyle("hplank_rustred").woodplank_fullext().build();
        StyledBlock.newset("wood_hplank_rustred_tile",Blocks.field_196668_q).basestyle("hplank_rustred_tile").woodplank_fullext(true).build();
        StyledBlock.newset("wood_hplank_chocolate_tile",Blocks.field_196672_s).basestyle("hplank_cocoa_tile").woodplank_fullext(true).build();
        StyledBlock.newset("wood_hplank_ink",Blocks.field_196672_s,hide_hewn).basestyle("hplank_ink").woodplank_fullext().build();
        StyledBlock.newset("wood_hplank_ink_tile",Blocks.field_196672_s).basestyle("hplank_ink_tile").woodplank_fullext(true).door().build();
        // This windowed door is not created through newset. templateset ties it to the
        // "wood_hplank_ink_tile" set built just above it.
        ModDoorBlock.windowed("wood_hplank_ink_tile_windowed_door",Blocks.field_196672_s).templateset("wood_hplank_ink_tile");
        StyledBlock.newset("wood_hplank_burnt",Blocks.field_196672_s,hide_hewn).basestyle("hplank_burnt").woodplank_fullext().fireproof().build();
        StyledBlock.newset("wood_hplank_burnt_tile",Blocks.field_196672_s).basestyle("hplank_burnt_tile").woodplank_fullext().fireproof().build();
        // The plate sensitivity is MobSensitivity.TEAM here, while the vertical chocolate tile
        // below uses NON_HOSTILES.
        StyledBlock.newset("wood_hplank_weathered_darkoak_tile",Blocks.field_196672_s).basestyle("hplank_weathered_tile").woodplank_fullext(true).plate(MobSensitivity.TEAM).door().build();

        // vertical planks
        StyledBlock.newset("wood_vplank_tile",Blocks.field_196662_n).basestyle("vplank_tile").woodplank_fullext().build();
        StyledBlock.newset("wood_vplank_chocolate_tile",Blocks.field_196672_s).basestyle("vplank_cocoa_tile").woodplank_fullext().plate(MobSensitivity.NON_HOSTILES).build();
        StyledBlock.newset("wood_vplank_weathered_darkoak_tile",Blocks.field_196672_s).basestyle("vplank_weathered_tile").woodplank_fullext().plate(MobSensitivity.TEAM).lock_plate().build();
        StyledBlock.newset("wood_vplank_weathered_darkoak_dense_tile",Blocks.field_196672_s).basestyle("vplank_weathered_slat").strength(2.0f,6.0f).woodplank_fullext().door().build();

        // cottage boards
        hide = StbConfig.hideCottageBlocks();
        // skip guards only the barn red white trapdoor. The board sets and their cottage variants
        // all receive hide.
        skip = hide&&hiddenIsSkipped;
        StyledBlock.newset("wood_broad_vplank_ocean_blue",Blocks.field_196662_n,hide).basestyle("vboard_ocean_blue").painted_cottage_ext().build();
        StyledBlock.newset("wood_broad_vplank_seagrass",Blocks.field_196662_n,hide).basestyle("vboard_seagrass").painted_cottage_ext().build();
        StyledBlock.newset("wood_broad_vplank_barn_red",Blocks.field_196662_n,hide).basestyle("vboard_barn_red").painted_cottage_ext().door().trapdoor().build();
        // The standalone trapdoor is created only when not skipped, and is then marked hidden by
        // default to match the cottage flag.
        if (!skip) ModTrapDoorBlock.simple("wood_broad_vplank_barn_red_white_trapdoor", Blocks.field_196636_cW).setHiddenByDefault(hide);
        StyledBlock.newset("wood_broad_vplank_barn_red_veryworn",Blocks.field_196662_n,hide).basestyle("vboard_barn_red_veryworn").painted_cottage_ext().no_button().build();
        // Creates two worn variants for barn red, with "barn_red_" placed before each suffix in
        // the style detail. The oak stain call below uses an empty prefix and all four variants;
        // the chocolate call uses "cocoa_" and the two long variants.
        makeCottageStyledVariantBlocksets(hide,"barn_red","barn_red_",_COTTAGE_MIN_VARIANTS);
        StyledBlock.newset("wood_broad_vplank_oak_stain",Blocks.field_196662_n,hide).basestyle("vboard").painted_cottage_ext().wall().door().build();
        StyledBlock.newset("wood_broad_vplank_oak_stain_veryworn",Blocks.field_196662_n,hide).basestyle("vboard_veryworn").painted_cottage_ext().no_button().wall().build();
        makeCottageStyledVariantBlocksets(hide,"oak_stain","",_COTTAGE_ALL_VARIANTS);
        StyledBlock.newset("wood_broad_vplank_chocolate",Blocks.field_196662_n,hide).basestyle("vboard_cocoa").painted_cottage_ext().no_button().build();
        makeCottageStyledVariantBlocksets(hide,"chocolate","cocoa_",_COTTAGE_LNG_VARIANTS);

        // shingles
        hide = StbConfig.hideShingleBlocks();
        // The two lattice blocks in this section are built without any hide flag; every shingle
        // set receives the shingle flag.
        ModLogLatticeBlock.simple("wood_lattice", Blocks.field_196662_n);
        StyledBlock.newset("wood_shingles",Blocks.field_196662_n,hide).basestyle("shingles").shingles_ext().build();
        StyledBlock.newset("wood_shingles_longcut",Blocks.field_196662_n,hide).basestyle("shingles_longcut").shingles_ext().build();
        StyledBlock.newset("wood_shingles_dark",Blocks.field_196664_o,hide).basestyle("shingles").shingles_ext().build();
        StyledBlock.newset("wood_shingles_worn",Blocks.field_196662_n,hide).basestyle("shingles_worn").shingles_ext().build();
        StyledBlock.newset("wood_shingles_ashen",Blocks.field_196666_p,hide).basestyle("shingles_ashen").shingles_ext().build();
        StyledBlock.newset("wood_broad_shingles_dark",Blocks.field_196672_s,hide).basestyle("shingles_broad").shingles_ext().build();
        // Of the shingle sets, only the broad dark red one adds fireproof().
        StyledBlock.newset("wood_broad_shingles_darkred",Blocks.field_196672_s,hide).basestyle("shingles_broad").shingles_ext().fireproof().build();
        StyledBlock.newset("wood_hplank_cactusgreen_shingles",Blocks.field_196662_n,hide).basestyle("hplank_green_shingle").shingles_ext().build();
        StyledBlock.newset("weathered_darkoak_shingles",Blocks.field_196672_s,hide).basestyle("shingles_worn_darkoak").shingles_ext().build();
        ModLogLatticeBlock.simple("cobblestone_lattice",Blocks.field_150347_e);
        // The three stone shingle sets add stone() after the shingles extensions.
        StyledBlock.newset("stone_shingles",Blocks.field_150348_b,hide).basestyle("shingles").shingles_ext().stone().build();
        StyledBlock.newset("niostone_shingles",Blocks.field_150348_b,hide).shingles_ext().stone().build();
        StyledBlock.newset("darkstone_shingles",Blocks.field_150348_b,hide).shingles_ext().stone().build();

        // wool
        hide=hide_retro||StbConfig.hideWoolBlocks();
        // One set makes sixteen colour variants of raw wool plus carpets. All of them share the
        // wool or retro hide value.
        StyledBlock.newset("raw_wool",Blocks.field_196556_aL,hide).basestyle("").for_variants("black","blue","brown", "cyan","gray","green","light_blue","light_gray","lime", "magenta","orange","pink","purple","red","white","yellow").carpet().build();

        // granite
        hide=hide_retro||StbConfig.hideGraniteBlocks();
        // The granite extensions-only set takes no hide argument. The set flag and retro flag
        // apply only to the sets after it.
        StyledBlock.newset("granite",Blocks.field_196650_c).extensions_only().slablet().paneling().column().post().pole().vertslab().trapdoor().build();
        StyledBlock.newset("granite_retro_flat",Blocks.field_196650_c,hide).basestyle("original_granite").flatstone_fullext().build();
        StyledBlock.newset("granite_retro_polished",Blocks.field_196652_d,hide).basestyle("polished").strength(2.0f,8.0f).polished_fullext().button().build();
        StyledBlock.newset("granite_lghbrick",Blocks.field_196652_d,hide).basestyle("lghbrick").strength(3.0f,10.0f).stonebrick_fullext().build();
        StyledBlock.newset("granite",Blocks.field_196652_d,hide).basestyle("polished").strength(2.0f,9.0f).for_variants("concentric","concentric_chiseled","concentric_noisy",
                  "quarters","quarters_4x4hatched_top","quarters_4x4hatched_xleft","quarters_4x4hatched_xright","quarters_cross_overlay","quarters_square_overlay","4x4hatched","4x4hatched_square_overlay").build();
        StyledBlock.newset("granite_retro_flat_cracked",Blocks.field_196650_c,hide).basestyle("flat_cracked").flatstone_fullext().build();
        StyledBlock.newset("granite_retro_flat_darkened",Blocks.field_196650_c,hide).basestyle("darkened1").flatstone_fullext().build();
        // The darkened polished granite uses 3.0/10.0, higher than the 2.0/8.0 of the plain and
        // bleached polished sets.
        StyledBlock.newset("granite_retro_polished_darkened",Blocks.field_196652_d,hide).basestyle("polished_darkened").strength(3.0f,10.0f).polished_fullext().fast_button().build();
        StyledBlock.newset("granite_retro_flat_bleached",Blocks.field_196650_c,hide).basestyle("bleached1").flatstone_fullext().build();
        StyledBlock.newset("granite_retro_polished_bleached",Blocks.field_196652_d,hide).basestyle("polished_bleached").strength(2.0f,8.0f).polished_fullext().button().build();
        // The granite cobblestone is also hidden when variant cobblestones are hidden, on top of
        // the granite or retro flag.
        hide=hide||StbConfig.hideVariantCobblestoneBlocks();
        StyledBlock.newset("granite_cobblestone",Blocks.field_150347_e,hide).basestyle("cobble_granite").flatstone_fullext().build();

        // andesite
        hide=hide_retro||StbConfig.hideAndesiteBlocks();
        StyledBlock.newset("andesite_retro_flat",Blocks.field_196656_g,hide).basestyle("original_andesite").flatstone_fullext().build();
        StyledBlock.newset("andesite_retro_polished",Blocks.field_196657_h,hide).basestyle("polished").strength(2.0f,8.0f).polished_fullext().button().build();
        StyledBlock.newset("andesite_lghbrick",Blocks.field_196657_h,hide).basestyle("lghbrick").strength(3.0f,9.0f).stonebrick_fullext().button().build();
        // The andesite variant list begins with "flat_concentric", which the rawstone set builds
        // as a separate flat-based set. Here it is built on the polished basestyle.
        StyledBlock.newset("andesite",Blocks.field_196657_h,hide).basestyle("polished").strength(2.0f,8.0f).for_variants("flat_concentric","concentric","concentric_chiseled","concentric_noisy",
                  "quarters","quarters_4x4hatched_top","quarters_4x4hatched_xleft","quarters_4x4hatched_xright","quarters_cross_overlay","quarters_square_overlay","4x4hatched","4x4hatched_square_overlay").build();
        StyledBlock.newset("andesite_retro_flat_bleached",Blocks.field_196656_g,hide).basestyle("bleached1").flatstone_fullext().build();
        StyledBlock.newset("andesite_retro_polished_bleached",Blocks.field_196657_h,hide).basestyle("polished_bleached").strength(2.0f,8.0f).polished_fullext().button().build();
        // Same rule as granite: the andesite cobblestone follows the andesite or retro flag, or
        // the variant cobblestone flag.
        hide=hide||StbConfig.hideVariantCobblestoneBlocks();
        StyledBlock.newset("andesite_cobblestone",Blocks.field_150347_e,hide).basestyle("cobble_andesite").flatstone_fullext().build();

        // cobblestone
        hide_set=StbConfig.hideCobblestoneBlocks(); hide = hide_retro||hide_set;
        // The cobblestone extensions-only set takes no hide argument.
        StyledBlock.newset("cobblestone",Blocks.field_150347_e).extensions_only().slablet().paneling().vertslab().plate_any().trapdoor().build();
        StyledBlock.newset("cobblestone_retro",Blocks.field_150347_e,hide).basestyle("original_cobble").flatstone_fullext().plate().lock_plate().build();
        StyledBlock.newset("cobblestone_retro_mossy",Blocks.field_150341_Y,hide).basestyle("original_cobble_mossy").flatstone_fullext().build();
        StyledBlock.newset("cobblestone_retro_bleached",Blocks.field_150347_e,hide).basestyle("bleached1").flatstone_fullext().build();
        StyledBlock.newset("cobblestone_polished",Blocks.field_150347_e,hide_set).basestyle("polished").strength(2.0f,8.0f).standard_ext().build();
        StyledBlock.newset("cobblestone_dirt_paver",Blocks.field_150347_e,hide_set).polished_ext().speed_boost().no_paneling().plate().lock_plate().build();
        StyledBlock.newset("cobblestone_heavy_dirt_paver",Blocks.field_150347_e,hide_set).polished_ext().speed_boost().no_paneling().trapdoor().build();
        StyledBlock.newset("cobblestone_dense",Blocks.field_150347_e,hide_set).strength(3.0f,25.0f).flatstone_fullext().build();
        // Strength rises from dense (3.0/25.0) to dense burnt (5.0/60.0) to onyx (6.0/600.0). The
        // two latter and lucy burnt use cobble_ext.
        StyledBlock.newset("cobblestone_dense_burnt",Blocks.field_150347_e,hide_set).strength(5.0f,60.0f).cobble_ext().build();
        StyledBlock.newset("cobblestone_lucy",Blocks.field_150347_e,hide_set).basestyle("cobble_lucy").flatstone_fullext().build();
        StyledBlock.newset("cobblestone_lucy_burnt",Blocks.field_150347_e,hide_set).cobble_ext().build();
        StyledBlock.newset("cobblestone_onyx",Blocks.field_196814_hQ,hide_set).strength(6.0f,600.0f).cobble_ext().plate().lock_plate().build();

        // obsidian
        StyledBlock.newset("obsidian",Blocks.field_150343_Z).extensions_only().rod().hardclay_ext().paneling().post().pole().plate().lock_plate().windowed_trapdoor().build(); 

        // prismarine
        hide_set=StbConfig.hidePrismarineBlocks(); hide=hide_retro||hide_set;
        // The prismarine extensions-only set takes no hide argument.
        StyledBlock.newset("prismarine",Blocks.field_180397_cI).extensions_only().slablet().button().column().fence().post().pole().paneling().vertslab().plate().trapdoor().build();
        StyledBlock.newset("prismarine_polished",Blocks.field_196779_gQ,hide_set).basestyle("polished").strength(2.0f,8.0f).polished_fullext().no_plate().build();
        StyledBlock.newset("prismarine_aqua_polished",Blocks.field_196779_gQ,hide_set).basestyle("prism_aqua_polished").strength(2.0f,8.0f).polished_fullext().button().build();
        StyledBlock.newset("prismarine_retro_blue_polished",Blocks.field_196779_gQ,hide).basestyle("prism_retro_blue").strength(2.0f,8.0f).polished_ext().no_paneling().build();
        StyledBlock.newset("prismarine_retro_green_polished",Blocks.field_196779_gQ,hide).basestyle("prism_retro_green").strength(2.0f,8.0f).polished_ext().no_paneling().build();
        StyledBlock.newset("prismarine_retro_red_polished",Blocks.field_196779_gQ,hide).basestyle("prism_retro_red").strength(2.0f,8.0f).polished_ext().no_paneling().build();
        // The dark flat set passes full_addons(false) after its hard clay extensions.
        StyledBlock.newset("prismarine_retro_dark_flat",Blocks.field_196781_gR,hide).basestyle("prism_retro_dark").hardclay_ext().full_addons(false).build();
        StyledBlock.newset("prismarine_retro_dark_polished",Blocks.field_196781_gR,hide).basestyle("prism_retro_dark_polished").strength(3.0f,10.0f).polished_fullext().button().build();
        // Two variants on the dark template: concentric_chiseled and diamond.
        StyledBlock.newset("prismarine_retro_dark",Blocks.field_196781_gR,hide).basestyle("polished").strength(3.0f,10.0f).for_variants("concentric_chiseled","diamond").build();

        // skip guards only the polished diamond block below, which is made directly through
        // ModBlock.styled.
        hide=StbConfig.hideDioriteBlocks(); skip=hide&&hiddenIsSkipped;
        StyledBlock.newset("dirt_marble_flat",Blocks.field_196654_e,hide).basestyle("dior_flat").hardclay_ext().build();
        StyledBlock.newset("dirt_marble_polished",Blocks.field_196655_f,hide).strength(2.0f,8.0f).basestyle("dior_polished").polished_fullext().button().build();
        // The styled block sets its strength in the call itself (2.0, 8.0) and is marked hidden by
        // default to match the diorite flag.
        if (!skip) ModBlock.styled("dirt_marble_polished_diamond",Blocks.field_196655_f,2.0f,8.0f).styleDetails("dior_polished_diamond").setHiddenByDefault(hide);

        // All three checkerboard sets share one flag and one template block.
        hide=StbConfig.hideCheckerboardBlocks();
        StyledBlock.newset("checkerboard_blackwhite",Blocks.field_196655_f,hide).flatstone_fullext().build();
        StyledBlock.newset("checkerboard_blackwhite_polished",Blocks.field_196655_f,hide).polished_ext().build();
        StyledBlock.newset("checkerboard_earth_melody_polished",Blocks.field_196655_f,hide).polished_ext().build();

        // bamboo
        hide=StbConfig.hideBambooBlocks(); skip=hide&&hiddenIsSkipped;
        StyledBlock.newset("bamboo_vplank_green_thin",Blocks.field_196666_p,hide).basestyle("bamboo_slat_green").woodplank_fullext(true).windowed_door().build();
        StyledBlock.newset("bamboo_vplank_green",Blocks.field_196666_p,hide).basestyle("bamboo_green").strength(2.5f,8.0f).woodplank_fullext(false).windowed_door().build();
        // The alt door receives hide in its constructor and is linked to the "bamboo_vplank_green"
        // set by templateset.
        if (!skip) ModDoorBlock.windowed("bamboo_vplank_green_alt_door",Blocks.field_196666_p,hide).templateset("bamboo_vplank_green");
        StyledBlock.newset("bamboo_vplank_thin1",Blocks.field_196666_p,hide).basestyle("bamboo_slat1_dried").woodplank_ext().paneling().plate_any().build();
        if (!skip) ModPaneBlock.simple("bamboo_slat_pane",Blocks.field_222420_lI);
        // The thin2 set removes the button, fence and column from its extension group before
        // adding paneling and a plate.
        StyledBlock.newset("bamboo_vplank_thin2",Blocks.field_196666_p,hide).basestyle("bamboo_slat2_dried").woodplank_ext().no_button().no_fence().no_column().paneling().plate().build();
        StyledBlock.newset("bamboo_hplank_thick",Blocks.field_196666_p,hide).basestyle("bamboo_h_dried").woodplank_fullext(false).door().plate().build();
        StyledBlock.newset("bamboo_hplank_thick_fancy",Blocks.field_196666_p,hide).strength(2.5f,5.0f).slab().slablet().paneling().build();
        StyledBlock.newset("bamboo_vplank_thick",Blocks.field_196666_p,hide).basestyle("bamboo_dried").woodplank_fullext(false).no_button().no_trapdoor().door().build();
        if (!skip) ModTrapDoorBlock.windowed("bamboo_slat_trapdoor", Blocks.field_196636_cW).setHiddenByDefault(hide);
        // The cane set belongs to this section and takes the bamboo flag, even though its template
        // is a different block from the bamboo planks.
        StyledBlock.newset("cane",Blocks.field_196662_n,hide).strength(2.5f,5.0f).woodplank_fullext(false).door().build();

        // dyed planks
        hide=StbConfig.hideDyedPlankBlocks(); skip=hide&&hiddenIsSkipped;
        StyledBlock.newset("dyewood_hplank_blue",Blocks.field_196666_p,hide).dyewood_fullext().windowed_door().build();
        // Each windowed trapdoor in this section is linked by templateset to the dyed plank set
        // built just before it.
        if (!skip) ModTrapDoorBlock.windowed("dyewood_hplank_blue_windowed_trapdoor",Blocks.field_196636_cW).templateset("dyewood_hplank_blue");
        StyledBlock.newset("dyewood_hplank_blue_mossy",Blocks.field_196666_p,hide).dyewood_fullext().build();
        StyledBlock.newset("dyewood_hplank_brown",Blocks.field_196666_p,hide).dyewood_fullext().fireproof().windowed_door().build();
        StyledBlock.newset("dyewood_hplank_cyan",Blocks.field_196666_p,hide).dyewood_fullext().windowed_door().build();
        if (!skip) ModTrapDoorBlock.windowed("dyewood_hplank_cyan_windowed_trapdoor",Blocks.field_196636_cW).templateset("dyewood_hplank_cyan");
        StyledBlock.newset("dyewood_hplank_dark_gray",Blocks.field_196666_p,hide).dyewood_fullext().windowed_door().build();
        StyledBlock.newset("dyewood_hplank_green",Blocks.field_196666_p,hide).dyewood_fullext().door().build();
        StyledBlock.newset("dyewood_hplank_leaf",Blocks.field_196666_p,hide).dyewood_fullext().windowed_door().windowed_trapdoor().build();
        StyledBlock.newset("dyewood_hplank_lime",Blocks.field_196666_p,hide).dyewood_fullext().windowed_door().windowed_trapdoor().build();
        StyledBlock.newset("dyewood_hplank_lime_mossy",Blocks.field_196666_p,hide).dyewood_fullext().build();
        StyledBlock.newset("dyewood_hplank_orange",Blocks.field_196666_p,hide).dyewood_fullext().windowed_door().build();
        if (!skip) ModTrapDoorBlock.windowed("dyewood_hplank_orange_windowed_trapdoor",Blocks.field_196636_cW).templateset("dyewood_hplank_orange");
        StyledBlock.newset("dyewood_hplank_pink",Blocks.field_196666_p,hide).dyewood_fullext().windowed_door().build();
        if (!skip) ModTrapDoorBlock.windowed("dyewood_hplank_pink_windowed_trapdoor",Blocks.field_196636_cW).templateset("dyewood_hplank_pink");
        StyledBlock.newset("dyewood_hplank_pink_mossy",Blocks.field_196666_p,hide).dyewood_fullext().build();
        StyledBlock.newset("dyewood_hplank_red",Blocks.field_196662_n,hide).dyewood_fullext().door().build();
        // The engine red door uses its own template block but is linked to the
        // "dyewood_hplank_red" set.
        if (!skip) ModDoorBlock.windowed("dyewood_hplank_engine_red_door",Blocks.field_180413_ao).templateset("dyewood_hplank_red");
        StyledBlock.newset("dyewood_hplank_plum",Blocks.field_196666_p,hide).dyewood_fullext().fireproof().windowed_door().build();
        // The plum trapdoor is made fireproof to match the fireproof plum plank set it is linked
        // to.
        if (!skip) ModTrapDoorBlock.windowed("dyewood_hplank_plum_windowed_trapdoor",Blocks.field_196636_cW).fireproof().templateset("dyewood_hplank_plum");
        StyledBlock.newset("dyewood_hplank_white",Blocks.field_196666_p,hide).dyewood_fullext().windowed_door().build();
        StyledBlock.newset("dyewood_hplank_yellow",Blocks.field_196666_p,hide).dyewood_fullext().windowed_door().build();
        StyledBlock.newset("dyewood_hplank_yellow_mossy",Blocks.field_196666_p,hide).dyewood_fullext().build();

        // Trial blocks exist only when the config allows them. The three trial bar blocks are
        // always hidden by default, whatever any hide flag says.
        if (StbConfig.allowTrialBlocks()) {
            // The trial plank set calls enabled() after trial_set() and takes no hide argument.
            StyledBlock.newset("trial_hplank",Blocks.field_196662_n).trial_set().enabled().build();
            ModPaneBlock.bars("trial_teaching_bars",Blocks.field_150339_S).setHiddenByDefault(true);
            ModPaneBlock.bars("trial_bars",Blocks.field_150339_S).setHiddenByDefault(true);
            ModPaneBlock.bars("trial_dense_bars",Blocks.field_150339_S).setHiddenByDefault(true);
        }
    }

    /**
     * Initialized from the StbConfig singleton when the instance is created, before the
     * constructor body runs. Every startup phase and getConfig return this same object. It is
     * protected and not final, so subclasses can reach it directly.
     */
    protected StbConfig _mainConfig = StbConfig.getInstance();

    /**
     * Static and shared by every runtime instance, and created once when the class is initialized.
     */
    protected static final Random _modPRNG = new SecureRandom();
    
    /**
     * Written only by setRuntimeServer and read by getRuntimeServer; it starts as null.
     */
    private MinecraftServer _serverServer;
}
