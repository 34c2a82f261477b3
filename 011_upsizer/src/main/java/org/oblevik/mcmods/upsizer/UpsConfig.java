/*
 * Holds the mod's settings as Forge config values: instance methods both declare each property and
 * later read it. While the shared instance is built, fullyDefine hands it a builder and calls each
 * getter once; a cache miss with a live builder defines the property, caches its value handle
 * under the full property path and returns the default. Once the builder is cleared, each getter
 * returns the cached handle's current value. The stack-size getters combine a size property with a
 * per-id enable flag and return -1 when the flag is off; Upsizer reads these results at setup
 * time.
 */
package org.oblevik.mcmods.upsizer;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Mod config.
 * <p>
 * Implements the {@linkplain #getInstance configuration access} piece of the
 * upsize act.
 */
public final class UpsConfig {


    /**
     * INSTANCE exists once class initialisation has run the static _impl builder, so this never
     * returns a half-defined object.
     */
    static final UpsConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Base for the other defaults: HALF_STACK is 32, MINI_STACK 16 and CAKE_STACK 4. It is also
     * the upper bound of every size range defined here.
     */
    static final int FULL_STACK = 64;

    static final int HALF_STACK = FULL_STACK / 2;

    static final int MINI_STACK = FULL_STACK / 4;

    static final int CAKE_STACK = FULL_STACK / 16;

    /**
     * Called only through ForgeConfigSpec.Builder.configure in the _impl initialiser, which passes
     * in the builder that later produces SPEC.
     */
    UpsConfig(@Nonnull ForgeConfigSpec.Builder builder) {
        fullyDefine(builder);
    }

    /**
     * Emits additional informative debug stack messages.
     * <p>
     * @return true if development messages are enabled.
     */
    public boolean isDebugMode() {
        final String NAME = "debug_mode";
        final String PROPERTY = _CONTROL + NAME;
        // The cast holds because only this method stores a value under this key.
        ForgeConfigSpec.BooleanValue b = (ForgeConfigSpec.BooleanValue) _cache.get(PROPERTY);
        if (b!=null) {
            return b.get();
        } else if (_builder==null) {
            // Reached if the property was never defined on this instance; the hard default stands
            // in.
            return false;
        } else {
            b = _builder.translation(_I18N+NAME)
                        .comment("INTERNAL. Development messages enabled.")
                            .define(PROPERTY, false);
            _cache.put(PROPERTY, b);
        }
        // During definition the returned value is only the default, since the config file has not
        // been loaded yet.
        return false;
    }

    /**
     * @return true if upsizer may also DOWN-size an item's max stack size.
     */
    public boolean isDownsizable() {
        final String NAME = "allow_downsizing";
        final String PROPERTY = _CONTROL + NAME;
        ForgeConfigSpec.BooleanValue b = (ForgeConfigSpec.BooleanValue) _cache.get(PROPERTY);
        if (b!=null) {
            return b.get();
        } else if (_builder==null) {
            return false;
        } else {
            b = _builder.translation(_I18N+NAME)
                        .comment("Set to true to enable upsizer to DOWN-size an item's max stack size. Disabled by default.")
                            .define(PROPERTY, false);
            _cache.put(PROPERTY, b);
        }
        return false;
    }

    /**
     * Are upsizing allowed for an item group.
     * <p>
     * The <i>id</i> param must be a legal locator segment (matches rule for resource
     * location strings).
     * <p>
     * Remember to also define the new max stack size for those items to get some
     * benefit!
     * <p>
     * @return the configured flag, or defaultFlag if not yet configured.
     */
    public boolean touch(String item, final String id, boolean defaultFlag) {
        // The flag lives under "control.check_<id>", while the matching size lives in the upsized
        // or storage section under the same id. This keeps each id's enable switch apart from its
        // size.
        final String NAME = "check_" + id;
        final String PROPERTY = _CONTROL + NAME;
        ForgeConfigSpec.BooleanValue b = (ForgeConfigSpec.BooleanValue) _cache.get(PROPERTY);
        if (b!=null) {
            return b.get();
        } else if (_builder==null) {
            // Without a cached handle or a builder, the caller's default is the answer, so the
            // flag defaults stay consistent between definition and this fallback.
            return defaultFlag;
        } else {
            // The comment text depends on item and defaultFlag from the first call only; later
            // calls with the same id hit the cache.
            b =_builder.translation(_I18N+NAME)
                       .comment("Set to true to enable upsizer for "+item+". "
                               +"You also need to update your preferred max stack count in the proper section. "
                               +(defaultFlag ? "Enabled" : "Disabled")+" by default.")
                            .define(PROPERTY, defaultFlag);
            _cache.put(PROPERTY, b);
        }
        return defaultFlag;
    }

    /**
     * Size property "upsized.<id>_upsized_stack", limited by Forge to 1..64. Out-of-range file
     * values are corrected by the spec, not here.
     */
    private int _upsizedStackFor(String item, final String id, int defaultSize) {
        final String NAME = id + "_upsized_stack";
        final String PROPERTY = _UPSIZED + NAME;
        ForgeConfigSpec.IntValue n = (ForgeConfigSpec.IntValue) _cache.get(PROPERTY);
        if (n!=null) {
            return n.get();
        } else if (_builder==null) {
            return defaultSize;
        } else {
            n = _builder.translation(_I18N+NAME)
                        .comment("New stack size for "+item+"; default is "+defaultSize+".")
                          .defineInRange(PROPERTY, defaultSize, 1, FULL_STACK);
            _cache.put(PROPERTY, n);
        }
        return defaultSize;
    }

    /**
     * Size is looked up before the flag, so during definition both properties get registered even
     * when the flag defaults to false. For example, maxStackSnowballs gives 64 when enabled and -1
     * when "control.check_snowballs" is false.
     */
    private int upsizedStackFor(String item, String id, boolean onFlag) {
        int n = _upsizedStackFor(item, id, FULL_STACK);
        return touch(item, id, onFlag) ? n : -1;
    }

    private int upsizedStackFor(String item, String id, int defaultSize, boolean onFlag) {
        int n = _upsizedStackFor(item, id, defaultSize);
        return touch(item, id, onFlag) ? n : -1;
    }

    /**
     * Same pattern as _upsizedStackFor, but under the "storage." prefix with a "_storage_stack"
     * suffix.
     */
    private int _storageStackFor(String item, final String id, int defaultSize) {
        final String NAME = id + "_storage_stack";
        final String PROPERTY = _STORAGE + NAME;
        ForgeConfigSpec.IntValue n = (ForgeConfigSpec.IntValue) _cache.get(PROPERTY);
        if (n!=null) {
            return n.get();
        } else if (_builder==null) {
            return defaultSize;
        } else {
            n = _builder.translation(_I18N+NAME)
                        .comment("New storage stack for "+item+"; default is "+defaultSize+".")
                          .defineInRange(PROPERTY, defaultSize, 1, FULL_STACK);
            _cache.put(PROPERTY, n);
        }
        return defaultSize;
    }

    /**
     * The default size is 1, so groups such as water buckets stay at 1 unless both the flag and
     * the size are changed. While their flag is false (the default for those callers), the result
     * is -1.
     */
    private int storageStackFor(String item, String id, boolean onFlag) {
        int n = _storageStackFor(item, id, 1);
        return touch(item, id, onFlag) ? n : -1;
    }

    private int storageStackFor(String item, String id, int defaultSize, boolean onFlag) {
        int n = _storageStackFor(item, id, defaultSize);
        return touch(item, id, onFlag) ? n : -1;
    }

    //small items

    public int maxStackRawEggs() {
        // Each group getter gives a positive size only when its flag is on, or -1 otherwise;
        // callers treat -1 as "leave unchanged".
        return upsizedStackFor("raw eggs", "eggs", true);
    }

    public int maxStackSnowballs() {
        return upsizedStackFor("snow balls", "snowballs", true);
    }

    public int maxStackSigns() {
        return upsizedStackFor("signs", "signs", true);
    }
    
    //medium items

    public int maxStackBuckets() {
        // Default 32 and enabled, so empty buckets become 32 unless configured otherwise.
        return upsizedStackFor("empty buckets", "buckets", HALF_STACK, true);
    }

    public int maxStackEnderPearls() {
        return upsizedStackFor("ender pearls", "ender_pearls", true);
    }

    public int maxStackBanners() {
        return upsizedStackFor("banners", "banners", HALF_STACK, true);
    }

    public int maxStackArmorstands() {
        return upsizedStackFor("armor stands", "armorstands", true);
    }

    //storage items

    public int maxStackWaterBuckets() {
        return storageStackFor("filled water buckets", "water_buckets", false);
    }

    public int maxStackMilkBuckets() {
        return storageStackFor("filled milk buckets", "milk_buckets", false);
    }

    public int maxStackLavaBuckets() {
        return storageStackFor("filled lava buckets", "lava_buckets", false);
    }

    public int maxStackCakes() {
        // Default 4 but disabled by default, so this yields -1 until the cakes flag is set.
        return storageStackFor("baked cakes", "cakes", CAKE_STACK, false);
    }

    public int maxStackStews() {
        // One of the storage groups enabled by default, at 16.
        return storageStackFor("stews and soups", "stews", MINI_STACK, true);
    }

    public int maxStackTools() {
        return storageStackFor("tools", "tools", false);
    }

    public int maxStackWeapons() {
        return storageStackFor("weapons", "weapons", false);
    }

    public int maxStackHorseArmor() {
        return storageStackFor("horse armor", "horse_armor", MINI_STACK, true);
    }

    public int maxStackEmptyMinecarts() {
        return storageStackFor("empty minecarts", "minecarts", false);
    }

    public int maxStackBoats() {
        return storageStackFor("wooden boats", "boats", false);
    }

    public int maxStackBeds() {
        return storageStackFor("beds", "beds", false);
    }

    public int maxStackSaddles() {
        return storageStackFor("saddles", "saddles", MINI_STACK, true);
    }


    public int maxStackShields() {
        return storageStackFor("shields", "shields", false);
    }

    public int maxStackRecords() {
        // Disabled by default even though a default of 16 is given.
        return storageStackFor("records", "records", MINI_STACK, false);
    }

    //BEGIN[private custom stack sizes]

    /**
     * Defines the raw list of "NAME=MAXSTACK" strings for the non-vanilla items.
     * <p>
     * @see #getCustomStackDefs
     */
    @SuppressWarnings("unchecked")
    private List<? extends String> getCustomStackDefs_() {
        // Defines a list property with three sample entries and a validator that accepts any
        // String element. It also registers the "control.check_other_objects" flag, which
        // getCustomStackDefs consults.
        final String NAME = "other_maxstack_sizes";
        final String PROPERTY = _OTHERS + NAME;
        ForgeConfigSpec.ConfigValue<List<? extends String>> l =
                                    (ForgeConfigSpec.ConfigValue<List<? extends String>>) _cache.get(PROPERTY);
        if (l!=null) {
            return l.get();
        } else if (_builder==null) {
            // Outside definition with no cached handle, there are no custom entries.
            return Collections.EMPTY_LIST;
        } else {
            l = _builder.translation(_I18N+NAME)
                          .comment("Set to the fully qualified item or block names with stack sizes mappings "
                                 + "for additional up-sized objects. The expected format for each string is "
                                 + "NAME=MAXSTACK.")
                            .defineList(PROPERTY,
                                        Arrays.asList("minecraft:writable_book=32",
                                                      "minecraft:enchanted_book=4",
                                                      "animania:brown_egg=64"),
                                        o1 -> o1 instanceof String);
            _cache.put(PROPERTY, l);
            // Called only on the defining path so the flag property is registered alongside the
            // list.
            touch("other objects", "other_objects", true);
        }
        // During definition the list's file value is not available yet, so an empty list is
        // returned.
        return Collections.EMPTY_LIST;
    }

    /**
     * Parses the custom size definitions into a map. The Map keys and entries correspond
     * to Item (or Block) names and their preferredStackSize, respectively.
     * <p>
     * NOTE: This method is what is called by the rest of the code.
     * <p>
     * @return cached map of the custom definitions (empty if custom sizing is disabled)
     */
    @SuppressWarnings("unchecked")
    public Map<String, Integer> getCustomStackDefs() {
        // The parsed map shares _cache with the config handles under a key no property uses. It is
        // built on the first call and reused after that, while the enable flag is re-read on each
        // call.
        Map<String, Integer> mappings =
                (Map<String, Integer>) _cache.get(_OTHERS + "__other_maxstack_sizes_map");
        if (mappings!=null) {
            return touch("other objects", "other_objects", true) ? mappings : Collections.EMPTY_MAP;
        }
        mappings = new HashMap<>();
        List<? extends String> keyvalues = getCustomStackDefs_();
        if (keyvalues!=null && !keyvalues.isEmpty()) {
            for (String kv : keyvalues) {
                // An entry without '=' keeps the whole string as the id with a default of 64. An
                // entry starting with '=' (i==0) is handled the same way.
                int n = FULL_STACK;
                String id = kv;
                // lastIndexOf splits at the final '=', so "minecraft:enchanted_book=4" gives the
                // id "minecraft:enchanted_book" and the size 4.
                int i = kv.lastIndexOf('=');
                if (i>0) {
                    id = kv.substring(0, i);
                    // A non-numeric size such as "x=abc" parses to -1 and is then dropped by the
                    // n>0 check. No upper bound is applied here, unlike the ranged size
                    // properties.
                    n = NumberUtils.toInt(kv.substring(i+1), -1);
                }
                if (n>0) {
                    // Duplicate ids keep the last entry's size.
                    mappings.put(id, n);
                }
            }
        }
        _cache.put(_OTHERS + "__other_maxstack_sizes_map", mappings);
        // With the flag off the caller gets an empty map, but the parsed map stays cached.
        return touch("other objects", "other_objects", true) ? mappings : Collections.EMPTY_MAP;
    }
    //END[private custom stack sizes]

    static final File getFile() {
        // Builds the path from the config marker, the mod id and ".toml" inside the Forge config
        // directory.
        return FMLPaths.CONFIGDIR.get().resolve(ModInfo.MOD_CONFIG_MARKER+ModInfo.MOD_ID+".toml").toFile();
    }

    /**
     * This method defines all the config properties (all the config items in one place!).
     * <p>
     * @param builder builder to use
     */
    private void fullyDefine(@Nonnull ForgeConfigSpec.Builder builder) {
        // A non-null _builder is what switches every getter into its defining branch.
        _builder = builder;
        // Clearing the cache ensures every getter misses and defines its property on this builder.
        _cache.clear();
        try {
            // The call order here is the order in which properties are registered on the builder.
            isDebugMode();
            isDownsizable();
            maxStackRawEggs();
            maxStackSnowballs();
            maxStackSigns();
            maxStackRecords();
            maxStackBuckets();
            maxStackEnderPearls();
            maxStackWaterBuckets();
            maxStackMilkBuckets();
            maxStackLavaBuckets();
            maxStackCakes();
            maxStackStews();
            maxStackTools();
            maxStackHorseArmor();
            maxStackWeapons();
            maxStackShields();
            maxStackEmptyMinecarts();
            maxStackBoats();
            maxStackSaddles();
            maxStackBanners();
            maxStackArmorstands();
            maxStackBeds();
            getCustomStackDefs_();
        } finally {
            //shouldn't normally hang around...
            _builder = null;
        }
    }

    /**
     * Holds both the config value handles, keyed by full property path, and the parsed custom-size
     * map.
     */
    private final Map<String, Object> _cache = new HashMap<>(41);
    /**
     * Non-null only while fullyDefine runs; the finally block clears it even if a definition
     * throws.
     */
    private ForgeConfigSpec.Builder _builder;
    private static final String _CONTROL = "control.";
    private static final String _I18N = "upsizer.configui.";
    private static final String _UPSIZED = "upsized.";
    private static final String _STORAGE = "storage.";
    private static final String _OTHERS = "integration.";

    /**
     * configure constructs the instance with a fresh builder, which defines every property, and
     * then builds the spec from that builder.
     */
    private static final Pair<UpsConfig, ForgeConfigSpec> _impl
                                      = new ForgeConfigSpec.Builder().configure(UpsConfig::new);
    static final ForgeConfigSpec SPEC = _impl.getValue();
    private static final UpsConfig INSTANCE = _impl.getKey();
}
