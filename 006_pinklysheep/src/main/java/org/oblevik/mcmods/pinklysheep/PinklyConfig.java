/*
 * Holds the mod's settings in a Forge Configuration and exposes each one through a getter that
 * reads the property on first use, converts it and caches the result. Results are booleans, enum
 * rates, bounded numbers, resource-id arrays or parsed maps, and each is cached under its category
 * name joined to its property name. Three frequency enums turn configured names into random
 * per-check chances, and their name arrays become the allowed-value lists for rate properties. The
 * file-backed instance is built from the pre-init event, version-checked and installed with
 * setInstance; static helpers then read through it. persist and changed run every getter through
 * fullyDefine so the cache and file are fully populated before saving.
 */
package org.oblevik.mcmods.pinklysheep;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.oblevik.mcmods.pinklysheep.config.LConfigElement;

/**
 * Mod configuration backed by a Forge configuration file. Each setting is read
 * once and then cached until {@link #changed()} clears the cache.
 */
public final class PinklyConfig {

    /**
     * Cached copy of DropFrequency.values() in ordinal order; decrease and increase index into it
     * with ordinal()-1 and ordinal()+1, so it must follow the enum's declaration order.
     */
    static final DropFrequency[] _DROP_FREQUENCIES = DropFrequency.values();
    /**
     * Allowed values offered for every drop-rate property; CONSTANTLY is left out so it cannot be
     * chosen from the list.
     */
    private static final String[] DROP_FREQUENCY_POSSIBLE_VALUES;

    static {
        DropFrequency[] dvalues = _DROP_FREQUENCIES;
        // One slot fewer than the enum because exactly one constant is skipped: with ten constants
        // the array holds nine names, NEVER through DELUGE.
        DROP_FREQUENCY_POSSIBLE_VALUES = new String[dvalues.length-1];
        int i = 0;
        for(DropFrequency df : dvalues) {
            // Only CONSTANTLY is filtered; skipping a second constant here without shrinking the
            // array above would leave a null slot at the end.
            if (df != DropFrequency.CONSTANTLY) {
                DROP_FREQUENCY_POSSIBLE_VALUES[i++] = df.name();
            }
        }
    }

    /**
     * All maturation names, DISABLED included, used as the allowed values for every
     * maturation-rate property.
     */
    private static final String[] MATURATION_FREQUENCY_VALUES;

    static {
        MaturationFrequency[] mvalues = MaturationFrequency.values();
        MATURATION_FREQUENCY_VALUES = new String[mvalues.length];
        int i = 0;
        for(MaturationFrequency mf : mvalues) {
            MATURATION_FREQUENCY_VALUES[i++] = mf.name();
        }
    }

    /**
     * All spawn frequency names in declaration order, OFF included; passed as allowed values for
     * the condemned-earth spawn rate.
     */
    private static final String[] SPAWN_FREQUENCY_VALUES;

    static {
        SpawnFrequency[] svalues = SpawnFrequency.values();
        SPAWN_FREQUENCY_VALUES = new String[svalues.length];
        int i = 0;
        for (SpawnFrequency sf : svalues) {
            SPAWN_FREQUENCY_VALUES[i++] = sf.name();
        }
    }

	/**
	 * Model for every cached boolean getter below: the key is the category prefix joined directly
	 * to the property name, here "a Generaluse_custom_tab"; a miss reads the property, or creates
	 * it with default true, and stores the boxed value. Later calls return that value until
	 * changed() empties the cache, even if the property is edited in between.
	 */
	public boolean useModTab() {
		final String PROPERTY = "use_custom_tab";
		// Null means not read yet; the cache is a ConcurrentHashMap, which rejects null values, so
		// a stored entry is never null and unboxing it cannot fail.
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, "use_custom_tab", true, "Set to false to distribute mod items and blocks between standard tabs in creative views. By default items are put on a mod-specific tab; requires restart if changed in-game.");
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

	public CreativeTabs getTab() {
		return _ourTab;
	}

	/**
	 * Keeps the tab both in the field read by getTab and bestTabs and in the cache under its own
	 * key; changed() clears only the cached copy, so the field keeps the tab across reloads.
	 */
	public void setTab(CreativeTabs tab) {
		_ourTab = tab; _cache.put("pinklyTab", tab);
	}

	/**
	 * Returns only the mod tab when the setting is on and a tab has been set; otherwise the
	 * caller's tabs come back unchanged, so a null tab falls back to requiredTabs even when the
	 * setting is true.
	 */
	public CreativeTabs[] bestTabs(CreativeTabs... requiredTabs) {
		return useModTab() && _ourTab != null ? new CreativeTabs[] {_ourTab} : requiredTabs;
	}

    /**
     * Resolves a three-state setting: text accepted by MinecraftGlue.Strings.isDefaultValue, or
     * text that BooleanUtils cannot read as a boolean, gives default_value; any readable boolean
     * wins. For example "false" gives false whatever the default, while "maybe" gives
     * default_value.
     */
    public static final boolean _getBooleanOrDefault(final String config_value, final boolean default_value) {
        Boolean b = null;
        if (MinecraftGlue.Strings.isDefaultValue(config_value)) {
            b = default_value;
        } else {
            // BooleanUtils also reads forms such as "yes", "no", "on" and "off", so those work in
            // the file as well as true and false.
            b = BooleanUtils.toBooleanObject(config_value);
            if (b == null) {
                b = default_value;
            }
        }
        return b.booleanValue();
    }

	/**
	 * Shared zero-length result for lists with no usable ids, and the type template passed to
	 * toArray.
	 */
	private static final ResourceLocation[] _NO_RESOURCE_IDS = new ResourceLocation[0];

    @SuppressWarnings("RedundantCast")
    private static final ResourceLocation[] _asResourceLocations(@Nonnull final String[] config_values) {
        ArrayList<ResourceLocation> values = new ArrayList<ResourceLocation>();
        for(String id : config_values) {
            if ((id=StringUtils.trimToNull(id)) != null) values.add(new ResourceLocation(id));
        }
        // toArray with a zero-length template allocates a new array of the list's size, so the
        // shared empty array itself is never filled.
        return (values.isEmpty() ? _NO_RESOURCE_IDS : (ResourceLocation[]) values.toArray(_NO_RESOURCE_IDS));
    }

	public boolean showDocumentationTooltips() {
		final String PROPERTY = "show_doc_tooltips";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY,
				true, "Set to false to turn off documentation tooltips (status tips not affected). Enabled by default.");
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

    /**
     * Static shortcut that negates the setting on whichever instance setInstance last installed,
     * or on the default file-less instance if none was installed yet.
     */
    public static final boolean hideDocTooltips() {
        return !_sharedINSTANCE.showDocumentationTooltips();
    }

	/**
	 * Master switch for custom ores; includePrimitivePaleosoilGeneration does not consult it, so
	 * callers combine the two.
	 */
	public boolean isOreGenerationEnabled() {
		final String PROPERTY = "ore_generate_enabled";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true,
				"Set to false to disable generation of ALL custom ores like fossilized pigmanosaurus poo and ancient netherrack ore. Enabled by default; requires restart if changed in-game.");
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

	/**
	 * Caches the raw string rather than a boolean because the fallback differs per caller; keeping
	 * the *DEFAULT* text lets ignoreBiome substitute each caller's own default_value.
	 */
	private String _ignoreBiome() {
		final String PROPERTY = "ignore_biome";
		String s = (String) _cache.get(_GENERAL+PROPERTY);
		if (s != null) return s;
		s = forgeConfig().getString(PROPERTY, _GENERAL, "*DEFAULT*", "Affects whether potato farms, trawling, squirmy farms, compost curing, and other processes take the " +
                      "current biome and other environment conditions into account. Ignored by beanstalk generation. Default depends on the process " +
                      "in question but most default to false and take biome into account.");
		_cache.put(_GENERAL+PROPERTY, s);
		return s;
	}

	/**
	 * With the stored text *DEFAULT*, which BooleanUtils cannot read, ignoreBiome(false) returns
	 * false and ignoreBiome(true) returns true; a stored "true" returns true for both.
	 */
	public boolean ignoreBiome(final boolean default_value) {
        return _getBooleanOrDefault(_ignoreBiome(), default_value);
	}

	/**
	 * Unlike ignoreBiome, this resolves the fallback once and caches the resulting boolean: the
	 * default is true when any of the four listed integrations is present, else false. A readable
	 * "true" or "false" in the file overrides that detection.
	 */
	public boolean useMaterialAsClassifier() {
		final String PROPERTY = "material_is_classifier";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
        final boolean dflt = MinecraftGlue.ModIntegration.anyPresent(MinecraftGlue.ModIntegration.TRAVERSE, MinecraftGlue.ModIntegration.NATURA, MinecraftGlue.ModIntegration.FORESTRY, MinecraftGlue.ModIntegration.BIOMESOPLENTY);
		String s = forgeConfig().getString(PROPERTY, _GENERAL, "*DEFAULT*", "Set to true to allow the mod to use a block's declared material ('ground', 'rock', etc.) as an indication of that " +
				"block's 'organic-ness' when other means to do so are absent.  Disabled by default unless a mod like Traverse, Natura, Forestry, or Biomes O' Plenty is detected.");
		b = _getBooleanOrDefault(s, dflt);
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

	/**
	 * Default true; the boolean cached here is what callers see until changed() reloads it.
	 */
	public boolean ignoreMobSpawnAI() {
		final String PROPERTY = "ignore_mob_spawn_AI";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true, "Set to false to prevent mobs from spawning on condemned or blessed earth without taking the mob's default spawn preference AI into account. " +
				"Turning this off will limit the types of mobs that spawn to those included in your configured list and also allowed by the environment. Enabled by default (AI ignored)." );
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

	/**
	 * Default false, so the game rule on mob spawning is respected unless the file enables this.
	 */
	public boolean ignoreMobSpawnRule() {
		final String PROPERTY = "ignore_mob_spawn_rule";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, false, "Set to true to allow condemned earth to spawn hostile mobs in non-peaceful modes -- REGARDLESS of the current game rule regarding mob spawning. "
				+"Disabled by default (gamerule is obeyed)." );
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

    /**
     * Loot-table switch, default true; like the others it is read once and cached, so an in-game
     * edit reaches callers only after changed().
     */
    public boolean allowLootTableEnrichment() {
        final String PROPERTY = "enrich_loot_tables";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
        if (b != null) return b;
        Property p = forgeConfig().get(_GENERAL, PROPERTY, true, "Set to false to disable all mod-specific additions to vanilla structure and activity loot tables. Changing " +
                                                 "this affects things like fishing and dungeon loot but NOT custom mob drops (see individual options) or PinklySheep's " +
                                                 "own loot tables. Enabled by default; requires restart if changed in-game." );
        b = p.getBoolean();
        _cache.put(_GENERAL + PROPERTY, b);
        return b;
    }

    public boolean allowSmartTrawlStations() {
        final String PROPERTY = "smart_trawl_stations";
        Boolean b = (Boolean) _cache.get(_GENERAL + PROPERTY);
        if (b != null) return b;
        Property p = forgeConfig().get(_GENERAL, PROPERTY, true,
                "Set to false to disable all trawl station functionality beyond automated fishing line casting. Smart " +
                        "features include crate packing, junk-recycling, entity (like squid) harvesting, and disenchantment. " +
                        "Enabled by default.");
        b =p.getBoolean();
        _cache.put(_GENERAL + PROPERTY, b);
        return b;
    }

	public boolean allowAntiMobFunctionality() {
		final String PROPERTY = "mob_zappers_allowed";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true, "Set to false to disable all 'mob-be-gone' and 'mob-zapper' items in the mod. Note " +
				"that disabling will NOT delete items in a world; such items just don't affect mobs anymore. Enabled by default; requires restart if changed in-game.");
		b = p.getBoolean();
		_cache.put(_GENERAL + PROPERTY, b);
		return b;
	}

	public boolean includeLivingDrops() {
		final String PROPERTY = "include_living_drops";
		Boolean b = (Boolean) _cache.get(_GENERAL + PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true,
                "Set to false to disable ALL living animal drops like feathers(chickens), poops(all), etc. Enabled by default; requires restart if changed in-game.");
		b = p.getBoolean();
		_cache.put(_GENERAL + PROPERTY, b);
		return b;
	}

    public boolean includeDeathDrops() {
		final String PROPERTY = "include_death_drops";
		Boolean b = (Boolean) _cache.get(_GENERAL + PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true,
                "Set to false to disable ALL mod-specific drops from any creatures on death. Enabled by default; " +
                                "requires restart if changed in-game.");
		b = p.getBoolean();
		_cache.put(_GENERAL + PROPERTY, b);
		return b;
	}

    /**
     * Default true; read and cached by the same pattern as the other general switches.
     */
    public boolean ensureSlurryDeathDrops() {
		final String PROPERTY = "ensure_slurry_drops";
		Boolean b = (Boolean) _cache.get(_GENERAL + PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true,
                "Set to false to disable check that mobs drop items or Xp when killed by any slurry. Disabling " +
                        "this will significantly reduce the effectiveness of a slurry kill moat for mob farms. Enabled " +
                        "by default; requires restart if changed in-game.");
		b = p.getBoolean();
		_cache.put(_GENERAL + PROPERTY, b);
		return b;
	}

	public boolean allowFlightFunctionality() {
		final String PROPERTY = "flight_allowed";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true, "Set to false to disable all flight-related features in the mod (flight boots,"
				+" jumpto pearls, etc.). Note that disabling will NOT delete items in a world; such items just don't carry any flight or teleport effects."
				+" Enabled by default; requires restart if changed in-game.");
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

