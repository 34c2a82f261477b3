/*
 * Holds the start-up work and the runtime state shared by the client and dedicated-server
 * runtimes, which subclass it and identify themselves through getId. FML drives three phases in
 * order. beginStartUp loads the config, builds the classifier, registers the capabilities and
 * builds every game object into PinklyItems. midStartUp adds ore-dictionary names, the GUI
 * handler, models, integration data and world generation. finishStartUp runs each subsystem's
 * final setup and dispenser behaviours. Between phases, the object sits on the Forge bus for the
 * registry and loot events and answers questions about config, logger, random source, creative tab
 * and the running server.
 */
package org.oblevik.mcmods.pinklysheep.runtime;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.conditions.LootConditionManager;
import net.minecraft.world.storage.loot.functions.LootFunctionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyFluid;
import org.oblevik.mcmods.pinklysheep.PinklyFluidBlock;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.animaldrops.*;
import org.oblevik.mcmods.pinklysheep.apis.IBlockClassifier;
import org.oblevik.mcmods.pinklysheep.apis.ITrackedEffect;
import org.oblevik.mcmods.pinklysheep.beanstalk.*;
import org.oblevik.mcmods.pinklysheep.beanstalk.deco.BeanstalkPlankBlock;
import org.oblevik.mcmods.pinklysheep.beanstalk.deco.BeanstalkSlabBlock;
import org.oblevik.mcmods.pinklysheep.beanstalk.deco.BeanstalkStairBlock;
import org.oblevik.mcmods.pinklysheep.beanstalk.farm.AnimalFeedStationBlock;
import org.oblevik.mcmods.pinklysheep.beanstalk.ffff.GemRemnant;
import org.oblevik.mcmods.pinklysheep.beanstalk.ffff.ReforgeCoupon;
import org.oblevik.mcmods.pinklysheep.beanstalk.ffff.ReforgerGem;
import org.oblevik.mcmods.pinklysheep.beanstalk.ffff.ReforgerOffer;
import org.oblevik.mcmods.pinklysheep.beanstalk.ffff.ReforgerWorkbook;
import org.oblevik.mcmods.pinklysheep.beanstalk.ffff.ReforgingHelper;
import org.oblevik.mcmods.pinklysheep.chuno.Chuno;
import org.oblevik.mcmods.pinklysheep.chuno.ChunoDryingBlock;
import org.oblevik.mcmods.pinklysheep.chuno.ChunoSpoiledBlock;
import org.oblevik.mcmods.pinklysheep.chuno.MinerStew;
import org.oblevik.mcmods.pinklysheep.config.PinklyConfigEditListener;
import org.oblevik.mcmods.pinklysheep.crops.*;
import org.oblevik.mcmods.pinklysheep.flight.*;
import org.oblevik.mcmods.pinklysheep.fluids.*;
import org.oblevik.mcmods.pinklysheep.integration.IntegrationsImpl;
import org.oblevik.mcmods.pinklysheep.leaves.DriedLeavesBlock;
import org.oblevik.mcmods.pinklysheep.leaves.GreenLeavesBlock;
import org.oblevik.mcmods.pinklysheep.leaves.LeafShearingStick;
import org.oblevik.mcmods.pinklysheep.leaves.RottedLeavesBlock;
import org.oblevik.mcmods.pinklysheep.loot.*;
import org.oblevik.mcmods.pinklysheep.medikit.AntiVenomToxin;
import org.oblevik.mcmods.pinklysheep.medikit.Antibiotic;
import org.oblevik.mcmods.pinklysheep.medikit.Bandages;
import org.oblevik.mcmods.pinklysheep.medikit.EdibleClay;
import org.oblevik.mcmods.pinklysheep.medikit.SedationCurative;
import org.oblevik.mcmods.pinklysheep.medikit.SmellingSalts;
import org.oblevik.mcmods.pinklysheep.mending.MendingTableBlock;
import org.oblevik.mcmods.pinklysheep.mending.MendingTwine;
import org.oblevik.mcmods.pinklysheep.mining.EnhancedDiamondPaxel;
import org.oblevik.mcmods.pinklysheep.mining.MiniClubHammer;
import org.oblevik.mcmods.pinklysheep.mining.ObsidianObliteratorPickaxe;
import org.oblevik.mcmods.pinklysheep.mining.PinklyPaxel;
import org.oblevik.mcmods.pinklysheep.network.ModMessages;
import org.oblevik.mcmods.pinklysheep.ore.*;
import org.oblevik.mcmods.pinklysheep.potions.IShockEffect;
import org.oblevik.mcmods.pinklysheep.potions.IVenomEffect;
import org.oblevik.mcmods.pinklysheep.potions.PotionEventsHandler;
import org.oblevik.mcmods.pinklysheep.potions.TrackedEffectsEventsHandler;
import org.oblevik.mcmods.pinklysheep.potions.XGravityEventsHandler;
import org.oblevik.mcmods.pinklysheep.protection.BloodTalisman;
import org.oblevik.mcmods.pinklysheep.protection.DefuserCharm;
import org.oblevik.mcmods.pinklysheep.protection.InstantHealthDroplet;
import org.oblevik.mcmods.pinklysheep.protection.MobZapGauge;
import org.oblevik.mcmods.pinklysheep.protection.MobZapLampBlock;
import org.oblevik.mcmods.pinklysheep.protection.PinklyInfusedGem;
import org.oblevik.mcmods.pinklysheep.protection.ProtectionEvents;
import org.oblevik.mcmods.pinklysheep.runtime.recipes.*;
import org.oblevik.mcmods.pinklysheep.slingshot.*;
import org.oblevik.mcmods.pinklysheep.squirmyfarm.SlimyGunk;
import org.oblevik.mcmods.pinklysheep.squirmyfarm.SquirmyFarmBlock;
import org.oblevik.mcmods.pinklysheep.squirmyfarm.SquirmyMass;
import org.oblevik.mcmods.pinklysheep.throwables.*;
import org.oblevik.mcmods.pinklysheep.trawling.*;
import org.oblevik.mcmods.pinklysheep.weaponry.*;
import org.oblevik.mcmods.pinklysheep.XEnchantedBook;

/**
 * The start-up work shared by the client (SP) and dedicated-server (DS) runtimes: the config is
 * made and loaded, every item, block and fluid is built into {@link PinklyItems} and handed to
 * the registries, the event handlers, network messages, capabilities, loot functions and
 * conditions, recipes, entities and tile entities are registered, and the integration and
 * finishing calls are made in the FML phase each one needs.
 */
public abstract class PinklyRuntimeSkeleton implements PinklyRuntime {

    /**
     * Namespace for every registry name, loot table location and entity key built in this class.
     */
    private static final String MODID = "pinklysheep";

    /**
     * These two defaults answer getLog and getConfig until beginStartUp replaces them with the FML
     * mod logger and the freshly loaded config.
     */
    private Logger _log = LogManager.getLogger(MODID);
    /**
     * A single Random for the whole runtime; every caller of getPRNG draws from the same sequence.
     */
    private final Random _prng = new Random();
    private PinklyConfig _config = PinklyConfig.getInstance();
    /**
     * The lenient classifier is used until beginStartUp builds one around the loaded config.
     */
    private IBlockClassifier _classifier = PinklyBlockClassifier.lenient;
    /**
     * May stay null; getOwnedTab then falls back to the config's tab and, after that, to the
     * vanilla materials tab.
     */
    private CreativeTabs _ownedTab;
    /**
     * Null until setRuntimeServer stores a server, and null again after shutDown.
     */
    private MinecraftServer _server;

    /** Short tag of this runtime, "SP" or "DS". */
    protected abstract String getId();

    /** The dedicated server opens the server-side containers of the mod's GUIs. */
    protected void initGuiHandler() {
        // Called from midStartUp; a subclass can override it to register a different handler or
        // none.
        NetworkRegistry.INSTANCE.registerGuiHandler(PinklySheep.instance, new PinklyGuiHandler());
    }

