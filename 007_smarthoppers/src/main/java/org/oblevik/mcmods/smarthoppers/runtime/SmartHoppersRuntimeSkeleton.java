/*
 * Base runtime for both sides of the mod: it creates the mod's items, blocks, fluid and loot
 * pouches, then wires recipes, ore-dictionary names, loot tables and event handlers around them.
 * Start-up is staged: beginStartUp loads the config and builds every object through makeModItems;
 * afterItemsRegistered and registerModRecipes then lean on fields those objects filled, mostly
 * static fields on Contraptions. Subclasses supply getId and may replace hasUI, getRenderingHelper
 * and linkRenderModels, which here report no UI, hand back RenderingHelper.noINSTANCE and do
 * nothing. Per-instance state is the config, a flag map and the locksmith key item with its lookup
 * stack.
 */
package org.oblevik.mcmods.smarthoppers.runtime;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockPlanks;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.UserListOpsEntry;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootTableList;
import net.minecraft.world.storage.loot.functions.LootFunctionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.RecipeSorter;
import net.minecraftforge.registries.IForgeRegistry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.ModInfo;
import org.oblevik.mcmods.smarthoppers.SmartHoppers;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.SmartHoppersIconItem;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.autocraft.AutocrafterBlock;
import org.oblevik.mcmods.smarthoppers.autocraft.LightCrafterBlock;
import org.oblevik.mcmods.smarthoppers.cistern.CisternBlock;
import org.oblevik.mcmods.smarthoppers.conduits.ConduitBlock;
import org.oblevik.mcmods.smarthoppers.conduits.ConduitTileEntity;
import org.oblevik.mcmods.smarthoppers.conduits.FurnaceFeederBlock;
import org.oblevik.mcmods.smarthoppers.conduits.SkinnyFastHopperBlock;
import org.oblevik.mcmods.smarthoppers.conduits.SkinnyHopperBlock;
import org.oblevik.mcmods.smarthoppers.configui.ModConfigEditListener;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;
import org.oblevik.mcmods.smarthoppers.core.SmartHoppersRegistrar;
import org.oblevik.mcmods.smarthoppers.core.SmartVanilla;
import org.oblevik.mcmods.smarthoppers.deluxetable.DeluxeCrafterBlock;
import org.oblevik.mcmods.smarthoppers.disposal.DisposalBlock;
import org.oblevik.mcmods.smarthoppers.fattyhopper.FattyHopperBlock;
import org.oblevik.mcmods.smarthoppers.fattyhopper.HungryHopperBlock;
import org.oblevik.mcmods.smarthoppers.fattyhopper.JabbaHopperBlock;
import org.oblevik.mcmods.smarthoppers.filter.FilterBlock;
import org.oblevik.mcmods.smarthoppers.filter.L1FilterBlock;
import org.oblevik.mcmods.smarthoppers.filter.LFilterBlock;
import org.oblevik.mcmods.smarthoppers.finisher.BlockFinisherBlock;
import org.oblevik.mcmods.smarthoppers.gravelsifter.GravelSifterBlock;
import org.oblevik.mcmods.smarthoppers.hopperplug.HopperPlugSlabBlock;
import org.oblevik.mcmods.smarthoppers.items.EmptyJar;
import org.oblevik.mcmods.smarthoppers.items.GenericKey;
import org.oblevik.mcmods.smarthoppers.items.GenericWrench;
import org.oblevik.mcmods.smarthoppers.items.HopperShell;
import org.oblevik.mcmods.smarthoppers.items.KitPaper;
import org.oblevik.mcmods.smarthoppers.items.Mesh;
import org.oblevik.mcmods.smarthoppers.items.SlotPlug;
import org.oblevik.mcmods.smarthoppers.items.SmartPaper;
import org.oblevik.mcmods.smarthoppers.items.TemplateCard;
import org.oblevik.mcmods.smarthoppers.linetable.LineCrafterBlock;
import org.oblevik.mcmods.smarthoppers.loot.EnchantCompatibleWithLevelsLootFunction;
import org.oblevik.mcmods.smarthoppers.loot.FillLootBagLootFunction;
import org.oblevik.mcmods.smarthoppers.loot.IfBetterItemLootFunction;
import org.oblevik.mcmods.smarthoppers.loot.OnCreatedLootFunction;
import org.oblevik.mcmods.smarthoppers.loot.OnLootedLootFunction;
import org.oblevik.mcmods.smarthoppers.loot.RandomMinerLootFunction;
import org.oblevik.mcmods.smarthoppers.loot.RandomPotionLootFunction;
import org.oblevik.mcmods.smarthoppers.nopull.NoPullHopperBlock;
import org.oblevik.mcmods.smarthoppers.nopull.PushHopperBlock;
import org.oblevik.mcmods.smarthoppers.packer.FattyUnpackerBlock;
import org.oblevik.mcmods.smarthoppers.packer.PackerBlock;
import org.oblevik.mcmods.smarthoppers.packer.UnpackerBlock;
import org.oblevik.mcmods.smarthoppers.recycler.FattyRecyclerBlock;
import org.oblevik.mcmods.smarthoppers.recycler.RecycleSignItem;
import org.oblevik.mcmods.smarthoppers.recycler.RecyclerBlock;
import org.oblevik.mcmods.smarthoppers.ruicraft.FattyRuicraftBlock;
import org.oblevik.mcmods.smarthoppers.ruicraft.RuicraftBlock;
import org.oblevik.mcmods.smarthoppers.runtime.recipes.DyedPouchRecipe;
import org.oblevik.mcmods.smarthoppers.runtime.recipes.RepairEnchantedItemsRecipe;
import org.oblevik.mcmods.smarthoppers.runtime.recipes.UnDyedRecipe;
import org.oblevik.mcmods.smarthoppers.splitter.AllotterBlock;
import org.oblevik.mcmods.smarthoppers.splitter.TrashControlSlot;
import org.oblevik.mcmods.smarthoppers.stamper.NamedInstructions;
import org.oblevik.mcmods.smarthoppers.stamper.StampCrafterBlock;
import org.oblevik.mcmods.smarthoppers.stamper.Stamps;
import org.oblevik.mcmods.smarthoppers.wallets.BoxType;
import org.oblevik.mcmods.smarthoppers.wallets.CardHolder;
import org.oblevik.mcmods.smarthoppers.wallets.EnderChestPouch;
import org.oblevik.mcmods.smarthoppers.wallets.FarmersPouch;
import org.oblevik.mcmods.smarthoppers.wallets.HoardersPouch;
import org.oblevik.mcmods.smarthoppers.wallets.JabbaBoxBlock;
import org.oblevik.mcmods.smarthoppers.wallets.LargePouch;
import org.oblevik.mcmods.smarthoppers.wallets.LocksmithKey;
import org.oblevik.mcmods.smarthoppers.wallets.LootBag;
import org.oblevik.mcmods.smarthoppers.wallets.LootPouch;
import org.oblevik.mcmods.smarthoppers.wallets.NpcInventoryBag;
import org.oblevik.mcmods.smarthoppers.wallets.Pouch;
import org.oblevik.mcmods.smarthoppers.wallets.S3WalletItem;
import org.oblevik.mcmods.smarthoppers.wallets.ToughenedPlank;
import org.oblevik.mcmods.smarthoppers.xp.XpBottlerBlock;
import org.oblevik.mcmods.smarthoppers.xp.XpBottlerTileEntity;
import org.oblevik.mcmods.smarthoppers.xp.XpConcentrateItem;
import org.oblevik.mcmods.smarthoppers.xp.XpFluid;
import org.oblevik.mcmods.smarthoppers.xp.XpFluidBlock;
import org.oblevik.mcmods.smarthoppers.xp.XpFragmentItem;
import org.oblevik.mcmods.smarthoppers.xp.XpMaterial;
import org.oblevik.mcmods.smarthoppers.xp.XpMelonSlice;
import org.oblevik.mcmods.smarthoppers.xp.XpMelonSuperDrink;
import org.oblevik.mcmods.smarthoppers.xp.XpMelonSuperSlice;
import org.oblevik.mcmods.smarthoppers.xp.XpStorageBlock;
import org.oblevik.mcmods.smarthoppers.xp.XpStorageJar;
import org.oblevik.mcmods.smarthoppers.xp.XpTransferDoodad;