	public boolean allowStorkDeliveryService() {
		final String PROPERTY = "stork_delivery_service";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true, "Set to false to disable all stork-delivery services in the mod (apples, eggs, etc.). Note " +
				"that disabling will NOT delete items in a world; such items just won't work anymore."
				+" Enabled by default; requires restart if changed in-game.");
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

	/**
	 * Several beanstalk getters below describe a dependency on this switch in their text, but each
	 * of them reads only its own property; callers combine them.
	 */
	public boolean includeBeanstalkLore() {
		final String PROPERTY = "beanstalk_lore";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true, "Set to false to disable all (steve-and-the-) beanstalk lore related features and items in the mod (lost-beans, feefifofum reforgers, etc.). Note " +
				"that disabling will NOT delete items in a world; such items just won't work anymore."
				+" Enabled by default; requires restart if changed in-game.");
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

    /**
     * Returns this property alone; the overall switch from isOreGenerationEnabled is not folded
     * in, so callers check both.
     */
    public boolean includePrimitivePaleosoilGeneration() {
		final String PROPERTY = "nether_paleosoil_enabled";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true, "Set to false to disable all nether paleosoil block "
                        +"generation at chunk creation time. Ignored if all ore generation has been disabled (will NOT override that setting). "
                        +"Enabled by default; requires restart if changed in-game.");
		b = p.getBoolean();
		_cache.put(_GENERAL + PROPERTY, b);
		return b;
	}

	/**
	 * Read independently of allowAntiMobFunctionality; the combination described in the text is
	 * left to callers.
	 */
	public boolean isAggressiveMobZapping() {
		final String PROPERTY = "aggressive_mob_zappers";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true, "Set to false to disable the ability of mob-zappers to neutralize"
                +" mobs -as-they-enter- its range. Note that this is not the same as the lamp's core function of preventing mobs from spawning in the first place."
				+" Enabled by default (requires restart if changed in-game). Ignored if anti-mob features are turned OFF.");
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

	public boolean allowSpawnEggs() {
		final String PROPERTY = "spawnegg_crafting";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, false, "Set to true to enable impressed bone and life essence based craft recipes for spawn eggs."
                                                 +" Does not affect mob spawner harvesting. Disabled by default.");
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

	/**
	 * Default false; beanstalk lore is not checked in this method.
	 */
	public boolean isMobSpawnerHarvestingEnabled() {
		final String PROPERTY = "mob_spawner_harvesting";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, false, "Set to true to allow X-enchanted beanstalk heart harvesters to break and imprint arbitrary mob-spawners for"
                                                 +" later reuse. Also affects whether spawn eggs will drop occasionally from mob-spawners destroyed by pinkly eggnades. Disabled by default (requires restart if changed in-game). "
                                                 +"Ignored if beanstalk lore is turned OFF (no harvesting allowed)." );
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

	public boolean isGoldenEggLootEnabled() {
		final String PROPERTY = "golden_eggs";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true, "Set to false to disable all golden egg lore features (looted and 'pooped')."
                                                 +" Turning this off does NOT destroy existing in-game eggs; they just become shiny trinkets with no use. Enabled by default. "
                                                 +"Ignored if beanstalk lore is turned OFF (eggs not allowed)." );
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

	public boolean areBeanstalkBlacksmithsOpenForBusiness() {
		final String PROPERTY = "beanstalk_blacksmiths";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true, "Set to false to disable all beanstalk related weapon-smithing features including creation of all"
                                                 +" types of (re)forged swords and general item repair. Enabled by default. Ignored if beanstalk lore is turned OFF (blacksmiths disabled)." );
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

	public boolean includeBludgeoningDrops() {
		final String PROPERTY = "bludgeoning_drops";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true, "Set to false to disable all special drops from bludgeoning mobs with special weapons or with the Bludgeoning enchantment."
                                                 +" Enabled by default. These drops occur as the target mob is being attacked; they are not part of the mob's death drops.");
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

	public boolean useEnderchestForBackupInventory() {
		final String PROPERTY = "return_to_enderchest";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, false, "Set to true to allow the mod to try putting return-to-sender items like traveler pearls and grabidy blocks into a player's"
                                                 +" ender chest iff it's not possible to return them to the player's inventory directly for some reason. Disabled by default.");
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

	/**
	 * Stored under the effects category, so its cache key starts with "c Effects" rather than the
	 * general prefix.
	 */
	public boolean includeIHavePoopedSounds() {
		final String PROPERTY = "pooping_sounds_enabled";
		Boolean b = (Boolean) _cache.get(_EFFECTS+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_EFFECTS, PROPERTY,
				false, "Set to true to enable the occasional 'I just pooped' sound when an animal does a drop. Disabled by default; requires restart if changed in-game.");
		b = p.getBoolean();
		_cache.put(_EFFECTS+PROPERTY, b);
		return b;
	}

	/**
	 * Same raw-string pattern as _ignoreBiome: the *DEFAULT* text is kept so each caller of
	 * showPinklyParticleEffects supplies its own fallback.
	 */
	private String _showPinklyParticleEffects() {
		final String PROPERTY = "awesomeness_effects_shown";
		String s = (String) _cache.get(_EFFECTS+PROPERTY);
		if (s != null) return s;
		s = forgeConfig().getString(PROPERTY, _EFFECTS, "*DEFAULT*",
				"Set to false to hide particle effects for pinkly items like mob-zappers or when player consumes pinkly-enhanced food like rainbow melon slices. "
				+"Enabled by default for most things. Requires restart if changed in-game.");
		_cache.put(_EFFECTS+PROPERTY, s);
		return s;
	}

	/**
	 * Resolves the cached text with the caller's default through _getBooleanOrDefault on every
	 * call; only the string is cached.
	 */
	public boolean showPinklyParticleEffects(final boolean default_value) {
        return _getBooleanOrDefault(_showPinklyParticleEffects(), default_value);
	}

	public boolean includeConnectedVineDrops() {
		final String PROPERTY = "connected_vines";
		Boolean b = (Boolean) _cache.get(_DROPS+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_DROPS, PROPERTY, true, "Set to false to disable drops of connected (below or lower) vines when sheared with whack-a-leaf sticks. Enabled by default.");
		b = p.getBoolean();
		_cache.put(_DROPS+PROPERTY, b);
		return b && includeBlockDrops();
	}

    /**
     * Default false, stored under the effects category.
     */
    public boolean pearlsGoThroughVinesGrassEtc() {
        final String PROPERTY = "pearls_passthru_vines_grass_etc";
        Boolean b = (Boolean) _cache.get(_EFFECTS+PROPERTY);
        if (b != null) return b;
        Property p = forgeConfig().get(_EFFECTS, PROPERTY, false, "Set to true to allow traveler's pearls to go through vines, tall grass, tall flowers and similar items. Disabled by default (works like a regular ender pearl and stops)." );
        b = p.getBoolean();
        _cache.put(_EFFECTS+PROPERTY, b);
        return b;
    }

	/**
	 * Static shortcut over the shared instance, delegating to isAnvilRenamingDamageFree.
	 */
	public static final boolean isAnvilRenamingFreeish()  { return _sharedINSTANCE.isAnvilRenamingDamageFree(); }

    public boolean isAnvilRenamingDamageFree() {
        final String PROPERTY = "anvil_rename_freeish";
        Boolean b = (Boolean) _cache.get(_EFFECTS+PROPERTY);
        if (b != null) return b;
        Property p = forgeConfig().get(_EFFECTS, PROPERTY,
                false, "Set to true to stop simple renaming on an anvil from damaging the anvil. You are still required to have at least 1 Xp level.");
        b = p.getBoolean();
        _cache.put(_EFFECTS+PROPERTY, b);
        return b;
    }

    public boolean includeGeneralRepairForLivingGold() {
        final String PROPERTY = "living_gold_repairs_any_mendable";
        Boolean b = (Boolean) _cache.get(_EFFECTS+PROPERTY);
        if (b != null) return b;
        Property p = forgeConfig().get(_EFFECTS, PROPERTY, false,
				"Set to true to have living gold also repair non-golden items currently being worn or held by player when"
				+" it's used. Normally living gold affects beanstalk-originated golden items only. With this option you can" +
                                                 " use it with any MENDING-enchanted item (only applies when player explicitly activates living gold by sneak+rightclick). " +
                                                 "Disabled by default; requires restart if changed in-game.");
		b = p.getBoolean();
		_cache.put(_EFFECTS+PROPERTY, b);
		return b;
	}

	public boolean wantBouncyFlightBoots() {
		final String PROPERTY = "bouncy_flight_boots";
		Boolean b = (Boolean) _cache.get(_EFFECTS+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_EFFECTS, PROPERTY, true,
                "Set to false to disable the extra vertical jump boost that comes with flight boots. Has no effect " +
                                "on flight abilities speed boost. Enabled by default.");
		b = p.getBoolean();
        _cache.put(_EFFECTS + PROPERTY, b);
		return b;
	}

    /**
     * Rates ordered from never to constantly, so ordinal comparisons mean rarer or more frequent.
     * tickvalue is the n in the one-in-n chance of the hit methods. NEVER carries negative value
     * and tickvalue, which isOff treats as off.
     */
    public enum DropFrequency {

        NEVER(-1, -1, 0),
        SPECIAL(8192*64, 256, 0),
        VERY_RARE(8192*32, 256, 0),
        /**
         * RARE and UNCOMMON share value but differ in tickvalue, so ordering comes from
         * declaration order, not from value.
         */
        RARE(8192*16, 128, 1),
        UNCOMMON(8192*16, 64, 1),
        OCCASIONAL(8192*8, 32, 2),
        STANDARD(8192*8, 16, 2),
        FREQUENT(8192*4, 8, 3),
        DELUGE(8192*2, 4, 5),
        /**
         * tickvalue 1 makes hit(Random) always succeed; fromString maps this name down to DELUGE,
         * so it is reached only through increase or direct use.
         */
        CONSTANTLY(8192, 1, 5);

        /**
         * Only isOff reads this in this class, comparing it with zero.
         */
        public final int value;

        /**
         * The n of the one-in-n chance used by both hit variants; 1 for CONSTANTLY, -1 for NEVER.
         */
        public final int tickvalue;

        /**
         * Stored per rate for callers; the hit methods take fortune as a parameter instead of
         * reading this field.
         */
        public final int fortune;

        DropFrequency(int n, int m, int f) {
            this.value = n;
            this.tickvalue = m;
            this.fortune = f;
        }

        /**
         * Only NEVER is off, since every other constant has a positive value.
         */
        public final boolean isOff() { return this.value<=0; }

        /**
         * isOff is checked first because Random.nextInt throws for a non-positive bound such as
         * NEVER's -1. STANDARD succeeds when nextInt(16) returns 0, about 6.25% per call.
         */
        public final boolean hit(@Nonnull Random rand) {
            return !isOff() && rand.nextInt(this.tickvalue)==0;
        }

        /**
         * The threshold is 1/tickvalue plus 0.01 per fortune level, with fortune capped at 10.
         * STANDARD with fortune 3 passes when rand < 0.0625 + 0.03 = 0.0925; CONSTANTLY starts at
         * 1.0 and passes for any float in [0,1). Negative fortune is not clamped and lowers the
         * threshold.
         */
        public final boolean hit(float rand, int fortune) {
            if (fortune>10) {
                fortune = 10;
            }
            return !isOff() && rand < ((1f/this.tickvalue + 0.01f*fortune));
        }

        /**
         * Draws a uniform float in [0,1) and applies the fortune threshold; for NEVER the isOff
         * check skips the draw, so the Random is not advanced.
         */
        public final boolean hit(@Nonnull Random rand, int fortune) { return !isOff() && hit(rand.nextFloat(), fortune); }

        /**
         * Parses a configured name case-insensitively, falls back to NEVER for null or unknown
         * text, and demotes CONSTANTLY to DELUGE, so configuration can never yield the always-hit
         * rate.
         */
        public static final DropFrequency fromString(String s) {
            DropFrequency f = PinklyConfig.fromString(s, _DROP_FREQUENCIES, NEVER);
            return  (f==CONSTANTLY ? DELUGE : f);
        }

        /**
         * Caps a rate at limit by ordinal: pin(DELUGE, FREQUENT) gives FREQUENT while pin(RARE,
         * FREQUENT) keeps RARE. NEVER stays NEVER because its ordinal is lowest.
         */
        public static final DropFrequency pin(DropFrequency got, DropFrequency limit) {
            return (got.ordinal() > limit.ordinal() ? limit : got);
        }

        /**
         * NEVER or null on the other side yields false, even for NEVER itself; otherwise a lower
         * ordinal means rarer.
         */
        public final boolean isLessThan(@Nonnull DropFrequency other) {
            if (other==null || other==NEVER) return false;
            else return this.ordinal()<other.ordinal();
        }

        /**
         * Against NEVER or null every rate except NEVER counts as greater; otherwise a higher
         * ordinal means more frequent.
         */
        public final boolean isGreaterThan(@Nonnull DropFrequency other) {
            if (other==null || other==NEVER) return this != NEVER;
            else return this.ordinal()>other.ordinal();
        }

        /**
         * Steps one rate rarer; SPECIAL drops to NEVER, and NEVER or null stays NEVER.
         */
        public static final DropFrequency decrease(@Nullable DropFrequency got) {
            if (got==null || got==NEVER) return NEVER;
            else return _DROP_FREQUENCIES[got.ordinal()-1];
        }

        /**
         * Steps one rate more frequent and stops at CONSTANTLY, so DELUGE becomes CONSTANTLY here
         * although fromString never returns it. NEVER and null stay NEVER instead of rising to
         * SPECIAL.
         */
        public static final DropFrequency increase(@Nullable DropFrequency got) {
            if (got==null || got==NEVER) return NEVER;
            else if (got==CONSTANTLY) return got;
            else return _DROP_FREQUENCIES[got.ordinal()+1];
        }
    }

    @SuppressWarnings("unused")
    public static final<T extends Enum> T fromString(String s, T[] values, T defaultValue) {
        if (s!=null) {
            s = s.toUpperCase();
            for(T f : values) {
                if (f.name().equals(s)) return f;
            }
        }
        return defaultValue;
    }

    /**
     * Each value is the n of a one-in-n chance per check; OFF uses -1 and never hits. Unknown
     * configured names fall back to NORMAL, not OFF.
     */
    public enum SpawnFrequency {
        OFF(-1),	// turned OFF, no spawning
        VERY_INFREQUENT(64),
        INFREQUENT(32),
        NORMAL(16),
        HIGH(8),
        CONSTANT(4);

        public final int value;

        SpawnFrequency(int i) { this.value = i; }

        public final boolean isOff() { return value <= 0; }

        /**
         * NORMAL hits when nextInt(16) returns 0; CONSTANT when nextInt(4) does, 25% per call.
         */
        public final boolean hit(@Nonnull Random rand) {
            return !isOff() && rand.nextInt(value)==0;
        }

        public static SpawnFrequency fromString(String s) { return PinklyConfig.fromString(s, SpawnFrequency.values(), NORMAL); }
    }

    /**
     * Rates for blocks moving to their next stage, ordered from disabled through quickest to
     * slowest; unlike DropFrequency, a higher ordinal here means a rarer event. Unknown names fall
     * back to DISABLED.
     */
    public enum MaturationFrequency {

        DISABLED(-1),
        QUICK(4), // per tick chance
        NORMAL(8),
        SLOW(16),
        VERY_SLOW(32),
        VERY_VERY_SLOW(64),
        SOMEDAY(128);

        /**
         * Multiplier hitLong applies to stretch any rate sixteen-fold.
         */
        private static final int _LONG_MULTIPLIER = 16;

        /**
         * Per-check one-in-value chance; -1 marks DISABLED.
         */
        public final int value;

        MaturationFrequency(int i) { value = i; }

        public final boolean isOff() { return value <= 0; }

        public final boolean hit(@Nonnull Random rand) { return !isOff() && rand.nextInt(value)==0; }

        /**
         * NORMAL's long chance is 1 in 8*16 = 128, SOMEDAY's 1 in 128*16 = 2048.
         */
        public final boolean hitLong(@Nonnull Random rand) { return !isOff() && rand.nextInt(value*_LONG_MULTIPLIER)==0; }

        public static final MaturationFrequency fromString(String s) { return PinklyConfig.fromString(s, MaturationFrequency.values(), DISABLED); }

        /**
         * Enforces a minimum slowness: any rate with a lower ordinal than limit is raised to it.
         * With limit SLOW, QUICK and NORMAL become SLOW while VERY_SLOW is kept; DISABLED has
         * ordinal 0, so it is replaced by the limit as well.
         */
        static MaturationFrequency pin(MaturationFrequency got, MaturationFrequency limit) {
            return (got.ordinal() < limit.ordinal() ? limit : got);
        }
    }

	/**
	 * Starts as a file-less instance so static helpers work before pre-init; setInstance later
	 * swaps in the file-backed one.
	 */
	private static PinklyConfig _sharedINSTANCE = new PinklyConfig();

	/**
	 * Constructor for the default instance: its Configuration has no file, and validateVersion is
	 * not run, so the save and upgrade flags stay false.
	 */
	PinklyConfig() {
		_forgeConfig = new net.minecraftforge.common.config.Configuration();
	}

    /**
     * Puts the file next to the suggested configuration file with "wabbity_" prefixed to its name,
     * so foo.cfg becomes wabbity_foo.cfg. It opens it as config version "3", loads it and sets the
     * flags through validateVersion. It does not install itself; call setInstance afterwards.
     */
    public PinklyConfig(FMLPreInitializationEvent event) {
        final File genericLoc = event.getSuggestedConfigurationFile();
        _fileLocation = new File(genericLoc.getParentFile(), "wabbity_"+genericLoc.getName());
        _forgeConfig = new net.minecraftforge.common.config.Configuration(_fileLocation,"3");
        _forgeConfig.load();
        validateVersion();
    }

    /**
     * Makes this the instance every static helper reads and returns it for chaining.
     */
    public PinklyConfig setInstance() {
		_sharedINSTANCE = this;
		return this;
	}

	public static final PinklyConfig getInstance() {
		return _sharedINSTANCE;
	}

	/**
	 * Category names double as cache-key prefixes, so every cache key is the category text
	 * followed directly by the property name.
	 */
	static final String _GENERAL = "a General";

	static final String _DROPS = "b Drops";

	static final String _EFFECTS = "c Effects";

	static final String _INTEGRATION = "x Integration";

    /**
     * Shared reader for animal drop rates: the property holds an enum name limited to the list
     * without CONSTANTLY, unknown text parses as NEVER, and a non-null max_rate caps the result.
     * pig_poops set to DELUGE parses as DELUGE and is pinned to FREQUENT. The pinned value is
     * cached while the file keeps the text as written.
     */
    final DropFrequency rateAnimalDrops(final String PROPERTY, final DropFrequency default_rate, final DropFrequency max_rate, final String dropped, final String droppee) {
        DropFrequency f = (DropFrequency) _cache.get(_DROPS+PROPERTY);
        if (f != null) { return f; }
        String p = forgeConfig().getString(PROPERTY,
				_DROPS, default_rate.name(),
                "Set to the rate at which "+dropped+" dropped or spawned by standard "+droppee+". Ignored if all living drops are disabled.",
                DROP_FREQUENCY_POSSIBLE_VALUES);
        f = DropFrequency.fromString(p);
        if (max_rate != null) {
            f = DropFrequency.pin(f, max_rate);
        }
        _cache.put(_DROPS+PROPERTY, f);
        return f;
    }

    final DropFrequency rateAnimalDrops(final String PROPERTY, final DropFrequency default_rate, final String dropped, final String droppee) {
        return rateAnimalDrops(PROPERTY, default_rate, null, dropped, droppee);
    }

    public DropFrequency rateFeatherDrops() {
        final String PROPERTY = "feathers";
        return rateAnimalDrops(PROPERTY, DropFrequency.OCCASIONAL, "feathers", "adult chickens");
    }

	public DropFrequency rateForCowPoops() {
		final String PROPERTY = "cow_poops";
		return rateAnimalDrops(PROPERTY, DropFrequency.FREQUENT, "manure", "cows");
	}

	public DropFrequency rateForPigPoops() {
		final String PROPERTY = "pig_poops";
		return rateAnimalDrops(PROPERTY, DropFrequency.OCCASIONAL, DropFrequency.FREQUENT, "toxic manure", "adult pigs");
	}

	public DropFrequency rateForSheepPoops() {
		final String PROPERTY = "sheep_poops";
		// Default NEVER, so sheep drop nothing until the file names a rate.
		return rateAnimalDrops(PROPERTY, DropFrequency.NEVER, "manure", "sheep");
	}

	public DropFrequency rateForPinklyPoops() {
		final String PROPERTY = "pinkly_poops";
		// Capped at OCCASIONAL; DELUGE in the file reads as OCCASIONAL.
		return rateAnimalDrops(PROPERTY, DropFrequency.RARE, DropFrequency.OCCASIONAL, "pinkly poo of rainbow awesomeness", "adult PINK sheep");
	}

	public DropFrequency rateForMooShrooPoos() {
		final String PROPERTY = "moo_shroo_poos";
		// Default SPECIAL, the rarest non-zero rate, with the same OCCASIONAL cap.
		return rateAnimalDrops(PROPERTY, DropFrequency.SPECIAL, DropFrequency.OCCASIONAL, "moo shroo poo", "adult mooshrooms");
	}

	public DropFrequency rateForHorsePoops() {
		final String PROPERTY = "horse_poops";
		return rateAnimalDrops(PROPERTY, DropFrequency.NEVER, "manure", "adult horses, mules, and donkeys");
	}

	public DropFrequency rateForLlamaPoops() {
		final String PROPERTY = "llama_poops";
		return rateAnimalDrops(PROPERTY, DropFrequency.NEVER, "manure", "adult llamas");
	}

	public DropFrequency rateParrotFeatherDrops() {
		final String PROPERTY = "parrot_feathers";
		return rateAnimalDrops(PROPERTY, DropFrequency.UNCOMMON, DropFrequency.OCCASIONAL, "parrot feathers", "tamed parrots");
	}

    /**
     * Same pattern as rateAnimalDrops for maturation rates under the general category; here
     * max_rate acts as a floor on slowness because MaturationFrequency.pin raises faster rates.
     * Unknown text reads as DISABLED, which a non-null max_rate then replaces with that limit.
     */
    final MaturationFrequency rateMaturation(final String PROPERTY, final MaturationFrequency default_rate, final MaturationFrequency max_rate, final String block) {
        MaturationFrequency f = (MaturationFrequency) _cache.get(_GENERAL+PROPERTY);
        if (f != null) { return f; }
        String p = forgeConfig().getString(PROPERTY,
				_GENERAL, default_rate.name(),
                "Set to the preferred rate at which "+block+" blocks naturally degrade or mature to next phase."
                     +" Additional criteria may be necessary (like exposure to air for compost to degrade at all).",
                MATURATION_FREQUENCY_VALUES);
        f = MaturationFrequency.fromString(p);
        if (max_rate != null) {
            f = MaturationFrequency.pin(f, max_rate);
        }
        _cache.put(_GENERAL+PROPERTY, f);
        return f;
    }

    final MaturationFrequency rateMaturation(final String PROPERTY, final MaturationFrequency default_rate, final String block) {
        return rateMaturation(PROPERTY, default_rate, null, block);
    }

	public MaturationFrequency rateRawCompostCures() {
		final String PROPERTY = "compost_cure_rate";
		return rateMaturation(PROPERTY, MaturationFrequency.NORMAL, "RAW compost");
	}

	public MaturationFrequency rateCompostDegrades() {
		final String PROPERTY = "compost_degrade_rate";
		return rateMaturation(PROPERTY, MaturationFrequency.SLOW, "compost");
	}

	public MaturationFrequency rateVermiCompostCures() {
		final String PROPERTY = "vermi_cure_rate";
		return rateMaturation(PROPERTY, MaturationFrequency.SLOW, "green waste");
	}

	public MaturationFrequency rateSludgeDegenerates() {
		final String PROPERTY = "sludge_degenerate_rate";
		return rateMaturation(PROPERTY, MaturationFrequency.VERY_VERY_SLOW, "sludges and infested cobblestone");
	}

	public MaturationFrequency rateCondemnedEarthExpires() {
		final String PROPERTY = "condemned_earth_expire_rate";
		return rateMaturation(PROPERTY, MaturationFrequency.VERY_VERY_SLOW, "condemned earth");
	}

	public MaturationFrequency rateMyceliumGrows() {
		final String PROPERTY = "mycelium_growth_rate";
		// QUICK or NORMAL in the file become SLOW, and DISABLED, being ordinal 0, also becomes
		// SLOW; VERY_SLOW and slower are kept.
		return rateMaturation(PROPERTY, MaturationFrequency.VERY_SLOW, MaturationFrequency.SLOW, "immature and albino mycelium");
	}

	public MaturationFrequency rateBlessedEarthExpires() {
		final String PROPERTY = "blessed_earth_expire_rate";
		return rateMaturation(PROPERTY, MaturationFrequency.VERY_SLOW, "blessed earth");
	}

	public MaturationFrequency rateStemTubersGrow() {
		final String PROPERTY = "tubers_growth_rate";
		return rateMaturation(PROPERTY, MaturationFrequency.SLOW, "wild-potato tuber");
	}

	public MaturationFrequency rateSunFrostCycle() {
		final String PROPERTY = "sunfrost_cycle_rate";
		return rateMaturation(PROPERTY, MaturationFrequency.NORMAL, "wild-potato drying");
	}

	public MaturationFrequency rateBeanstalkGrows() {
		final String PROPERTY = "beanstalk_growth_rate";
		// With limit NORMAL, QUICK and DISABLED both read as NORMAL.
		return rateMaturation(PROPERTY, MaturationFrequency.SLOW, MaturationFrequency.NORMAL, "beanstalk sapling");
	}

    /**
     * Block-drop switch, also read by includeConnectedVineDrops.
     */
    public boolean includeBlockDrops() {
		final String PROPERTY = "include_block_drops";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true,
                "Set to false to disable ALL extra block drops like squirmies from manure and compost. Affects all mod blocks. Enabled by default; requires restart if changed in-game.");
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

	public boolean includeEarthwormDropsFromDirt() {
		final String PROPERTY = "include_earthworm_drops_from_dirt";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, false,
				"Set to true to enable earthworm drops from standard dirt, farmland, and mycelium. Disabled by default "
				+"so earthworms only drop from mod blocks like raw compost or green waste. If enabled, the drop rates "
				+"are fixed per type of dirt block.");
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

    /**
     * Worm-drop reader: same parse as rateAnimalDrops but never capped, so any listed rate up to
     * DELUGE comes back as configured.
     */
    final DropFrequency rateForWormDrops(final String PROPERTY, final DropFrequency default_rate, final String block) {
        DropFrequency f = (DropFrequency) _cache.get(_DROPS+PROPERTY);
        if (f != null) { return f; }
        String p = forgeConfig().getString(PROPERTY,
				_DROPS, default_rate.name(),
                "Set to the preferred max rate at which worms, larvae, or other squirmies are dropped or spawned by "+block+" blocks."
                     +" Ignored if all block drops are disabled.",
                DROP_FREQUENCY_POSSIBLE_VALUES);
        f = DropFrequency.fromString(p);
        _cache.put(_DROPS+PROPERTY, f);
        return f;
    }

	public DropFrequency rateForManureWorms() {
		final String PROPERTY = "manure_worms";
		return rateForWormDrops(PROPERTY, DropFrequency.DELUGE, "manure");
	}

	public DropFrequency rateForCompostWorms() {
		final String PROPERTY = "compost_worms";
		return rateForWormDrops(PROPERTY, DropFrequency.FREQUENT, "compost and green waste");
	}

	public DropFrequency rateForRottedLogSludgeGrubs() {
		final String PROPERTY = "fetid_log_sludge_grubs";
		return rateForWormDrops(PROPERTY, DropFrequency.FREQUENT, "fetid, rotted log");
	}

	public DropFrequency rateForBeanstalkLeafSquirmies() {
		final String PROPERTY = "beanstalk_leaf_squirmies";
		return rateForWormDrops(PROPERTY, DropFrequency.FREQUENT, "beanstalk leaf");
	}

	/**
	 * Read like the worm rates but under the effects category, default OCCASIONAL, with no cap.
	 */
	public final DropFrequency rateForFungiGrowth() {
		final String PROPERTY = "fungi_growth_rate";
		DropFrequency f = (DropFrequency) _cache.get(_EFFECTS+PROPERTY);
		if (f != null) { return f; }
		String p = forgeConfig().getString(PROPERTY,
				_EFFECTS, DropFrequency.OCCASIONAL.name(),
				"Set to the preferred max rate at which fungi grow on various waste blocks. Note that fungi can grow at a rate slower than your defined value depending on the game's update frequency.",
				DROP_FREQUENCY_POSSIBLE_VALUES);
		f = DropFrequency.fromString(p);
		_cache.put(_EFFECTS+PROPERTY, f);
		return f;
	}

	public final DropFrequency rateForGreenSeedSurvival() {
		final String PROPERTY = "green_seed_survival_rate";
		DropFrequency f = (DropFrequency) _cache.get(_EFFECTS+PROPERTY);
		if (f != null) { return f; }
		String p = forgeConfig().getString(PROPERTY,
				_EFFECTS, DropFrequency.RARE.name(),
				"Set to the preferred max rate at which viable seeds survive in green waste, raw and cured compost. If "
				+ "non-zero a random green seed will be dropped at the indicated rate when you break a compost or "
				+ "ripened green waste block. Ignored if all block drops are disabled.",
				DROP_FREQUENCY_POSSIBLE_VALUES);
		f = DropFrequency.fromString(p);
		_cache.put(_EFFECTS+PROPERTY, f);
		return f;
	}

	public final DropFrequency rateForTaintedSouls() {
		final String PROPERTY = "tainted_souls_rate";
		DropFrequency f = (DropFrequency) _cache.get(_EFFECTS+PROPERTY);
		if (f != null) { return f; }
		String p = forgeConfig().getString(PROPERTY,
				_EFFECTS, DropFrequency.STANDARD.name(),
				"Set to the preferred rate at which tainted or condemned souls should drop from tainted souls sand, condemned earth, and other BLOCK sources. If not set to OFF, your value is used as a guideline as the actual drop "
						+ "rate depends on the source and your harvesting fortune level. Ignored if all block drops are disabled.",
				DROP_FREQUENCY_POSSIBLE_VALUES);
		f = DropFrequency.fromString(p);
		_cache.put(_EFFECTS+PROPERTY, f);
		return f;
	}

    /**
     * Pinned to at most STANDARD, so FREQUENT or DELUGE in the file read as STANDARD; default
     * RARE.
     */
    @Nonnull
    public final DropFrequency rateForHackedHeadTrophies(@Nullable EntityLivingBase victim) {
        final String PROPERTY = "hacked_skulls_rate";
        DropFrequency f = (DropFrequency) _cache.get(_EFFECTS+PROPERTY);
        if (f != null) { return f; }
        String p = forgeConfig().getString(PROPERTY,
				_EFFECTS, DropFrequency.RARE.name(),
                "Set to the preferred rate at which skulls or heads dropped from hack-sworded victims. Also affects skull-ooze drops."
				+" Does NOT affect 'beheading' enchantments from other mods (which take precedent if present). Ignored if all death drops are disabled.",
                DROP_FREQUENCY_POSSIBLE_VALUES);
        f = DropFrequency.pin(DropFrequency.fromString(p), DropFrequency.STANDARD);
        _cache.put(_EFFECTS+PROPERTY, f);
        return f;
    }

    public boolean chickensLoveSquirmies() {
		final String PROPERTY = "chikins_luv_squirmies";
		Boolean b = (Boolean) _cache.get(_EFFECTS+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_EFFECTS, PROPERTY, true,
                "Set to false to disable chickens' affection for all squirmy wormy things! Enabled by default; requires restart if changed in-game.");
		b = p.getBoolean();
		_cache.put(_EFFECTS+PROPERTY, b);
		return b;
	}

	public boolean bearsLoveSalmon() {
		final String PROPERTY = "bears_luv_salmon";
		Boolean b = (Boolean) _cache.get(_EFFECTS+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_EFFECTS, PROPERTY, true,
                "Set to false to disable polar bears' affection for salmon and guardian chum which enables breeding! Enabled by default; requires restart if changed in-game.");
		b = p.getBoolean();
		_cache.put(_EFFECTS+PROPERTY, b);
		return b;
	}

	public boolean parrotsLoveCuddling() {
		final String PROPERTY = "parrot_cuddling";
		Boolean b = (Boolean) _cache.get(_EFFECTS+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_EFFECTS, PROPERTY, true,
				"Set to false to disable parrot breeding between named 'Papabird's and 'Mamabird's. Enabled by default; "
				+"requires restart if changed in-game. Ignored if all living drops or parrot feather drops are disabled.");
		b = p.getBoolean();
		_cache.put(_EFFECTS+PROPERTY, b);
		return b;
	}

	/**
	 * Read directly rather than through rateMaturation, so it lives in the effects category with
	 * no pin; unknown text gives DISABLED.
	 */
	public MaturationFrequency rateLeafBlockDriesOthers() {
		final String PROPERTY = "leaves_dry_rate";
		MaturationFrequency f = (MaturationFrequency) _cache.get(_EFFECTS+PROPERTY);
		if (f != null) { return f; }
		String p = forgeConfig().getString(PROPERTY,
				_EFFECTS, MaturationFrequency.SLOW.name(),
				"Set to the preferred rate at which dried leaves blocks cause OTHER (standalone) leaves blocks to dry.",
				MATURATION_FREQUENCY_VALUES);
		f = MaturationFrequency.fromString(p);
		_cache.put(_EFFECTS+PROPERTY, f);
		return f;
	}

	public MaturationFrequency rateSlurryRotsOthers() {
		final String PROPERTY = "slurry_rot_rate";
		MaturationFrequency f = (MaturationFrequency) _cache.get(_EFFECTS+PROPERTY);
		if (f != null) { return f; }
		String p = forgeConfig().getString(PROPERTY,
				_EFFECTS, MaturationFrequency.VERY_SLOW.name(),
				"Set to the preferred rate at which slurry, sludge, etc. cause OTHER organic blocks to start to deteriorate in some way.",
				MATURATION_FREQUENCY_VALUES);
		f = MaturationFrequency.fromString(p);
		_cache.put(_EFFECTS+PROPERTY, f);
		return f;
	}

	/**
	 * Same direct read, stored in the general category with default NORMAL.
	 */
	public MaturationFrequency rateGeneralDecay() {
		final String PROPERTY = "general_rot_rate";
		MaturationFrequency f = (MaturationFrequency) _cache.get(_GENERAL+PROPERTY);
		if (f != null) { return f; }
		String p = forgeConfig().getString(PROPERTY,
				_GENERAL, MaturationFrequency.NORMAL.name(),
				"Set to the general base rate at which organic blocks deteriorate after being squirmy-infested or slurry contaminated. ",
				MATURATION_FREQUENCY_VALUES);
		f = MaturationFrequency.fromString(p);
		_cache.put(_GENERAL+PROPERTY, f);
		return f;
	}

	/**
	 * Spawn rate under effects; unknown text gives NORMAL rather than OFF.
	 */
	public final SpawnFrequency rateForCondemnedSpawns() {
		final String PROPERTY = "condemned_earth_spawn_rate";
		SpawnFrequency f = (SpawnFrequency) _cache.get(_EFFECTS+PROPERTY);
		if (f != null) { return f; }
		String p = forgeConfig().getString(PROPERTY,
				_EFFECTS, SpawnFrequency.NORMAL.name(),
				"Set to the preferred max rate at which mobs spawn on condemned earth. Note that mobs can spawn at a rate higher than your defined value depending on the game's own spawn frequency.",
				SPAWN_FREQUENCY_VALUES);
		f = SpawnFrequency.fromString(p);
		_cache.put(_EFFECTS+PROPERTY, f);
		return f;
	}

	/**
	 * Reads the list without touching the cache, so getCondemnedSpawnEntities can call it again
	 * after rewriting the property. Defaults are bare names without a namespace.
	 */
	private String[] loadCondemnedSpawnEntitiesStringList() {
        final String PROPERTY = "condemned_earth_baddies_list";
        return forgeConfig().getStringList(PROPERTY,
                	_EFFECTS, new String[]{"creeper","skeleton","cave_spider","witch","slime","blaze","zombie","husk","zombie_pigman","enderman","silverfish","wither_skeleton"},
                	"Set to the names of creatures that can spawn independently on dry condemned earth during its spawn cycle (usually night-time only). "
                             +"Does NOT override mod spawning settings for servers! Only hostile mobs (other than wither and dragon) are considered; others are ignored."
        );
    }

    // after a config version upgrade, legacy entity names are rewritten as registry ids
    public ResourceLocation[] getCondemnedSpawnEntities() {
        final String PROPERTY = "condemned_earth_baddies_list";
        ResourceLocation[] values = (ResourceLocation[]) _cache.get(_EFFECTS+PROPERTY);
        if (values != null) { return values; }
        String[] ids = loadCondemnedSpawnEntitiesStringList();
        // Only after loading a file with an older version: names matching an entity entry's name
        // are swapped for that entry's registry id.
        if (_upgradeFlag) {
            String[] new_ids = checkUpgradeCondemnedSpawnEntityIds(ids);
            // Identity check: checkUpgradeCondemnedSpawnEntityIds returns the same array when
            // nothing matched, so the property is rewritten only if at least one name did.
            if (new_ids != ids) {
                // Fetches the existing property; the empty default applies only if it were
                // missing. set then stores the converted ids.
                Property prop = forgeConfig().get(_EFFECTS, PROPERTY, new String[0]);
                prop.set(new_ids);
                // Re-reads so the converted ids come back through the same getStringList path as a
                // normal load.
                ids = loadCondemnedSpawnEntitiesStringList();
            }
        }
        // Bare names such as creeper become locations in the default minecraft namespace when no
        // rewrite ran.
        values = _asResourceLocations(ids);
        _cache.put(_EFFECTS+PROPERTY, values);
        return values;
    }

	/**
	 * No upgrade pass here; the default already uses a full id.
	 */
	public ResourceLocation[] getCondemnedSpawnUnderwaterEntities() {
        final String PROPERTY = "condemned_earth_baddies_list_2";
        ResourceLocation[] values = (ResourceLocation[]) _cache.get(_EFFECTS+PROPERTY);
        if (values != null) { return values; }
		String[] ids = forgeConfig().getStringList(PROPERTY,
				_EFFECTS, new String[]{"minecraft:guardian"},
				"Set to the names of creatures that can spawn independently around submerged condemned earth during its spawn cycle (usually night-time only). Does NOT "
						+"override mod spawning settings for servers! Only hostile mobs are considered; others are ignored."
		);
		values = _asResourceLocations(ids);
		_cache.put(_EFFECTS+PROPERTY, values);
		return values;
	}

	public final ResourceLocation[] getCondemnedSpawnEntities(boolean underwater) {
		return (underwater ? getCondemnedSpawnUnderwaterEntities() : getCondemnedSpawnEntities());
	}

    public boolean mobsLoveThatSlurry() {
		final String PROPERTY = "mobs_luv_slurry";
		Boolean b = (Boolean) _cache.get(_EFFECTS+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_EFFECTS, PROPERTY, true,
                "Set to false to disable mobs' affection for all slurry liquids! Enabled by default; requires restart if changed in-game.");
		b = p.getBoolean();
		_cache.put(_EFFECTS+PROPERTY, b);
		return b;
	}

	public boolean isBlessedEarthSpawnsActivated() {
		final String PROPERTY = "blessed_earth_spawns_active";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true,
			"Set to false to disable ALL occasional passive mob spawning and other entity effects from blessed earth. "
			+"Disabling will NOT affect placed blessed earth blocks' effect on hostile mobs."
			+ " Enabled by default; requires restart if changed in-game.");
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

	public boolean blessedEarthNeedsSkylight() {
		final String PROPERTY = "blessed_earth_needs_skylight";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true,
                "Set to false to disable check that blessed earth must be exposed to sky in order to activate (other light-level criteria can also be required)."
                     +" Unused in peaceful and easy modes (sky never checked). Ignored if blessed earth effects like mob spawning are disabled. Enabled by default.");
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

	public boolean ignoreAnimalOwnership() {
		final String PROPERTY = "ignore_animal_ownership";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true,
                "Set to false to prevent players from using stork apples on animals they don't own (did not tame). "
                     +"Enabled by default (any animal can be captured).");
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

	public boolean mobsDropOreFragments() {
		final String PROPERTY = "mobs_drop_ore_fragments";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true,
				"Set to false to prevent mobs like witches and zombie pigmen from dropping ore fragments when killed by player. "
				+"Enabled by default. Ignored of all death drops or loot enrichment disabled.");
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

    /**
     * Default empty, so no animal is excluded until ids are listed.
     */
    @Nonnull
    public ResourceLocation[] getStorkDeliveryExclusions() {
        final String PROPERTY = "stork_service_exclusion_list";
        ResourceLocation[] values = (ResourceLocation[]) _cache.get(_EFFECTS+PROPERTY);
        if (values != null) { return values; }
        String[] ids = forgeConfig().getStringList(PROPERTY, _EFFECTS, new String[0],
                        "Set to the full IDs of animals and other passive mobs that should never be captured by a stork apple. "
                        +"Note that you cannot capture any hostile mob with a stork apple so no need to list those here.");
        values = _asResourceLocations(ids);
        _cache.put(_EFFECTS+PROPERTY, values);
        return values;
    }

	public boolean includeBeanstalkGuardsmen() {
		final String PROPERTY = "beanstalk_guardsmen_enabled";
		Boolean b = (Boolean) _cache.get(_EFFECTS+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_EFFECTS, PROPERTY, false,
				"UNUSED. Set to true to enable the deployment of up to 6 beanstalk guardsmen on sapling growth. In "
				+"future, guardsmen will take the form of giant zombies. Disabled by default.");
		b = p.getBoolean();
		_cache.put(_EFFECTS+PROPERTY, b);
		return b;
	}

	/**
	 * True only when neither the SCALING_HEALTH nor the ROUGH_MOBS integration is loaded and debug
	 * mode, private mode, beanstalk lore and guardsmen are all on; with the defaults (debug and
	 * private off) it is false.
	 */
	public final boolean generateHardenedZombies()
	{
		return !MinecraftGlue.ModIntegration.SCALING_HEALTH.isLoaded() && !MinecraftGlue.ModIntegration.ROUGH_MOBS.isLoaded() && isDebugMode() && isPrivateMode() && includeBeanstalkLore() && includeBeanstalkGuardsmen();
	}

    public boolean includeEvilBunnies() {
		final String PROPERTY = "evil_bunnies";
		Boolean b = (Boolean) _cache.get(_EFFECTS+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_EFFECTS, PROPERTY, true,
                "Set to false to disable the occasional evil bunny that can spawn from condemned earth. "
                 +"Also controls bad side-effect of feeding stunted carrots to regular rabbits. Enabled by default.");
		b = p.getBoolean();
		_cache.put(_EFFECTS+PROPERTY, b);
		return b;
	}

	public final boolean isModLoaded(final String modid) {
        return MinecraftGlue.ModIntegration.isPresent(modid);
    }

	public final boolean isUpsizerPresent() {
        return MinecraftGlue.ModIntegration.UPSIZER.isLoaded();
    }

	public final boolean isSmartHoppersPresent() {
        return MinecraftGlue.ModIntegration.SMARTHOPPERS.isLoaded();
    }

	public final boolean isSuperBlocksPresent() {
        return MinecraftGlue.ModIntegration.SUPERBLOCKS.isLoaded();
    }

	public final boolean isVanillaFoodPantryPresent() {
        return MinecraftGlue.ModIntegration.VANILLA_FOODPANTRY.isLoaded();
    }

    public final boolean isCyclicMagicPresent() {
        return MinecraftGlue.ModIntegration.CYCLIC_MAGIC.isLoaded();
    }

    public final boolean isNetherExPresent() {
        return MinecraftGlue.ModIntegration.NETHER_EX.isLoaded();
    }

    public final boolean isAbyssalcraftPresent() {
        return MinecraftGlue.ModIntegration.ABYSSALCRAFT.isLoaded();
    }

	public final boolean isBetweenlandsPresent() {
        return MinecraftGlue.ModIntegration.THE_BETWEENLANDS.isLoaded();
    }

	/**
	 * Either of the two integration constants counts as present.
	 */
	public final boolean isEnderZooPresent() {
        return MinecraftGlue.ModIntegration.EMBER_ROOT_ZOO.isLoaded() || MinecraftGlue.ModIntegration.ENDER_ZOO.isLoaded();
    }

    public final boolean areAdditionalHostileMobTypesPresent() {
        // True when any one of the listed integrations is loaded; evaluation stops at the first
        // that is.
        return (isNetherExPresent() || isEnderZooPresent() || isAbyssalcraftPresent() || MinecraftGlue.ModIntegration.PRIMITIVE_MOBS.isLoaded() || isBetweenlandsPresent() || MinecraftGlue.ModIntegration.DEFILED_LANDS.isLoaded()
                || MinecraftGlue.ModIntegration.THAUMCRAFT.isLoaded() || MinecraftGlue.ModIntegration.GRAVESTONE_EXT.isLoaded() || MinecraftGlue.ModIntegration.MOWZIE_MOBS.isLoaded() || MinecraftGlue.ModIntegration.TWILIGHT_FOREST.isLoaded()
                || MinecraftGlue.ModIntegration.CAVERN.isLoaded() || MinecraftGlue.ModIntegration.MOCREATURES.isLoaded() || MinecraftGlue.ModIntegration.ICE_AND_FIRE.isLoaded() || MinecraftGlue.ModIntegration.DUNGEON_MOBS.isLoaded()
                || MinecraftGlue.ModIntegration.SCALING_HEALTH.isLoaded() || MinecraftGlue.ModIntegration.CHAMPIONS.isLoaded() || MinecraftGlue.ModIntegration.ROUGH_MOBS.isLoaded() || MinecraftGlue.ModIntegration.MAGMA_MONSTERS.isLoaded()
                || MinecraftGlue.ModIntegration.ELEMENTAL_CREEPERS.isLoaded() || MinecraftGlue.ModIntegration.MUCH_MORE_SPIDERS.isLoaded() || MinecraftGlue.ModIntegration.GHOSTLY.isLoaded() || MinecraftGlue.ModIntegration.INFERNAL_MOBS.isLoaded()
                || MinecraftGlue.ModIntegration.DIMENSIONAL_DOORS.isLoaded() || MinecraftGlue.ModIntegration.DMONSTERS.isLoaded() || MinecraftGlue.ModIntegration.SPECTRITE.isLoaded()
                || MinecraftGlue.ModIntegration.THE_BENEATH.isLoaded() || MinecraftGlue.ModIntegration.MOBULTION.isLoaded());
    }

	public final boolean areAdditionalHostileDimensionsPresent() {
		return isAbyssalcraftPresent() || isBetweenlandsPresent() || MinecraftGlue.ModIntegration.TWILIGHT_FOREST.isLoaded() || MinecraftGlue.ModIntegration.CAVERN.isLoaded()
                || MinecraftGlue.ModIntegration.DIMENSIONAL_DOORS.isLoaded() || MinecraftGlue.ModIntegration.SPECTRITE.isLoaded() || MinecraftGlue.ModIntegration.THAUMCRAFT.isLoaded()
                || MinecraftGlue.ModIntegration.TROPICRAFT.isLoaded() || MinecraftGlue.ModIntegration.THE_BENEATH.isLoaded();
	}

	/**
	 * Internal flag read by generateHardenedZombies and showPrivateItems; default false.
	 */
	public final boolean isDebugMode() {
		final String PROPERTY = "debug_mode";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, false, "INTERNAL. Development messages and behaviours enabled.");
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

	public final boolean isPrivateMode()
	{
		final String PROPERTY = "wabbit_mode";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, false, "INTERNAL. Personal family modpack assumptions and behaviours enabled. Do NOT use with the public mod build (but if you do, don't complain about the results)");
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

	/**
	 * Needs debug or private mode and, in addition, all four named integrations loaded; missing
	 * any one of them hides the items.
	 */
	public static final boolean showPrivateItems()	{
		return (_sharedINSTANCE.isDebugMode() || _sharedINSTANCE.isPrivateMode()) && _sharedINSTANCE.isUpsizerPresent() && _sharedINSTANCE.isVanillaFoodPantryPresent()
				&& _sharedINSTANCE.isSmartHoppersPresent() && _sharedINSTANCE.isSuperBlocksPresent();
	}

	/**
	 * Default text is resolved before caching: isCyclicMagicPresent or the second isPresent check
	 * selects xpjuice, else isSmartHoppersPresent selects liquid_xp, else the empty string means
	 * no fluid. The resolved name, not the raw text, is cached.
	 */
	public String getLiquidXpFluidId() {
		final String PROPERTY = "liquid_xp_fluid_id";
		String s = (String) _cache.get(_GENERAL+PROPERTY);
		if (s != null) return s;
		String p = forgeConfig().getString(PROPERTY,
				_GENERAL, "*DEFAULT*",
				"Set to the name of the liquid form of Xp to be used by various mod objects for mending purposes."
				+" Defaults to the liquid Xp generated by the SmartHoppers mod if it's present. Requires restart if changed in game.");
		// Trimming first means surrounding spaces in the file do not alter an explicit fluid name.
		s = StringUtils.trimToEmpty(p);
		if (MinecraftGlue.Strings.isDefaultValue(s, true)) {
			if (isCyclicMagicPresent() || MinecraftGlue.ModIntegration.isPresent("enderio")) {
				s = "xpjuice";
			} else if (isSmartHoppersPresent()) {
				s = "liquid_xp";
			} else
			{
				s = "";
			}
		}
		_cache.put(_GENERAL + PROPERTY, s);
		return s;
	}

	public boolean isAutocraftingEnabled() {
		final String PROPERTY = "automation_enabled";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true, "Set to false to disable integration with automation mods like SmartHoppers that support auto-crafting mechanics. Enabled by default.");
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

	/**
	 * Raw three-state text again; showStainedBoneDetailsAlways resolves it with each caller's
	 * default.
	 */
	private String _showStainedBoneDetailsAlways() {
		final String PROPERTY = "always_show_stained_bone_details";
		String s = (String) _cache.get(_GENERAL+PROPERTY);
		if (s != null) return s;
		s = forgeConfig().getString(PROPERTY,
				_GENERAL, "*DEFAULT*",
                "Set to false to hide extra tooltip information for stained bones used in special ways like as beanstalk keys or impressed bones."
				+" The extra information can include things like beanstalk location or mob entity names, etc. Default depends on how bone being used.");
		_cache.put(_GENERAL+PROPERTY, s);
		return s;
    }

    public boolean showStainedBoneDetailsAlways(final boolean default_value) {
		return _getBooleanOrDefault(_showStainedBoneDetailsAlways(), default_value);
    }

	/**
	 * Each value of which gets its own property and cache entry; "manure" reads
	 * manure_drops_lifespan_mins. Forge receives 1 and 5 as the property bounds, and the read
	 * value is bounded to that range again, so a hand-edited 9 comes back as 5 and 0 as 1.
	 */
	public int getAutomatedDropsAdjustedLifespan(String which) {
		final String PROPERTY = which+"_drops_lifespan_mins";
		Integer n = (Integer) _cache.get(_DROPS+PROPERTY);
		if (n != null) return n;
		Property p = forgeConfig().get(_DROPS, PROPERTY, (2),
                "Set to the lifespan, in minutes, of dropped "+which+" items. Usually fish trap drops or animal drops like manure live for 2 mins only before despawning. "
                +"This is so very large herds of animals or clogged fish traps do not generate too many entities at once.", 1, 5);
		n = MathHelper.func_76125_a(p.getInt(), 1, 5);	// 1 min - 5 max
		_cache.put(_DROPS+PROPERTY, n);
		return n;
	}

	/**
	 * Same double bounding, here 5 to 15 minutes with default 7.
	 */
	public int getUncommonDropsAdjustedLifespan() {
		final String PROPERTY = "uncommon_drops_lifespan_mins";
		Integer n = (Integer) _cache.get(_DROPS+PROPERTY);
		if (n != null) return n;
		Property p = forgeConfig().get(_DROPS, PROPERTY, (7),
				"Set to the lifespan, in minutes, of dropped uncommon items such as golden eggs, lost beans, lost+found trawl crates, heart harvesters,"
				+" and other loot items. Maximum allowed is 15 minutes.", 5, 15);
		n = MathHelper.func_76125_a(p.getInt(), 5, 15);	// 5 min - 15 max
		_cache.put(_DROPS+PROPERTY, n);
		return n;
	}

	/**
	 * Converts the minute setting to ticks as minutes * 60 *
	 * MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER(), then applies the caller's bounds, each
	 * only when positive. 7 minutes is 420 seconds before the multiplier; passing 0 for both
	 * bounds leaves the result as computed.
	 */
	@SuppressWarnings("unused")
	public static final int getUncommonDropsAdjustedLifespanTicks(final int minimum, final int maximum) {
		int lifespan_mins = _sharedINSTANCE.getUncommonDropsAdjustedLifespan();
		int lifespan = lifespan_mins*60*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();
		if (minimum>0 && lifespan<minimum) lifespan = minimum;
		if (maximum>0 && lifespan>maximum) lifespan = maximum;
		return lifespan;
	}

    public boolean allowEnchantmentStripping() {
		final String PROPERTY = "allow_enchantment_stripping";
		Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_GENERAL, PROPERTY, true, "Set to false to disable all enchantment stripping features in the mod. Note "
				+"that disabling will NOT delete existing locked enchantment books and broken enchanted books but you won't be able to use these books."
				+" Also affects golden name tags and certain mod enchantments like Uncrossing. Enabled by default; requires restart if changed in-game.");
		b = p.getBoolean();
		_cache.put(_GENERAL+PROPERTY, b);
		return b;
	}

    @SuppressWarnings("WeakerAccess")
    public ItemStack getDefaultEnchantmentUnlockBarterItem() {
		// Returns a fixed ItemStack constant; nothing is read from the file.
		return ItemStack.field_190927_a;
	}

    public boolean allowFlexibleBarterItems() {
        final String PROPERTY = "flexible_barter_tokens";
        Boolean b = (Boolean) _cache.get(_GENERAL + PROPERTY);
        if (b != null) return b;
        Property p = forgeConfig().get(_GENERAL, PROPERTY, true,
                "Set to false to disallow changes to the barter item for unlocking enchantment books, special loot "
				+"items, and reforged items. Disable if you've customized the barter token to a single type of item. Enabled by default." );
        b = p.getBoolean();
        _cache.put(_GENERAL + PROPERTY, b);
        return b;
    }

	@Nonnull
	public ResourceLocation[] getTrawlKeepList() {
		final String PROPERTY = "trawl_keep_list";
		ResourceLocation[] values = (ResourceLocation[]) _cache.get(_EFFECTS+PROPERTY);
		if (values != null) { return values; }
		String[] ids = forgeConfig().getStringList(PROPERTY, _EFFECTS, new String[] {"pinklysheep:trawl_crate"},
				"Set to the full IDs of modded items that smart trawl station filters should match. By default filters work assuming only "
				+"standard Minecraft fishing loot (like water lilies and name tags)");
		values = _asResourceLocations(ids);
		_cache.put(_EFFECTS+PROPERTY, values);
		return values;
	}

	/**
	 * Cached as raw mod-id strings, not resource locations, for the comparisons in
	 * isCreatureChangingMod.
	 */
	@Nonnull
	public String[] getCreatureChangingMods()
	{
		final String PROPERTY = "animal_modslist";
		String[] values = (String[]) _cache.get(_INTEGRATION+PROPERTY);
		if (values != null) return values;
		values = forgeConfig().getStringList(PROPERTY,
				_INTEGRATION,
				new String[] {"abyssalcraft","animania","beneath","betteragriculture","champions","dmonsters","dungeonmobs","emberroot","enderzoo",
						"exoticbirds","familiarfauna","ghostly","gravestone-extended","mocreatures","mowziesmobs","mysticalwildlife","natura","nex",
						"primitivemobs","reptilemod","roughmobs","spectrite","thebetweenlands","thaumcraft","twilightforest"},
				"Set to the ids of mods that add a significant amount of customization to basic game mobs. "+
						"PinklySheep can use this information to improve stork egg capture and other spawning features.");
		_cache.put(_INTEGRATION+PROPERTY, values);
		return values;
	}

	/**
	 * Exact, case-sensitive match against each configured id; blank entries are skipped so an
	 * empty argument never matches, and a null argument returns false.
	 */
	public final boolean isCreatureChangingMod(String s) {
		for(String modid : getCreatureChangingMods()) {
			if (!modid.isEmpty() && modid.equals(s)) return true;
		}
		return false;
	}

    /**
     * Registers each configured id with MinecraftGlue.NPE.addModdedBadGuy, then caches the array;
     * the cache check makes repeat calls do nothing until changed() clears it, after which
     * fullyDefine passes every id again.
     */
    final void initModdedHostilesList()
    {
        final String PROPERTY = "custom_hostiles_list";
        ResourceLocation[] values = (ResourceLocation[]) _cache.get(_INTEGRATION+PROPERTY);
        if (values != null) { return; }
        String[] ids = forgeConfig().getStringList(PROPERTY, _INTEGRATION, new String[0],
                        "Add the full entity IDs of modded hostile mobs that should be affected by mob-zappers regardless of their declared 'creature types'. "+
                        "Some mods do not use the standard way of flaging hostile entities. For such mobs, you can include the specific mob's entity ids here.");
		values = _asResourceLocations(ids);
		for(ResourceLocation rLoc : values) {
			MinecraftGlue.NPE.addModdedBadGuy(rLoc);
		}
		_cache.put(_INTEGRATION+PROPERTY, values);
    }

	public boolean useToughBludgeonedXp() {
		final String PROPERTY = "pinkly_xp";
		Boolean b = (Boolean) _cache.get(_INTEGRATION+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_INTEGRATION, PROPERTY, true,
				"Set to false to disallow toughening of dropped Xp from bludgeoning hostile mobs with pinkly weapons like luv cudgels and hack swords. "
				+"Disable if you encounter issues with other mods and the altered Xp orb entities or if you use an Xp-clumping mod for lag prevention."
				+" Enabled by default.");
		b = p.getBoolean();
		_cache.put(_INTEGRATION+PROPERTY, b);
		return b;
	}

    /**
     * Resolves the beheading enchantment id: default text picks the CYCLIC_MAGIC enchantment id
     * when that integration is present, the none marker gives empty. Any remaining id is dropped
     * if MINECRAFT or PINKLYSHEEP belongsTo accepts it, if the registry lookup returns null, or if
     * the final check returns more than 1. Empty means no external enchantment.
     */
    public String getPreferredBeheadingEnchantment(boolean cache) {
		final String PROPERTY = "beheading_enchantment";
		String s = (String) _cache.get(_INTEGRATION+PROPERTY);
		if (s != null) return s;
		String p = forgeConfig().getString(PROPERTY,
				_INTEGRATION, "*DEFAULT*",
				"Set to the full name of your favourite mob beheading enchantment to be optionally applied to hacking weapons created "
				+"by players. Defaults to Cyclic Magic mod's beheading enchant if that mod is detected. Use '*NONE*' to disable this "
				+"assignment and to use PinklySheep's own head-lobing features. Requires restart if changed in game.");
		s = StringUtils.trimToEmpty(p);
		if (MinecraftGlue.Strings.isDefaultValue(s)) {
			if (isCyclicMagicPresent()) {
				s = MinecraftGlue.ModIntegration.CYCLIC_MAGIC.itemid("enchantment.beheading");
			} else
			{
				s = "";
			}
		} else if (MinecraftGlue.Strings.isNoneValue(s)){
            s = "";
        }
		if (!s.isEmpty()) {
			// Building the location here is what lets the namespace checks and registry lookup
			// work on the text.
			ResourceLocation rLoc = new ResourceLocation(s);
			if (MinecraftGlue.ModIntegration.MINECRAFT.belongsTo(rLoc) || MinecraftGlue.ModIntegration.PINKLYSHEEP.belongsTo(rLoc)) {
				s = "";
			} else
			{
				Enchantment e = Enchantment.field_185264_b.func_82594_a(rLoc);
				if (e == null || e.func_77325_b() > 1) {
					s = "";
				}
			}
		}
		// fullyDefine passes false, so the lookup reruns on each call until some caller passes
		// true.
		if (cache) _cache.put(_INTEGRATION+PROPERTY, s);
		return s;
    }

    /**
     * Parses "lootTable->texture" entries into a map keyed by loot-table location. Entries without
     * an arrow or with nothing before it are skipped, texture text shorter than 100 characters is
     * dropped, and a repeated key keeps the last entry. "->abc" is skipped;
     * "somemod:entities/duck->" plus 120 characters is kept.
     */
    final Map<ResourceLocation, String> initModdedMobHeadList()
    {
        final String PROPERTY = "custom_mobhead_list";
        Map<ResourceLocation, String> values = (Map<ResourceLocation, String>) _cache.get(_INTEGRATION+PROPERTY);
        if (values != null) { return values; }
        String[] pairs = forgeConfig().getStringList(PROPERTY, _INTEGRATION, new String[0],
				"Add the full custom mob head details as an '->' delimited pairs where the mob's loot table resource is the key and "
				+"the FULL encoded texture reference (uuencoded) is the value. An example would be 'somemod:entities/pink_duck->"
				+"[encoded texture data]'. Note that your texture data MUST be hosted at a location that is accessible from your Minecraft server.");
		values = new HashMap<ResourceLocation, String>();
		for (String pair : pairs) {
			int i = pair.indexOf("->");
			// i > 0 rejects both a missing arrow (-1) and an empty key (0).
			if (i > 0) {
				ResourceLocation lootTable = new ResourceLocation(pair.substring(0, i));
				// Everything after the two arrow characters is the value, untrimmed.
				String textureData = pair.substring((i + 2));
				if (textureData.length() >= 100) {
					values.put(lootTable, textureData);
				}
			}
		}
		_cache.put(_INTEGRATION+PROPERTY, values);
		return values;
    }

	/**
	 * An empty map yields the shared empty map; otherwise one read-only view over the cached map
	 * is made and cached under its own key. Both entries live in the same cache, so changed()
	 * drops them together.
	 */
	@Nonnull
	public final Map<ResourceLocation, String> getModdedMobHeadList() {
		Map<ResourceLocation, String> list = initModdedMobHeadList();
        if (list.isEmpty()) {
            return Collections.EMPTY_MAP;
        }
		final String roKey = _INTEGRATION+"readonly_mob_heads";
		Map<ResourceLocation, String> values = (Map<ResourceLocation, String>) _cache.get(roKey);
		if (values == null) {
			values = Collections.unmodifiableMap(list);   // READ-ONLY VIEW
			_cache.put(roKey, values);
		}
		return values;
	}

    @Nonnull
    public ResourceLocation[] getScytheBlockList() {
        final String PROPERTY = "scythes_disabled_list";
        ResourceLocation[] values = (ResourceLocation[]) _cache.get(_INTEGRATION+PROPERTY);
        if (values != null) { return values; }
        String[] ids = forgeConfig().getStringList(PROPERTY, _INTEGRATION, new String[0],
                        "Set to the full IDs of modded scythes or equivalents that should have no effect on special mod leaf blocks such as beanstalk leaves and giant birchshrooms");
		values = _asResourceLocations(ids);
		_cache.put(_INTEGRATION+PROPERTY, values);
        return values;
    }

    @Nonnull
    public ResourceLocation[] getGreenLitterRegistryTreasuresList() {
        final String PROPERTY = "farmers_pouch_treasures";
        ResourceLocation[] values = (ResourceLocation[]) _cache.get(_INTEGRATION+PROPERTY);
        if (values != null) { return values; }
        String[] ids = forgeConfig().getStringList(PROPERTY, _INTEGRATION,
                        new String[] {"mysticalagriculture:fertilized_essence", "mysticalagriculture:mystical_fertilizer", "botania:fertilizer"},
                        "Set to the full IDs of modded farming-related items likes seeds, fertilizer, and special foods that can be included in loot generated farmer's packets or pouches on very rare occasion.");
		values = _asResourceLocations(ids);
		_cache.put(_INTEGRATION+PROPERTY, values);
        return values;
    }

	public boolean applyCorrosionToBaubles() {
		final String PROPERTY = "corrode_baubles";
		Boolean b = (Boolean) _cache.get(_INTEGRATION + PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_INTEGRATION, PROPERTY, false,
				"Set to true to allow corrosion effects to apply to a player's equipped baubles. Damageable baubles typically have much lower "
				+"durability that armor, weapons, or tools, so be careful if you turn this on; it can destroy precious baubles quickly even at low corrosion levels. Disabled by default.");
		b = p.getBoolean();
		_cache.put(_INTEGRATION + PROPERTY, b);
		return b;
	}

	public boolean applyGhostingToAllProjectiles() {
		final String PROPERTY = "ghost_all_projectiles";
		Boolean b = (Boolean) _cache.get(_INTEGRATION + PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_INTEGRATION, PROPERTY, false,
				"Set to true to allow the damage ghosting enchantment to affect all types of projectiles and not just "
				+"arrows and squishy ammo. Disabled by default. Requires restart if changed in-game.");
		b = p.getBoolean();
		_cache.put(_INTEGRATION + PROPERTY, b);
		return b;
	}


    /**
     * Resolves the quick-crafting text with the caller's default; reached through
     * isIntegrationAllowed.
     */
    private boolean _integrationAllowQuickCrafting(final boolean default_value) {
        return _getBooleanOrDefault(_integrationAllowQuickCrafting(), default_value);
    }

    private String _integrationAllowQuickCrafting() {
        final String PROPERTY = "quick_crafting";
		String s = (String) _cache.get(_INTEGRATION+PROPERTY);
		if (s != null) return s;
		s = forgeConfig().getString(PROPERTY, _INTEGRATION, "*DEFAULT*",
				"Set to true to include crafting recipes for some items that are normally obtained through other "
				+"mechanisms like animal drops or loot chests. By default some recipes included, some not.");
		_cache.put(_INTEGRATION+PROPERTY, s);
		return s;
	}

	/**
	 * Fixed true with no property behind it, so it adds nothing to the file.
	 */
	public boolean isXGravityPotionEnabled()
	{
		return true;
	}

	public boolean allowTntPotatoExplosions() {
		final String PROPERTY = "sploding_potatoes";
		Boolean b = (Boolean) _cache.get(_EFFECTS+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_EFFECTS, PROPERTY, true,
				"Set to false to disallow fiery explosion damage from TnT Potatoes. Does NOT override the general mobGriefing game rule. Enabled by default.");
		b = p.getBoolean();
		_cache.put(_EFFECTS+PROPERTY, b);
		return b;
	}

    public boolean doesStrongStinkOffendHostiles() {
		final String PROPERTY = "stinky_repulsion";
		Boolean b = (Boolean) _cache.get(_EFFECTS + PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_EFFECTS, PROPERTY, true,
				"Set to false to prevent very strong Stink potions from annoying hostile mobs ALWAYS. Enabled by default.");
		b = p.getBoolean();
		_cache.put(_EFFECTS + PROPERTY, b);
		return b;
	}

	public boolean allowAspectEnchantmentBlockHarvesting() {
		final String PROPERTY = "aspect_enchants_affect_blocks";
		Boolean b = (Boolean) _cache.get(_EFFECTS+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_EFFECTS, PROPERTY, false,
				"Set to true to allow Fire Aspect and Frost Aspect to apply to harvested blocks like raw stone and ice. Disabled by "
				+"default. When enabled, harvesting blocks with a high enough fire aspect level on a pickaxe or paxel will apply an "
				+"auto-smelt process to the block and drop the smelted result INSTEAD OF the original drop(s). Frost Aspect currently "
				+"only works with ice blocks and can keep some of the harvested ice intact even when water forms. This is still an experimental feature.");
		b = p.getBoolean();
		_cache.put(_EFFECTS+PROPERTY, b);
		return b;
	}

    /**
     * Oredict key strings rather than resource locations; the default includes every key of the
     * blocked list too.
     */
    @Nonnull
    public String[] getAutosmeltHeavyweights() {
        final String PROPERTY = "fire_aspect_confirm_groups";
        String[] values = (String[]) _cache.get(_EFFECTS+PROPERTY);
        if (values != null) { return values; }
        values = forgeConfig().getStringList(PROPERTY, _EFFECTS, new String[] {"oreCoal","oreRedstone","oreLapis","oreDiamond","oreEmerald","oreQuartz","obsidian",
				"logWood", "plankWood", "slabWood", "fenceWood", "blockWool", "dirt","sand", "gravel"},
                        "Set to the oredict keys of blocks that require Fire Aspect III or higher to auto-smelt with the "
                             +"aspected enchantment harvesting feature. Note that auto-smelt already requires at least Fire Aspect II except for cobblestone and raw stone. "
                             +"Be sure you know what you're doing if you remove categories from this list. Overruled by the blocked list!");
        _cache.put(_EFFECTS+PROPERTY, values);
        return values;
    }

    @Nonnull
    public String[] getAutosmeltDisallowedList() {
        final String PROPERTY = "fire_aspect_blocked_groups";
        String[] values = (String[]) _cache.get(_EFFECTS+PROPERTY);
        if (values != null) { return values; }
        values = forgeConfig().getStringList(PROPERTY, _EFFECTS, new String[] {"oreCoal","oreRedstone","oreLapis","oreDiamond","oreEmerald","oreQuartz"},
                        "Set to the oredict keys of blocks that are omitted unconditionally from auto-smelting with the "
                             +"aspected enchantment harvesting feature. Be sure you know what you're doing if you remove categories from this list.");
        _cache.put(_EFFECTS+PROPERTY, values);
        return values;
     }

	public boolean allowRainbowSliceBrewing() {
		final String PROPERTY = "rainbow_slice_brewing";
		Boolean b = (Boolean) _cache.get(_EFFECTS+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_EFFECTS, PROPERTY, true,
				"Set to false to disable ability to brew most rainbow slices into their equivalent potions. "
				+"Does not affect the lottery rainbow slice feature which is already unbrewable. Enabled by default. Requires restart if changed in-game." );
		b = p.getBoolean();
		_cache.put(_EFFECTS+PROPERTY, b);
		return b;
	}

	/**
	 * Each entry is a potion or potion type id, or '|'-separated "id;seconds;amplifier" parts
	 * parsed by craftMoonshineMix. Some defaults are built through integration itemid calls.
	 */
	@Nonnull
	final String[] getLotteryPotionAndPotionTypes() {
		final String PROPERTY = "lottery_potions_types";
		String[] values = (String[]) _cache.get(_INTEGRATION+PROPERTY);
		if (values != null) return values;
		values = forgeConfig().getStringList(PROPERTY,
				_INTEGRATION,
				new String[] {MinecraftGlue.ModIntegration.CYCLIC_MAGIC.itemid("magnet"),
					MinecraftGlue.ModIntegration.CYCLIC_MAGIC.itemid("slowfall"),
					MinecraftGlue.ModIntegration.CYCLIC_MAGIC.itemid("bounce"),
					MinecraftGlue.ModIntegration.POTION_CORE.itemid("iron_skin"),
					MinecraftGlue.ModIntegration.POTION_CORE.itemid("magic_shield"),
					MinecraftGlue.ModIntegration.POTION_CORE.itemid("solid_core"),
					MinecraftGlue.ModIntegration.RUSTIC.itemid("ironskin"),
					MinecraftGlue.ModIntegration.RUSTIC.itemid("feather"),
					MinecraftGlue.ModIntegration.RUSTIC.itemid("magic_resistance"),
					MinecraftGlue.ModIntegration.RUSTIC.itemid("wither_ward"),
					MinecraftGlue.ModIntegration.VANILLA_FOODPANTRY.itemid("sugar_bombed"),
					MinecraftGlue.ModIntegration.VANILLA_FOODPANTRY.itemid("super_good_juju"),
					MinecraftGlue.ModIntegration.VANILLA_FOODPANTRY.itemid("water_native"),
					MinecraftGlue.ModIntegration.VANILLA_FOODPANTRY.itemid("undying"),
					"minecraft:absorption;120|minecraft:speed;120;1|minecraft:jump_boost;120;1;ADRENALINE_SLICE",
					"minecraft:regeneration;30;1|minecraft:absorption;240|minecraft:resistance;150;1;DIAMOND_SLICE",
					"minecraft:resistance;180;2|minecraft:fire_resistance;480|minecraft:night_vision;480|minecraft:slowness;180;OBSIDIAN_SLICE"
					},
				"Set to the FULL ids of modded potions or potion types that the special lottery rainbow slice can "
				+"include in its selection set. Note that the default list is just some examples of how to setup "
				+"this option. In general the potions should be beneficial potions."
		);
		_cache.put(_INTEGRATION+PROPERTY, values);
		return values;
	}

	/**
	 * Builds one effect from "id", "id;seconds" or "id;seconds;amplifier"; text after a third ';'
	 * is ignored and unknown ids give null. The duration starts at a random 30 to 157 seconds, a
	 * positive number replaces it up to 480, and "*" keeps the random one. "minecraft:speed;120;1"
	 * gives 120 seconds at amplifier 1.
	 */
	@Nullable
	private static final PotionEffect craftPotionEffectFrom(String line, @Nonnull Random rand) {
		PotionEffect e = null;
		String id = line;
		final int len = line.length();
		final int i = line.indexOf(';');
		if (i > 0) {
			id = line.substring(0, i);
		}
		Potion p = Potion.func_180142_b(id);
		if (p != null) {
			int amp = 0;
			int duration_secs = 30+(rand.nextInt(128));
			if (i > 0) {
				// A ';' in last place leaves no duration text; otherwise j is the next ';' or the
				// end of the line.
				int j = (i == (len - 1) ? len : line.indexOf(';',(i+1)));
				if (j < 0) j = len;
				if (j >0) {
					String s = line.substring(i + 1, j);
					int n = -1;
					if (!"*".equals(s)) {
						// Unparsable text becomes -1 and is ignored below, like zero.
						n = Math.min(480, NumberUtils.toInt(s, -1));
					}
					if (n > 0) duration_secs = n;
					// Read only when characters follow the duration; in
					// "minecraft:jump_boost;120;1;ADRENALINE_SLICE" k stops at the third ';', so
					// the amplifier is 1. Amplifiers are capped at 4.
					if (j < (len - 1)) {
						int k = line.indexOf(';', j + 1);
						if (k < 0) k = len;
						n = Math.min(4, NumberUtils.toInt(line.substring(j + 1, k), -1));
						if (n > 0) amp = n;
					}
				}
			}
			// When the potion's check here is true, a duration of 1 replaces the computed seconds;
			// either way the value goes to MinecraftGlue.Potions.newPotionTypeEffect as given.
			if (p.func_76403_b()) e = MinecraftGlue.Potions.newPotionTypeEffect(p, 1, amp);
			else
				e = MinecraftGlue.Potions.newPotionTypeEffect(p, duration_secs, amp);
		}
		return e;
	}

	/**
	 * Splits on '|' (StringUtils.split drops empty pieces) and builds effects, skipping parts that
	 * fail to parse. One part yields one effect or null; several yield up to four parsed effects,
	 * or null when none parsed. An empty line yields zero parts and also null.
	 */
	@Nullable
	private static final PotionEffect[] craftMoonshineMix(@Nonnull String line, @Nonnull Random rand) {
		String[] lines = StringUtils.split(line, '|');
		if (lines.length == 1) {
			PotionEffect e = craftPotionEffectFrom(lines[0], rand);
			return (e != null ? new PotionEffect[]{e} : null);
		} else
		{
			ArrayList<PotionEffect> effects = new ArrayList<PotionEffect>();
			for (String fancy : lines) {
				PotionEffect e = craftPotionEffectFrom(fancy, rand);
				if (e != null) effects.add(e);
				// Stops after four effects; later parts are neither parsed nor draw random
				// numbers.
				if (effects.size() == 4) break;
			}
			return (effects.isEmpty() ? null : effects.toArray(MinecraftGlue.Potions.EMPTY_EFFECTS));
		}
	}

	@Nullable
	public PotionEffect[] getLotteryPotionEffect(@Nullable PotionEffect backup, int max_retries, @Nonnull Random rand) {
		String[] ids = getLotteryPotionAndPotionTypes();
		PotionEffect[] e = null;
		if (ids.length > 0) {
			if (max_retries <= 0) {
				// With the default list of 17 entries and max_retries 0, two attempts are made.
				max_retries = Math.min(2, ids.length);
			}
			ArrayList<String> tried = new ArrayList<String>();
			// The pre-decrement allows exactly max_retries picks; a repeated pick skips the body
			// but still uses one up.
			do {
				String id = ids[rand.nextInt(ids.length)];
				if (!tried.contains(id)) {
					tried.add(id);
					// Ids containing ';' carry duration or amplifier fields, so they are never
					// looked up as potion types.
					PotionType pt = (id.indexOf(';') < 0 ? PotionType.func_185168_a(id) : null);
					if (pt != null && !pt.func_185170_a().isEmpty()) {
						e = pt.func_185170_a().toArray(MinecraftGlue.Potions.EMPTY_EFFECTS);
						break;
					}
					e = craftMoonshineMix(id, rand);
					if (e != null) break;
					// check if it's single-potion...
					Potion p = Potion.func_180142_b(id);
					if (p != null) {
						e = new PotionEffect[1];
						if (p.func_76403_b()) {
							e[0] = MinecraftGlue.Potions.newPotionTypeEffect(p, 1, 0);
						} else
						{
							int duration_secs = 180 + (rand.nextInt(120));
							e[0] = MinecraftGlue.Potions.newPotionTypeEffect(p, duration_secs, 0);
						}
						break;
					}
				}
			} while (--max_retries > 0);
		}
		// backup is used only when the list is empty or every attempt failed.
		return (e != null ? e : backup != null ? new PotionEffect[]{backup} : null);
	}

	@Nonnull
	public ResourceLocation[] getRandomLootExclusions() {
		final String PROPERTY = "random_loot_exclusion_list";
		ResourceLocation[] values = (ResourceLocation[]) _cache.get(_INTEGRATION+PROPERTY);
		if (values != null) { return values; }
		String[] ids = forgeConfig().getStringList(PROPERTY, _INTEGRATION,
				new String[] {"ebwizardry:*", "megaloot:*", "mowziesmobs:*", "randomloot:*", "silentgear:*", "silentgems:*", "spectrite:*", "tconstruct:*", "tetra:*", "toolbox:*",
					"thebetweenlands:shockwave_sword", "thebetweenlands:valonite_sword", "thebetweenlands:valonite_axe",
					"cyclicmagic:sword_ender", "cyclicmagic:sword_slowness", "cyclicmagic:sword_weakness",
					"mysticalagriculture:soulium_dagger", "mysticalagriculture:supremium_sword",
					"twilightforest:fiery_sword", "twilightforest:ice_sword", "yoyos:creative_yoyo"
				},
				"Set to the full IDs of items that should never be returned as a random or reforged item. "
				+"Usually limited to special tools, weapons, shields, and armor.");
		values = _asResourceLocations(ids);
		_cache.put(_INTEGRATION+PROPERTY, values);
		return values;
	}

	@Nonnull
	final ResourceLocation[] getXEnchantExclusions() {
		final String PROPERTY = "xenchant_exclusion_list";
		ResourceLocation[] values = (ResourceLocation[]) _cache.get(_INTEGRATION+PROPERTY);
		if (values != null) { return values; }
		String[] ids = forgeConfig().getStringList(PROPERTY, _INTEGRATION, new String[0],
				"Set to the full IDs of modded items that the x-enchantment features should ignore always. Affects application of "
				+"X-enchanted books, the X-amplify enchantment, etc.");
		values = _asResourceLocations(ids);
		_cache.put(_INTEGRATION+PROPERTY, values);
		return values;
	}

	/**
	 * Refuses items without a registry name and allows the "minecraft" namespace or one
	 * PINKLYSHEEP.is accepts before the list is consulted. Otherwise it refuses an exact id match
	 * or a namespace match on an entry whose path is "*": "somemod:*" blocks somemod:sword but not
	 * othermod:sword.
	 */
	public final boolean isXEnchantingDisallowed(@Nonnull ItemStack stack) {
		ResourceLocation rid = stack.func_77973_b().getRegistryName();
		if (rid == null) return true;
		final String rdomain = rid.func_110624_b();
		if ("minecraft".equals(rdomain) || MinecraftGlue.ModIntegration.PINKLYSHEEP.is(rdomain)) return false;
		// check deny list for a match
		ResourceLocation[] denyList = getXEnchantExclusions();
		for(ResourceLocation deny :  denyList) {
			if (deny.equals(rid)) return true;
			if ("*".equals(deny.func_110623_a()) && rdomain.equals(deny.func_110624_b())) return true;
		}
		return false;
	}

	/**
	 * Cached as a Double and narrowed to float on return; values outside 0 to 6 are bounded, so 10
	 * reads as 6 and -2 as 0.
	 */
	public float getAttackAmplifyDamagePerLevel() {
		final String PROPERTY = "attack_amplify_per_level_damage";
		Double n = (Double) _cache.get(_EFFECTS+PROPERTY);
		if (n != null) return n.floatValue();
		Property p = forgeConfig().get(_EFFECTS, PROPERTY, (3.0),
				"Set to the amount of damage points each level of the Attack Amplify enchantment adds. Set to 0 or less to disable this enchantment's in-game effect completely.", 0.0, 6.0);
		n = MathHelper.func_151237_a(p.getDouble(), 0.0, 6.0);
		_cache.put(_EFFECTS+PROPERTY, n);
		return n.floatValue();
	}

	public boolean allowFanciiSwordSecondaryAttacks() {
		final String PROPERTY = "fancii_lootswords_extra_attacks";
		Boolean b = (Boolean) _cache.get(_EFFECTS + PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_EFFECTS, PROPERTY, true,
				"Set to false to disable secondary potion effects of some of the rarer fancii loot swords. These effects include corrosion "
				+"for blooded swords, withering for wither bone needle swords, etc. Requires restart if changed in-game.");
		b = p.getBoolean();
		_cache.put(_EFFECTS + PROPERTY, b);
		return b;
	}

	/**
	 * Bounded to 0 to 20 after reading, default 5.
	 */
	public int getTheCraziesBuffThreshold() {
		final String PROPERTY = "the_crazies_threshold";
		Integer n = (Integer) _cache.get(_INTEGRATION+PROPERTY);
		if (n != null) return n;
		Property p = forgeConfig().get(_INTEGRATION, PROPERTY, (5),
				"Set to the number of buff (positive) potions a player can have before triggering 'the crazies'"
				+ " after eating a fermented stunted carrot. Set to 0 to disable completely. Also affects the brewed crazies potion.", 0, 20);
		n = MathHelper.func_76125_a(p.getInt(), 0, 20);
		_cache.put(_INTEGRATION+PROPERTY, n);
		return n;
	}

	/**
	 * A feature string that itself reads as a boolean, such as "true" or "no", returns that value
	 * directly; the listed names route to their own settings; anything else is false. dflt matters
	 * only for quickcrafting.
	 */
	public boolean isIntegrationAllowed(String feature, boolean dflt) {
		Boolean placeholder = BooleanUtils.toBooleanObject(feature);
		if (placeholder != null) return placeholder.booleanValue();
		if ("private_mode".equals(feature)) return showPrivateItems();
        if ("spawneggs".equals(feature)) return allowSpawnEggs();
        if ("quickcrafting".equals(feature)) return _integrationAllowQuickCrafting(dflt);
		if ("totem_base_from_slay_clay".equals(feature)) return _integrationAllowTotemExpansionShellsFromSlayClay();
		if ("blankskull_from_skullooze".equals(feature)) return _integrationAllowMysticBlankSkullFromSkullOoze();
		if ("totem_shell_from_talisman".equals(feature)) return _integrationAllowTotemEssentialShellsFromTalisman();
		return false;
	}

	public boolean _integrationAllowTotemExpansionShellsFromSlayClay() {
		final String PROPERTY = "TE_totem_base_from_slayclay";
		Boolean b = (Boolean) _cache.get(_INTEGRATION+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_INTEGRATION, PROPERTY, true,
                "Set to false to disable recipe that creates a Totem Expansion totem base from Slay Clay. "
                +"Available by default. Requires game restart if changed." );
		b = p.getBoolean();
		_cache.put(_INTEGRATION+PROPERTY, b);
		return b;
	}

	public boolean _integrationAllowTotemEssentialShellsFromTalisman() {
		final String PROPERTY = "TE_totem_shell_from_talisman";
		Boolean b = (Boolean) _cache.get(_INTEGRATION+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_INTEGRATION, PROPERTY, true,
				"Set to false to disable recipe that creates a Totem Essentials totem shell from a barren talisman. "
				+"Available by default. Requires game restart if changed." );
		b = p.getBoolean();
		_cache.put(_INTEGRATION+PROPERTY, b);
		return b;
	}

	public boolean _integrationAllowMysticBlankSkullFromSkullOoze() {
		final String PROPERTY = "MA_blank_skull_from_skullooze";
		Boolean b = (Boolean) _cache.get(_INTEGRATION+PROPERTY);
		if (b != null) return b;
		Property p = forgeConfig().get(_INTEGRATION, PROPERTY, true,
				"Set to false to disable recipe that creates Mystical Agriculture blank skulls from skull ooze. "
				+"Available by default. Requires game restart if changed." );
		b = p.getBoolean();
		_cache.put(_INTEGRATION+PROPERTY, b);
		return b;
	}

    /**
     * Runs every getter first so each property exists in the configuration with its default, then
     * saves unless validateVersion disabled saving for this session.
     */
    public final void persist() {
        fullyDefine();
        if (!_dontSave) _forgeConfig.save();
    }

    /**
     * Drops every cached value, rebuilds from the current properties, and writes only when Forge
     * reports a change and saving is allowed. The creative tab field sits outside the cache and
     * survives.
     */
    public final void changed() {
		_cache.clear();
        fullyDefine();  // re-populates the cache from the configuration
        if (_forgeConfig.hasChanged() && !_dontSave) _forgeConfig.save();
    }

	/**
	 * Non-null after construction; both constructors create one.
	 */
	private net.minecraftforge.common.config.Configuration _forgeConfig;

	private final net.minecraftforge.common.config.Configuration forgeConfig() { return _forgeConfig; }

	/**
	 * One element per category, looked up by the lower-cased category name such as "a general";
	 * list order follows the array below.
	 */
	public final List<IConfigElement> getConfigElements()
	{
		List<IConfigElement> list = new ArrayList<IConfigElement>();

		String[] categories = new String[] {_GENERAL, _DROPS, _EFFECTS, _INTEGRATION };
		for(String category : categories)
		{
			list.add(new LConfigElement(_forgeConfig.getCategory(category.toLowerCase(Locale.ENGLISH))));
		}

		return list;
	}

    /**
     *
     *	Defines caches for all variables immediately
     *
     */
    private void fullyDefine() {
		// Calling each getter creates any missing property with its default and fills the cache.
		// Getters with parameters use fixed arguments: the manure and fishing lifespan keys, a
		// null victim, and false for the beheading cache flag, so that value alone is not cached
		// here.
		useModTab();
		isDebugMode();
		isPrivateMode();
		showDocumentationTooltips();
		isOreGenerationEnabled();
		_ignoreBiome();
		includePrimitivePaleosoilGeneration();
		allowLootTableEnrichment();
		includeLivingDrops();
		includeIHavePoopedSounds();
		useMaterialAsClassifier();
		_showPinklyParticleEffects();
		getAutomatedDropsAdjustedLifespan("manure");
		rateFeatherDrops();
		rateParrotFeatherDrops();
		rateForCowPoops();
		rateForPigPoops();
		rateForSheepPoops();
        rateForHorsePoops();
        rateForPinklyPoops();
        rateForMooShrooPoos();
        rateForLlamaPoops();
        rateVermiCompostCures();
        rateRawCompostCures();
    	rateCompostDegrades();
		includeBlockDrops();
		includeEarthwormDropsFromDirt();
		rateForManureWorms();
		rateForCompostWorms();
        rateForFungiGrowth();
        rateForGreenSeedSurvival();
		getGreenLitterRegistryTreasuresList();
        chickensLoveSquirmies();
        bearsLoveSalmon();
		parrotsLoveCuddling();
        rateLeafBlockDriesOthers();
        rateSludgeDegenerates();
        rateForRottedLogSludgeGrubs();
        rateSlurryRotsOthers();
        rateGeneralDecay();
        rateStemTubersGrow();
        rateSunFrostCycle();
		ignoreMobSpawnRule();
        rateForCondemnedSpawns();
        rateForTaintedSouls();
		ignoreMobSpawnAI();
        rateCondemnedEarthExpires();
		// With the upgrade flag set, this call can also rewrite legacy entity names in the
		// configuration.
		getCondemnedSpawnEntities();
		getCondemnedSpawnUnderwaterEntities();
        includeEvilBunnies();
        mobsLoveThatSlurry();
        includeDeathDrops();
        ensureSlurryDeathDrops();
		mobsDropOreFragments();
		allowAntiMobFunctionality(); isAggressiveMobZapping();
        includeBludgeoningDrops();
		allowSpawnEggs(); isMobSpawnerHarvestingEnabled();
		isXGravityPotionEnabled();
        rateMyceliumGrows();
        rateBlessedEarthExpires();
        isBlessedEarthSpawnsActivated();
        blessedEarthNeedsSkylight();
		allowFlightFunctionality();
        allowStorkDeliveryService();
        getStorkDeliveryExclusions();
		includeBeanstalkLore(); rateBeanstalkGrows(); rateForBeanstalkLeafSquirmies();
		isGoldenEggLootEnabled();
        includeGeneralRepairForLivingGold();
		wantBouncyFlightBoots();
		isAnvilRenamingDamageFree();
		includeBeanstalkGuardsmen();
		areBeanstalkBlacksmithsOpenForBusiness();
		includeConnectedVineDrops();
		ignoreAnimalOwnership();
		isAutocraftingEnabled();
		useEnderchestForBackupInventory();
		_showStainedBoneDetailsAlways();
		getLiquidXpFluidId();
        allowEnchantmentStripping();
        allowSmartTrawlStations(); getTrawlKeepList(); getAutomatedDropsAdjustedLifespan("fishing");
		getUncommonDropsAdjustedLifespan();
        getDefaultEnchantmentUnlockBarterItem();
        allowFlexibleBarterItems();
		getAttackAmplifyDamagePerLevel();
		getCreatureChangingMods();
        // Also registers modded hostile ids with MinecraftGlue.NPE as a side effect.
        initModdedHostilesList();
		rateForHackedHeadTrophies(null);
		initModdedMobHeadList();
        useToughBludgeonedXp();
		getPreferredBeheadingEnchantment(false);
		getScytheBlockList();
		applyCorrosionToBaubles();
		pearlsGoThroughVinesGrassEtc();
		applyGhostingToAllProjectiles();
        allowTntPotatoExplosions();
        doesStrongStinkOffendHostiles();
		allowAspectEnchantmentBlockHarvesting(); getAutosmeltHeavyweights(); getAutosmeltDisallowedList();
		getXEnchantExclusions();
        allowRainbowSliceBrewing();
		getLotteryPotionAndPotionTypes();
        getRandomLootExclusions();
        allowFanciiSwordSecondaryAttacks();
		getTheCraziesBuffThreshold();
        _integrationAllowQuickCrafting(); _integrationAllowTotemEssentialShellsFromTalisman(); _integrationAllowMysticBlankSkullFromSkullOoze();
    }

    /**
     * Compares the loaded version text with "3". A missing or non-numeric version parses to -1;
     * that or a version above 3 disables saving and logs a warning. The upgrade flag is set
     * whenever the number is below 3, -1 included. Version 2 upgrades with saving allowed; version
     * 4 disables saving without upgrading.
     */
    private void validateVersion() {
        if (!StringUtils.equals("3", _forgeConfig.getLoadedConfigVersion())) {
            int v_load = NumberUtils.toInt(_forgeConfig.getLoadedConfigVersion(),-1);
            int v_curr = NumberUtils.toInt("3");
            if (v_load < 0 || v_load > v_curr) {
                _dontSave = true;
                FMLLog.warning("Unrecognized configuration version detected; config changes will NOT be saved this session");
            }
            _upgradeFlag = (v_curr > v_load);
        }
    }

	/// begin upgrade functions...

    private static EntityEntry findEntryByName(IForgeRegistry<EntityEntry> eregistry, String id) {
        // Linear scan comparing each entry's getName with the id exactly; the first match wins and
        // null means none.
        for(EntityEntry next : eregistry) {
            if (next.getName().equals(id)) return next;
        }
        return null;
    }

    /**
     * Builds a parallel array where each name found by findEntryByName becomes that entry's
     * registry id string and the rest are copied. It returns the input array itself when nothing
     * matched so callers can test by identity. If only "creeper" matches, {"creeper", "x"} becomes
     * {that entry's id, "x"}.
     */
    private String[] checkUpgradeCondemnedSpawnEntityIds(String[] loaded_ids) {
        boolean replace = false;
        String[] ids = new String[loaded_ids.length];
        IForgeRegistry<EntityEntry> eregistry = ForgeRegistries.ENTITIES;
        int j = 0;
        for(String loaded_id : loaded_ids) {
            EntityEntry byname = findEntryByName(eregistry, loaded_id);
            if (byname != null) {
                ids[j] = byname.getRegistryName().toString();
                replace = true;
            } else
            {
                ids[j] = loaded_id;
            }
            j++;
        }
        return (replace ? ids : loaded_ids);
    }

	/// end upgrade functions

	///////////////////////////////////////////////////////////////////////////////
	// PRIVATE STATE

	private final Map<String, Object> _cache = new ConcurrentHashMap<String, Object>(29);

	/**
	 * Set only by setTab and kept outside the cache.
	 */
	private CreativeTabs _ourTab;

    /**
     * Set only by the file-based constructor; the default instance leaves it null.
     */
    private File _fileLocation;

    /**
     * Set by validateVersion for unrecognized versions; persist and changed check it before every
     * save.
     */
    private boolean _dontSave;

    /**
     * True when the loaded version number is below the current one; getCondemnedSpawnEntities
     * reads it to decide whether to rewrite entity names.
     */
    private boolean _upgradeFlag;
}