    /** A runtime without a screen sets up no models: every call of the default helper throws. */
    protected PinklyRenderingHelper getRenderingHelper() {
        // Every doRenderSetupOrFail and doRenderFluidOrFail call further down is forwarded to
        // whatever this returns. A runtime that draws models must override this method.
        return PinklyRenderingHelper.noINSTANCE;
    }

    /** Binds models to the registered items and blocks; nothing to do where nothing is drawn. */
    protected void linkRenderModels() {
    }

    // ============================================================== PinklyRuntime: the phases ===

    @Override
    public void beginStartUp(FMLStateEvent step) {
        // The cast assumes FML calls this phase with a pre-initialization event; any other event
        // type fails here with a ClassCastException.
        final FMLPreInitializationEvent event = (FMLPreInitializationEvent)step;
        // From here on, log lines go to the per-mod logger FML supplies.
        _log = event.getModLog();
        // The new config becomes the shared instance before anything else reads it.
        // registerLootFunctions reads strictness through PinklyConfig.getInstance, so it depends
        // on this step coming first.
        _config = new PinklyConfig(event).setInstance();
        // Replaces the lenient default with a classifier that follows the loaded config.
        _classifier = new PinklyBlockClassifier(_config);
        _ownedTab = _config.getTab();
        // Both tracked effects are registered with the same generic storage and their Impl
        // factories, before any handler that uses them is installed below.
        CapabilityManager.INSTANCE.register(IVenomEffect.class, new ITrackedEffect._StorageImpl<IVenomEffect>(), IVenomEffect.Impl::new);
        CapabilityManager.INSTANCE.register(IShockEffect.class, new ITrackedEffect._StorageImpl<IShockEffect>(), IShockEffect.Impl::new);
        MinecraftGlue.RID.initDefaults();
        // the icons come first: the client's mod tab takes its icon before the other items are built
        PinklyItems.modicon = new PinklyIconItem();
        // The trophy item InternalAdvancement.trigger hands out. Until this line runs, trigger
        // does nothing because it checks this field for null.
        PinklyItems.modachievement = new PinklyIconItem("mod_achievement");
        // Builds and queues every item, block and fluid. The queued objects reach the registries
        // only when the registry events handled by onRegisterBlocks and onRegisterItems fire.
        makeModItems();
        // The tab is read again now that the items exist. A null result is allowed because
        // getOwnedTab supplies the fallbacks.
        _ownedTab = _config.getTab();
        // Loot functions and conditions have to be known before any loot table that names them is
        // parsed.
        registerLootFunctions();
        ModMessages.register();
        // Subscribes this object's own handlers: the block, item, recipe and entity registry
        // events and the loot-table merge.
        MinecraftForge.EVENT_BUS.register(this);
        // installModHandlers reads _config, so it has to run after the config has been loaded
        // above.
        installModHandlers();
        _log.info("PinklySheep {} runtime began start-up", getId());
    }

    @Override
    public void midStartUp(FMLStateEvent step) {
        // Ore-dictionary names are added in the init phase, after the registry events have handed
        // the items over.
        PinklyDyePowder.Color.registerForgeDictIds(PinklyItems.dye_powder);
        DarkenedSoulSandBlock.registerForgeDictIds(PinklyItems.darkened_soulsand_block);
        // the arm bones that a corrupted golem eye turns into corrupted bones
        OreDictionary.registerOre("golem_bone", PinklyItems.golem_upperarm_bone);
        OreDictionary.registerOre("golem_bone", PinklyItems.golem_lowerarm_bone);
        // The GUI handler is registered first, then the models; in a runtime without a screen,
        // linkRenderModels does nothing.
        initGuiHandler();
        linkRenderModels();
        // Integration messages and the dictionary entries below are both driven by the loaded
        // config.
        IntegrationsImpl.sendModdedIMCMessages(_config);
        // Sets up the vanilla green-litter entries now; GreenLitterRegistry.initFinalize completes
        // the registry during finishStartUp.
        GreenLitterRegistry.initVanilla();
        IntegrationsImpl.defineModdedDictionaryEntries(_config);
        // The generator is registered with its own importance value, which Forge uses as the
        // weight that orders world generators.
        final PinklyOreGenerator ores = new PigmanosaurusOreBlock.WorldGenerator(_config);
        GameRegistry.registerWorldGenerator(ores, ores.importance());
    }

    @Override
    public void finishStartUp(FMLStateEvent step) {
        // Runs in the last start-up phase, after the other mods' init work, so caches and lookups
        // built here can include their blocks and items.
        PinklyBlockClassifier.initOreBlocksCache();
        DriedLeavesBlock.IsTreeLeaf.initLeaves();
        // Each finishing step that depends on settings receives the loaded config rather than
        // reading a default.
        PinklyFluids.initFinal(_config);
        GreenLitterRegistry.initFinalize(_config);
        HackedHeads.initFinalize(_config);
        BeanstalkUtils.initFinalize();
        ReforgingHelper.initFinal(_config);
        PinklyEgg.initFinalize();
        PinklySwordWeapon.initFinalize0(_config);
        ThirstyCrystalSword.initFinalize();
        PillagingSword.initFinalize();
        IronGolemSlapper.initFinalize();
        ProtectionEvents.initFinalize(_config);
        TrawlUtils.initFinalize(_config);
        // Sets up the vanilla items that the squishy slingshot accepts as ammo.
        VanillaSlingables.initSquishySlingshotAmmo();
        // Dispenser behaviours are attached to items built earlier in makeModItems.
        StoneMarble.initDispenseBehavior(PinklyItems.stone_marble);
        RottenEgg.initDispenseBehavior(PinklyItems.rotten_egg);
        // Each rotten egg variant and each TNT potato variant gets its family's dispenser
        // behaviour, one call per item.
        RottenEgg.initDispenseBehavior(PinklyItems.flaming_rotten_egg);
        RottenEgg.initDispenseBehavior(PinklyItems.wormy_egg);
        TntPotato.initDispenseBehavior(PinklyItems.bluff_tntpotato);
        TntPotato.initDispenseBehavior(PinklyItems.firestorm_tntpotato);
        TntPotato.initDispenseBehavior(PinklyItems.destroyer_tntpotato);
        TntPotato.initDispenseBehavior(PinklyItems.silktouch_tntpotato);
        // Modded loot definitions come last, after every other finishing step.
        IntegrationsImpl.defineModdedLoot(_config);
        _log.info("PinklySheep {} runtime finished start-up", getId());
    }

    @Override
    public void shutDown(FMLServerStoppingEvent step) {
        // Only the server reference is dropped; items, config, handlers and the random source stay
        // as they are.
        _server = null;
    }

    // ======================================================== PinklyRuntime: the questions ===

    @Override
    public void reloadConfig() {
        // Only notifies the existing config instance; this method does not rebuild the classifier,
        // the tab or the handlers.
        _config.changed();
    }

    @Override
    public Random getPRNG() {
        return _prng;
    }

    /** Null for an oid the mod does not build; otherwise whether its item or block is registered. */
    @Override
    public Boolean isEnabled(String oid) {
        // The oid is placed in this mod's namespace. For example, "manure" becomes
        // pinklysheep:manure, which is looked up in the item registry and then in the block
        // registry.
        final ResourceLocation id = new ResourceLocation(MODID, oid);
        // Returns TRUE when either registry holds the name and null otherwise, so the result is
        // never FALSE.
        if (GameRegistry.findRegistry(Item.class).containsKey(id) || GameRegistry.findRegistry(Block.class).containsKey(id)) {
            return Boolean.TRUE;
        }
        return null;
    }

    @Override
    public boolean hasUI() {
        // The shared skeleton reports that there is no UI; a runtime that has one must override
        // this.
        return false;
    }

    @Override
    public Logger getLog() {
        return _log;
    }

    @Override
    public PinklyConfig getConfig() {
        return _config;
    }

    @Override
    public IBlockClassifier getBlockClassifier() {
        return _classifier;
    }