/**
 * Common base for the server and client side mod runtimes.
 */
public abstract class SmartHoppersRuntimeSkeleton
        implements SmartHoppersRuntime {

    /**
     * One logger named "SmH" shared by every runtime instance, so both sides write to the same log
     * channel.
     */
    protected final static Logger _modLogInstance = LogManager.getLogger("SmH");

    /**
     * Feature switches read by isEnabled; a Hashtable returns null for absent ids, so unknown
     * flags come back as null rather than false.
     */
    protected final Map<String,Boolean> _flags = new Hashtable<>();
    protected SmartHoppersConfig _mainConfig;
    /**
     * Created at the end of makeModItems; afterItemsRegistered wraps it into _locksmithKeyLookup,
     * so that method must run after makeModItems.
     */
    protected Item _locksmithKey;
    /**
     * Stack used for inventory matching in isLocksmithPlayer; it stays null until
     * afterItemsRegistered runs.
     */
    protected ItemStack _locksmithKeyLookup;

    /**
     * Starts with whatever config instance is already published; beginStartUp later replaces it
     * with one built from the pre-init event.
     */
    protected SmartHoppersRuntimeSkeleton() {
        super();
        _mainConfig = SmartHoppersConfig.getInstance();
    }

    /**
     * Short label for this runtime, used only in the start-up and shutdown log lines.
     */
    protected abstract String getId();

    @Override
    public Logger getLog() {
        return _modLogInstance;
    }

    /**
     * Expects the pre-initialization event: the cast throws ClassCastException for any other
     * FMLStateEvent. The config is rebuilt and published first because everything after it reads
     * getConfig(), and makeModItems runs last so every item and block exists before registration
     * events use them.
     */
    @Override
    public void beginStartUp(FMLStateEvent event) {
        getLog().info("Starting[B] {}...", getId());
        _mainConfig = new SmartHoppersConfig((FMLPreInitializationEvent) event)
            .setInstance();
        MinecraftForge.EVENT_BUS.register(new ImplRegisterModObjects(this));
        initLootTableHelpers();
        Contraptions.modicon = new SmartHoppersIconItem();

        makeModItems();
    }

    /**
     * Depends on makeModItems having run: it reads _locksmithKey and Contraptions.cistern_block,
     * both assigned there. Liquid XP setup comes before recipe support, ore names and handlers, so
     * those steps see the configured XP values.
     */
    protected void afterItemsRegistered() {
        _locksmithKeyLookup = new ItemStack(_locksmithKey);
        Contraptions.cistern_block_item = Item.func_150898_a(Contraptions.cistern_block);
        XpMaterial.initLiquidXp(getConfig());
        initRecipesSupport();
        registerModForgeDictIds();
        installModHandlers();
    }

    /**
     * Empty hook; subclasses with client rendering can override it.
     */
    protected void linkRenderModels() {
    }

    /**
     * Only when Hunger Overhaul is loaded, an inter-mod message tagged "BlacklistFood" is sent to
     * it carrying the fully qualified class name of XpMelonSlice; with the mod absent nothing is
     * sent.
     */
    @Override
    public void midStartUp(FMLStateEvent event) {
        if (MinecraftGlue.ModIntegration.HUNGER_OVERHAUL.isLoaded()) {
            final String modid = MinecraftGlue.ModIntegration.HUNGER_OVERHAUL.modid();
            final String HOV_FOODS_API = "BlacklistFood";
            FMLInterModComms.sendMessage(modid,HOV_FOODS_API,XpMelonSlice.class.getName());
        }
    }

    /**
     * The two loot functions are finalized before SmartHoppersRegistrar runs with the current
     * config, at the last start-up stage after items and recipes exist.
     */
    @Override
    public void finishStartUp(FMLStateEvent event) {
        getLog().info("Starting[E] {}...", getId());
        RandomPotionLootFunction.initFinal();
        RandomMinerLootFunction.initFinal();
        SmartHoppersRegistrar.run(getConfig());
    }

    /**
     * Only logs; nothing is released here.
     */
    @Override
    public void shutDown(FMLServerStoppingEvent event) {
        getLog().info("Stopping {}...", getId());
    }

    /**
     * The id "ui" is answered by hasUI() instead of the flag map, so a "ui" entry in _flags is
     * never consulted. Any other id goes to the Hashtable, which returns null when absent and
     * throws NullPointerException for a null id.
     */
    @Override
    public Boolean isEnabled(String id) {
        Boolean flag = null;
        if ("ui".equals(id))
            flag = hasUI();
        else
            flag = _flags.get(id);
        return flag;
    }

    /**
     * Base runtimes report no UI; a side with one overrides this, which also changes
     * isEnabled("ui").
     */
    @Override
    public boolean hasUI() {
        return false;
    }

    @Override
    public SmartHoppersConfig getConfig() {
        return _mainConfig;
    }

    /**
     * Does not rebuild the config object; it only calls changed() on the current instance.
     */
    @Override
    public void reloadConfig() {
        _mainConfig.changed();
    }

    /**
     * Default helper; every doRenderSetupOrFail and doRenderFluidOrFail call below goes through
     * whatever this returns, so overriding it redirects all of them.
     */
    @Override
    public RenderingHelper getRenderingHelper() {
        return RenderingHelper.noINSTANCE;
    }

    /**
     * Final so the owned tab always lives in the config: reading and writing both go through
     * getConfig().
     */
    @Override
    public final CreativeTabs getOwnedTab() {
        return getConfig().getModTab();
    }

    @Override
    public final void setOwnedTab(CreativeTabs tab) {
        getConfig().setModTab(tab);
    }

    /**
     * Returns false for a null player or when the player flag checked here is set. Otherwise the
     * server's ops list is searched with the player's profile; no entry yields false, and an entry
     * passes only when its number is at least the threshold read from the server, e.g. 4 against 4
     * passes, 3 against 4 fails.
     */
    @Override
    public boolean isOpPlayer(EntityPlayer player) {
        if (player != null && !player.field_70128_L) {
            MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
            UserListOpsEntry uloe = server
                    .func_184103_al()
                        .func_152603_m()
                            .func_152683_b(player.func_146103_bH());
            return (uloe != null? uloe.func_152644_a() >= server.func_110455_j() : false);
        }
        return false;
    }

    /**
     * Matching uses the prebuilt _locksmithKeyLookup stack against the player's inventory, so this
     * is meaningful only after afterItemsRegistered. A match is logged at trace level with the
     * player's name.
     */
    @Override
    public boolean isLocksmithPlayer(EntityPlayer player) {
        boolean is = false;
        if (player != null && !player.field_70128_L) {
            is = player.field_71071_by.func_70431_c(_locksmithKeyLookup);
            if (is)
                getLog().trace("Player with locksmith master key: " + player.func_70005_c_());
        }
        return is;
    }

    /**
     * Messages are sent only when the player's world flag checked here is clear; otherwise the
     * call is silently dropped. When no format arguments are passed, one argument taken from the
     * player is supplied so a translation key with a placeholder still has a value. The important
     * flag is not used in this base version.
     */
    @Override
    public void sendPlayerMessage(EntityPlayer player, boolean important, String formattedText, Object... args) {
        if (player != null && !player.func_130014_f_().field_72995_K) {
            if (args == null || args.length == 0)
                args = new Object[] { player.func_70005_c_() };
            player.func_145747_a(new TextComponentTranslation(formattedText,args));
        }
    }

    /**
     * Same guard as the translated variant, but the text is sent verbatim with no formatting or
     * translation.
     */
    @Override
    public void sendPlayerMessage(EntityPlayer player, String messageText) {
        if (player != null && !player.func_130014_f_().field_72995_K)
            player.func_145747_a(new TextComponentString(messageText));
    }

    /**
     * Register mod specific loot table functions.
     */
    protected void initLootTableHelpers() {
        // Each serializer is registered once during beginStartUp, before any loot table that names
        // these functions is read; registering the same serializer twice is left to
        // LootFunctionManager.
        LootFunctionManager.func_186582_a(new OnCreatedLootFunction.Serializer());
        LootFunctionManager.func_186582_a(new OnLootedLootFunction.Serializer());
        LootFunctionManager.func_186582_a(new IfBetterItemLootFunction.Serializer());
        LootFunctionManager.func_186582_a(new FillLootBagLootFunction.Serializer());
        LootFunctionManager.func_186582_a(new RandomPotionLootFunction.Serializer());
        LootFunctionManager.func_186582_a(new EnchantCompatibleWithLevelsLootFunction.Serializer());
        LootFunctionManager.func_186582_a(new RandomMinerLootFunction.Serializer());
    }

    /**
     * Runs over every value in Contraptions.loot_pouch_tables and hands it with the given world to
     * MinecraftGlue.Loot; an empty map does nothing.
     */
    @Override
    public final void setupModdedLootTables(WorldServer world) {
        Contraptions.loot_pouch_tables.values().forEach(t -> MinecraftGlue.Loot.getModdedLootTable(t,world));
    }

    /**
     * Called from afterItemsRegistered: the GUI dispatcher is tied to the mod instance, and the
     * general handler gets the config current at that moment.
     */
    protected void installModHandlers() {
        NetworkRegistry.INSTANCE.registerGuiHandler(SmartHoppers.instance, ContraptionGuiHandlerDispatcher.INSTANCE);
        MinecraftForge.EVENT_BUS.register(new SmartHoppersGeneralHandler(getConfig()));
        MinecraftForge.EVENT_BUS.register(new ModConfigEditListener());
    }

    /**
     * Does nothing unless the config allows loot table enrichment. Each added entry points at a
     * pouch object assigned in makeModItems, so this must follow it; registerModRecipes keeps that
     * order.
     */
    protected void initLootTables() {
        if (!_mainConfig.allowLootTableEnrichment())
            return;
        // A null pool name is passed here and for the third table, while the second names "pool2";
        // the weights are 10, 5 and 10, so the miner bag gets half the weight of the other two.
        MinecraftGlue.Loot.addLootEntry("smarthoppers",LootTableList.field_186422_d,null,
                MinecraftGlue.Loot.createEntryItem("smarthoppers:thieves_bag",Contraptions.lost_thief_pouch,10,-1));
        MinecraftGlue.Loot.addLootEntry("smarthoppers",LootTableList.field_186424_f,"pool2",
                MinecraftGlue.Loot.createEntryItem("smarthoppers:lostminer_bag",Contraptions.lost_miner_pouch,5,-1)); //<=rarer
        MinecraftGlue.Loot.addLootEntry("smarthoppers",LootTableList.field_186429_k,null,
                MinecraftGlue.Loot.createEntryItem("smarthoppers:explorer_bag",Contraptions.lost_explorer_pouch,10,-1));
    }

    /**
     * Finalize item registration.
     */
    protected void lateinitModItems() {
        // Each call passes one fixed stack to a static check on another class and ignores the
        // result; it runs at the start of registerModRecipes, after every object exists.
        Contraptions.is_metal_nugget(MinecraftGlue.ItemStacks_NULLSTACK());
        SmartPaper.is_like_paper(new ItemStack(MinecraftGlue.Items_boat));
        ConduitTileEntity.is_fuel(new ItemStack(MinecraftGlue.Items_redstone));
        XpBottlerTileEntity.is_empty_bottle(new ItemStack(MinecraftGlue.Items_glass_bottle));
        TrashControlSlot.is_disintegrator(new ItemStack(MinecraftGlue.Items_lava_bucket));
    }

    /**
     * The first sort rule puts the un-dye recipe ahead of both Forge shapeless ore recipes and the
     * dyed pouch recipe, so it is tried before dyedpouch; the other two only need to precede
     * shapeless ore recipes.
     */
    protected void initRecipesSupport() {
        SmartVanilla.earlyrecipes(getConfig());
        RecipeSorter.register("smarthoppers:undyepouch",UnDyedRecipe.class,RecipeSorter.Category.SHAPELESS,"before:forge:shapelessore before:smarthoppers:dyedpouch");
        RecipeSorter.register("smarthoppers:dyedpouch",DyedPouchRecipe.class,RecipeSorter.Category.SHAPELESS,"before:forge:shapelessore");
        RecipeSorter.register("smarthoppers:repairenchanteditem",RepairEnchantedItemsRecipe.class,RecipeSorter.Category.SHAPELESS,"before:forge:shapelessore");
    }

    /**
     * Gives vanilla and mod items shared ore-dictionary names so recipes can accept any item
     * registered under a name. Several names collect more than one item, for example
     * itemSymbolStopper holds both slotplug and hopperplug.
     */
    protected void registerModForgeDictIds() {
        /* good strategic items */
        OreDictionary.registerOre("itemEmptyBottle",MinecraftGlue.Items_glass_bottle);
        OreDictionary.registerOre("itemLavaBucket",MinecraftGlue.Items_lava_bucket);
        OreDictionary.registerOre("itemEmptyBucket",MinecraftGlue.Items_bucket);
        OreDictionary.registerOre("itemWaterBucket",MinecraftGlue.Items_water_bucket);
        OreDictionary.registerOre("itemMilkBucket",MinecraftGlue.Items_milk_bucket);

        /* good tactical items */
        OreDictionary.registerOre("itemTieNormal",MinecraftGlue.Items_string);
        OreDictionary.registerOre("itemTieNormal",MinecraftGlue.Items_string);
        OreDictionary.registerOre("itemRawFlint",MinecraftGlue.Items_flint);
        OreDictionary.registerOre("nuggetDiamond",Contraptions.diamond_fragment);
        OreDictionary.registerOre("nuggetEmerald",Contraptions.emerald_fragment);

        /* good strategic substances */
        OreDictionary.registerOre("portionHideSmall",MinecraftGlue.Items_rabbit_hide);
        OreDictionary.registerOre("foodBread",MinecraftGlue.Items_bread);
        OreDictionary.registerOre("foodCookie",MinecraftGlue.Items_cookie);
        OreDictionary.registerOre("ingredientSweetener",MinecraftGlue.Items_sugar);

        /* good tactical substances */
        OreDictionary.registerOre("blockAdhesive",MinecraftGlue.Blocks_slime_block);
        // WILDCARD_VALUE as the metadata lets wool of every colour match; the same stack is also
        // filed under ANY_WOOL_BLOCK, a name getJRConstants refers to.
        OreDictionary.registerOre("blockWool",new ItemStack(MinecraftGlue.Blocks_wool,1,OreDictionary.WILDCARD_VALUE));
        OreDictionary.registerOre("ANY_WOOL_BLOCK",new ItemStack(MinecraftGlue.Blocks_wool,1,OreDictionary.WILDCARD_VALUE));

        /* contraptions support materials */
        OreDictionary.registerOre("paper",Contraptions.smartpaper);
        OreDictionary.registerOre("itemSmartPaper",Contraptions.smartpaper);
        OreDictionary.registerOre("blockToughenedWood",new ItemStack(Contraptions.toughened_plank));
        OreDictionary.registerOre("itemSymbolDuct",Contraptions.skinny);
        // The duct block is looked up by name only when the hopperducts mod is present, and
        // registered only if the lookup returns a block; otherwise itemSymbolDuct holds just the
        // skinny hopper.
        if (MinecraftGlue.ModIntegration.isPresent("hopperducts")) {
            Block duct = Block.func_149684_b("hopperducts:hopperduct");
            if (duct != null)
                OreDictionary.registerOre("itemSymbolDuct", duct);
        }
        OreDictionary.registerOre("itemSymbolStopper",Contraptions.slotplug);
        OreDictionary.registerOre("itemSymbolStopper",Contraptions.hopperplug);
        OreDictionary.registerOre("itemSymbolFilter",new ItemStack(Blocks.field_150411_aY));
        OreDictionary.registerOre("itemSymbolFilter",Contraptions.ironmesh);
        OreDictionary.registerOre("itemSymbolRecycle",Contraptions.recycle_sign);
        OreDictionary.registerOre("itemSymbolDestroy",MinecraftGlue.Items_lava_bucket);
        OreDictionary.registerOre("itemSymbolDestroy",new ItemStack(MinecraftGlue.Blocks_cactus));
        OreDictionary.registerOre("itemSymbolLock",Contraptions.generic_key);
        OreDictionary.registerOre("itemEmptyJar",Contraptions.jar);
        OreDictionary.registerOre("blockXp",Contraptions.xp_storage_block);
        // Wildcard metadata lets every XP fragment variant count as foodXp alongside the three
        // melon items.
        OreDictionary.registerOre("foodXp",new ItemStack(Contraptions.xp_fragment,1,OreDictionary.WILDCARD_VALUE));
        OreDictionary.registerOre("foodXp",Contraptions.xp_melon_slice);
        OreDictionary.registerOre("foodXp",Contraptions.xp_melon_superslice);
        OreDictionary.registerOre("foodXp",Contraptions.xp_melon_drink);
        OreDictionary.registerOre("itemPouch",Contraptions.pouch);
        OreDictionary.registerOre("itemPouch",Contraptions.large_pouch);
        OreDictionary.registerOre("itemLootBag",Contraptions.loot_bag);

        //vanilla stock recipe materials
        OreDictionary.registerOre("plankLightWood",new ItemStack(MinecraftGlue.Blocks_planks,1, BlockPlanks.EnumType.OAK.func_176839_a()));
        OreDictionary.registerOre("plankLightWood",new ItemStack(MinecraftGlue.Blocks_planks,1, BlockPlanks.EnumType.BIRCH.func_176839_a()));

        OreDictionary.registerOre("plankDarkWood",new ItemStack(MinecraftGlue.Blocks_planks,1, BlockPlanks.EnumType.SPRUCE.func_176839_a()));
        OreDictionary.registerOre("plankDarkWood",new ItemStack(MinecraftGlue.Blocks_planks,1, BlockPlanks.EnumType.DARK_OAK.func_176839_a()));

        OreDictionary.registerOre("plankRedWood",new ItemStack(MinecraftGlue.Blocks_planks,1, BlockPlanks.EnumType.JUNGLE.func_176839_a()));
        OreDictionary.registerOre("plankRedWood",new ItemStack(MinecraftGlue.Blocks_planks,1, BlockPlanks.EnumType.ACACIA.func_176839_a()));
    }

    /**
     * A new XpFluid is created and registered only when no fluid is registered under the
     * configured id. If one exists, Contraptions.xp_fluid is not set here, and makeModItems then
     * skips the fluid block unless the field was filled elsewhere. A bucket is added only when
     * Forge's universal bucket is enabled.
     */
    private void initModFluids() {
        String binId = _mainConfig.getLiquidXpFluidId();
        Fluid binned = FluidRegistry.getFluid(binId);
        if (null == binned) {
            Fluid newf = new XpFluid();
            FluidRegistry.registerFluid(newf);
            if (FluidRegistry.isUniversalBucketEnabled())
                FluidRegistry.addBucketForFluid(newf);
            Contraptions.xp_fluid = newf;
        }
    }

    /**
     * Constructs every mod object and stores it in Contraptions, which later steps read. Lock
     * support and the fluid come first: the fluid result decides whether an XP fluid block is made
     * further down.
     */
    protected void makeModItems() {
        final SmartHoppersConfig config = getConfig();
        Contraptions.initLockSupport(config);
        initModFluids();
        Contraptions.hoppershell = new HopperShell();
        Contraptions.ironmesh = new Mesh();
        Contraptions.generic_wrench = new GenericWrench();
        Contraptions.skinny = new SkinnyHopperBlock();
        Contraptions.fast_skinny = new SkinnyFastHopperBlock();
        Contraptions.fattyhopper = new FattyHopperBlock();
        Contraptions.hungry_fattyhopper = new HungryHopperBlock();
        Contraptions.jabba_hopper = new JabbaHopperBlock();
        Contraptions.filter = new FilterBlock();
        Contraptions.t_filter = new LFilterBlock();
        Contraptions.t1_filter = new L1FilterBlock();
        Contraptions.allotter = new AllotterBlock();
        Contraptions.packer = new PackerBlock();
        Contraptions.packaging = new RuicraftBlock();
        Contraptions.fatty_packaging = new FattyRuicraftBlock();
        Contraptions.unpacker = new UnpackerBlock();
        Contraptions.fatty_unpacker = new FattyUnpackerBlock();
        Contraptions.recycler = new RecyclerBlock();
        Contraptions.fatty_recycler = new FattyRecyclerBlock();
        Contraptions.disposal = new DisposalBlock();
        Contraptions.light_autocrafter = new LightCrafterBlock();
        Contraptions.autocrafter = new AutocrafterBlock();
        Contraptions.block_finisher = new BlockFinisherBlock();
        Contraptions.gravel_sifter = new GravelSifterBlock();
        Contraptions.xp_bottler = new XpBottlerBlock();
        Contraptions.nopull_hopper = new NoPullHopperBlock();
        Contraptions.pushup_hopper = new PushHopperBlock();
        Contraptions.conduit = new ConduitBlock();
        Contraptions.furnace_feeder = new FurnaceFeederBlock();
        Contraptions.slotplug = new SlotPlug();
        // Both fragments are plain items built from their SmartItemOid; the ore dictionary later
        // registers them as nuggetDiamond and nuggetEmerald.
        Contraptions.diamond_fragment = PlainItem.create(SmartItemOid.DiamondFragment);
        Contraptions.emerald_fragment = PlainItem.create(SmartItemOid.EmeraldFragment);
        Contraptions.smartpaper = new SmartPaper();
        Contraptions.instruction_card = new NamedInstructions();
        Contraptions.stamps = new Stamps();
        Contraptions.template_card = new TemplateCard();
        Contraptions.template_kit_paper = new KitPaper();
        Contraptions.card_holder = new CardHolder();
        Contraptions.instruction_crafter = new StampCrafterBlock();
        Contraptions.hopperplug = new HopperPlugSlabBlock();
        Contraptions.recycle_sign = new RecycleSignItem();
        Contraptions.deluxe_craft_table = new DeluxeCrafterBlock();
        Contraptions.line_craft_table = new LineCrafterBlock();
        // The same GenericKey class serves both keys; only the flag passed to the constructor
        // differs.
        Contraptions.generic_key = new GenericKey(true);
        Contraptions.player_key = new GenericKey(false);
        Contraptions.pouch = new Pouch();
        Contraptions.large_pouch = new LargePouch();
        Contraptions.toughened_plank = new ToughenedPlank();
        // One JabbaBoxBlock class gives three blocks, differing only in their BoxType.
        Contraptions.jabba_woodbox = new JabbaBoxBlock(BoxType.PLAIN);
        Contraptions.jabba_hardbox = new JabbaBoxBlock(BoxType.STRONG);
        Contraptions.jabba_lockbox = new JabbaBoxBlock(BoxType.LOCK);
        Contraptions.loot_bag = new LootBag();
        Contraptions.sticky_loot_bag = new NpcInventoryBag();
        Contraptions.enderchest_pouch = new EnderChestPouch();
        Contraptions.s3wallet = new S3WalletItem();
        Contraptions.hoarders_pouch = new HoardersPouch();
        Contraptions.farmers_pouch = new FarmersPouch();
        Contraptions.jar = new EmptyJar();
        Contraptions.bigjar = new EmptyJar(SmartItemOid.BigEmptyJar);

        /* XP support (XP: Bottler, Xp Melon slices, fragments, storage unit, fluid handling) */
        Contraptions.xp_melon_slice = new XpMelonSlice();
        Contraptions.xp_melon_superslice = new XpMelonSuperSlice();
        Contraptions.xp_melon_drink = new XpMelonSuperDrink();
        // The fragment gets true when either debug mode or XP currency mode is on in the config.
        Contraptions.xp_fragment = new XpFragmentItem(config.isDebugMode()||config.isXpCurrency());
        Contraptions.xp_concentrate = new XpConcentrateItem();
        Contraptions.xp_storage_jar = new XpStorageJar();
        Contraptions.xp_storage_block = new XpStorageBlock();
        Contraptions.xp_transfer_doodad = new XpTransferDoodad();

        /* liquid xp cistern */
        Contraptions.cistern_block = new CisternBlock();
        // Depends on initModFluids: with no fluid field set, no XP fluid block is created.
        if (Contraptions.xp_fluid != null) {
            Contraptions.xp_fluid_block = new XpFluidBlock(Contraptions.xp_fluid);
        }

        /* loot pouch stuff */
        Contraptions.loot_pouches.add(new LootPouch(ModInfo.r("pouches/general")));
        Contraptions.loot_pouches.add(new LootPouch("alchemist", ModInfo.r("pouches/alchemist")));
        Contraptions.loot_pouches.add(new LootPouch("alchemist_light", ModInfo.r("pouches/alchemist_light")));
        Contraptions.loot_pouches.add(new LootPouch("librarian", ModInfo.r("pouches/librarian")));
        Contraptions.loot_pouches.add(new LootPouch("librarian_light", ModInfo.r("pouches/librarian_light")));
        Contraptions.loot_pouches.add(new LootPouch("metalsmith", ModInfo.r("pouches/metalsmith")));
        Contraptions.loot_pouches.add(new LootPouch("metalsmith_light", ModInfo.r("pouches/metalsmith_light")));
        Contraptions.loot_pouches.add(new LootPouch("toolmaker", ModInfo.r("pouches/toolmaker")));
        Contraptions.loot_pouches.add(new LootPouch("ammo", ModInfo.r("pouches/ammo")));
        Contraptions.loot_pouches.add(new LootPouch("butcher", ModInfo.r("pouches/butcher")));
        Contraptions.loot_pouches.add(new LootPouch("grocer", ModInfo.r("pouches/grocer")));
        Contraptions.loot_pouches.add(new LootPouch("farmer", ModInfo.r("pouches/farmer")));
        Contraptions.loot_pouches.add(new LootPouch("fisherman", ModInfo.r("pouches/fisherman")));
        Contraptions.loot_pouches.add(Contraptions.lost_miner_pouch = new LootPouch("miner", ModInfo.r("pouches/miner")));
        Contraptions.loot_pouches.add(Contraptions.lost_explorer_pouch = new LootPouch("explorer", ModInfo.r("pouches/explorer")));
        Contraptions.loot_pouches.add(new LootPouch("healer", ModInfo.r("pouches/healer")));
        Contraptions.loot_pouches.add(Contraptions.lost_thief_pouch = new LootPouch("thief", ModInfo.r("pouches/thief")));

        // Set last; afterItemsRegistered wraps it into the lookup stack used by isLocksmithPlayer.
        _locksmithKey = new LocksmithKey();
    }

    /**
     * Receives the recipe registry. Late item checks and loot table entries run first, then the
     * mod's own recipes, then vanilla-style recipes that go into the given registry.
     */
    protected void registerModRecipes(IForgeRegistry<IRecipe> recipes) {
        lateinitModItems();
        initLootTables();
        final SmartHoppersConfig config = getConfig();
        Contraptions.registerRecipes(config);
        SmartVanilla.laterrecipes(config,recipes);
    }

    /**
     * This and the other render overloads are pure pass-throughs; the helper from
     * getRenderingHelper decides what happens, including any failure.
     */
    @Override
    public final void doRenderSetupOrFail(String oid, Item singleton) {
        getRenderingHelper().doRenderSetupOrFail(oid,singleton);
    }

    @Override
    public final void doRenderSetupOrFail(String oid, Block singleton) {
        getRenderingHelper().doRenderSetupOrFail(oid,singleton);
    }

    @Override
    public final void doRenderSetupOrFail(String oid, Item singleton, String[] fmlids, int[] metas) {
        getRenderingHelper().doRenderSetupOrFail(oid, singleton, fmlids, metas);
    }

    @Override
    public final void doRenderSetupOrFail(String oid, Block singleton, String[] fmlids, int[] metas) {
        getRenderingHelper().doRenderSetupOrFail(oid, singleton, fmlids, metas);
    }

    /**
     * Unlike the four overloads above, this one is not final, so a subclass may replace it.
     */
    @Override
    public void doRenderFluidOrFail(String oid, Block singleton, Fluid fluid) {
        getRenderingHelper().doRenderFluidOrFail(oid,singleton,fluid);
    }

    /**
     * Maps ore-dictionary names to constant names in insertion order, which a LinkedHashMap keeps.
     * Where a key is put twice, as blockWool is, the map keeps the first position but the later
     * value, so blockWool maps to BLOCK_WOOL. Many symbol entries map a name to itself.
     */
    private Map<String,String> getJRConstants() {
        Map<String,String> rconst = new LinkedHashMap<>();
        rconst.put("paper","PAPER");
        rconst.put("string","ANY_STRING");
        rconst.put("vine","ANY_VINE");
        rconst.put("enderpearl","ENDERPEARL");
        rconst.put("slimeball","ANY_SLIMEBALL");

        rconst.put("treeLeaves","LEAVES");
        rconst.put("treeSapling","SAPLING");
        rconst.put("logWood","LOG_WOOD");
        rconst.put("plankWood","PLANKS_WOOD");
        rconst.put("stickWood","STICK_WOOD");

        rconst.put("bone","ANY_BONE");
        rconst.put("nuggetIron","NUGGET_IRON");
        rconst.put("ingotIron","INGOT_IRON");
        rconst.put("nuggetGold","NUGGET_GOLD");
        rconst.put("ingotGold","INGOT_GOLD");

        rconst.put("dirt","ANY_DIRT");
        rconst.put("cobblestone","ANY_COBBLESTONE");
        rconst.put("gravel","ANY_GRAVEL");
        rconst.put("sand","ANY_SAND");
        rconst.put("chestWood","ANY_WOOD_CHEST");
        rconst.put("chest","ANY_CHEST");

        rconst.put("blockRedstone","BLOCK_REDSTONE");
        rconst.put("blockAdhesive","BLOCK_ADHESIVE");
        rconst.put("blockWool","ANY_WOOL_BLOCK");
        rconst.put("blockWool","BLOCK_WOOL");
        rconst.put("dyeBlack","DYE_BLACK");

        // From here many entries map a name to itself, so those names are passed through
        // unchanged.
        rconst.put("itemSymbolDestroy","itemSymbolDestroy");
        rconst.put("itemSymbolFilter","itemSymbolFilter");
        rconst.put("itemSymbolLock","itemSymbolLock");
        rconst.put("itemSymbolRecycle","itemSymbolRecycle");
        rconst.put("itemSymbolStopper","itemSymbolStopper");
        rconst.put("itemEmptyJar","itemEmptyJar");
        rconst.put("additiveEnzymeExtractor","additiveEnzymeExtractor");
        rconst.put("additiveDrying","additiveDrying");
        rconst.put("portionWaterLarge","portionWaterLarge");
        rconst.put("portionHeatSmall","portionHeatSmall");
        rconst.put("portionHideSmall","portionHideSmall");
        rconst.put("ingredientSweetener","ingredientSweetener");
        rconst.put("itemRawFlint","ANY_RAWFLINT");

        rconst.put("blockStrongBox","blockStrongBox");

        rconst.put("itemEmptyBottle","itemEmptyBottle");
        rconst.put("itemEmptyBucket","itemEmptyBucket");
        rconst.put("itemWaterBottle","itemWaterBottle");
        rconst.put("itemWaterBucket","itemWaterBucket");
        rconst.put("itemLavaBucket","itemLavaBucket");
        rconst.put("itemTieNormal","itemTieNormal");
        return rconst;
    }
}
