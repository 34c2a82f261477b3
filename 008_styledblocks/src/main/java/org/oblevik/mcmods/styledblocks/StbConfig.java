/*
 * Declares the mod's Forge configuration options and the accessors the rest of the mod reads them
 * through. Each setting is a static Option paired with a private define_ method. That method
 * builds the option's entry on the inherited _spec builder and stores the result in the option's
 * val field. fullyDefineInternal calls every define_ method, and those are the only places here
 * that assign val, so the accessors depend on that pass having run. Most accessors are static and
 * read their Option directly; requireChiselTool instead goes through the singleton made by
 * setInstance so it can use that instance's cache. setRecipeFlagsEarly turns the settings into
 * named recipe flags and a tooltip switch.
 */
package org.oblevik.mcmods.styledblocks;

import javax.annotation.Nullable;

import net.minecraft.item.ItemGroup;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;

import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.mod.FlexibleBoolean;
import org.oblevik.mcmods.lib.impl.ModConfigBase;

/**
 * Styled blocks configuration (and logic thereof).
 */
public final class StbConfig extends ModConfigBase {
	
	/**
	 * Category prefixes handed to each Option's constructor together with its name; each ends with
	 * a dot, and the one chosen places an option under general, integration or blockset settings.
	 */
	static final String _GENERAL = "general.";
	static final String _INTEGRATION = "integration.";
	static final String _BLOCKSETS = "blocksets.";
	/**
	 * Singleton slot, null until setInstance runs; getInstance returns it unchecked, so
	 * requireChiselTool depends on setInstance having been called first.
	 */
	private static StbConfig _INSTANCE;

	/**
	 * The assert only rejects a second call when assertions are enabled. Without them, a repeated
	 * call silently replaces the instance, and whatever the old instance held, including its
	 * cache, is no longer reachable through getInstance.
	 */
	public static final StbConfig setInstance() { assert(_INSTANCE==null); _INSTANCE = new StbConfig(); return _INSTANCE; }
	public static final StbConfig getInstance() { return _INSTANCE; }
	
	/**
	 * Private, so setInstance is the only way to create one; the mod's info object is handed to
	 * the base class.
	 */
	private StbConfig() { super(ModInfo.getInstance()); }

	//-----------------------------------
	//  Base creation support (non-tweakable)
	//-----------------------------------
	
	public final int currentVersion() { return 1; }

    //-----------------------------------
    //  Implementation
    //-----------------------------------

    public boolean useForgeTracking() { return true; }

	//  Vanilla support
	// ---------------------------------------------------

	public @Nullable ItemGroup getTab() { return _uiTab; }
	/**
	 * Stores the tab with no null check; getTab is marked nullable because it returns null until
	 * this is called.
	 */
	public void setTab(ItemGroup ui) { this._uiTab = ui; }
	
	//  State
	// ---------------------------------------------------

	public boolean isFullyStarted() { return _fullyStarted; }
	/**
	 * One-way latch: the shown code sets the flag to true and never resets it.
	 */
	public void setFullyStarted() { this._fullyStarted = true; }

	//  Debugging
	// ---------------------------------------------------

	static final Option<Boolean, BooleanValue> DEBUG_MODE = new Option<>("debug_mode",_GENERAL,false);
	/**
	 * Reads the same DEBUG_MODE option as allowTrialBlocks, so the two always return the same
	 * value.
	 */
	public final boolean isDebugMode() { return DEBUG_MODE.value(); }
	/**
	 * Static form of the debug check, usable without the singleton; trial blocks are allowed
	 * exactly when debug mode is on.
	 */
	public final static boolean allowTrialBlocks() { return DEBUG_MODE.value(); }

	/**
	 * The only define_ method here that also registers a translation key, built by i18n from the
	 * option; the Option object itself is passed as the define default.
	 */
	private void define_isDebugMode() {
		DEBUG_MODE.val = _spec
				.translation(i18n(DEBUG_MODE))
				.comment("[INTERNAL] Development workflow enabled. Do NOT enable in regular environment.")
				.define(DEBUG_MODE.PROPERTY,DEBUG_MODE);
	}

	//  Presentation
	// ---------------------------------------------------

	static final Option<Boolean, BooleanValue> SHOW_TOOLTIPS = new Option<>("show_doc_tooltips",_GENERAL,true);
	public boolean showDocumentationTooltips() { return SHOW_TOOLTIPS.value(); }

	/**
	 * The user-facing switch behind the tooltip hiding in setRecipeFlagsEarly: a value of false
	 * there makes Tooltips.setHidden receive true for this mod.
	 */
	private void define_showDocumentationTooltips() {
		SHOW_TOOLTIPS.val = _spec
				.comment("Set to false to turn off extra documentation tooltips (style tips not affected). Enabled by default.")
				.define(SHOW_TOOLTIPS.PROPERTY,SHOW_TOOLTIPS);
	}