    @Override
    public CreativeTabs getOwnedTab() {
        // Fallback chain: the tab set here or through setOwnedTab, otherwise the config's tab,
        // otherwise the vanilla materials tab.
        final CreativeTabs tab = _ownedTab != null ? _ownedTab : _config.getTab();
        return tab != null ? tab : MinecraftGlue.CreativeTabs_materials;
    }

    @Override
    public void setOwnedTab(CreativeTabs tab) {
        // Null is accepted and makes getOwnedTab use its fallbacks again.
        _ownedTab = tab;
    }

    /** Loads the mod's own loot tables into the world's loot manager, so the first use finds them. */
    @Override
    public void setupModdedLootTables(WorldServer world) {
        // Lists every loot_ field that makeModItems sets. For example, loot_trawl_crate resolves
        // to pinklysheep:chests/trawl_crate. A field that is missing from this array is not
        // preloaded here.
        final ResourceLocation[] tables = { PinklyItems.loot_heart, PinklyItems.loot_heart_secondary,
            PinklyItems.loot_knot_shulkerbox, PinklyItems.loot_trawl_crate, PinklyItems.loot_golden_egg,
            PinklyItems.loot_lump_coal, PinklyItems.loot_meh_egg, PinklyItems.loot_crown, PinklyItems.loot_mob_pit,
            PinklyItems.loot_pouch_explorer, PinklyItems.loot_pouch_healer, PinklyItems.loot_pouch_miner,
            PinklyItems.loot_ammo_armory, PinklyItems.loot_basics_armory, PinklyItems.loot_scrap_armory,
            PinklyItems.loot_vanity_armory, PinklyItems.loot_beanstalk_vex, PinklyItems.loot_lucky_nitwit };
        for (ResourceLocation table : tables) {
            MinecraftGlue.Loot.getModdedLootTable(table, world);
        }
    }

    @Override
    public void sendPlayerMessage(EntityPlayer player, boolean action, String message, Object... params) {
        // The message is sent as a translation key with its params, and the action flag is passed
        // through unchanged.
        player.func_146105_b(new TextComponentTranslation(message, params), action);
    }

    /** Hearts around the block, unless asked to stay hidden. */
    @Override
    public void spawnPinklyParticles(World w, BlockPos blockPos, Boolean hidden) {
        // Only an explicit TRUE hides the particles; both null and FALSE spawn them.
        if (!Boolean.TRUE.equals(hidden)) {
            MinecraftGlue.Effects.spawnPinklyParticles(w, blockPos);
        }
    }

    @Override
    public void setRuntimeServer(MinecraftServer server) {
        _server = server;
        // With a server present, the mod's loot tables are loaded into the world the server
        // returns for 0. A null server only clears the field.
        if (server != null) {
            setupModdedLootTables(server.func_71218_a(0));
        }
    }

    @Override
    @Nullable
    public MinecraftServer getRuntimeServer() {
        return _server;
    }

    // ======================================================= PinklyRenderingHelper: delegated ===

    @Override
    public void doRenderSetupOrFail(String oid, Item singleton) {
        // Each of the render calls below forwards its arguments unchanged to getRenderingHelper(),
        // so the subclass's override decides what actually happens.
        getRenderingHelper().doRenderSetupOrFail(oid, singleton);
    }

    @Override
    public void doRenderSetupOrFail(String oid, Block singleton) {
        getRenderingHelper().doRenderSetupOrFail(oid, singleton);
    }

    @Override
    public void doRenderSetupOrFail(String oid, Item singleton, String[] fmlids, int[] metas) {
        getRenderingHelper().doRenderSetupOrFail(oid, singleton, fmlids, metas);
    }

    @Override
    public void doRenderSetupOrFail(String oid, Block singleton, String[] fmlids, int[] metas) {
        getRenderingHelper().doRenderSetupOrFail(oid, singleton, fmlids, metas);
    }

    @Override
    public void doRenderFluidOrFail(String oid, Block singleton, Fluid fluid) {
        getRenderingHelper().doRenderFluidOrFail(oid, singleton, fluid);
    }

    // ================================================================ registries and handlers ===

    @SubscribeEvent
    public void onRegisterBlocks(RegistryEvent.Register<Block> event) {
        // Hands over every block queued during makeModItems under this mod's namespace; the
        // registry event fires after pre-init, so the queue is complete by then.
        MinecraftGlue.IniRegistries.autoregisterBlocks(MODID, event.getRegistry());
    }

    @SubscribeEvent
    public void onRegisterItems(RegistryEvent.Register<Item> event) {
        // Hands over the queued items, including the block items that block(...) queues together
        // with their blocks.
        MinecraftGlue.IniRegistries.autoregisterItems(MODID, event.getRegistry());
    }

    /** The recipes that no JSON file names: each one carries its own registry name. */
    @SubscribeEvent
    public void onRegisterRecipes(RegistryEvent.Register<IRecipe> event) {
        event.getRegistry().register(new BleachShulkerboxRecipe());
        event.getRegistry().register(new DarkenedEyeExtractRecipe());
        event.getRegistry().register(new EyeOfGiantsBindRecipe());
        event.getRegistry().register(new GoldenEggRecipe());
        event.getRegistry().register(new LivingGoldBindRecipe());
        event.getRegistry().register(new SilverfishDustCorrosionRecipe());
        // a weighty clump alone in the grid turns back into its constituent, by its capacity
        for (WeightyClump clump : new WeightyClump[] { PinklyItems.dense_nether_crystal, PinklyItems.gold_quartz, PinklyItems.old_iron_clump }) {
            // conversions returns one stack per capacity, and a stack's index is the clump's meta.
            // For gold_quartz, index 2 registers a recipe from one gold_quartz of meta 2 to
            // constituents[2].
            final ItemStack[] constituents = WeightyClump.Capacity.conversions(clump);
            for (int meta = 0; meta < constituents.length; meta++) {
                // The recipe has no group. Its name joins the clump's oid and the capacity that
                // fromMeta gives for this meta, so each clump and capacity pair gets its own name.
                event.getRegistry().register(new ShapelessOreRecipe((ResourceLocation)null, constituents[meta], new ItemStack(clump, 1, meta))
                    .setRegistryName(MODID, clump.oid() + "_" + WeightyClump.Capacity.fromMeta(meta)));
            }
        }
    }

    /** The thrown things of the mod; each one spawns on the client by its (World) constructor. */
    @SubscribeEvent
    public void onRegisterEntities(RegistryEvent.Register<EntityEntry> event) {
        // Each class is paired with its short name through entity(); this list and the throwable
        // classes must agree on the names.
        entity(event, PinklyEggEntity.class, "pinkly_egg");
        entity(event, FetidMulchEntity.class, "fetid_mulch");
        entity(event, ManureBallEntity.class, "manure_ball");
        entity(event, TravelersPearlEntity.class, "travelers_pearl");
        entity(event, JumpToPearlEntity.class, "jumpto_pearl");
        entity(event, LumiBallEntity.class, "lumi_ball");
        entity(event, SnowballSurpriseEntity.class, "snowball_surprise");
        entity(event, RicochetSlimeballEntity.class, "ricochet_slimeball");
        entity(event, StoneMarbleEntity.class, "stone_marble");
        entity(event, SlimeballEntity.class, "slimeball");
        entity(event, TntPotatoEntity.class, "tntato");
        entity(event, RottenEggEntity.class, "rotten_egg");
        entity(event, MeatballEntity.class, "meatball");
        entity(event, SightedMeatballEntity.class, "homing_meatball");
        entity(event, PiercingMarbleEntity.class, "piercing_marble");
        entity(event, FirechargedMarbleEntity.class, "fire_charged_marble");
    }

    private static void entity(RegistryEvent.Register<EntityEntry> event, Class<? extends Entity> kind, String name) {
        // One name yields two keys: for example, "tntato" gives the entity name pinklysheep.tntato
        // and the registry name pinklysheep:tntato.
        final EntityEntry entry = new EntityEntry(kind, MODID + "." + name);
        entry.setRegistryName(MODID, name);
        event.getRegistry().register(entry);
    }

