/*
 * Declares the Personal Effects COMMON config and serves its values. A static block builds the
 * single shared PefConfig: its constructor defines every value on a ForgeConfigSpec.Builder, and
 * only then is SPEC built from that builder. Scalar getters read the live config values on each
 * call. The tag, item and sort-order lists are computed once into a map cache and kept there until
 * reset clears it, so those three lists only pick up config changes made after the last reset.
 */
package org.oblevik.mcmods.personaleffects;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

import com.google.common.primitives.Ints;

/** Configurable settings of the Personal Effects mod, kept in a COMMON config file. */
public final class PefConfig {

    /**
     * Section names; a value defined between push and pop of one of them lands under that section,
     * such as [general] or [advanced].
     */
    private static final String _GENERAL = "general";
    private static final String _ADVANCED = "advanced";
    /**
     * The marker that isDefaultValue treats as "use the built-in value".
     */
    private static final String _DEFAULT_VALUE = "*DEFAULT*";

    public static final ForgeConfigSpec SPEC;
    private static final PefConfig _sharedINSTANCE;

    static {
        // The constructor must run on this builder before build, or SPEC would be built with no
        // values in it.
        final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        _sharedINSTANCE = new PefConfig(builder);
        SPEC = builder.build();
    }

    public static final PefConfig getInstance() { return _sharedINSTANCE; }

    /** The config file, relative to the game's config folder. */
    public static final File getFile() { return new File(ModInfo.MOD_ID + ".toml"); }

    /** Development workflow: set in the config and never in a production install. */
    public static final boolean isDebugIDE() { return !Helper.isProduction() && getInstance()._debugMode.get(); }

    /**
     * The values are package-private, so code in the same package, such as the tests, can read and
     * set them directly.
     */
    final ForgeConfigSpec.ConfigValue<String> _boxName;
    final ForgeConfigSpec.ConfigValue<List<? extends String>> _junkTags;
    final ForgeConfigSpec.ConfigValue<List<? extends String>> _junkItems;
    final ForgeConfigSpec.ConfigValue<List<? extends String>> _otherContainers;
    final ForgeConfigSpec.BooleanValue _includeExperience;
    final ForgeConfigSpec.BooleanValue _allowKeepsakes;
    final ForgeConfigSpec.BooleanValue _enforceOwnership;
    final ForgeConfigSpec.BooleanValue _includeDeathDetails;
    final ForgeConfigSpec.ConfigValue<String> _timestampFormat;
    final ForgeConfigSpec.ConfigValue<List<? extends String>> _sortOrdering;
    final ForgeConfigSpec.BooleanValue _pvpException;
    final ForgeConfigSpec.BooleanValue _runEarly;
    final ForgeConfigSpec.ConfigValue<String> _otherGamerule;
    final ForgeConfigSpec.BooleanValue _debugMode;

    private PefConfig(ForgeConfigSpec.Builder b) {
        b.push(_GENERAL);
        // The default is the marker, not a real name, so callers should check it with
        // isDefaultValue before use.
        _boxName = b.comment("Set to the name the mod should use to identify an EMPTY personal effects shulker box in your",
                             "ender chest. Note that only black shulker boxes are ever checked! Default name is localized.")
                    .define("my_effects_box_name", _DEFAULT_VALUE);
        // Each list validator accepts only String elements.
        _junkTags = b.comment("Item tags whose items are never saved, such as 'forge:ingots/copper' (a bare name is tried",
                              "under minecraft, then forge). Tags like dirt, netherrack and cobblestone are always junk.")
                     .defineList("dump_tags_list", List.of(), o -> o instanceof String);
        _junkItems = b.comment("Items and blocks that are never saved. Use for common items and blocks of little value.")
                      .defineList("dump_items_blocks_list", List.of("minecraft:wheat_seeds", "minecraft:dandelion", "minecraft:poppy"), o -> o instanceof String);
        _otherContainers = b.comment("Ids of other container items that, named like an empty effects box, are filled too.")
                            .defineList("other_fillable_containers", List.of(), o -> o instanceof String);
        _includeExperience = b.comment("Set to true to save your experience in the first stash that keeps experience.")
                              .define("include_experience", true);
        _allowKeepsakes = b.comment("Set to true to get a keepsake compass back from a stash that saved a far-away death.")
                           .define("allow_keepsakes", true);
        _enforceOwnership = b.comment("Set to true so that only the player who died can open their filled stash.")
                             .define("enforce_ownership", true);
        _includeDeathDetails = b.comment("Set to true to write where and how you died on other filled containers too.")
                                .define("include_death_details", true);
        // The general section is closed before advanced is opened, so the two sections do not
        // nest.
        b.pop();
        b.push(_ADVANCED);
        _timestampFormat = b.comment("ADVANCED. The timestamp format of a filled box's death details (Java date-time format).")
                            .define("death_timestamp_format", _DEFAULT_VALUE);
        _sortOrdering = b.comment("ADVANCED. Ranks that put items first when boxes are filled, as 'item_id=rank'; built-in",
                                  "ranks run from 10 to 100, higher first.")
                         .defineList("custom_sort_ordering", List.of(), o -> o instanceof String);
        _pvpException = b.comment("ADVANCED. Set to true to drop your effects as normal when another player is nearby.")
                         .define("nearby_players_check_enabled", false);
        _runEarly = b.comment("ADVANCED. Set to true to save effects before other mods see the drops.")
                     .define("run_early", false);
        // An empty setting means no extra gamerule to check, since isDefaultValue treats it as
        // unset.
        _otherGamerule = b.comment("ADVANCED. A boolean gamerule that, when on, stops effects from being saved (as keepInventory).")
                          .define("other_gamerule_to_check", "");
        _debugMode = b.comment("INTERNAL. Development workflow enabled. Do NOT enable in regular environment.")
                      .define("debug_mode", false);
        b.pop();
    }

