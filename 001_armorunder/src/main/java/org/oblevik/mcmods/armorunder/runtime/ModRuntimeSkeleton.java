/*
 * Builds the mod's content, registers it with Forge and adds its loot, for use by the mod's
 * runtimes. The nested RegistryEventsHandler listens on the mod event bus. On the first
 * RegisterEvent it creates every item, block and station and stores each in a ModItems static
 * field. It then sends each registry's event to the matching helper, and the recipe-serializer
 * event also adds the loot entries that read those fields. The lifecycle hooks log their stage,
 * and beforeStartUp stores the config that the tab, reload and started-flag methods later go
 * through.
 */
package org.oblevik.mcmods.armorunder.runtime;

import java.util.random.RandomGenerator;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.CreativeModeTabEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.armorunder.ArmorUnderwear;
import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItem;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.armorunder.ModLinings;
import org.oblevik.mcmods.armorunder.contraption.FrostedLava;
import org.oblevik.mcmods.armorunder.contraption.LinedArmorSmithingStation;
import org.oblevik.mcmods.armorunder.contraption.LinerAlterationStation;
import org.oblevik.mcmods.armorunder.contraption.LinerRecyclingStation;
import org.oblevik.mcmods.armorunder.item.GooPak;
import org.oblevik.mcmods.armorunder.item.LiningInfo;
import org.oblevik.mcmods.armorunder.recipes.ArmorRecipes;
import org.oblevik.mcmods.armorunder.xlining.AntiFrictionCoating;
import org.oblevik.mcmods.armorunder.xlining.AttributeCriterion;
import org.oblevik.mcmods.armorunder.xlining.FlexiboneMesh;
import org.oblevik.mcmods.armorunder.xlining.HeatShielding;
import org.oblevik.mcmods.armorunder.xlining.InstanceData;
import org.oblevik.mcmods.armorunder.xlining.MidasMembrane;
import org.oblevik.mcmods.armorunder.xlining.XLiningEventsHandler;
import org.oblevik.mcmods.lib.IniRegistries;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.api.HiddenPredicate;
import org.oblevik.mcmods.lib.api.IModItem;
import org.oblevik.mcmods.lib.api.combat.Armory.XLining;
import org.oblevik.mcmods.lib.api.mod.IModConfig;
import org.oblevik.mcmods.lib.api.mod.IModRuntime;
import org.oblevik.mcmods.lib.impl.mod.ModLootLoadedListener;
import org.oblevik.mcmods.lib.integration.WellnessHelper;
import org.oblevik.mcmods.lib.loot.Loot;
import org.oblevik.mcmods.lib.loot.RandomChanceWithLuckCondition;
import org.oblevik.mcmods.lib.loot.RandomPickFromSharedDictFunction;

/**
 * All of the behavior common to all of the main runtimes. Each runtime "concretes" this base.
 */
public abstract class ModRuntimeSkeleton implements IModRuntime {

    /**
     * Only subclasses can create an instance, and nothing is set here, so _mainConfig stays null
     * until beforeStartUp runs.
     */
    protected ModRuntimeSkeleton() {}
    
    /**
     * Every runtime returns the one logger and the one generator held statically by ModInfo, so
     * calls through any runtime reach the same objects.
     */
    public Logger getLog() { return ModInfo.LOG; }
    public RandomGenerator getPRNG() { return ModInfo.RNG; }
    @Override
    public void setRuntimeServer(MinecraftServer ms) { getLog().info("SetRTServer {}...",getId()); _serverServer = ms; }
    /**
     * Returns null until setRuntimeServer has stored a server.
     */
    @Nullable
    public MinecraftServer getRuntimeServer() { return _serverServer; }
    
    /**
     * Static handlers on the mod event bus for armorunder. They reach instance state only through
     * ArmorUnderwear.runtime, so that runtime must exist before the tab registration event fires.
     */
    @Mod.EventBusSubscriber(modid="armorunder",bus=Mod.EventBusSubscriber.Bus.MOD)
    public static class RegistryEventsHandler {
        /**
         * Latches once the one-time content setup in checkFirstTime has begun; it is never reset,
         * so every later RegisterEvent skips the setup.
         */
        private static boolean FIRST_CALL__ = false;
        /**
         * Runs recipe support init and then makeModObjects on whichever RegisterEvent arrives
         * first, whatever its registry. The flag is set before the work starts, so if the setup
         * throws it is not tried again on the next event. The event argument is not read.
         */
        private static final void checkFirstTime(RegisterEvent re) { 
            if (!FIRST_CALL__) { 
                FIRST_CALL__ = true;
                ArmorRecipes.initLoadRecipeSupport();
                makeModObjects();				//we setup content *before* registering
            }
        }
        @SubscribeEvent
        public static void handleEvent(RegisterEvent any) {
            checkFirstTime(any);
            // The raw type lets one registry reference go to helpers typed for items, blocks,
            // serializers, recipe types or menu types without a cast in each branch; the key test
            // below keeps each branch matched to its registry.
            @SuppressWarnings("rawtypes")
			IForgeRegistry r = any.getForgeRegistry();
            // An event with no Forge registry is skipped, although the first-time setup above has
            // already run for it.
            if (r != null) {
            	ResourceKey<?> k = r.getRegistryKey();
                // Keys are compared by identity with the ForgeRegistries.Keys constants; a
                // registry with any other key matches no branch and this handler registers nothing
                // for it.
                if (k == ForgeRegistries.Keys.ITEMS) {
                    IniRegistries.autoregisterItems("armorunder",r);
                }
                else if (k == ForgeRegistries.Keys.BLOCKS) {
                    IniRegistries.autoregisterBlocks("armorunder",r);
                }
                else if (k == ForgeRegistries.Keys.BLOCK_ENTITY_TYPES) {
                    IniRegistries.autoregisterBlockTiles("armorunder",r);
                }
                else if (k == ForgeRegistries.Keys.RECIPE_SERIALIZERS) {
                    // The serializer event also drives ArmorRecipes.initFinal and registerModLoot,
                    // so the loot additions happen when this registry's event arrives and at no
                    // other point.
                    registerModRecipes(r);
                }
                else if (k == ForgeRegistries.Keys.RECIPE_TYPES) {
                    registerModRecipeTypes(r);
                }
                else if (k == ForgeRegistries.Keys.MENU_TYPES) {
                    // Menu types for the three station screens are registered when the menu
                    // registry event arrives.
                    registerScreenSupports(r);
                }
            }
        }
        @SubscribeEvent
        public static void initCapabilitySupport(final RegisterCapabilitiesEvent e) {
        	XLiningEventsHandler.initEarly(e);
        }
        @SubscribeEvent
        public static void updateCreativeTabs(final CreativeModeTabEvent.BuildContents e) {
        	ModItems.instances.stream()
        		.filter(IModItem.class::isInstance).map(IModItem.class::cast)
        		.forEach(moditem->moditem.fillIn(e.getTab(),e.getParameters(),e));
        }
        @SubscribeEvent
        public static void registerCreativeTab(CreativeModeTabEvent.Register e) {
        	final CreativeModeTab tab = e.registerCreativeModeTab(new ResourceLocation("armorunder","tab"),
        			builder->{
        				builder.m_257737_(()->new ItemStack(ModItems.icon));
        				builder.m_257941_(Strings.translatable("creativetab.armorunder"));
        			});
        	ArmorUnderwear.runtime.setOwnedTab(tab);
        }
    }
    
    @Override
    public void beforeStartUp() { 
        getLog().info("Starting[B] {}...",getId());
        _mainConfig = ModConfig.getInstance();
    }

    /**
     * Adds the recipe types of the alteration and recycling stations; the smithing station
     * registers no recipe type here, only a menu type in registerScreenSupports.
     */
    protected static void registerModRecipeTypes(@Nonnull IForgeRegistry<RecipeType<?>> types) {
        LinerAlterationStation.registerRecipeType(types);
        LinerRecyclingStation.registerRecipeType(types);
    }
    