    /** Adds the entries the mod defines for other tables as each table loads. */
    @SubscribeEvent
    public void onLootTableLoad(LootTableLoadEvent event) {
        // The merge is keyed by this mod's namespace and runs once for each table as it loads.
        MinecraftGlue.Loot.merge(MODID, event);
    }

    /** The loot functions and conditions the mod's tables (and other mods' tables) may name. */
    private static void registerLootFunctions() {
        // strict tables refuse what they cannot resolve (an unknown enchantment) rather than skip it
        final boolean strict = PinklyConfig.getInstance().isDebugMode();
        // The serializers are registered before any table is parsed, so tables that name these
        // functions can resolve them.
        LootFunctionManager.func_186582_a(new CopyExistingSourceLootFunction.Serializer());
        LootFunctionManager.func_186582_a(new CustomPlayerSkullFunction.Serializer(strict));
        LootFunctionManager.func_186582_a(new HordLootBagLootFunction.Serializer(strict));
        LootFunctionManager.func_186582_a(new HordSeedBagLootFunction.Serializer(strict));
        LootFunctionManager.func_186582_a(new RandomBloodParasiteFunction.Serializer(strict));
        LootFunctionManager.func_186582_a(new RandomClumpWeightFunction.Serializer(strict));
        LootFunctionManager.func_186582_a(new RandomPlantableFunction.Serializer(strict));
        // Some serializers take no strict flag and therefore behave the same whether or not debug
        // mode is on.
        LootFunctionManager.func_186582_a(new RandomizeWeaponLootFunction.Serializer());
        LootFunctionManager.func_186582_a(new SetRandomTileLootFunction.Serializer(strict));
        LootFunctionManager.func_186582_a(new SetUnbreakableFunction.Serializer(strict));
        LootFunctionManager.func_186582_a(new XEnchantFunction.Serializer(strict));
        LootFunctionManager.func_186582_a(new XEnchantRandomFunction.Serializer(strict));
        LootFunctionManager.func_186582_a(new XEnhanceLootFunction.Serializer());
        LootFunctionManager.func_186582_a(new OnCreatedLootFunction.Serializer());
        LootFunctionManager.func_186582_a(new OnLootedLootFunction.Serializer());
        // The two conditions go to the condition manager, not the function manager.
        LootConditionManager.func_186639_a(new KilledByRealPlayerCondition.Serializer());
        LootConditionManager.func_186639_a(new RandomChanceWithLuckCondition.Serializer());
    }

    /** The Forge bus handlers of both sides. */
    protected void installModHandlers() {
        // Most handlers are handed this runtime when they are built, and they are installed in the
        // order listed.
        MinecraftForge.EVENT_BUS.register(new PinklyConfigEditListener(this));
        MinecraftForge.EVENT_BUS.register(new AnimalDrops(this));
        MinecraftForge.EVENT_BUS.register(new HarvestDrops(this));
        MinecraftForge.EVENT_BUS.register(new FlightController(this));
        MinecraftForge.EVENT_BUS.register(new HellSlurryAIMoveToInstaller(this));
        // The tracked-effects handler is always installed and is told whether the extra-gravity
        // potion is enabled; the gravity handler itself is added only when it is.
        MinecraftForge.EVENT_BUS.register(new TrackedEffectsEventsHandler(this, _config.isXGravityPotionEnabled()));
        if (_config.isXGravityPotionEnabled()) {
            MinecraftForge.EVENT_BUS.register(new XGravityEventsHandler(this));
        }
        // These two handlers are built without the runtime.
        MinecraftForge.EVENT_BUS.register(new PotionEventsHandler());
        MinecraftForge.EVENT_BUS.register(new ProtectionEvents());
    }

    // ================================================================== the mod's game objects ===

    /** Queues an item that its own constructor did not queue. */
    private static <T extends Item> T item(T item) {
        // Only an object with no registry name yet is queued, so passing an already-queued item
        // here changes nothing.
        if (item.getRegistryName() == null) {
            // The cast requires the item to implement Oidable; one that does not fails here with a
            // ClassCastException.
            PinklyItem.autoregisterItem(item, ((Oidable)item).oid());
        }
        return item;
    }

    /** Queues a block (with its item) that its own constructor did not queue. */
    private static <T extends Block> T block(T block) {
        // Same rule as item(): a block that already has a registry name is returned untouched.
        if (block.getRegistryName() == null) {
            PinklyBlock.autoregisterBlock(block, ((Oidable)block).oid(), false);
        }
        return block;
    }

    private static ResourceLocation loot(String path) {
        // For example, loot("chests/mob_pit") gives pinklysheep:chests/mob_pit, one of the tables
        // that setupModdedLootTables loads.
        return new ResourceLocation(MODID, path);
    }