	//  Crafting and integration
	// ---------------------------------------------------

	static final Option<Boolean, BooleanValue> INCLUDE_STYLE_CATALOGS = new Option<>("include_style_catalog",_INTEGRATION,true);
	/**
	 * Static, reading the Option directly with no need for the singleton, unlike
	 * requireChiselTool.
	 */
	public static boolean includeStyleCatalog() { return INCLUDE_STYLE_CATALOGS.value(); }

	private void define_includeStyleCatalog() {
		INCLUDE_STYLE_CATALOGS.val = _spec
				.comment("Set to false to remove all style catalogs and style cards. If you do this you'll" +
						" have to obtain the mod's main style blocks using alternate means like the creative" +
						" menus, the /give command, or the Chisel mod.")
				.define(INCLUDE_STYLE_CATALOGS.PROPERTY,INCLUDE_STYLE_CATALOGS);
	}

	/**
	 * String-valued rather than boolean, defaulting to FlexibleBoolean's default setting;
	 * requireChiselTool resolves that setting against a fallback worked out from the running
	 * environment.
	 */
	static final Option<String, ForgeConfigSpec.ConfigValue<String>> REQUIRE_CHISEL_TOOL = new Option<>("require_chisel",_INTEGRATION,FlexibleBoolean.DEFAULT.setting());
	/**
	 * Resolves the chisel requirement once per instance and memoises it in the instance's _cache.
	 * The fallback is true when debug mode is on, when the extended food pantry is reported
	 * present, or when Chisel is loaded. It is handed to _getBooleanOrDefault together with the
	 * stored setting.
	 */
	public static boolean requireChiselTool() {
		StbConfig I = getInstance();
		// The cache key is the option's property name with ".resolved" appended; the cast holds
		// only because this method is what puts the Boolean under that key.
		Boolean b = (Boolean) I._cache.get(REQUIRE_CHISEL_TOOL.PROPERTY+".resolved");
		if (b==null) {
			// Java evaluates the fallback before the call even when the setting is explicit, but
			// the || chain short-circuits: with debug mode on, neither the pantry check nor the
			// Chisel check runs.
			b = _getBooleanOrDefault(REQUIRE_CHISEL_TOOL.value(),( I.isDebugMode() || I.isExtendedFoodPantryPresent() || ModIntegration.CHISEL.isLoaded() ));
			// After the first call, changes to the setting, to debug mode or to loaded mods are
			// not seen here, because the value is recomputed only while the cache entry is absent.
			I._cache.put(REQUIRE_CHISEL_TOOL.PROPERTY+".resolved",b);
		}
		// Safe to unbox: b is either the cached Boolean or the one just resolved and stored.
		return b.booleanValue();
	}

	private void define_requireChiselTool() {
		// Hands the builder, already carrying the comment, to FlexibleBoolean.define instead of
		// calling define directly, so the string option is built the same way as npc_trading.
		REQUIRE_CHISEL_TOOL.val = FlexibleBoolean.define(REQUIRE_CHISEL_TOOL.PROPERTY, _spec
				.comment("Set to \"true\" to require a chisel (this mod's gilded chisel or any item in" +
						" the 'forge:tools/chisels' tag) for all style card conversions. Defaults false" +
						" unless in debug mode or either Chisel or GardenCalypso is installed"));
	}

	//  Quality of life
	// ---------------------------------------------------

	static final Option<Boolean, BooleanValue> ENRICH_LOOT = new Option<>("enrich_loot_tables",_GENERAL,true);
	/**
	 * Also drives the "enriched_loot" recipe flag, which setRecipeFlagsEarly sets from this value
	 * alone, not through the gui_only bypass used for blockset flags.
	 */
	public boolean allowLootTableEnrichment() { return ENRICH_LOOT.value(); }

	private void define_allowLootTableEnrichment() {
		ENRICH_LOOT.val = _spec
				.comment("Set to false to stop all mod-specific additions to structure and activity loot tables." +
						" Changing this affects things like villager trading and villager-gift loot. Enabled by" +
						" default; requires restart if changed in-game.")
				.define(ENRICH_LOOT.PROPERTY,ENRICH_LOOT);
	}

	/**
	 * Stored as a string defaulting to FlexibleBoolean's default setting, like require_chisel, so
	 * it can be left to a context-dependent decision.
	 */
	static final Option<String,ForgeConfigSpec.ConfigValue<String>> BARTERING = new Option<>("npc_trading",_GENERAL,FlexibleBoolean.DEFAULT.setting());
	/**
	 * Not cached, unlike requireChiselTool: each call resolves again, and the caller supplies the
	 * fallback. Two callers passing different preferred values can therefore get different answers
	 * for the same stored setting.
	 */
	public boolean includeBartering(boolean preferred_value) { return _getBooleanOrDefault(BARTERING.value(),preferred_value); }