    /**
     * ArmorRecipes.initFinal runs before registerModLoot. Both run inside the serializer registry
     * event, and by then makeModObjects has set the item fields that the loot entries refer to.
     */
    protected static void registerModRecipes(@Nonnull IForgeRegistry<RecipeSerializer<?>> serializers) {
        ArmorRecipes.initFinal(serializers);
        registerModLoot();
    }
    
    @Override
    public void earlyStartUp(final ParallelDispatchEvent e) {
        getLog().info("Starting[1] {}...",getId());	
    }
    
    @Override
    public void midStartUp(final ParallelDispatchEvent e) {
        getLog().info("Starting[2] {}...",getId()); 
        installModHandlers();     
    }
    
    @Override
    public void lateStartUp(final ParallelDispatchEvent e) {
        getLog().info("Starting[3] {}...",getId());     
        ArmorRecipes.getFMLInitMessages();
        linkWellnessFeatures();
        XLiningEventsHandler.initFinalize();
    }
    
    @Override
    public void setStartedFully() {
    	getLog().info("Started[!] {}...",getId());
    }
    
    @Override
    public void afterStartUp() { 					//final (complete)
        getLog().info("{}[E] {}...",hasUI()?"Opening":"Starting",getId());
        _mainConfig.setFullyStarted(true); 
    }
    
    @Override
    public void shutDown() {
        getLog().info("{} {}...",hasUI()?"Closing":"Stopping",getId());
        _mainConfig.setFullyStarted(false);
    }

    /**
     * Only the SERVER type is supported, and it returns what ModConfig.getInstance() gives, as
     * beforeStartUp does. Every other type, such as COMMON or CLIENT, throws
     * IllegalArgumentException naming the type.
     */
    public final IModConfig getConfig(net.minecraftforge.fml.config.ModConfig.Type type) {
        switch(type) {
            case SERVER: return ModConfig.getInstance();
            default: throw new IllegalArgumentException("Unknown '"+type+"' config requested!");
        }
    }
    
    @Override
    public void reloadConfig(IModConfig which,String how) {
        getLog().info("Reloading config {}/{}...",getId(),how);
        which.onChanged(how);
        if (which == _mainConfig) {
            XLiningEventsHandler.reloadConfigs();
        }
    }

    /**
     * The tab is read through _mainConfig rather than a field of this class, so the tab stored by
     * registerCreativeTab lives on the config object.
     */
    public final CreativeModeTab getOwnedTab() {
		return _mainConfig.getTab();
	}
    
    @Override
    public final void setOwnedTab(CreativeModeTab tab) {
		_mainConfig.setTab(tab);
	}

    /**
     * Set only by setRuntimeServer.
     */
    private MinecraftServer _serverServer;
    /**
     * Set by beforeStartUp. Tab storage and the fully-started flag go through it, and it is null
     * before then.
     */
    protected ModConfig _mainConfig;			//useful defaulted reference

    /**
     * Each predicate is a lambda, so the config and helper calls inside it run each time it is
     * tested rather than once when the class loads; a config change shows on the next test.
     */
    static final HiddenPredicate DEBUG_MODE_OFF = ()->!ModConfig.getInstance().isDebugMode();
    /**
     * True whenever WellnessHelper reports the feature as not enabled; the alias below holds this
     * same object, not a copy.
     */
    static final HiddenPredicate PVE_DISABLED = ()->!WellnessHelper.isEnabled();
    static final HiddenPredicate TEMPERATURE_LINERS_DISABLED = PVE_DISABLED;		//alias
    static final HiddenPredicate SPECIAL_LINERS_DISABLED = ()->!ModConfig.includeSpecialLiners();
    /**
     * The || short-circuits: when special liners are excluded, allowSpecialLinerCrafting(true) is
     * never called. For example, liners included but crafting disallowed gives !true || !false,
     * which is true.
     */
    static final HiddenPredicate SPECIAL_LINER_CRAFTING_DISABLED = ()->!ModConfig.includeSpecialLiners()||!ModConfig.allowSpecialLinerCrafting(true);
    /**
     * Built with or(): flipflop items count as disabled when either condition holds. For example,
     * wellness enabled but crafting disallowed gives false or true, which is true.
     */
    static final HiddenPredicate FLIPFLOP_CRAFTING_DISABLED = TEMPERATURE_LINERS_DISABLED.or(SPECIAL_LINER_CRAFTING_DISABLED);
    /**
     * Built with and(): the cooling and heating goos count as disabled only when both conditions
     * hold. For example, wellness off (true) but crafting allowed (false) gives false, so the goos
     * stay available for crafting.
     */
    static final HiddenPredicate COOLHEAT_GOOS_DISABLED = TEMPERATURE_LINERS_DISABLED.and(SPECIAL_LINER_CRAFTING_DISABLED);  
    static final HiddenPredicate ENCHANTED_POCKETS_DISABLED = ()->!ModConfig.includeSpecialLiner(XLining.ENCHANTMENT_POCKET);
    static final HiddenPredicate TONIC_MEMBRANES_DISABLED = ()->!ModConfig.includeSpecialLiner(ModLinings.TONIC_MEMBRANE);
    static final HiddenPredicate CAMOUFLAGE_COVERS_DISABLED = ()->!ModConfig.includeSpecialLiner(XLining.CAMOUFLAGE_COVER);
    static final HiddenPredicate MIDAS_MEMBRANE_DISABLED = ()->!ModConfig.includeSpecialLiner(XLining.MIDAS_MEMBRANE);
    static final HiddenPredicate MIDAS_SKIN_DISABLED = ()->!ModConfig.includeSpecialLiner(XLining.MIDAS_SKIN);
    /**
     * Disabled when wellness is off, when the hydration pouch is excluded from special liners, or
     * when the SURVIVE integration is loaded; the last depends on another mod being present rather
     * than on this mod's config.
     */
    static final HiddenPredicate HYDRATION_POUCHES_DISABLED = PVE_DISABLED.or(()->!ModConfig.includeSpecialLiner(ModLinings.HYDRATION_POUCH) || ModIntegration.SURVIVE.isLoaded());
    static final HiddenPredicate ANTIFRICTION_COATING_DISABLED = ()->!ModConfig.includeSpecialLiner(XLining.ANTI_FRICTION);
    static final HiddenPredicate LUCKY_LASTSTANDER_DISABLED = ()->!ModConfig.includeSpecialLiner(ModLinings.LUCKY_LASTSTANDER);
    