    /**
     * Builds every item, block and fluid into {@link PinklyItems}. Constructors queue their
     * objects for the registry events; objects read by later constructors are built first.
     */
    protected void makeModItems() {
        // setupModdedLootTables reads every one of these fields, so all of them are set before any
        // item is built.
        PinklyItems.loot_heart = loot("beanstalk/heart");
        PinklyItems.loot_heart_secondary = loot("beanstalk/heart_secondary");
        PinklyItems.loot_knot_shulkerbox = loot("beanstalk/knot_shulkerbox");
        PinklyItems.loot_crown = loot("beanstalk/crown");
        PinklyItems.loot_lump_coal = loot("beanstalk/lump_coal");
        PinklyItems.loot_beanstalk_vex = loot("entities/beanstalk_vex");
        PinklyItems.loot_golden_egg = loot("chests/golden_egg");
        PinklyItems.loot_meh_egg = loot("chests/meh_egg");
        PinklyItems.loot_trawl_crate = loot("chests/trawl_crate");
        PinklyItems.loot_mob_pit = loot("chests/mob_pit");
        PinklyItems.loot_lucky_nitwit = loot("gameplay/lucky_nitwit");
        PinklyItems.loot_pouch_explorer = loot("pouches/explorer");
        PinklyItems.loot_pouch_healer = loot("pouches/healer");
        PinklyItems.loot_pouch_miner = loot("pouches/miner");
        PinklyItems.loot_ammo_armory = loot("armory/ammo");
        PinklyItems.loot_basics_armory = loot("armory/basics");
        PinklyItems.loot_scrap_armory = loot("armory/scrap");
        PinklyItems.loot_vanity_armory = loot("armory/vanity");

        // The advancement icon items are built by a factory that takes only the oid.
        PinklyItems.icon_all_the_parrots = PinklyItem.advancement_icon("all_the_parrots");
        PinklyItems.icon_all_wild_potato_extracts = PinklyItem.advancement_icon("all_wild_potato_extracts");
        PinklyItems.icon_pink_and_furious = PinklyItem.advancement_icon("pink_and_furious");

        // --- animal waste, squirmies and their blocks
        PinklyItems.pinklyegg = new PinklyEgg();
        PinklyItems.pinklyeggs = new PinklyEggs();
        PinklyItems.pinklypoop = new PinklyCompost();
        // Factories such as simple, simpledrop, edible and burnable build and queue plain items
        // from an oid and a few values. Classes built with new queue themselves, while those
        // wrapped in item(...) or block(...) are queued only if they did not do it themselves.
        PinklyItems.pinkly_stick = PinklyItem.simple("pinkly_stick");
        PinklyItems.some_dirt = PinklyItem.simpledrop("some_dirt");
        PinklyItems.manure = new Manure("manure");
        PinklyItems.tinyturd = new Manure("tiny_turd");
        PinklyItems.mooshroopoo = new Manure("mooshroopoo");
        PinklyItems.toxicmanure = new ToxicManure();
        PinklyItems.compost = new Compost();
        PinklyItems.oldcompost = PinklyItem.simpledrop("old_compost");
        PinklyItems.treegrow = new TreeGrow();
        PinklyItems.dungcake = PinklyItem.burnable("dungcake", 800);
        PinklyItems.earthworm = new Earthworm();
        PinklyItems.earthworm_ball = new EarthwormBall();
        // An empty anonymous subclass is built here and then queued by item().
        PinklyItems.larva = item(new PinklySquirmy("larva", true) {});
        PinklyItems.grub = item(new PinklySquirmy("grub", true) {});
        PinklyItems.roasted_grub = PinklyItem.edible("roasted_grub", 3, 0.4f);
        PinklyItems.larvadoodoo = new SquirmyPoop();
        PinklyItems.vermimeal = PinklyItem.simpledrop("vermimeal");
        PinklyItems.vermimeal_packed = PinklyItem.simple("vermimeal_packed");
        PinklyItems.vermicake = PinklyItem.edible("vermicake", 4, 0.3f);
        PinklyItems.slimy_gunk = new SlimyGunk();
        PinklyItems.packed_earthworm_gunk = PinklyItem.simple("packed_earthworm_gunk");
        PinklyItems.packed_larvae_gunk = PinklyItem.simple("packed_larvae_gunk");
        PinklyItems.slimy_gunk_dying_farm = PinklyItem.simple("slimy_gunk_dying_farm");
        PinklyItems.squirmy_mass = new SquirmyMass();
        PinklyItems.squirmy_farmbox_section = PinklyItem.simple("squirmy_farmbox_section");
        PinklyItems.silverfish_dust = new SilverfishDust();
        PinklyItems.slime_droplet = new SlimeDroplet();
        PinklyItems.witch_flesh = PinklyItem.simpledrop("witch_flesh");
        PinklyItems.lapis_fragment = PinklyItem.simpledrop("lapis_fragment");
        PinklyItems.quartz_fragment = PinklyItem.simpledrop("quartz_fragment");
        PinklyItems.parrot_feather = new ParrotFeather();
        PinklyItems.parrot_egg = PinklyItem.simpledrop("parrot_egg");
        PinklyItems.spider_venom = PinklyItem.simpledrop("spider_venom");
        PinklyItems.antivenom = new AntiVenomToxin();
        PinklyItems.antibiotic = new Antibiotic();
        PinklyItems.sludgevitaup = new SludgeVitaup();
        PinklyItems.sludgegrub = new SludgeGrub();
        PinklyItems.badpotato = PinklyItem.edible("bad_potato", 1, 0.1f);
        PinklyItems.badcarrot = PinklyItem.edible("bad_carrot", 1, 0.1f);
        PinklyItems.badapple = PinklyItem.edible("bad_apple", 1, 0.1f);
        PinklyItems.badwheatseed = PinklyItem.simpledrop("bad_wheat_seeds");

        // blocks that mature read this table only once they tick; it is filled below
        PinklyItems.aged_poop_blocks = new net.minecraft.block.state.IBlockState[10];
        PinklyItems.dirty_dirt_block = new DirtyDirtBlock();
        // Each manure block holds a stack of nine of its item, so manure and toxicmanure have to
        // be built above first.
        PinklyItems.manure_block = new ManureBlock("manure_block", new net.minecraft.item.ItemStack(PinklyItems.manure, 9), 1);
        PinklyItems.toxic_manure_block = new ManureBlock("toxic_manure_block", new net.minecraft.item.ItemStack(PinklyItems.toxicmanure, 9), 6);
        PinklyItems.pinkly_poop_block = new PinklyCompostBlock();
        PinklyItems.green_waste_block = block(new GreenWasteBlock());
        PinklyItems.dried_green_waste_block = block(new DriedGreenWasteBlock());
        PinklyItems.raw_compost_block = block(new RawCompostBlock());
        PinklyItems.compost_block = block(new CompostBlock());
        PinklyItems.seed_compost_block = block(new SeedCompostBlock());
        // An anonymous CompostBlock variant built around nether wart's default state.
        PinklyItems.wart_compost_block = block(new CompostBlock("wart_compost_block", MinecraftGlue.Blocks_nether_wart.func_176223_P(), true) {});
        PinklyItems.wet_dungcake_block = PinklyBlock.simple("wet_dungcake_block", PinklyMaterials.dungcake, MinecraftGlue.MapColor_BROWN);
        PinklyItems.dungcake_block = new DungCakeBlock();
        PinklyItems.packed_vermimeal_block = PinklyBlock.simple("packed_vermimeal_block", PinklyMaterials.dungcake, MinecraftGlue.MapColor_BROWN);
        PinklyItems.packed_poop_block = new PackedPoopBlock();
        PinklyItems.drops_gauge_block = new DropsGauge();
        PinklyItems.killed_plant = new KilledPlantBlock();
        PinklyItems.dried_leaves_block = block(new DriedLeavesBlock());
        PinklyItems.green_leaves_block = block(new GreenLeavesBlock());
        PinklyItems.rotted_leaves_block = block(new RottedLeavesBlock());
        PinklyItems.immature_mycelium_block = new ImmatureMyceliumBlock();
        PinklyItems.albino_mycelium_block = block(new AlbinoMyceliumBlock());
        PinklyItems.fecund_dirt_block = block(new BlessedEarthBlock());
        PinklyItems.dead_dirt_block = block(new CondemnedEarthBlock());
        PinklyItems.sludge_block = block(new SludgeBlock());
        PinklyItems.sludge_sand_block = block(new SludgeSandBlock());
        PinklyItems.darkened_soulsand_block = block(new DarkenedSoulSandBlock());
        PinklyItems.rotting_compost_block = block(RottingCompostingBlock.compost());
        PinklyItems.rotting_dungcake_block = block(RottingCompostingBlock.dungcake());
        PinklyItems.rotting_log_block = block(new RottingLogBlock());
        PinklyItems.rotting_haybale_block = block(new RottingHayBlock());
        PinklyItems.chuno = new Chuno();
        PinklyItems.chuno_drying_block = block(new ChunoDryingBlock());
        PinklyItems.chuno_spoiled_drying_block = block(new ChunoSpoiledBlock());

        // --- fluids, their blocks and buckets
        PinklyItems.liquidslime = PinklyFluids.liquidslime();
        // Each fluid follows the same order: the fluid, then the block built around it, then the
        // bucket, which needs both.
        PinklyItems.liquidslime_block = new PinklyFluidBlock("liquid_slime_block", PinklyItems.liquidslime) {};
        PinklyItems.liquidslime_bucket = PinklyFluids.liquidslime_bucket(PinklyItems.liquidslime_block, PinklyItems.liquidslime);
        PinklyItems.slurry = PinklyFluids.pigslurry();
        PinklyItems.slurry_block = new SlurryBlock(PinklyItems.slurry);
        PinklyItems.slurry_bucket = PinklyFluids.pigslurry_bucket(PinklyItems.slurry_block, PinklyItems.slurry);
        PinklyItems.hellslurry = PinklyFluids.hellslurry();
        PinklyItems.hellslurry_block = new HellSlurryBlock(PinklyItems.hellslurry);
        PinklyItems.hellslurry_bucket = PinklyFluids.hellslurry_bucket(PinklyItems.hellslurry_block, PinklyItems.hellslurry);
        PinklyItems.rainbowslurry = PinklyFluids.rainbowslurry();
        PinklyItems.rainbowslurry_block = new RainbowSlurryBlock(PinklyItems.rainbowslurry);
        PinklyItems.rainbowslurry_bucket = PinklyFluids.rainbowslurry_bucket(PinklyItems.rainbowslurry_block, PinklyItems.rainbowslurry);
        PinklyItems.pinkedslurry = PinklyFluids.pinkedslurry();
        PinklyItems.pinkedslurry_block = new PinklyFluidBlock("pinked_slurry_block", PinklyMaterials.pinklywater, PinklyItems.pinkedslurry) {};
        PinklyItems.pinkedslurry_bucket = PinklyFluids.pinkedslurry_bucket(PinklyItems.pinkedslurry_block, PinklyItems.pinkedslurry);
        PinklyItems.poolily = new PinklyLilyBlock();
        PinklyItems.darkened_soul = item(new DarkenedSoul());
        PinklyItems.rainbow_wisp = new RainbowWisp();
        PinklyItems.fetid_mulch = item(new FetidMulch());
        PinklyItems.infested_cobblestone_block = block(new InfestedCobblestoneBlock());

        // --- crops and foods
        PinklyItems.wildpotato_cropblock = block(new WildPotatoBlock());
        // The potato item takes the crop block built on the line above.
        PinklyItems.wildpotato = new WildPotato(PinklyItems.wildpotato_cropblock);
        PinklyItems.wildpotato_pile = PinklyItem.simple("pinkly_potato_pile", 8);
        PinklyItems.wildpotato_tuberblock = block(new WildPotatoTuberBlock());
        PinklyItems.raw_power_potato = PinklyItem.edible("raw_power_potato", 2, 0.3f);
        PinklyItems.power_potato = PinklyItem.edible("power_potato", 8, 0.9f);
        PinklyItems.miners_stew = new MinerStew();
        PinklyItems.apple = new PinklyApple();
        PinklyItems.storkapple = new StorkApple();
        PinklyItems.storkegg = new StorkEgg();
        PinklyItems.melon = item(new RainbowSlice());
        PinklyItems.melon_block = new AlbinoMelonBlock();
        // The stem needs the melon block and the seed needs the stem, so the three are built in
        // that order.
        PinklyItems.melon_stem = new AlbinoMelonBlock.Stem((PinklyBlock)PinklyItems.melon_block);
        PinklyItems.dead_melon_stem = new AlbinoMelonBlock.DeadStem();
        PinklyItems.melon_seed = item(new AlbinoMelonSeed(PinklyItems.melon_stem));
        PinklyItems.mooshroopoo_fungi = MooShrooPooFungi.regular();
        PinklyItems.pinkly_fungi = MooShrooPooFungi.pinkly();
        PinklyItems.badwarts_cropblock = new BaddWartsBlock();
        PinklyItems.badwarts = new BaddWart(PinklyItems.badwarts_cropblock);
        PinklyItems.darkened_eye = new DarkenedEye();
        PinklyItems.fecundity_extract = new FecundityExtract();
        PinklyItems.general_seeds_packet = PinklyItem.simple("general_seeds_packet");
        PinklyItems.special_plantables_packet = PinklyItem.simple("special_plantables_packet");
        // The override hands the player, world, position and the stack in the given hand to
        // BeanstalkUtils and returns its result. autoregister queues the item once it has been
        // built.
        PinklyItems.rainbow_seed = new PinklyItem("rainbow_seed") {
            /** Used on prime fecund dirt, the seed plants a stunted beanstalk sapling. */
            @Override
            public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
                return BeanstalkUtils.tryGrowStuntedSaplingFromRainbowSeed(player, world, pos, player.func_184586_b(hand));
            }
        }.autoregister();
        PinklyItems.hardened_clay_chunk = PinklyItem.simpledrop("hardened_clay_chunk");
        PinklyItems.edible_clay = new EdibleClay();
        PinklyItems.sedation_cure = new SedationCurative();