    /**
     * Null, empty and "*DEFAULT*" in any letter case all mean "use the built-in value".
     */
    public final boolean isDefaultValue(String value) { return (value==null || value.isEmpty() || _DEFAULT_VALUE.equalsIgnoreCase(value)); }

    public String getPersonalEffectsBoxName() { return _boxName.get(); }

    public String getDeathTimestampFormat() { return _timestampFormat.get(); }

    public String getOtherGameruleToCheck() { return _otherGamerule.get(); }

    public final boolean isRunEarly() { return _runEarly.get(); }

    public final boolean hasPvPException() { return _pvpException.get(); }

    public final boolean includeDeathDetails() { return _includeDeathDetails.get(); }

    public final boolean includeExperience() { return _includeExperience.get(); }

    public final boolean allowKeepsakes() { return _allowKeepsakes.get(); }

    public final boolean enforceOwnership() { return _enforceOwnership.get(); }

    /**
     * computeIfAbsent builds the array on first use only, so every call until reset returns the
     * same array object.
     */
    public String[] getAlwaysJunkTags() {
        return (String[])_cache.computeIfAbsent(_GENERAL+"dump_tags_list", k -> _junkTags.get().toArray(new String[0]));
    }

    public String[] getAlwaysJunkItemsAndBlocksList() {
        // The cache key is the section name plus the TOML key, so the keys of different lists do
        // not collide.
        return (String[])_cache.computeIfAbsent(_GENERAL+"dump_items_blocks_list", k -> _junkItems.get().toArray(new String[0]));
    }

    /**
     * Not cached: the list is read live on each call and returned as an unmodifiable view.
     */
    public Iterable<String> getOtherFillableContainerNames() {
        return Collections.unmodifiableList(_otherContainers.get());
    }

    /** Parsed 'item_id=rank' entries; entries whose id or rank do not parse are left out. */
    @SuppressWarnings("unchecked")
    public Map<ResourceLocation,Integer> getCustomSortOrdering() {
        // Parsed once and cached like the junk lists; the result is unmodifiable.
        return (Map<ResourceLocation,Integer>)_cache.computeIfAbsent(_ADVANCED+"custom_sort_ordering", k -> {
            // LinkedHashMap keeps entries in config order; a repeated id takes the later rank but
            // keeps its first position.
            final Map<ResourceLocation,Integer> ordering = new LinkedHashMap<>();
            for (String entry : _sortOrdering.get()) {
                // lastIndexOf splits at the last '='; with eq > 0 required, entries with no '='
                // (eq is -1) or a leading '=' (eq is 0) are skipped.
                final int eq = entry.lastIndexOf('=');
                final ResourceLocation id = eq > 0 ? ResourceLocation.m_135820_(entry.substring(0, eq).trim()) : null;
                // For "minecraft:filled_map=200", eq is 20, the id part is minecraft:filled_map
                // and the rank is 200; a rank such as "ten" gives null from Ints.tryParse, so that
                // entry is left out.
                final Integer rank = eq > 0 ? Ints.tryParse(entry.substring(eq + 1).trim()) : null;
                if (id != null && rank != null) ordering.put(id, rank);
            }
            return Collections.unmodifiableMap(ordering);
        });
    }

    /** Forgets the parsed lists, so they are read again from the config at the next use. */
    public final void reset() {
        // Needed after a config change, since the cached lists would otherwise keep their old
        // contents.
        _cache.clear();
    }

    /**
     * Placed last but initialised before the constructor body runs, so the cache exists before any
     * getter can be called.
     */
    private final Map<String,Object> _cache = new ConcurrentHashMap<>();
}