    /**
     * Creates every item, block and station and stores each in its ModItems field; the registry
     * handlers read those fields later. Each lining group first builds a LiningInfo card into the
     * shared card variable, then chains its items: slot, then optional fireproof, tiered, data,
     * tip and installIf, then addcard() or addcard(card). Because card is reassigned group by
     * group, each addcard(card) passes the card built most recently above it, so moving a line
     * past a card assignment changes what it receives.
     */
    protected static void makeModObjects() {
        ModItems.icon = ModItem.modicon();
        ModItems.liner_snips = ModItem.snips("liner_snips");
        ModItems.special_liner_snips = ModItem.unlimited_snips("special_liner_snips");
        ModItems.liner_toggler = ModItem.toggler("liner_toggler");
        
        //Cooling/heating goo, linings, and goopaks (environmental protection)
        ModItems.cooling_goo = ModItem.simple("cooling_goo",COOLHEAT_GOOS_DISABLED);
        ModItems.heating_goo = ModItem.simple("heating_goo",COOLHEAT_GOOS_DISABLED);
        // From here the temperature materials, liners and spent goopak follow
        // TEMPERATURE_LINERS_DISABLED alone, while the two goos above use COOLHEAT_GOOS_DISABLED.
        ModItems.cool_liner_material = ModItem.simple("cool_liner_material",TEMPERATURE_LINERS_DISABLED);
        ModItems.warm_liner_material = ModItem.simple("warm_liner_material",TEMPERATURE_LINERS_DISABLED);
        ModItems.cool_helmet_liner = ModItem.tliner("cool_helmet_liner",TEMPERATURE_LINERS_DISABLED).helmet();
        ModItems.cool_chestplate_liner = ModItem.tliner("cool_chestplate_liner",TEMPERATURE_LINERS_DISABLED).chestplate();
        ModItems.cool_leggings_liner = ModItem.tliner("cool_leggings_liner",TEMPERATURE_LINERS_DISABLED).leggings();
        ModItems.cool_boots_liner = ModItem.tliner("cool_boots_liner",TEMPERATURE_LINERS_DISABLED).boots();
        ModItems.warm_helmet_liner = ModItem.tliner("warm_helmet_liner",TEMPERATURE_LINERS_DISABLED).helmet();
        ModItems.warm_chestplate_liner = ModItem.tliner("warm_chestplate_liner",TEMPERATURE_LINERS_DISABLED).chestplate();
        ModItems.warm_leggings_liner = ModItem.tliner("warm_leggings_liner",TEMPERATURE_LINERS_DISABLED).leggings();
        ModItems.warm_boots_liner = ModItem.tliner("warm_boots_liner",TEMPERATURE_LINERS_DISABLED).boots();
        // The goopaks come from GooPak factories, and no predicate is passed here, unlike the
        // items around them.
        ModItems.cooling_goopak = GooPak.cooling();
        ModItems.heating_goopak = GooPak.warming();
        ModItems.spent_goopak = ModItem.simple("goopak_spent",TEMPERATURE_LINERS_DISABLED);
        
        // Flipflop goo and material use FLIPFLOP_CRAFTING_DISABLED, which either of its two
        // conditions turns on.
        ModItems.flipflop_goo = ModItem.simple("flipflop_goo",FLIPFLOP_CRAFTING_DISABLED);
        ModItems.auto_liner_material = ModItem.simple("flipflop_liner_material",FLIPFLOP_CRAFTING_DISABLED);
        // The temperature regulator card names two synergies and gives foundIn both as built-in
        // tables and as the nether_structures group name. It is passed to the leggings liner
        // below, while the chestplate liner calls addcard() with no card.
        LiningInfo card = 
        		LiningInfo.install(XLining.TEMPERATURE_REGULATOR).alterable().
        		synergy(XLining.ANTIFREEZE_SHIELD).synergy(XLining.DRYSUIT).
        		impacts("body_temperature").
        		foundIn(BuiltInLootTables.f_78741_,BuiltInLootTables.f_78688_).
        		foundIn("nether_structures");
        // Only chestplate and leggings variants exist for this lining, and both add the
        // temperature tuning tip from InstanceData.
        ModItems.auto_chestplate_liner = ModItem.liner("auto_chestplate_liner",XLining.TEMPERATURE_REGULATOR,TEMPERATURE_LINERS_DISABLED).chestplate()
            .tip(InstanceData::addTemperatureTuningUpgrade).addcard();
        ModItems.auto_leggings_liner = ModItem.liner("auto_leggings_liner",XLining.TEMPERATURE_REGULATOR,TEMPERATURE_LINERS_DISABLED).leggings()
        	.tip(InstanceData::addTemperatureTuningUpgrade).addcard(card);
        
        //Anti-magma linings (antilava protection)
        ModItems.flyweight_thread = ModItem.simple("flyweight_thread",SPECIAL_LINER_CRAFTING_DISABLED);
        // Threads, binder, goos and materials for special liners use
        // SPECIAL_LINER_CRAFTING_DISABLED, while the liners themselves use
        // SPECIAL_LINERS_DISABLED, so crafting inputs and liners can be switched separately.
        ModItems.diamond_strong_thread = ModItem.simple("diamond_strong_thread",SPECIAL_LINER_CRAFTING_DISABLED);
        ModItems.alteration_material = ModItem.simple("alteration_binder_material",SPECIAL_LINER_CRAFTING_DISABLED);
        // Alteration for this lining is conditioned on HeatShielding::isUpgradeable instead of the
        // plain alterable() used for other linings.
        card = LiningInfo.install(XLining.ANTIBURN_SHIELD).alterable(HeatShielding::isUpgradeable).
        		impacts("armor_defence","body_temperature").
        		foundIn(BuiltInLootTables.f_78760_,BuiltInLootTables.f_78699_);
        ModItems.antiburn_goo = ModItem.simple("antiburn_goo",SPECIAL_LINER_CRAFTING_DISABLED);
        ModItems.antiburn_liner_material = ModItem.simple("antiburn_liner_material",SPECIAL_LINER_CRAFTING_DISABLED);
        ModItems.antiburn_helmet_liner = ModItem.liner("antiburn_helmet_liner",XLining.ANTIBURN_SHIELD,SPECIAL_LINERS_DISABLED).helmet().fireproof().addcard();
        ModItems.antiburn_chestplate_liner = ModItem.liner("antiburn_chestplate_liner",XLining.ANTIBURN_SHIELD,SPECIAL_LINERS_DISABLED).chestplate().fireproof().addcard();
        ModItems.antiburn_leggings_liner = ModItem.liner("antiburn_leggings_liner",XLining.ANTIBURN_SHIELD,SPECIAL_LINERS_DISABLED).leggings().fireproof().addcard();
        // Of the antiburn liners, only the boots are tiered, show the AOE tier tip and receive the
        // antiburn card.
        ModItems.antiburn_boots_liner = ModItem.liner("antiburn_boots_liner",XLining.ANTIBURN_SHIELD,SPECIAL_LINERS_DISABLED).boots().fireproof()
        	.tiered().tip(InstanceData::addAOETierAsUpgrade).addcard(card);
        card = LiningInfo.install(XLining.ANTIFREEZE_SHIELD).
        		impacts("body_temperature").
        		foundIn(BuiltInLootTables.f_78688_);
        ModItems.antifreeze_goo = ModItem.simple("antifreeze_goo",SPECIAL_LINER_CRAFTING_DISABLED);
        ModItems.antifreeze_liner_material = ModItem.simple("antifreeze_liner_material",SPECIAL_LINER_CRAFTING_DISABLED);
        ModItems.antifreeze_helmet_liner = ModItem.liner("antifreeze_helmet_liner",XLining.ANTIFREEZE_SHIELD,SPECIAL_LINERS_DISABLED).helmet().addcard();
        ModItems.antifreeze_chestplate_liner = ModItem.liner("antifreeze_chestplate_liner",XLining.ANTIFREEZE_SHIELD,SPECIAL_LINERS_DISABLED).chestplate().addcard();
        ModItems.antifreeze_leggings_liner = ModItem.liner("antifreeze_leggings_liner",XLining.ANTIFREEZE_SHIELD,SPECIAL_LINERS_DISABLED).leggings().addcard();
        ModItems.antifreeze_boots_liner = ModItem.liner("antifreeze_boots_liner",XLining.ANTIFREEZE_SHIELD,SPECIAL_LINERS_DISABLED).boots()
        	.addcard(card);
        // The drysuit card is marked nocraft(); all four drysuit liners are UNCOMMON, and this
        // method creates no drysuit materials.
        card = LiningInfo.install(XLining.DRYSUIT).nocraft().
        		impactsAttr(AttributeCriterion.SWIM_SPEED).impacts("body_temperature").
        		foundIn(BuiltInLootTables.f_78691_,BuiltInLootTables.f_78695_);
        ModItems.drysuit_helmet_liner = ModItem.liner("drysuit_helmet_liner",XLining.DRYSUIT,Rarity.UNCOMMON,SPECIAL_LINERS_DISABLED).helmet().addcard();
        ModItems.drysuit_chestplate_liner = ModItem.liner("drysuit_chestplate_liner",XLining.DRYSUIT,Rarity.UNCOMMON,SPECIAL_LINERS_DISABLED).chestplate().addcard();
        ModItems.drysuit_leggings_liner = ModItem.liner("drysuit_leggings_liner",XLining.DRYSUIT,Rarity.UNCOMMON,SPECIAL_LINERS_DISABLED).leggings().addcard();
        ModItems.drysuit_boots_liner = ModItem.liner("drysuit_boots_liner",XLining.DRYSUIT,Rarity.UNCOMMON,SPECIAL_LINERS_DISABLED).boots()
        	.addcard(card);
        // The hydration pouch card lists the tonic membrane as a conflict, and the tonic card
        // further down lists the pouch in turn.
        card = LiningInfo.install(ModLinings.HYDRATION_POUCH).nocraft().alterable().
        		conflict(ModLinings.TONIC_MEMBRANE).
        		impacts("thirst").
        		foundIn(BuiltInLootTables.f_78764_);
        // Only a chestplate vest exists, gated by HYDRATION_POUCHES_DISABLED and tiered with the
        // liquid feeder tip.
        ModItems.hydration_vest_pouch = ModItem.liner("hydrating_vest_liner",ModLinings.HYDRATION_POUCH,HYDRATION_POUCHES_DISABLED).chestplate().tiered()
            .tip(InstanceData::addLiquidFeederData).addcard();
        // Cling wrap liners get no card of their own in this method and are gated by
        // DEBUG_MODE_OFF, so they follow the debug setting.
        ModItems.helmet_clingwrap = ModItem.liner("helmet_clingwrap",XLining.CLING_WRAP,DEBUG_MODE_OFF).helmet().addcard();
        ModItems.chestplate_clingwrap = ModItem.liner("chestplate_clingwrap",XLining.CLING_WRAP,DEBUG_MODE_OFF).chestplate().addcard();
        ModItems.leggings_clingwrap = ModItem.liner("leggings_clingwrap",XLining.CLING_WRAP,DEBUG_MODE_OFF).leggings().addcard();
        ModItems.boots_clingwrap = ModItem.liner("boots_clingwrap",XLining.CLING_WRAP,DEBUG_MODE_OFF).boots().addcard();
        card = LiningInfo.install(ModLinings.FLEXIBONE_MESH).nocraft().synergy(XLining.PADDING).
        		impacts("armor_durability","armor_defence").
        		foundIn(BuiltInLootTables.f_78759_,BuiltInLootTables.f_78742_);
        // Each flexibone mesh adds FlexiboneMesh::canInstall through installIf as an extra
        // condition for installing it.
        ModItems.flexibone_helmet_mesh = ModItem.liner("helmet_flexibone_mesh",ModLinings.FLEXIBONE_MESH,SPECIAL_LINERS_DISABLED).helmet()
        	.installIf(FlexiboneMesh::canInstall).addcard();
        ModItems.flexibone_chestplate_mesh = ModItem.liner("chestplate_flexibone_mesh",ModLinings.FLEXIBONE_MESH,SPECIAL_LINERS_DISABLED).chestplate()
        	.installIf(FlexiboneMesh::canInstall).addcard();
        ModItems.flexibone_leggings_mesh = ModItem.liner("leggings_flexibone_mesh",ModLinings.FLEXIBONE_MESH,SPECIAL_LINERS_DISABLED).leggings()
        	.installIf(FlexiboneMesh::canInstall).addcard();
        ModItems.flexibone_boots_mesh = ModItem.liner("boots_flexibone_mesh",ModLinings.FLEXIBONE_MESH,SPECIAL_LINERS_DISABLED).boots()
        	.installIf(FlexiboneMesh::canInstall).addcard();
        
        card = LiningInfo.install(XLining.SHOCK_ABSORBER).nocraft().synergy(XLining.PADDING).
        		impacts("armor_defence").impactsAttr(AttributeCriterion.KNOCKBACK_RESISTANCE).
        		foundIn(BuiltInLootTables.f_78759_,BuiltInLootTables.f_78700_);
        // The shock absorber card goes to the chestplate and boots, as the padding card does
        // below, and the two cards name each other as synergies.
        ModItems.shocksorb_helmet_liner = ModItem.liner("shocksorb_helmet_liner",XLining.SHOCK_ABSORBER,SPECIAL_LINERS_DISABLED).helmet().addcard();
        ModItems.shocksorb_chestplate_liner = ModItem.liner("shocksorb_chestplate_liner",XLining.SHOCK_ABSORBER,SPECIAL_LINERS_DISABLED).chestplate()
        	.addcard(card);
        ModItems.shocksorb_leggings_liner = ModItem.liner("shocksorb_leggings_liner",XLining.SHOCK_ABSORBER,SPECIAL_LINERS_DISABLED).leggings().addcard();
        ModItems.shocksorb_boots_liner = ModItem.liner("shocksorb_boots_liner",XLining.SHOCK_ABSORBER,SPECIAL_LINERS_DISABLED).boots()
        	.addcard(card);
        card = LiningInfo.install(XLining.PADDING).nocraft().synergy(XLining.SHOCK_ABSORBER).synergy(ModLinings.FLEXIBONE_MESH).
        		impacts("armor_toughness","prickly_damage").
        		foundIn(BuiltInLootTables.f_78759_);
        ModItems.inner_helmet_padding = ModItem.liner("inner_helmet_padding",XLining.PADDING,SPECIAL_LINERS_DISABLED).helmet().addcard();
        ModItems.inner_chestplate_padding = ModItem.liner("inner_chestplate_padding",XLining.PADDING,SPECIAL_LINERS_DISABLED).chestplate()
        	.addcard(card);
        ModItems.inner_leggings_padding = ModItem.liner("inner_leggings_padding",XLining.PADDING,SPECIAL_LINERS_DISABLED).leggings().addcard();
        ModItems.inner_boots_padding = ModItem.liner("inner_boots_padding",XLining.PADDING,SPECIAL_LINERS_DISABLED).boots()
        	.addcard(card);
        // The antiblast card conflicts with both the stretch membrane and the anti-friction
        // coating; the stretch card lists antiblast in turn.
        card = LiningInfo.install(XLining.ANTIBLAST_SHIELD).impacts("armor_defence").impactsAttr(AttributeCriterion.KNOCKBACK_RESISTANCE).impacts("body_temperature").
        		conflict(ModLinings.STRETCH_MEMBRANE).
        		conflict(XLining.ANTI_FRICTION).
        		foundIn("nether_structures");
        ModItems.blastsorb_goo = ModItem.simple("blastsorb_goo",SPECIAL_LINER_CRAFTING_DISABLED);
        ModItems.antiblast_liner_material = ModItem.simple("antiblast_liner_material",SPECIAL_LINER_CRAFTING_DISABLED);
        ModItems.antiblast_helmet_liner = ModItem.liner("antiblast_helmet_liner",XLining.ANTIBLAST_SHIELD,Rarity.RARE,SPECIAL_LINERS_DISABLED).helmet().fireproof().addcard();
        // Both the chestplate and leggings antiblast liners receive the antiblast card, while
        // helmet and boots call addcard() alone.
        ModItems.antiblast_chestplate_liner = ModItem.liner("antiblast_chestplate_liner",XLining.ANTIBLAST_SHIELD,Rarity.RARE,SPECIAL_LINERS_DISABLED).chestplate().fireproof().addcard(card);
        ModItems.antiblast_leggings_liner = ModItem.liner("antiblast_leggings_liner",XLining.ANTIBLAST_SHIELD,Rarity.RARE,SPECIAL_LINERS_DISABLED).leggings().fireproof().addcard(card);
        ModItems.antiblast_boots_liner = ModItem.liner("antiblast_boots_liner",XLining.ANTIBLAST_SHIELD,Rarity.RARE,SPECIAL_LINERS_DISABLED).boots().fireproof().addcard();

        // Midas membranes are tiered and install only when MidasMembrane::canInstall passes;
        // alteration is conditioned on MidasMembrane::isUpgradeable.
        card = LiningInfo.install(XLining.MIDAS_MEMBRANE).nocraft().alterable(MidasMembrane::isUpgradeable).synergy(XLining.MIDAS_SKIN).
        		impacts("armor_durability","experience_gain").
        		foundIn(BuiltInLootTables.f_78686_,BuiltInLootTables.f_78725_,BuiltInLootTables.f_78689_);
        ModItems.midas_helmet_membrane = ModItem.liner("helmet_midas_membrane",XLining.MIDAS_MEMBRANE,Rarity.UNCOMMON,MIDAS_MEMBRANE_DISABLED).helmet()
        	.tiered().tip(InstanceData::addTierAsUpgrade).installIf(MidasMembrane::canInstall).addcard();
        ModItems.midas_chestplate_membrane = ModItem.liner("chestplate_midas_membrane",XLining.MIDAS_MEMBRANE,Rarity.UNCOMMON,MIDAS_MEMBRANE_DISABLED)
        	.chestplate().tiered().tip(InstanceData::addTierAsUpgrade).installIf(MidasMembrane::canInstall).addcard();
        ModItems.midas_leggings_membrane = ModItem.liner("leggings_midas_membrane",XLining.MIDAS_MEMBRANE,Rarity.UNCOMMON,MIDAS_MEMBRANE_DISABLED).leggings()
        	.tiered().tip(InstanceData::addTierAsUpgrade).installIf(MidasMembrane::canInstall).addcard();
        ModItems.midas_boots_membrane = ModItem.liner("boots_midas_membrane",XLining.MIDAS_MEMBRANE,Rarity.UNCOMMON,MIDAS_MEMBRANE_DISABLED).boots()
        	.tiered().tip(InstanceData::addTierAsUpgrade).installIf(MidasMembrane::canInstall).addcard();
        
        card = LiningInfo.install(XLining.ANTI_FRICTION).nocraft().alterable(AntiFrictionCoating::isUpgradeable).foundIn(BuiltInLootTables.f_78763_).
        		impactsAttr(AttributeCriterion.MOVEMENT_SPEED);
        // All four coatings are RARE and tiered with the air-layers tip, and only the boots
        // coating receives the card.
        ModItems.nogoslow_helmet_coating = ModItem.liner("antifriction_helmet_coating",XLining.ANTI_FRICTION,Rarity.RARE,ANTIFRICTION_COATING_DISABLED).helmet()
        	.tiered().tip(InstanceData::addAirLayersUpgrade).addcard();
        ModItems.nogoslow_chestplate_coating = ModItem.liner("antifriction_chestplate_coating",XLining.ANTI_FRICTION,Rarity.RARE,ANTIFRICTION_COATING_DISABLED).chestplate()
        	.tiered().tip(InstanceData::addAirLayersUpgrade).addcard();
        ModItems.nogoslow_leggings_coating = ModItem.liner("antifriction_leggings_coating",XLining.ANTI_FRICTION,Rarity.RARE,ANTIFRICTION_COATING_DISABLED).leggings()
        	.tiered().tip(InstanceData::addAirLayersUpgrade).addcard();
        ModItems.nogoslow_boots_coating = ModItem.liner("antifriction_boots_coating",XLining.ANTI_FRICTION,Rarity.RARE,ANTIFRICTION_COATING_DISABLED).boots()
        	.tiered().tip(InstanceData::addAirLayersUpgrade).addcard(card);
        
        // The lucky liner and lucky last-stander cards name each other as conflicts; lucky liners
        // exist for chestplate, leggings and boots only.
        card = LiningInfo.install(XLining.LUCKY_LINER).nocraft().conflict(ModLinings.LUCKY_LASTSTANDER).foundIn(BuiltInLootTables.f_78759_).
        		impactsAttr(AttributeCriterion.LUCK);
        ModItems.lucky_chestplate_liner = ModItem.liner("lucky_chestplate_liner",XLining.LUCKY_LINER,SPECIAL_LINERS_DISABLED).chestplate().fireproof().addcard();
        ModItems.lucky_leggings_liner = ModItem.liner("lucky_leggings_liner",XLining.LUCKY_LINER,SPECIAL_LINERS_DISABLED).leggings().fireproof().addcard();
        ModItems.lucky_boots_liner = ModItem.liner("lucky_boots_liner",XLining.LUCKY_LINER,SPECIAL_LINERS_DISABLED).boots().fireproof().addcard();
        card = LiningInfo.install(ModLinings.LUCKY_LASTSTANDER).nocraft().alterable().
        		conflict(XLining.LUCKY_LINER).
        		impactsAttr(AttributeCriterion.LUCK).impacts("undying_chance").
        		foundIn(BuiltInLootTables.f_78725_,BuiltInLootTables.f_230876_,BuiltInLootTables.f_78757_);
        // The last-stander exists only as a boots insert built with rare_liner, and it calls
        // data() before its laststands-left tip.
        ModItems.laststander_boots_insert = ModItem.rare_liner("lucky_laststander_boots_insert",ModLinings.LUCKY_LASTSTANDER,LUCKY_LASTSTANDER_DISABLED).boots()
        	.fireproof().data().tip(InstanceData::addLaststandsLeft).addcard();
        // The totem comes from its own factory, and no predicate is passed to it.
        ModItems.laststander_totem = ModItem.totem("laststand_totem");
        card = LiningInfo.install(XLining.HAPPYJOY_LINER).nocraft().foundIn(BuiltInLootTables.f_78735_).
        		impactsAttr(AttributeCriterion.LUCK).impacts("villager_trading");
        // Gated by SharedGlue.ITEM_AVAILABLE rather than by one of this class's predicates.
        ModItems.happyjoy_chest_liner = ModItem.liner("happyhappyjoyjoy_liner",XLining.HAPPYJOY_LINER,Rarity.RARE,SharedGlue.ITEM_AVAILABLE).chestplate()
        	.data().tip(InstanceData::addGuildAffiliation).addcard();
        card = LiningInfo.install(XLining.ENCHANTMENT_POCKET).nocraft().foundIn(BuiltInLootTables.f_78761_,
        		 BuiltInLootTables.f_78733_,BuiltInLootTables.f_78689_);
        // Enchantment pockets use data("lvl") with the enchantment tip; of the four, only the
        // boots pocket receives the card.
        ModItems.helmet_enchantment_pocket = ModItem.rare_liner("helmet_enchantment_pocket",XLining.ENCHANTMENT_POCKET,ENCHANTED_POCKETS_DISABLED).helmet()
        	.data("lvl").tip(InstanceData::addEnchantment).addcard();
        ModItems.chestplate_enchantment_pocket = ModItem.rare_liner("chestplate_enchantment_pocket",XLining.ENCHANTMENT_POCKET,ENCHANTED_POCKETS_DISABLED).chestplate()
        	.data("lvl").tip(InstanceData::addEnchantment).addcard();
        ModItems.leggings_enchantment_pocket = ModItem.rare_liner("leggings_enchantment_pocket",XLining.ENCHANTMENT_POCKET,ENCHANTED_POCKETS_DISABLED).leggings()
        	.data("lvl").tip(InstanceData::addEnchantment).addcard();
        ModItems.boots_enchantment_pocket = ModItem.rare_liner("boots_enchantment_pocket",XLining.ENCHANTMENT_POCKET,ENCHANTED_POCKETS_DISABLED).boots()
        	.data("lvl").tip(InstanceData::addEnchantment).addcard(card);
        
        card = LiningInfo.install(XLining.BETHEBEE_LINER).nocraft().
        		impacts("prickly_damage").
        		foundIn(BuiltInLootTables.f_78726_,BuiltInLootTables.f_78755_);
        ModItems.bethebee_helmet_liner = ModItem.liner("bethebee_helmet_liner",XLining.BETHEBEE_LINER,Rarity.UNCOMMON,SPECIAL_LINERS_DISABLED).helmet().addcard();
        ModItems.bethebee_chestplate_liner = ModItem.liner("bethebee_chestplate_liner",XLining.BETHEBEE_LINER,Rarity.UNCOMMON,SPECIAL_LINERS_DISABLED).chestplate().addcard();
        ModItems.bethebee_leggings_liner = ModItem.liner("bethebee_leggings_liner",XLining.BETHEBEE_LINER,Rarity.UNCOMMON,SPECIAL_LINERS_DISABLED).leggings().addcard();
        ModItems.bethebee_boots_liner = ModItem.liner("bethebee_boots_liner",XLining.BETHEBEE_LINER,Rarity.UNCOMMON,SPECIAL_LINERS_DISABLED).boots().addcard();
        
        card = LiningInfo.install(ModLinings.STRETCH_MEMBRANE).nocraft().conflict(XLining.ANTIBLAST_SHIELD).
        		impactsAttr(AttributeCriterion.BLOCK_REACH_DISTANCE).impactsAttr(AttributeCriterion.ATTACK_REACH_DISTANCE).
        		impacts("fall_damage").
        		foundIn(BuiltInLootTables.f_78736_,BuiltInLootTables.f_78756_);
        // Item ids here are spelled streeetch while the ModItems fields use stretch_, so a search
        // for one spelling misses the other.
        ModItems.stretch_helmet_insert = ModItem.liner("streeetch_helmet_liner",ModLinings.STRETCH_MEMBRANE,Rarity.UNCOMMON,SPECIAL_LINERS_DISABLED).helmet().addcard();
        ModItems.stretch_chestplate_insert = ModItem.liner("streeetch_chestplate_liner",ModLinings.STRETCH_MEMBRANE,Rarity.UNCOMMON,SPECIAL_LINERS_DISABLED).chestplate().addcard();
        ModItems.stretch_leggings_insert = ModItem.liner("streeetch_leggings_liner",ModLinings.STRETCH_MEMBRANE,Rarity.UNCOMMON,SPECIAL_LINERS_DISABLED).leggings().addcard();
        ModItems.stretch_boots_insert = ModItem.liner("streeetch_boots_liner",ModLinings.STRETCH_MEMBRANE,Rarity.UNCOMMON,SPECIAL_LINERS_DISABLED).boots().addcard();
        card = LiningInfo.install(ModLinings.TONIC_MEMBRANE).nocraft().alterable().
        		conflict(ModLinings.HYDRATION_POUCH).
        		foundIn(BuiltInLootTables.f_78696_,BuiltInLootTables.f_78686_);
        // Ids use awkward_membrane while the fields use tonic_. There are three slots and no
        // boots, each with a Fluid data key and the liquid feeder tip that the hydration vest also
        // uses.
        ModItems.tonic_helmet_pouch = ModItem.rare_liner("helmet_awkward_membrane",ModLinings.TONIC_MEMBRANE,TONIC_MEMBRANES_DISABLED).helmet().data("Fluid")
        	.tiered().tip(InstanceData::addLiquidFeederData).addcard();
        ModItems.tonic_chestplate_membrane = ModItem.rare_liner("chestplate_awkward_membrane",ModLinings.TONIC_MEMBRANE,TONIC_MEMBRANES_DISABLED).chestplate().data("Fluid")
        	.tiered().tip(InstanceData::addLiquidFeederData).addcard();
        ModItems.tonic_leggings_pouch = ModItem.rare_liner("leggings_awkward_membrane",ModLinings.TONIC_MEMBRANE,TONIC_MEMBRANES_DISABLED).leggings().data("Fluid")
        	.tiered().tip(InstanceData::addLiquidFeederData).addcard();

        // The camouflage cover conflicts with the midas skin, whose card lists the cover back;
        // only the leggings cover receives the card.
        card = LiningInfo.install(XLining.CAMOUFLAGE_COVER).nocraft().alterable().
        		conflict(XLining.MIDAS_SKIN).
        		impacts("mob_targeting").
        		foundIn(BuiltInLootTables.f_230876_);
        ModItems.camouflage_helmet_cover = ModItem.liner("camouflage_helmet_cover",XLining.CAMOUFLAGE_COVER,Rarity.RARE,CAMOUFLAGE_COVERS_DISABLED).helmet()
        	.tiered().tip(InstanceData::addCloakingData).addcard();
        ModItems.camouflage_chestplate_cover = ModItem.liner("camouflage_chestplate_cover",XLining.CAMOUFLAGE_COVER,Rarity.RARE,CAMOUFLAGE_COVERS_DISABLED).chestplate()
        	.tiered().tip(InstanceData::addCloakingData).addcard();
        ModItems.camouflage_leggings_cover = ModItem.liner("camouflage_leggings_cover",XLining.CAMOUFLAGE_COVER,Rarity.RARE,CAMOUFLAGE_COVERS_DISABLED).leggings()
        	.tiered().tip(InstanceData::addCloakingData).addcard(card);
        ModItems.camouflage_boots_cover = ModItem.liner("camouflage_boots_cover",XLining.CAMOUFLAGE_COVER,Rarity.RARE,CAMOUFLAGE_COVERS_DISABLED).boots()
        	.tiered().tip(InstanceData::addCloakingData).addcard();
        
        card = LiningInfo.install(XLining.MIDAS_SKIN).nocraft().conflict(XLining.CAMOUFLAGE_COVER).synergy(XLining.MIDAS_MEMBRANE).
        		impacts("mob_targeting","drop_rates","experience_gain").
        		merchant(VillagerProfession.f_35586_).
        		foundIn(BuiltInLootTables.f_78696_,BuiltInLootTables.f_78701_,BuiltInLootTables.f_78758_);
        // The cast is needed because the chain ends in glimmers(true), whose declared type is not
        // ModItem; if the object at run time were another class, the cast would throw
        // ClassCastException during setup.
        ModItems.midas_helmet_skin = (ModItem) ModItem.liner("midas_helmet_skin",XLining.MIDAS_SKIN,MIDAS_SKIN_DISABLED).helmet().addcard().glimmers(true);
        ModItems.midas_chestplate_skin = (ModItem) ModItem.liner("midas_chestplate_skin",XLining.MIDAS_SKIN,MIDAS_SKIN_DISABLED).chestplate().addcard().glimmers(true);
        ModItems.midas_leggings_skin = (ModItem) ModItem.liner("midas_leggings_skin",XLining.MIDAS_SKIN,MIDAS_SKIN_DISABLED).leggings().addcard().glimmers(true);
        ModItems.midas_boots_skin = (ModItem) ModItem.liner("midas_boots_skin",XLining.MIDAS_SKIN,MIDAS_SKIN_DISABLED).boots().addcard().glimmers(true);

        // The three stations are created directly. Each registers its menu type in
        // registerScreenSupports, and the alteration and recycling stations also register recipe
        // types.
        ModItems.lined_armor_smithing_station = new LinedArmorSmithingStation.Bluck();
        ModItems.liner_alteration_station = new LinerAlterationStation.Bluck();
        ModItems.liner_recycling_station = new LinerRecyclingStation.Bluck();
      
        // Frosted magma blocks used by the lava-freezing behavior
        ModItems.frosted_magma = new FrostedLava.Bluck();
        // FrostedLava supplies both the plain Bluck and the LastingBluck variant.
        ModItems.hard_frosted_magma = new FrostedLava.LastingBluck();
    }