        // --- flight
        PinklyItems.altitude_extract = new AltitudeExtract();
        PinklyItems.lift_twine = new MendingTwine("lift_twine");
        PinklyItems.flight_boots = new FlightBoots();
        PinklyItems.air_grabidy_block = new AirAffinityBlock();
        PinklyItems.jumpto_pearl = item(new JumpToPearl());
        PinklyItems.travelers_pearl = new TravelersPearl();
        PinklyItems.jumpto_station_block = new JumpToStationBlock();
        PinklyItems.golden_feather = PinklyItem.simple("golden_feather");

        // --- clays, dusts, ores
        PinklyItems.fullers_clay_crystals = PinklyItem.simple("fullers_clay_crystals");
        PinklyItems.fullers_clay_block = PinklyBlock.simple("fullers_clay_block", PinklyMaterials.fullerclay, null);
        PinklyItems.bleaching_powder = PinklyItem.simple("bleaching_powder");
        PinklyItems.tinybit_bleaching_powder = PinklyItem.simple("tinybit_bleaching_powder");
        PinklyItems.dye_powder = new PinklyDyePowder();
        PinklyItems.pigmanosaurus_poo = new PigmanosaurusPoo();
        // All three ore levels take the same pigmanosaurus poo item built just before.
        PinklyItems.pigmanosaurus_ore1_block = block(new PigmanosaurusOre1Block(PinklyItems.pigmanosaurus_poo));
        PinklyItems.pigmanosaurus_ore2_block = block(new PigmanosaurusOre2Block(PinklyItems.pigmanosaurus_poo));
        PinklyItems.pigmanosaurus_ore3_block = block(new PigmanosaurusOre3Block(PinklyItems.pigmanosaurus_poo));
        PinklyItems.dense_netherrack_dust = PinklyItem.simple("dense_netherrack_dust");
        PinklyItems.dense_netherrack_fuelpod = PinklyItem.burnable("dense_netherrack_fuelpod", 3200);
        // These three clumps are the ones onRegisterRecipes splits back into their constituents.
        PinklyItems.dense_nether_crystal = WeightyClump.dense_nether_item();
        PinklyItems.gold_quartz = WeightyClump.gold_quartz_item();
        PinklyItems.old_iron_clump = WeightyClump.old_iron_clump_item();
        PinklyItems.grim_charcoal = PinklyItem.burnable("grim_charcoal", 2400);
        PinklyItems.ancient_netherrack_block = PinklyBlock.simple("ancient_netherrack_block", PinklyMaterials.hellore, null);
        PinklyItems.nether_gravel_block = block(new NetherGravelBlock());
        PinklyItems.predirt_block = block(new PreDirtBlock());
        PinklyItems.endstone_gravel_block = PinklyBlock.simple("endstone_gravel_block", MinecraftGlue.Material_sand, null);
        PinklyItems.paleosoil_block = block(new PrimordialPaleosoilBlock());

        // --- mending and farms
        PinklyItems.mending_twine = new MendingTwine();
        PinklyItems.mending_table = block(new MendingTableBlock());
        PinklyItems.squirmy_farmbox = block(new SquirmyFarmBlock());
        PinklyItems.shearer_stick = item(new LeafShearingStick());
        PinklyItems.crop_flail = item(new LeafShearingStick("crop_flail") {});