	private void define_includeNpcTrading() {
		BARTERING.val = FlexibleBoolean.define(BARTERING.PROPERTY, _spec
				.comment("Set to \"false\" to disable direct integration with villager and traveling merchant" +
						" trades tables. Leave as '*DEFAULT*' to permit trading depending on context and" +
						" availability of other mods. Ignored if all loot table enrichment is turned off (no" +
						" trades added).")
			);
	}

	static final Option<Boolean, BooleanValue> BURNABLE_DOORS = new Option<>("burnable_doors",_GENERAL,false);
	/**
	 * Static read of a setting that defaults to false, so doors stay non-flammable unless the user
	 * opts in.
	 */
	public final static boolean flammableDoors() { return BURNABLE_DOORS.value(); }

	private void define_flammableDoors() {
		BURNABLE_DOORS.val = _spec
				.comment("Set to true to allow doors and trap doors to burn if made of a flammable material like" +
						" wood. Disabled by default to match vanilla behavior.")
				.define(BURNABLE_DOORS.PROPERTY,BURNABLE_DOORS);
	}

	//  Blocks and physics
	// ---------------------------------------------------

	static final Option<Boolean, BooleanValue> FLOATING_CARPETS = new Option<>("floating_carpets", _GENERAL, false);
	/**
	 * Defaults to false, so carpets need a support block unless this is enabled.
	 */
	public boolean allowFloatingCarpets() { return FLOATING_CARPETS.value(); }

	private void define_allowFloatingCarpets() {
		FLOATING_CARPETS.val = _spec
				.comment("Set to true to allow retro carpets to be placed like slablets and tiles (a support block" +
						" will NOT be required). Disabled by default.")
				.define(FLOATING_CARPETS.PROPERTY,FLOATING_CARPETS);
	}

	/**
	 * Governs setRecipeFlagsEarly: while false, every blockset recipe flag stays on whatever the
	 * hide settings say; only when true can a hide setting turn its flag off.
	 */
	static final Option<Boolean, BooleanValue> DISABLED_MEANS_UNDEFINED = new Option<>("disabled_means_undefined",_INTEGRATION,false);
	public static final boolean areHiddenBlocksUndefined() { return DISABLED_MEANS_UNDEFINED.value(); }

	private void define_disabledMeansUndefined() {
		DISABLED_MEANS_UNDEFINED.val = _spec
				.comment("[ADVANCED] Set to true to have 'disabled' mean undefined. This will stop the mod from" +
						" even creating the associated blocksets (which WILL break data packs unless YOU fix the" +
						" mapping issues). Intended for modpacks that need to stop the creation of blocks. Disabled" +
						" by default.")
				.define(DISABLED_MEANS_UNDEFINED.PROPERTY,DISABLED_MEANS_UNDEFINED);
	}

	@SuppressWarnings("RedundantCast")
	final static Option<Double, DoubleValue> _PAVER_SPEED_BOOST = new Option<>("paver_speed_boost",_GENERAL,(double)0.35);
	private void define_paverSpeedBoost() {
		// defineInRange keeps the stored value between 0.0 and 5.0 and uses DFLT as the default.
		_PAVER_SPEED_BOOST.val = _spec
				.comment("Set to the amount an entity's horizontal movement is boosted when moving" +
						" across pavers of any material. Defaults to an increase of 35%.")
				.defineInRange(_PAVER_SPEED_BOOST.PROPERTY,_PAVER_SPEED_BOOST.DFLT, 0.0d, 5.0d);
	}
	/**
	 * Returns the boost as a float, bounded to -1.0..5.0 by MathHelper's clamp. With the default
	 * 0.35 the result is 0.35f, and a stored 5.0 gives 5.0f. Since the config range starts at 0.0,
	 * the negative bound is not reached through values the spec accepts.
	 */
	public float getPaverSpeedBoost() {
		double d = _PAVER_SPEED_BOOST.value();
		// Boxing to Number and calling floatValue gives the same result as casting the double to
		// float.
		return MathHelper.func_76131_a(((Number)d).floatValue(), -1.0f, 5.0f);	}

	//  Automation
	// ---------------------------------------------------

	static final Option<Boolean, BooleanValue> ALLOW_AUTO_CRAFTING = new Option<>("automation_enabled",_INTEGRATION,true);
	/**
	 * Plain read of the automation option, true by default.
	 */
	public boolean isAutocraftingEnabled() { return ALLOW_AUTO_CRAFTING.value(); }