    /**
     * Registers the loot-loaded listener on the Forge game event bus, unlike the registry
     * handlers, which sit on the mod bus; it runs from midStartUp, before lateStartUp's work.
     */
    protected void installModHandlers() {
        MinecraftForge.EVENT_BUS.register(new ModLootLoadedListener(ModInfo.getInstance()));
    }

    /**
     * Adds entries to built-in loot tables through Loot.addLootEntry, always under the armorunder
     * id. The third argument picks the pool: null, a vanilla pool index from asMinecraftPool, or a
     * named extension pool from asExtensionPool. Each entry has a name, a ModItems item, a weight,
     * a further int, and optionally conditions and item functions. The items must already exist,
     * and makeModObjects runs on the first registry event to make sure of that.
     */
    protected static void registerModLoot() {
    	// Shared by the chance-conditioned temperature and heat entries below; a second pool name,
    	// auw_1, is made later for the antifreeze entries.
    	final String auw_xlootpool = Loot.asExtensionPool("auw");
        // ARMORUNDER LOOT TABLE BOOSTERS (xlootpool)
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78757_,null,
        	Loot.createEntryItem("auw_goo_cool",ModItems.cooling_goo,SharedGlue.UNCOMMON_WEIGHT(),-1));
        // The entry name auw_goo_cool is used in two different tables; entry names repeat across
        // tables throughout this method.
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78756_,null,
        	Loot.createEntryItem("auw_goo_cool",ModItems.cooling_goo,SharedGlue.UNCOMMON_WEIGHT(),-1));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78764_,null,
        	Loot.createEntryItem("auw_goo_heat",ModItems.heating_goo,SharedGlue.UNCOMMON_WEIGHT_CHESTS(),-1));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78754_,null,
        	Loot.createEntryItem("auw_goo_heat",ModItems.heating_goo,SharedGlue.UNCOMMON_WEIGHT(),-1));
        // Special liner snips go into three tables, one of them into vanilla pool 3 rather than
        // the null pool, with TREASURE or UNCOMMON weight depending on the table.
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78686_,null,
            Loot.createEntryItem("auw_snips",ModItems.special_liner_snips,SharedGlue.TREASURE_WEIGHT(),-1));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78696_,Loot.asMinecraftPool(3),
            Loot.createEntryItem("auw_snips",ModItems.special_liner_snips,SharedGlue.TREASURE_WEIGHT(),-1));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78697_,null,
            Loot.createEntryItem("auw_snips",ModItems.special_liner_snips,SharedGlue.UNCOMMON_WEIGHT(),-1));
        // Temperature and hydration loot is added only if WellnessHelper.isPossible() is true when
        // this runs. Unlike the item predicates, the check is made once, so a later change neither
        // adds nor removes these entries.
        if (WellnessHelper.isPossible()) {
            Loot.addLootEntry("armorunder",BuiltInLootTables.f_78741_,null,
               Loot.createEntryItem("auw_ozzy_chestplate",ModItems.auto_chestplate_liner,SharedGlue.TREASURE_WEIGHT(),-1));
            Loot.addLootEntry("armorunder",BuiltInLootTables.f_78760_,null,
               Loot.createEntryItem("auw_ozzy_leggings",ModItems.auto_leggings_liner,SharedGlue.TREASURE_WEIGHT(),-1));
            // Literal weights such as this 5 sit beside SharedGlue's weight helpers used for the
            // same item in other tables.
            Loot.addLootEntry("armorunder",BuiltInLootTables.f_78697_,null,
                Loot.createEntryItem("auw_ozzy_chestplate",ModItems.auto_chestplate_liner,5,-1));
            Loot.addLootEntry("armorunder",BuiltInLootTables.f_78689_,null,
                Loot.createEntryItem("auw_ozzy_leggings",ModItems.auto_leggings_liner,SharedGlue.TREASURE_WEIGHT(),-1));
            // This entry goes into the extension pool with weight 2 and a
            // RandomChanceWithLuckCondition built from 0.05f and 0.05f, so it must pass that
            // condition as well as be picked by weight.
            Loot.addLootEntry("armorunder",BuiltInLootTables.f_78688_,auw_xlootpool,
                Loot.createEntryItem("auw_ozzy_chestplate",ModItems.auto_chestplate_liner,2,0,
                    new LootItemCondition.Builder[] {RandomChanceWithLuckCondition.builder(0.05f,0.05f)},
                    new LootItemConditionalFunction.Builder[0]));
            Loot.addLootEntry("armorunder",BuiltInLootTables.f_78764_,null,
               Loot.createEntryItem("auw_waterboy_vest",ModItems.hydration_vest_pouch,SharedGlue.TREASURE_WEIGHT(),-1));
        }
        // The antiburn helmet liner is only the base item; the RandomPickFromSharedDictFunction
        // keyed by linings/burn_shielding is applied to the stack this entry yields.
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78760_,null,
                                                      Loot.createEntryItem("auw_hothelp_nether",ModItems.antiburn_helmet_liner,SharedGlue.UNCOMMON_WEIGHT(),-1,
                                                    		  new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/burn_shielding"))}));
        // Same table and same entry name as the entry above, but this one goes into auw_xlootpool
        // with a chance condition and the blast_shielding dictionary.
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78760_,auw_xlootpool,
                                                      Loot.createEntryItem("auw_hothelp_nether",ModItems.antiblast_helmet_liner,2,0,
                                                    		  new LootItemCondition.Builder[] {RandomChanceWithLuckCondition.builder(0.1f,0.05f)},
                                                    		  new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/blast_shielding"))}));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78699_,null,
                                                      Loot.createEntryItem("auw_hothelp_bastion",ModItems.antiburn_helmet_liner,SharedGlue.UNCOMMON_WEIGHT(),-1,
                                                    		  new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/burn_shielding"))}));
        // This extension-pool entry uses a SharedGlue weight where the other conditioned entries
        // use the literal 2, and its condition is built from 0.15f and 0.03f.
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78700_,auw_xlootpool,
                                                      Loot.createEntryItem("auw_hothelp_bastion",ModItems.antiblast_helmet_liner,SharedGlue.TREASURE_WEIGHT(),0,
                                                    		  new LootItemCondition.Builder[] {RandomChanceWithLuckCondition.builder(0.15f,0.03f)},
                                                    		  new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/blast_shielding"))}));

        // The four antifreeze entries go into pool auw_1 of one table. Chestplate and leggings get
        // conditions built from 0.4f and 0.05f; helmet and boots get 0.2f and 0.02f.
        final String auw_xlootpool_1 = Loot.asExtensionPool("auw_1");
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78688_,auw_xlootpool_1,
        																Loot.createEntryItem("auw_nofreeze_chestplate",ModItems.antifreeze_chestplate_liner,2,0,
        																	new LootItemCondition.Builder[] {RandomChanceWithLuckCondition.builder(0.4f,0.05f)},
        																	new LootItemConditionalFunction.Builder[0]));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78688_,auw_xlootpool_1,
        																Loot.createEntryItem("auw_nofreeze_helmet",ModItems.antifreeze_helmet_liner,2,0,
        																	new LootItemCondition.Builder[] {RandomChanceWithLuckCondition.builder(0.2f,0.02f)},
        																	new LootItemConditionalFunction.Builder[0]));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78688_,auw_xlootpool_1,
        																Loot.createEntryItem("auw_nofreeze_leggings",ModItems.antifreeze_leggings_liner,2,0,
        																	new LootItemCondition.Builder[] {RandomChanceWithLuckCondition.builder(0.4f,0.05f)},
        																	new LootItemConditionalFunction.Builder[0]));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78688_,auw_xlootpool_1,
        																Loot.createEntryItem("auw_nofreeze_boots",ModItems.antifreeze_boots_liner,2,0,
        																	new LootItemCondition.Builder[] {RandomChanceWithLuckCondition.builder(0.2f,0.02f)},
        																	new LootItemConditionalFunction.Builder[0]));
        // Drysuit loot goes into vanilla pool 1 of one table and the null pool of another, and
        // both use the wetness_barriers dictionary.
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78691_,Loot.asMinecraftPool(1),
        																Loot.createEntryItem("auw_dryskin_liners",ModItems.drysuit_boots_liner,SharedGlue.TREASURE_WEIGHT(),-1,
        																	new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/wetness_barriers"))}));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78695_,null,
        																Loot.createEntryItem("auw_dryskin_liners",ModItems.drysuit_helmet_liner,SharedGlue.TREASURE_WEIGHT(),-1,
        																	new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/wetness_barriers"))}));   
        // Flexibone boots mesh is the base item in both tables; this one uses the literal weight
        // 10 and the other uses UNCOMMON_WEIGHT_CHESTS.
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78742_,null,
        																Loot.createEntryItem("auw_flexibone_mesh",ModItems.flexibone_boots_mesh,10,-1,
        																	new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/flexibone_mesh"))}));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78759_,null,
        																Loot.createEntryItem("auw_flexibone_mesh",ModItems.flexibone_boots_mesh,SharedGlue.UNCOMMON_WEIGHT_CHESTS(),-1,
        																	new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/flexibone_mesh"))}));
        
        // The two shocksorbers entries use different base items, leggings here and boots further
        // on, with the same dictionary key and entry name.
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78700_,null,
        																Loot.createEntryItem("auw_shocksorb_plate",ModItems.shocksorb_leggings_liner,SharedGlue.UNCOMMON_WEIGHT(),-1,
        																	new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/shocksorbers"))}));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78759_,null,
        																Loot.createEntryItem("auw_tough_padding",ModItems.inner_helmet_padding,SharedGlue.UNCOMMON_WEIGHT_CHESTS(),-1,
        																 new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/tough_padding"))}));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78759_,null,
        																Loot.createEntryItem("auw_shocksorb_plate",ModItems.shocksorb_boots_liner,SharedGlue.TREASURE_WEIGHT(),-1,
        																	new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/shocksorbers"))}));
        
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78763_,null,
        																Loot.createEntryItem("auw_antifriction_coating",ModItems.nogoslow_helmet_coating,SharedGlue.TREASURE_WEIGHT(),-1,
        																	new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/antifriction_coating"))}));
        
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_230876_,null,
        																Loot.createEntryItem("auw_camoooh_choice",ModItems.camouflage_helmet_cover,SharedGlue.TREASURE_WEIGHT(),-1,
        																	new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/camouflage"))}));
        
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78759_,null,
        																Loot.createEntryItem("auw_luckylou_choice",ModItems.lucky_leggings_liner,SharedGlue.UNCOMMON_WEIGHT(),-1,
        																	new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/lucky_duckies"))}));
        // This entry, like the last-stander and helmet pocket entries, passes no function array,
        // so no dictionary pick is attached by this call.
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78735_,null,
        																Loot.createEntryItem("auw_happyhappy_joyjoy",ModItems.happyjoy_chest_liner,SharedGlue.TREASURE_WEIGHT(),-1));
        // The last-stander boots insert goes into three tables under the same name,
        // auw_lucky_laststand, each at TREASURE weight.
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_230877_,null,
        																Loot.createEntryItem("auw_lucky_laststand",ModItems.laststander_boots_insert,SharedGlue.TREASURE_WEIGHT(),-1));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78725_,null,
        																Loot.createEntryItem("auw_lucky_laststand",ModItems.laststander_boots_insert,SharedGlue.TREASURE_WEIGHT(),-1));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78757_,null,
        																Loot.createEntryItem("auw_lucky_laststand",ModItems.laststander_boots_insert,SharedGlue.TREASURE_WEIGHT(),-1));
        // The boots and leggings pockets serve as base items for the enchantment_pockets
        // dictionary entries, while the helmet pocket entry that follows has no function attached.
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78689_,null,
        																Loot.createEntryItem("auw_ench_pocket_choice",ModItems.boots_enchantment_pocket,SharedGlue.TREASURE_WEIGHT(),-1,
									        						new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/enchantment_pockets"))}));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78753_,null,
        																Loot.createEntryItem("auw_ench_helm_pocket",ModItems.helmet_enchantment_pocket,SharedGlue.TREASURE_WEIGHT(),-1));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78761_,null,
        																Loot.createEntryItem("auw_ench_pocket_choice",ModItems.boots_enchantment_pocket,SharedGlue.TREASURE_WEIGHT(),-1,
									        						new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/enchantment_pockets"))}));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78733_,null,
        																Loot.createEntryItem("auw_ench_pocket_choice",ModItems.leggings_enchantment_pocket,SharedGlue.TREASURE_WEIGHT(),-1,
									        						new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/enchantment_pockets"))}));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78726_,null,
        																Loot.createEntryItem("auw_beefree_steeeve",ModItems.bethebee_boots_liner,SharedGlue.TREASURE_WEIGHT(),-1,
									        						new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/beekeepwear"))}));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78755_,null,
        																Loot.createEntryItem("auw_beefree_steeeve",ModItems.bethebee_boots_liner,SharedGlue.TREASURE_WEIGHT(),-1,
									        						new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/beekeepwear"))}));
        // With this entry, vanilla pool 3 of this table holds three of the mod's entries: the
        // snips, the tonic membrane and the midas skin.
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78696_,Loot.asMinecraftPool(3),
        																Loot.createEntryItem("auw_tonic_membrain",ModItems.tonic_chestplate_membrane,SharedGlue.TREASURE_WEIGHT(),-1,
									        						new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/tonic_membranes"))}));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78686_,null,
        																Loot.createEntryItem("auw_tonic_mahbrain",ModItems.tonic_chestplate_membrane,SharedGlue.TREASURE_WEIGHT(),-1,
									        						new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/tonic_membranes"))}));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78736_,null,
        																Loot.createEntryItem("auw_streeetch_steeeve",ModItems.stretch_boots_insert,SharedGlue.TREASURE_WEIGHT(),-1,
        																	new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/streeetch_inserts"))}));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78756_,null,
        																Loot.createEntryItem("auw_streeetch_steeeve",ModItems.stretch_helmet_insert,SharedGlue.TREASURE_WEIGHT(),-1,
        																	new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/streeetch_inserts"))}));
        
        // Midas membranes appear in three tables with helmet, leggings and chestplate as base
        // items and weights TREASURE, 5 and 5, all drawing on the midas_membranes dictionary.
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78725_,null,
        																Loot.createEntryItem("auw_midas_membrane",ModItems.midas_helmet_membrane,SharedGlue.TREASURE_WEIGHT(),-1,
        																	new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/midas_membranes"))}));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78689_,null,
        																Loot.createEntryItem("auw_midas_membrane",ModItems.midas_leggings_membrane,5,-1,
        																	new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/midas_membranes"))}));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78686_,null,
        																Loot.createEntryItem("auw_midas_meebrean",ModItems.midas_chestplate_membrane,5,-1,
        																	new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/midas_membranes"))}));
        // Midas skins use weight 10 here, 5 in vanilla pool 3 and TREASURE weight for the boots
        // entry, all drawing on the midas_skins dictionary.
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78701_,null,
        																Loot.createEntryItem("auw_midas_skin",ModItems.midas_helmet_skin,10,-1,
        																	new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/midas_skins"))}));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78696_,Loot.asMinecraftPool(3),
        																Loot.createEntryItem("auw_midas_skin",ModItems.midas_chestplate_skin,5,-1,
        																	new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/midas_skins"))}));
        Loot.addLootEntry("armorunder",BuiltInLootTables.f_78758_,null,
        																Loot.createEntryItem("auw_midas_skin",ModItems.midas_boots_skin,SharedGlue.TREASURE_WEIGHT(),-1,
        																	new LootItemConditionalFunction.Builder[] {RandomPickFromSharedDictFunction.selection(ModInfo.rstring("linings/midas_skins"))}));
    }
    
    /**
     * Registers the menu types of all three stations when the menu type registry event arrives.
     */
    protected static void registerScreenSupports(IForgeRegistry<MenuType<?>> r) {
    	LinedArmorSmithingStation.registerMenuType(r);
    	LinerAlterationStation.registerMenuType(r);
    	LinerRecyclingStation.registerMenuType(r);
    }
    
    /**
     * Armor lining support is set up before portable paks, and both only when
     * WellnessHelper.isPossible() is true; otherwise nothing is linked, and the predicates above
     * still call WellnessHelper.isEnabled() by themselves.
     */
    private void linkWellnessFeatures() {
        if (WellnessHelper.isPossible()) {
            WellnessHelper.initArmorLining();
            WellnessHelper.initPortablePaks();
        }        
    }
}