        // --- beanstalk
        PinklyItems.stained_bone = new StainedBone();
        PinklyItems.stalk_nuts = PinklyItem.edible("stalk_nuts", 2, 0.2f);
        PinklyItems.stalk_nuts_roasted = PinklyItem.edible("stalk_nuts_roasted", 4, 0.6f);
        PinklyItems.blood_leech = item(new BloodLeech());
        PinklyItems.stalk_heart_mulch = new BeanstalkMulch();
        PinklyItems.stalk_heart_worm = item(new StalkHeartworm());
        PinklyItems.beanstalkgrow = PinklyItem.simple("beanstalkgrow");
        PinklyItems.living_gold_crystals = item(new LivingGoldCrystals());
        PinklyItems.golden_egg = new GoldenEgg();
        PinklyItems.eye_of_giants = new EyeOfGiants();
        PinklyItems.gold_brick_block = PinklyBlock.simple("gold_brick_block", MinecraftGlue.Material_metal, MinecraftGlue.MapColor_GOLD);
        PinklyItems.beanstalk_glowstone = PinklyBlock.simple("beanstalk_glowstone", MinecraftGlue.Material_glass, MinecraftGlue.MapColor_SAND);
        // The simple factory takes only a material and a map colour, so this extra setting is
        // applied after construction, as it is for the lava splotch.
        PinklyItems.beanstalk_glowstone.func_149715_a(1.0F);
        PinklyItems.beanstalk_log = new BeanstalkLogBlock();
        PinklyItems.beanstalk_leaf_block = new BeanstalkLeafBlock();
        PinklyItems.beanstalk_heart_block = new BeanstalkHeartBlock();
        PinklyItems.beanstalk_heartcore_block = new BeanstalkHeartCoreBlock();
        PinklyItems.beanstalk_eye_block = new BeanstalkProtectorBlock();
        PinklyItems.beanstalk_plank_block = new BeanstalkPlankBlock();
        // The single slab is built around its double form.
        PinklyItems.beanstalk_slab = new BeanstalkSlabBlock.Single(new BeanstalkSlabBlock.Double());
        PinklyItems.beanstalk_stairs = block(BeanstalkStairBlock.newDefault());
        PinklyItems.beanstalk_pinkly_stairs = block(BeanstalkStairBlock.newPinkly());
        PinklyItems.beanstalk_parquet_stairs = block(BeanstalkStairBlock.newParquet());
        PinklyItems.beanstalk_darkwood_stairs = block(BeanstalkStairBlock.newDarkened());
        PinklyItems.beanstalk_woodbrick_stairs = block(BeanstalkStairBlock.newWoodBrick());
        PinklyItems.beanstalk_heartwood_stairs = block(BeanstalkStairBlock.newHeart());
        PinklyItems.beanstalk_goldwood_stairs = block(BeanstalkStairBlock.newHeartGold());
        PinklyItems.infested_stalkstone_block = block(new InfestedStalkStoneBlock());
        PinklyItems.albino_pod_block = block(new AlbinoPodBlock());
        PinklyItems.beanstalk_sapling = block(new BabyBeanstalk());
        PinklyItems.beanstalk_stunted_sapling = new StuntedBabyBeanstalk();
        // The lost bean needs both the pod block and the sapling, which are built just above.
        PinklyItems.jacks_lost_beans = item(new LostBean(PinklyItems.albino_pod_block, PinklyItems.beanstalk_sapling));
        PinklyItems.beanstalk_harvester = new HeartHarvester();
        PinklyItems.spawner_harvester = new SpawnerHarvester();
        PinklyItems.gold_stalknut_paste = PinklyItem.simple("gold_stalknut_paste");
        PinklyItems.golden_grain_feed = PinklyItem.simple("golden_grain_feed");
        PinklyItems.beanstalk_animal_feeder = block(new AnimalFeedStationBlock());
        PinklyItems.blood_stew = new BloodStew();
        PinklyItems.bones_grindstone = PinklyItem.craftonly("bones_grindstone");
        PinklyItems.bones_grindplate = PinklyItem.craftonly("bones_grindplate");
        PinklyItems.bones_flour = PinklyItem.simple("bones_flour");
        PinklyItems.bones_bread_dough = PinklyItem.simple("bones_bread_dough");
        PinklyItems.bones_bread = item(new BonesBread());

        // --- books, reforging
        PinklyItems.enchanted_book = XEnchantedBook.regular();
        PinklyItems.dark_tome = XEnchantedBook.tome();
        PinklyItems.golden_nametag = PinklyItem.simple("golden_nametag");
        PinklyItems.reforger_workbook = new ReforgerWorkbook();
        PinklyItems.reforger_offerpack = new ReforgerOffer();
        PinklyItems.reforge_coupon = new ReforgeCoupon();
        PinklyItems.reforger_gem_remnant = item(new GemRemnant());
        PinklyItems.reforger_gem_apprentice = ReforgerGem.apprentice();
        PinklyItems.reforger_gem_journeyman = ReforgerGem.journeyman();
        PinklyItems.reforger_gem_master = ReforgerGem.master();
        PinklyItems.reforger_gem_artificial = ReforgerGem.artificial();
        PinklyItems.coarse_fanciirite = PinklyItem.simple("coarse_fanciirite");

        // --- trawling
        PinklyItems.reinforced_twine = PinklyItem.simple("reinforced_twine");
        PinklyItems.golden_reinforced_twine = PinklyItem.simple("golden_reinforced_twine");
        PinklyItems.netting = PinklyItem.simple("netting");
        PinklyItems.trawl_bait = item(new TrawlBait());
        PinklyItems.locked_enchantment_book = new LockedEnchantmentBook();
        PinklyItems.broken_enchanted_book = new BrokenEnchantedBook();
        PinklyItems.trawl_crate = new TrawlCrate();
        PinklyItems.fish_skeleton = new FishSkeleton();
        PinklyItems.putrid_fish = item(new PutridFish());
        PinklyItems.guardian_lamprey = item(new BloodLamprey());
        PinklyItems.small_sponge = PinklyItem.simple("small_sponge");
        PinklyItems.guardian_chum = PinklyItem.simple("guardian_chum");
        PinklyItems.trawl_station = block(new TrawlStationBlock());
        PinklyItems.trawl_crate_rebinder = item(new TrawlCrateRebinderTool());
        PinklyItems.auto_fisher = block(new AutoFisherBlock());

        // --- protection, medikit
        PinklyItems.pinkly_gem = PinklyInfusedGem.regular();
        PinklyItems.pinkly_graser_gem = PinklyInfusedGem.graser();
        PinklyItems.enhanced_diamond = PinklyItem.simple("enhanced_diamond");
        PinklyItems.mob_zap_lamp = new MobZapLampBlock();
        PinklyItems.mob_zap_gauge_block = new MobZapGauge();
        PinklyItems.health_droplet = InstantHealthDroplet.regular();
        PinklyItems.supreme_health_droplet = InstantHealthDroplet.supreme();
        PinklyItems.lifeforce_essence = PinklyItem.simple("lifeforce_essence");
        PinklyItems.lifeforce_concentrate = PinklyItem.simple("lifeforce_concentrate");
        PinklyItems.defuser_necklace = new DefuserCharm();
        PinklyItems.barren_talisman = new BloodTalisman("barren_talisman", 0, true, null);
        PinklyItems.haunted_talisman = new BloodTalisman("haunted_talisman", 9, true, EnumRarity.RARE);
        PinklyItems.totem_talisman = new BloodTalisman("totem_talisman", 0, false, EnumRarity.UNCOMMON);
        PinklyItems.phoenix_talisman = new BloodTalisman("phoenix_talisman", 9, false, EnumRarity.EPIC);
        PinklyItems.pooganic_ammonia = PinklyItem.simple("pooganic_ammonia");
        PinklyItems.smelling_salts = SmellingSalts.regular();
        PinklyItems.strong_smelling_salts = SmellingSalts.strong();
        PinklyItems.bandages = item(Bandages.plain());
        PinklyItems.medicated_bandages = item(Bandages.medicated());
        PinklyItems.hacked_skull_ooze = PinklyItem.simpledrop("hacked_skull_ooze");