	private void define_allowAutocrafting() {
		ALLOW_AUTO_CRAFTING.val = _spec
				.comment("Set to false to disable integration with automation mods like Chisel and Smart" +
						" Hoppers that help simplify bulk-crafting of styled blocks.")
				.define(ALLOW_AUTO_CRAFTING.PROPERTY,ALLOW_AUTO_CRAFTING);
	}

	//  Slice and dice
	// ---------------------------------------------------

	static final Option<Boolean, BooleanValue> EXTENSION_ITEMS = new Option<>("extension_blocks",_GENERAL,true);
	/**
	 * Like the other hide methods below, this inverts a show-style setting. The option defaults to
	 * true, so this returns false unless the user sets extension_blocks to false.
	 */
	public final static boolean hideExtensionItems() { return !EXTENSION_ITEMS.value(); }

	private void define_extensionItems() {
		EXTENSION_ITEMS.val = _spec
				.comment("Set to false to disable ALL extension items for standard blocks; for example," +
						"  walls for wood planks like Oak and Spruce, and slabs for Glass, Obsidian, and Glowstone.")
				.define(EXTENSION_ITEMS.PROPERTY,EXTENSION_ITEMS);
	}

	//-----------------------------------
	//  Versioned options
	//-----------------------------------

	static final Option<Boolean, BooleanValue> RETRO_BLOCKSETS = new Option<>("retro_blocks",_GENERAL,true);
	/**
	 * Only the "retro_blocks" recipe flag reads this; the per-material methods such as
	 * hideAndesiteBlocks consult only their own option, not this one.
	 */
	public final static boolean hideRetroBlocksets() { return !RETRO_BLOCKSETS.value(); }

	private void define_retroBlocksets() {
		RETRO_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL retro-styled blocksets like those for wool, stone," +
						" granite, and andesite. (Note that not all hewn wood blocks belong to retro blocksets.)" +
						" If set false, this setting can override some blocksets' show option.")
				.define(RETRO_BLOCKSETS.PROPERTY,RETRO_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> HEWN_PLANK_BLOCKSETS = new Option<>("hewn_planks",_GENERAL,true);
	/**
	 * Feeds two recipe flags, "hewn_planks" and "flat_planks", so both switch together.
	 */
	public final static boolean hideHewnPlanks() { return !HEWN_PLANK_BLOCKSETS.value(); }

	private void define_hewnWoodPlanks() {
		HEWN_PLANK_BLOCKSETS.val = _spec
				.comment("Set to false to disable the pre-1.14 'hewn' versions of wood planks." +
						" Note that many new style or 'milled' planks are crafted from their hewn" +
						" equivalents. If you hide the hewn block in Survival mode, you need to" +
						" provide alternate ways to get the milled planks.")
				.define(HEWN_PLANK_BLOCKSETS.PROPERTY,HEWN_PLANK_BLOCKSETS);
	}

	/**
	 * Stored under the blocksets prefix, though the flag it feeds in setRecipeFlagsEarly is named
	 * "oak_doors".
	 */
	static final Option<Boolean, BooleanValue> OAK_DOOR_VARIANTS = new Option<>("oak_doors",_BLOCKSETS,true);
	public final static boolean hideOakDoorVariants() { return !OAK_DOOR_VARIANTS.value(); }

	private void define_oakDoorVariants() {
		OAK_DOOR_VARIANTS.val = _spec
				.comment("Set to false to disable styled Oak Door variants. Does not affect" +
						" doors of other styled blocks.")
				.define(OAK_DOOR_VARIANTS.PROPERTY,OAK_DOOR_VARIANTS);
	}

	static final Option<Boolean, BooleanValue> RAWSTONE_BLOCKSETS = new Option<>("rawstone",_BLOCKSETS,true);
	public final static boolean hideRawstoneBlocks() { return !RAWSTONE_BLOCKSETS.value(); }

	private void define_rawstoneBlocks() {
		RAWSTONE_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL rawstone related styled blocks. Note that the base" +
						" (flat) rawstone is disabled automatically if all retro blocks are disabled.")
				.define(RAWSTONE_BLOCKSETS.PROPERTY,RAWSTONE_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> SMOOTHSTONE_BLOCKSETS = new Option<>("smooth_stone",_BLOCKSETS,true);
	public final static boolean hideSmoothStoneBlocks() { return !SMOOTHSTONE_BLOCKSETS.value(); }

	private void define_smoothStoneBlocks() {
		SMOOTHSTONE_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL new smooth stone related styled blocks" +
						" including extensions like tiles and trapdoors for the base Minecraft" +
						" block.")
				.define(SMOOTHSTONE_BLOCKSETS.PROPERTY,SMOOTHSTONE_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> ANDESITE_BLOCKSETS = new Option<>("andesite",_BLOCKSETS,true);
	public final static boolean hideAndesiteBlocks() { return !ANDESITE_BLOCKSETS.value(); }

	private void define_andesiteBlocks() {
		ANDESITE_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL andesite related styled blocks. Note" +
						" that all andesite blocks are disabled automatically if all retro blocks" +
						" are disabled.")
				.define(ANDESITE_BLOCKSETS.PROPERTY,ANDESITE_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> GRANITE_BLOCKSETS = new Option<>("granite",_BLOCKSETS,true);
	public final static boolean hideGraniteBlocks() { return !GRANITE_BLOCKSETS.value(); }

	private void define_graniteBlocks() {
		GRANITE_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL granite related styled blocks. Note" +
						" that all granite blocks are disabled automatically if all retro blocks" +
						" are disabled.")
				.define(GRANITE_BLOCKSETS.PROPERTY,GRANITE_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> BLEACHED_STONEBRICK_BLOCKSETS = new Option<>("bleached_stonebrick",_BLOCKSETS,true);
	public final static boolean hideBleachedStonebrickBlocks() { return !BLEACHED_STONEBRICK_BLOCKSETS.value(); }

	private void define_bleachedStonebrickBlocks() {
		BLEACHED_STONEBRICK_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL bleached stonebrick styled blocks.")
				.define(BLEACHED_STONEBRICK_BLOCKSETS.PROPERTY,BLEACHED_STONEBRICK_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> NIOSTONE_BLOCKSETS = new Option<>("niostone",_BLOCKSETS,true);
	public final static boolean hideNiostoneBlocks() { return !NIOSTONE_BLOCKSETS.value(); }

	private void define_niostoneBlocks() {
		NIOSTONE_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL niostone related styled blocks.")
				.define(NIOSTONE_BLOCKSETS.PROPERTY,NIOSTONE_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> DARKSTONE_BLOCKSETS = new Option<>("darkstone",_BLOCKSETS,true);
	public final static boolean hideDarkstoneBlocks() { return !DARKSTONE_BLOCKSETS.value(); }

	private void define_darkstoneBlocks() {
		DARKSTONE_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL darkstone related styled blocks.")
				.define(DARKSTONE_BLOCKSETS.PROPERTY,DARKSTONE_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> LIGHTSTONE_BLOCKSETS = new Option<>("lightstone",_BLOCKSETS,true);
	public final static boolean hideLightstoneBlocks() { return !LIGHTSTONE_BLOCKSETS.value(); }

	private void define_lightstoneBlocks() {
		LIGHTSTONE_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL lightstone related styled blocks.")
				.define(LIGHTSTONE_BLOCKSETS.PROPERTY,LIGHTSTONE_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> BROWNSTONE_BLOCKSETS = new Option<>("brownstone",_BLOCKSETS,true);
	public final static boolean hideBrownstoneBlocks() { return !BROWNSTONE_BLOCKSETS.value(); }

	private void define_brownstoneBlocks() {
		BROWNSTONE_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL brownstone related styled blocks.")
				.define(BROWNSTONE_BLOCKSETS.PROPERTY,BROWNSTONE_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> HARDCLAY_BLOCKSETS = new Option<>("hardclay",_BLOCKSETS,true);
	public final static boolean hideHardclayBlocks() { return !HARDCLAY_BLOCKSETS.value(); }

	private void define_hardclayBlocks() {
		HARDCLAY_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL softclay and hardclay styled blocks. Note" +
						" that softclay blocks, hardclay blocks, and base colored hardclay blocks" +
						" are disabled automatically if all retro blocks are disabled.")
				.define(HARDCLAY_BLOCKSETS.PROPERTY,HARDCLAY_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> NETHERBRICK_BLOCKSETS = new Option<>("netherbrick",_BLOCKSETS,true);
	public final static boolean hideNetherBrickBlocks() { return !NETHERBRICK_BLOCKSETS.value(); }

	private void define_netherBrickBlocks() {
		NETHERBRICK_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL netherbrick styled blocks excluding netherbrick bars.")
				.define(NETHERBRICK_BLOCKSETS.PROPERTY,NETHERBRICK_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> COBBLESTONE_BLOCKSETS = new Option<>("cobblestone",_BLOCKSETS,true);
	public final static boolean hideCobblestoneBlocks() { return !COBBLESTONE_BLOCKSETS.value(); }

	private void define_cobblestoneBlocks() {
		COBBLESTONE_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL cobblestone related blocks. Note that only the" +
						" retro cobblestone blocks are disabled automatically if all retro blocks" +
						" are disabled.")
				.define(COBBLESTONE_BLOCKSETS.PROPERTY,COBBLESTONE_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> PRISMARINE_BLOCKSETS = new Option<>("prismarine",_BLOCKSETS,true);
	public final static boolean hidePrismarineBlocks() { return !PRISMARINE_BLOCKSETS.value(); }

	private void define_prismarineBlocks() {
		PRISMARINE_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL prismarine style blocks. Note that the retro prismarine" +
						" blocks are disabled automatically if all retro blocks are disabled.")
				.define(PRISMARINE_BLOCKSETS.PROPERTY,PRISMARINE_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> YANDSTONE_BLOCKSETS = new Option<>("yandstone",_BLOCKSETS,true);
	public final static boolean hideYandstoneBlocks() { return !YANDSTONE_BLOCKSETS.value(); }

	private void define_yandstoneBlocks() {
		YANDSTONE_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL yandstone styled blocks. Note that yandstone" +
						" blocks are disabled automatically if all retro blocks are disabled.")
				.define(YANDSTONE_BLOCKSETS.PROPERTY,YANDSTONE_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> WOOL_BLOCKSETS = new Option<>("wool",_BLOCKSETS,true);
	public final static boolean hideWoolBlocks() { return !WOOL_BLOCKSETS.value(); }

	private void define_woolBlocks() {
		WOOL_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL retro wool styled blocks. Note" +
						" that wool blocks are disabled automatically if all retro blocks" +
						" are disabled.")
				.define(WOOL_BLOCKSETS.PROPERTY,WOOL_BLOCKSETS);
	}

	//-----------------------------------
	//  Additive optional blocksets
	//-----------------------------------

	static final Option<Boolean, BooleanValue> BAMBOO_BLOCKSETS = new Option<>("bamboo",_BLOCKSETS,true);
	public final static boolean hideBambooBlocks() { return !BAMBOO_BLOCKSETS.value(); }

	private void define_bambooBlocks() {
		BAMBOO_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL bamboo (dried and green) related blocksets.")
				.define(BAMBOO_BLOCKSETS.PROPERTY,BAMBOO_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> COTTAGE_BLOCKSETS = new Option<>("cottage",_BLOCKSETS,true);
	public final static boolean hideCottageBlocks() { return !COTTAGE_BLOCKSETS.value(); }

	private void define_cottageBlocks() {
		COTTAGE_BLOCKSETS.val = _spec
				.comment("Set to false to disable the oak stain and colored 'cottage' broad wood blocksets.")
				.define(COTTAGE_BLOCKSETS.PROPERTY,COTTAGE_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> DYED_PLANK_BLOCKSETS = new Option<>("dyed_planks",_BLOCKSETS,true);
	public final static boolean hideDyedPlankBlocks() { return !DYED_PLANK_BLOCKSETS.value(); }

	private void define_dyedPlankBlocks() {
		DYED_PLANK_BLOCKSETS.val = _spec
				.comment("Set to false to disable the colorful dyed planks blocksets.")
				.define(DYED_PLANK_BLOCKSETS.PROPERTY,DYED_PLANK_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> DIORITE_BLOCKSETS = new Option<>("diorite",_BLOCKSETS,true);
	public final static boolean hideDioriteBlocks() { return !DIORITE_BLOCKSETS.value(); }

	private void define_dioriteBlocks() {
		DIORITE_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL diorite-related style blocks (like dior marble)." +
						" Note that these blocks are NOT disabled automatically if all retro blocks are disabled.")
				.define(DIORITE_BLOCKSETS.PROPERTY,DIORITE_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> CHECKERBOARD_BLOCKSETS = new Option<>("checkerboard",_BLOCKSETS,true);
	public final static boolean hideCheckerboardBlocks() { return !CHECKERBOARD_BLOCKSETS.value(); }

	private void define_checkerboardBlocks() {
		CHECKERBOARD_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL checkerboard related blocksets.")
				.define(CHECKERBOARD_BLOCKSETS.PROPERTY,CHECKERBOARD_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> VARIANT_COBBLE_BLOCKSETS = new Option<>("variant_cobble",_BLOCKSETS,true);
	public final static boolean hideVariantCobblestoneBlocks() { return !VARIANT_COBBLE_BLOCKSETS.value(); }

	private void define_variantCobblestones() {
		VARIANT_COBBLE_BLOCKSETS.val = _spec
				.comment("Set to false to disable most craft-only variant cobblestone like sandstone cobblestone" +
						" and granite cobblestone. Note that these cobble blocks are used to craft other derived" +
						" cobblestone like dense cobblestone.")
				.define(VARIANT_COBBLE_BLOCKSETS.PROPERTY,VARIANT_COBBLE_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> CLEARGLASS_BLOCKSETS = new Option<>("clearglass",_BLOCKSETS,true);
	public final static boolean hideClearglassBlocks() { return !CLEARGLASS_BLOCKSETS.value(); }

	private void define_clearglassBlocks() {
		CLEARGLASS_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL simple clear glass blocksets. Does not affect framed or colored glass blocks.")
				.define(CLEARGLASS_BLOCKSETS.PROPERTY,CLEARGLASS_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> IMPERFECT_GLASS_BLOCKSETS = new Option<>("imperfect_glass",_BLOCKSETS,true);
	public final static boolean hideImperfectGlass() { return !IMPERFECT_GLASS_BLOCKSETS.value(); }

	private void define_imperfectGlassBlocks() {
		IMPERFECT_GLASS_BLOCKSETS.val = _spec
				.comment("Set to false to disable the imperfect glass blocksets including factory and dirty cottage glass.")
				.define(IMPERFECT_GLASS_BLOCKSETS.PROPERTY,IMPERFECT_GLASS_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> SHINGLE_BLOCKSETS = new Option<>("shingles",_BLOCKSETS,true);
	public final static boolean hideShingleBlocks() { return !SHINGLE_BLOCKSETS.value(); }

	private void define_shingleBlocks() {
		SHINGLE_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL shingle styled blocksets (wooden and stone).")
				.define(SHINGLE_BLOCKSETS.PROPERTY,SHINGLE_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> GLOWSTONE_BLOCKSETS = new Option<>("polished_glowstone",_BLOCKSETS,true);
	public final static boolean hideGlowstoneBlocks() { return !GLOWSTONE_BLOCKSETS.value(); }

	private void define_glowstoneBlocks() {
		GLOWSTONE_BLOCKSETS.val = _spec
				.comment("Set to false to disable ALL polished glowstone related blocksets.")
				.define(GLOWSTONE_BLOCKSETS.PROPERTY,GLOWSTONE_BLOCKSETS);
	}

	static final Option<Boolean, BooleanValue> BLEEDING_GLOWSTONE_BLOCKSETS = new Option<>("bleeding_glowstone",_BLOCKSETS,false);
	/**
	 * The underlying option defaults to false, so unlike the other hide methods this returns true
	 * unless bleeding glowstone is explicitly enabled.
	 */
	public final static boolean hideBleedingGlowstone() { return !BLEEDING_GLOWSTONE_BLOCKSETS.value(); }

	private void define_bleedingGlowstone() {
		BLEEDING_GLOWSTONE_BLOCKSETS.val = _spec
				.comment("Set to true to enable bleeding glowstone blocks. Note that bleeding glowstone blocks" +
						" are disabled automatically if all polished glowstone blocks are disabled.")
				.define(BLEEDING_GLOWSTONE_BLOCKSETS.PROPERTY,BLEEDING_GLOWSTONE_BLOCKSETS);
	}

	//-----------------------------------
	//  Implementation (Forge)
	//-----------------------------------

	protected void fullyDefineInternal() {
        // The version entry, inherited from the base class, is defined before any option of this
        // class.
        define_version();
		// Every Option declared in this class has exactly one define_ call in this method; a new
		// option needs its call added here, or its val is never assigned.
		define_isDebugMode();
        define_showDocumentationTooltips();
        define_requireChiselTool();
        define_includeStyleCatalog();
		define_disabledMeansUndefined();
		define_paverSpeedBoost();
		define_allowFloatingCarpets();
        define_flammableDoors();
		define_allowLootTableEnrichment();
		define_includeNpcTrading();
		define_allowAutocrafting();
		define_extensionItems();

        // Blocksets listed under "Versioned options" above, plus diorite and variant cobble,
        // defined in this order.
        define_oakDoorVariants();
		define_retroBlocksets();
		define_smoothStoneBlocks();
		define_rawstoneBlocks();
		define_niostoneBlocks();
		define_bleachedStonebrickBlocks();
		define_andesiteBlocks();
		define_graniteBlocks();
		define_dioriteBlocks();
		define_darkstoneBlocks();
		define_brownstoneBlocks();
		define_lightstoneBlocks();
		define_hardclayBlocks();
		define_netherBrickBlocks();
		define_cobblestoneBlocks();
		define_variantCobblestones();
		define_prismarineBlocks();
		define_yandstoneBlocks();
		define_woolBlocks();
		define_hewnWoodPlanks();

		// Additive optional blocksets, bleeding glowstone placed right after polished glowstone.
		define_bambooBlocks();
		define_dyedPlankBlocks();
		define_cottageBlocks();
		define_checkerboardBlocks();
		define_clearglassBlocks();
		define_imperfectGlassBlocks();
        define_glowstoneBlocks();
		define_bleedingGlowstone();
		define_shingleBlocks();
	}

	/**
	 * Pushes the settings into the base class's recipe-flag mechanism and hides documentation
	 * tooltips when they are turned off.
	 */
	@Override
	public void setRecipeFlagsEarly() {
	    // The base class sets its own flags before this class adds the mod's.
	    super.setRecipeFlagsEarly();
		// Not subject to gui_only: turning off loot enrichment always clears this flag.
		setRecipeFlag(allowLootTableEnrichment(),"enriched_loot");
        // Inverted because the tooltip call takes a hidden state: show_doc_tooltips=false gives
        // setHidden(ModInfo.ID, true).
        Tooltips.setHidden(ModInfo.ID, !showDocumentationTooltips());
		// Example: with retro_blocks=false and disabled_means_undefined=false, gui_only is true
		// and "retro_blocks" stays on, so the blocks are only kept out of the UI. With
		// disabled_means_undefined=true, gui_only is false and the flag turns off.
		boolean gui_only = !areHiddenBlocksUndefined(); // unless undefined, all recipe flags stay on
		// From here on, each flag is true when gui_only holds or the matching hide method returns
		// false.
		setRecipeFlag((gui_only || !hideExtensionItems()),"extensions");
		setRecipeFlag((gui_only || !hideOakDoorVariants()),"oak_doors");
		setRecipeFlag((gui_only || !hideRetroBlocksets()),"retro_blocks");
		setRecipeFlag((gui_only || !hideSmoothStoneBlocks()),"smoothstone_blocks");
		setRecipeFlag((gui_only || !hideRawstoneBlocks()),"rawstone_blocks");
		setRecipeFlag((gui_only || !hideNiostoneBlocks()),"niostone_blocks");
		setRecipeFlag((gui_only || !hideBleachedStonebrickBlocks()),"bleached_stonebricks");
		setRecipeFlag((gui_only || !hideAndesiteBlocks()),"andesite_blocks");
		setRecipeFlag((gui_only || !hideGraniteBlocks()),"granite_blocks");
		setRecipeFlag((gui_only || !hideDioriteBlocks()),"diorite_blocks");
		setRecipeFlag((gui_only || !hideDarkstoneBlocks()),"darkstone_blocks");
		setRecipeFlag((gui_only || !hideBrownstoneBlocks()),"brownstone_blocks");
		setRecipeFlag((gui_only || !hideLightstoneBlocks()),"lightstone_blocks");
		setRecipeFlag((gui_only || !hideHardclayBlocks()),"hardclay_blocks");
		setRecipeFlag((gui_only || !hideNetherBrickBlocks()),"netherbricks");
		setRecipeFlag((gui_only || !hideCobblestoneBlocks()),"cobblestone_blocks");
		setRecipeFlag((gui_only || !hideVariantCobblestoneBlocks()),"crafted_cobblestone");
		setRecipeFlag((gui_only || !hidePrismarineBlocks()),"prismarine_blocks");
		setRecipeFlag((gui_only || !hideYandstoneBlocks()),"yandstone_blocks");
		setRecipeFlag((gui_only || !hideWoolBlocks()),"wool_blocks");
		setRecipeFlag((gui_only || !hideHewnPlanks()),"hewn_planks");
		// Reuses hideHewnPlanks, so "flat_planks" always matches "hewn_planks".
		setRecipeFlag((gui_only || !hideHewnPlanks()),"flat_planks"); // same as hewn planks

		setRecipeFlag((gui_only || !hideBambooBlocks()),"bamboo_blocks");
		setRecipeFlag((gui_only || !hideCottageBlocks()),"cottage_blocks");
		setRecipeFlag((gui_only || !hideDyedPlankBlocks()),"dyed_planks");
		setRecipeFlag((gui_only || !hideCheckerboardBlocks()),"checkerboard_blocks");
		setRecipeFlag((gui_only || !hideClearglassBlocks()),"clearglass");
		setRecipeFlag((gui_only || !hideImperfectGlass()),"imperfect_glass");
        setRecipeFlag((gui_only || !hideGlowstoneBlocks()),"polished_glowstone");
		// && binds tighter than ||, so this reads gui_only || (!hideGlowstoneBlocks() &&
		// !hideBleedingGlowstone()). Outside gui_only the flag needs both polished glowstone shown
		// and bleeding glowstone enabled, and with bleeding_glowstone at its default of false it
		// is off.
		setRecipeFlag((gui_only || !hideGlowstoneBlocks() && !hideBleedingGlowstone()),"bleeding_glowstone");
		// Last flag set; like the others it needs a matching option and define_ call above.
		setRecipeFlag((gui_only || !hideShingleBlocks()),"shingles");
	}

	// =========================================================
	// Fields
	// =========================================================

	private ItemGroup _uiTab = null;
	/**
	 * Set only by setFullyStarted and read by isFullyStarted; starts false for each new instance.
	 */
	private boolean _fullyStarted = false;

}