        // --- weapons and tools
        PinklyItems.flaked_flint = PinklyItem.simple("flaked_flint");
        PinklyItems.flaked_obsidian = PinklyItem.simple("flaked_obsidian");
        PinklyItems.stained_bone_shards = PinklyItem.simple("stained_bone_shards");
        PinklyItems.entwined_handle = PinklyItem.simple("entwined_handle");
        PinklyItems.sturdy_branch = PinklyItem.simple("sturdy_branch");
        PinklyItems.elastic_strap = PinklyItem.simple("elastic_strap");
        PinklyItems.corrupt_ender_gem = PinklyItem.simple("corrupt_ender_gem");
        PinklyItems.obsidian_obliterator = new ObsidianObliteratorPickaxe();
        PinklyItems.infused_oaken_sword = new InfusedOakenSword();
        PinklyItems.flint_sword = new FlintSword();
        PinklyItems.wooden_club = new WoodenClub("wooden_club", 4.0F, -3.0F, Item.ToolMaterial.WOOD);
        PinklyItems.diamond_sword = new EnhancedDiamondSword("enhanced_diamond_sword", false, 1);
        PinklyItems.crazy_diamond_sword = new EnhancedDiamondSword("crazy_diamond_sword", true, 2);
        PinklyItems.macuahuitl = new Macuahuitl();
        PinklyItems.stained_bone_club = new MobLuvClub();
        PinklyItems.stained_bone_sword = new VanishingLootSword("stained_bone_sword", Item.ToolMaterial.DIAMOND, true, 1);
        PinklyItems.slingshot = new SquishiesSlingshot();
        PinklyItems.ammo_pouch = new AmmoPouch();
        PinklyItems.ragers_staff = new RagersStaff();
        // The same class builds both swords: false for the regular one, true for the relic.
        PinklyItems.ender_sword = new CorruptedEnderSword(false);
        PinklyItems.ender_sword_relic = new CorruptedEnderSword(true);
        PinklyItems.diamond_paxel = new PinklyPaxel("diamond_paxel", MinecraftGlue.DIAMOND_TOOL_LEVEL());
        PinklyItems.enhanced_diamond_paxel = new EnhancedDiamondPaxel();
        PinklyItems.miniclub_hammer = new MiniClubHammer();
        PinklyItems.cursed_diamond_sword = new VanishingLootSword("cursed_diamond_sword", Item.ToolMaterial.DIAMOND, false, 2);
        PinklyItems.lootsword = VanishingLootSword.newVanityWrapSword();
        PinklyItems.lootsword_stained_bone = new VanishingLootSword("lootsword_stained_bone", Item.ToolMaterial.IRON, true, 1);
        PinklyItems.lootsword_hellfire = new HellfireSword();
        PinklyItems.lootsword_lava_blade = new LavaSword();
        PinklyItems.lootsword_venomous = new VanishingLootSword("lootsword_venomous", Item.ToolMaterial.DIAMOND, false, 1);
        PinklyItems.lootsword_temple_guard = new TempleGuardSword();
        PinklyItems.lootsword_thirsty_crystal = new ThirstyCrystalSword();
        PinklyItems.lootsword_drunken_master = new DrunkenCrystalSword();
        PinklyItems.lootsword_grim_reaper = new GrimReaperSword();
        // The two arm bones built here are the items midStartUp registers under the golem_bone
        // dictionary name.
        PinklyItems.golem_upperarm_bone = IronGolemBone.upperarm();
        PinklyItems.golem_lowerarm_bone = IronGolemBone.lowerarm();
        PinklyItems.corrupted_golem_bone = IronGolemBone.corrupted();
        PinklyItems.golem_slapper = IronGolemSlapper.unlinked();
        PinklyItems.golem_slapper_over = IronGolemSlapper.over_linked();
        PinklyItems.golem_slapper_hell = IronGolemSlapper.hell_linked();
        PinklyItems.pillaging_sword = new PillagingSword();
        PinklyItems.reforger_sword_core = new ReforgerSwordCore();
        PinklyItems.mud_slicer = PinklyItem.simple("mud_slicer");
        PinklyItems.loot_wand = new LootWand();

        // --- slingshot ammo
        PinklyItems.lumi_ball = item(new LumiBall());
        PinklyItems.lumi_splotch = new LumiSplotchBlock();
        PinklyItems.lava_splotch = PinklyBlock.simple("lava_splotch", MinecraftGlue.Material_cloth, MinecraftGlue.MapColor_RED);
        // Given the same post-construction setting as the beanstalk glowstone.
        PinklyItems.lava_splotch.func_149715_a(1.0F);
        PinklyItems.whiff = new WhiffItem();
        PinklyItems.snowball_surprise = item(new SnowballSurprise());
        PinklyItems.ricochet_slimeball = item(new RicochetSlimeball());
        PinklyItems.ball_o_manure = item(new ManureBall());
        PinklyItems.medium_rock = item(Rock.medium());
        PinklyItems.large_rock = item(Rock.large());
        PinklyItems.stone_marble = item(new StoneMarble());
        PinklyItems.bluff_tntpotato = item(TntPotato.nuisance());
        PinklyItems.firestorm_tntpotato = item(TntPotato.firestorm());
        PinklyItems.destroyer_tntpotato = item(TntPotato.destroyer());
        PinklyItems.silktouch_tntpotato = item(TntPotato.silktouch());
        PinklyItems.rotten_egg = item(RottenEgg.rotten());
        PinklyItems.flaming_rotten_egg = item(RottenEgg.flaming());
        PinklyItems.wormy_egg = item(RottenEgg.wormy());
        PinklyItems.soul_clayball = PinklyItem.simple("soul_clayball");
        PinklyItems.rotten_meatball = item(MeatballZ.rotten());
        PinklyItems.homing_meatball = item(MeatballZ.homing());
        PinklyItems.fire_charged_marble = item(ExplosiveMarble.marble());
        PinklyItems.obsidian_piercing_marble = item(PiercingMarble.marble());
        PinklyItems.obsidian_piercing_striker = item(PiercingMarble.striker());

        // --- mob head plaquettes
        PinklyItems.blaze_flat = PinklyItem.plaquette("blaze", "blaze", 0);
        PinklyItems.creeper_flat = PinklyItem.plaquette("creeper", "creeper", 4);
        PinklyItems.enderman_flat = PinklyItem.plaquette("enderman", "enderman", 0);
        PinklyItems.ghast_flat = PinklyItem.plaquette("ghast", "ghast", 0);
        PinklyItems.guardian_flat = PinklyItem.plaquette("guardian", "guardian", 0);
        PinklyItems.iron_golem_flat = PinklyItem.plaquette("iron_golem", "villager_golem", 0);
        PinklyItems.ocelot_flat = PinklyItem.plaquette("ocelot", "ocelot", 0);
        PinklyItems.pink_sheep_flat = PinklyItem.plaquette("pink_sheep", new MinecraftGlue.ExtendedResourceLocation("minecraft", "sheep", "pink"), 0);
        PinklyItems.shulker_flat = PinklyItem.plaquette("shulker", "shulker", 0);
        PinklyItems.skeleton_flat = PinklyItem.plaquette("skeleton", "skeleton", 4);
        PinklyItems.stray_flat = PinklyItem.plaquette("stray", "stray", 0);
        PinklyItems.witch_flat = PinklyItem.plaquette("witch", "witch", 0);
        PinklyItems.wither_flat = PinklyItem.plaquette("wither", "wither", 0);
        PinklyItems.wither_skeleton_flat = PinklyItem.plaquette("wither_skeleton", "wither_skeleton", 4);
        PinklyItems.wolf_flat = PinklyItem.plaquette("wolf", "wolf", 0);
        PinklyItems.zombie_flat = PinklyItem.plaquette("zombie", "zombie", 4);
        // The unknown-mob plaquette is built and queued, but its result is kept in no field.
        PinklyItem.plaquette("unknown_mob", HackedHeads.UNKNOWN_ENTITY_PLAQUETTE, 0);

        // what each waste block turns into once fully aged (its slot in the table)
        PinklyItems.aged_poop_blocks[0] = MinecraftGlue.Blocks_dirt.func_176223_P();
        PinklyItems.aged_poop_blocks[1] = MinecraftGlue.Blocks_grass.func_176223_P();
        PinklyItems.aged_poop_blocks[2] = PinklyItems.compost_block.func_176223_P();
        PinklyItems.aged_poop_blocks[3] = PinklyItems.dried_green_waste_block.func_176223_P();
        PinklyItems.aged_poop_blocks[4] = PinklyItems.dried_leaves_block.func_176223_P();
        PinklyItems.aged_poop_blocks[5] = MinecraftGlue.Blocks_mycelium.func_176223_P();
        PinklyItems.aged_poop_blocks[6] = PinklyItems.dirty_dirt_block.func_176223_P();
        PinklyItems.aged_poop_blocks[7] = PinklyItems.fecund_dirt_block.func_176223_P();
        PinklyItems.aged_poop_blocks[8] = MinecraftGlue.Blocks_dirt.func_176223_P();
        PinklyItems.aged_poop_blocks[9] = MinecraftGlue.Blocks_grass.func_176223_P();
    }
}
