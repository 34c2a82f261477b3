package org.oblevik.mcmods.upsizer;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Configuration settings for upsizer. One instance per game.
 */
public final class UpsConfig {               //1-per-game

    /**
     * Returns the single config instance.
     */
    static final UpsConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Ctor. Because we're using <code>ConfigSpec</code> support, instances must
     * be 'fully defined' immediately (i.e. all the current config options must
     * be touched) prior to the internal builder disappearing.
     */
    UpsConfig(@Nonnull ForgeConfigSpec.Builder builder) {
        fullyDefine(builder);
    }

    /**
     * Use as the decider if upsizer provides debugging messages above INFO
     * level.
     */
    public boolean isDebugMode() {
        String NAME = "debug_mode", PROPERTY = "control."+NAME;
        // Every option follows the same pattern: return the cached value if the option exists,
        // define it only while the builder is live, and otherwise return the fallback below.
        BooleanValue option = (BooleanValue) _cache.get(PROPERTY);
        if (option != null)
            return option.get();
        if (_builder != null) {
            option = _builder.translation(_I18N+NAME)
                .comment("INTERNAL. Development messages enabled.")
                .define(PROPERTY, false);
            _cache.put(PROPERTY, option);
        }
        return false;
    }

    /**
     * Use as the decider if upsizer allows downsizing items.
     */
    public boolean isDownsizeable() {
        String NAME = "allow_downsizing", PROPERTY = "control."+NAME;
        BooleanValue option = (BooleanValue) _cache.get(PROPERTY);
        if (option != null)
            return option.get();
        if (_builder != null) {
            option = _builder.translation(_I18N+NAME)
                .comment("Set to true to enable upsizer to DOWN-size an item's max stack size. Disabled by default.")
                .define(PROPERTY, false);
            _cache.put(PROPERTY, option);
        }
        return false;
    }

    /**
     * Use as the decider if upsizer fixes issues with stacked standard soups
     * and stews.
     */
    public boolean fixBowlFood() {
        String NAME = "fix_bowl_food", PROPERTY = "control."+NAME;
        BooleanValue option = (BooleanValue) _cache.get(PROPERTY);
        if (option != null)
            return option.get();
        if (_builder != null) {
            option = _builder.translation(_I18N+NAME)
                .comment("Set to true for upsizer to fix issues with stacked standard soups and stews. Does not affect modded items behaviors.")
                .define(PROPERTY, true);
            _cache.put(PROPERTY, option);
        }
        return false;
    }

    /**
     * Defines the control.check_<id> flag that enables an item group. The same id keys its upsized
     * or storage size option. The default is returned until the option has been defined and
     * cached.
     */
    public boolean touch(String item, String id, boolean defaultFlag, boolean enchantmentWarning) {
        String option = "check_"+id;
        String PROPERTY = "control."+option;
        BooleanValue flag = (BooleanValue) _cache.get(PROPERTY);
        if (flag != null)
            return flag.get();
        if (_builder != null) {
            boolean defaultValue = defaultFlag;
            flag = _builder.translation(_I18N+option)
                .comment("Set to true to enable upsizer for "+item+
                     ". You also need to update your preferred max stack count in the proper section. "+
                     (enchantmentWarning?"Can affect an item's enchantability if set over 1. ":"")+
                     (defaultValue?"Enabled":"Disabled")+" by default.")
                .define(PROPERTY, defaultValue);
            _cache.put(PROPERTY, flag);
        }
        return defaultFlag;
    }

    public boolean touch(String item, String id, boolean defaultFlag) {
        return touch(item, id, defaultFlag, false);
    }

    /**
     * defineInRange limits accepted values to 1..FULL_STACK (1..64).
     */
    private int _upsizedStackFor(String item, String id, int defaultSize) {
        String NAME = id+"_upsized_stack", PROPERTY = _UPSIZED+NAME;
        IntValue option = (IntValue) _cache.get(PROPERTY);
        if (option != null)
            return option.get();
        if (_builder != null) {
            option = _builder.translation(_I18N+NAME)
                .comment("New stack size for "+item+
                         "; default is "+ defaultSize +".")
                .defineInRange(PROPERTY, defaultSize, 1, FULL_STACK);
            _cache.put(PROPERTY, option);
        }
        return defaultSize;
    }

    private int upsizedStackFor(String item, String id, boolean onFlag) {
        // The size is defined before the flag, and both are always defined. Disabled groups still
        // list their size in the file. A result of -1 means the group is disabled.
        final int size = _upsizedStackFor(item, id, FULL_STACK);
        return (touch(item, id, onFlag)? size : -1);
    }

    private int upsizedStackFor(String item, String id, int defaultSize, boolean onFlag) {
        final int size = _upsizedStackFor(item, id, defaultSize);
        return (touch(item, id, onFlag)? size : -1);
    }

    private int _storageStackFor(String item, String id, int defaultSize) {
        String NAME = id+"_storage_stack", PROPERTY = _STORAGE+NAME;
        IntValue option = (IntValue) _cache.get(PROPERTY);
        if (option != null)
            return option.get();
        if (_builder != null) {
            option = _builder.translation(_I18N+NAME)
                .comment("New storage stack for "+item+
                         "; default is "+ defaultSize +".")
                .defineInRange(PROPERTY, defaultSize, 1, FULL_STACK);
            _cache.put(PROPERTY, option);
        }
        return defaultSize;
    }

    private int storageStackFor(String item, String id, boolean onFlag) {
        // The storage default of 1 leaves the stack unchanged until the user raises it.
        final int size = _storageStackFor(item, id, 1);
        return (touch(item, id, onFlag)? size : -1);
    }

    /**
     * warn appends the enchantability note to the flag's comment.
     */
    private int storageStackFor(String item, String id, boolean onFlag, boolean warn) {
        final int size = _storageStackFor(item, id, 1);
        return (touch(item, id, onFlag, warn)? size : -1);
    }

    private int storageStackFor(String item, String id, int defaultSize, boolean onFlag) {
        final int size = _storageStackFor(item, id, defaultSize);
        return (touch(item, id, onFlag)? size : -1);
    }

    /** Use the max stack of raw eggs if enabled; -1 for disable. */
    public int maxStackRawEggs() {
        return upsizedStackFor("raw eggs", "eggs", true);
    }

    /** Use the max stack of snowballs if enabled; -1 for disable. */
    public int maxStackSnowballs() {
        return upsizedStackFor("snow balls", "snowballs", true);
    }

    /** Use the max stack of honey bottles if enabled; -1 for disable. */
    public int maxStackHoneyBottles() {
        return upsizedStackFor("honey bottles", "honey_bottles", true);
    }

    /** Use the max stack of signs if enabled; -1 for disable. */
    public int maxStackSigns() {
        return upsizedStackFor("signs", "signs", true);
    }

    /** Use the max stack of empty buckets if enabled; -1 for disable. */
    public int maxStackBuckets() {
        return upsizedStackFor("empty buckets", "buckets", 32, true);
    }

    /** Use the max stack of ender pearls if enabled; -1 for disable. */
    public int maxStackEnderPearls() {
        return upsizedStackFor("ender pearls", "ender_pearls", true);
    }

    /** Use the max stack of plain-vanilla banners if enabled; -1 for disable. */
    public int maxStackBanners() {
        return upsizedStackFor("banners", "banners", 32, true);
    }

    /** Use the max stack of banner patterns if enabled; -1 for disable (disabled by default). */
    public int maxStackBannerPatterns() {
        return upsizedStackFor("banner patterns", "banner_patterns", 4, false);
    }

    /** Use the max stack of armor stands if enabled; -1 for disable. */
    public int maxStackArmorstands() {
        return upsizedStackFor("armor stands", "armorstands", true);
    }

    ///

    /** Use the max stack of filled water buckets if enabled; -1 for disable (disabled by default). */
    public int maxStackWaterBuckets() {
        return storageStackFor("filled water buckets", "water_buckets", false);
    }

    public int maxStackMilkBuckets() {
        return storageStackFor("filled milk buckets", "milk_buckets", false);
    }

    public int maxStackLavaBuckets() {
        return storageStackFor("filled lava buckets", "lava_buckets", false);
    }
    public int maxStackSnowBuckets() {
        return storageStackFor("powdered snow buckets", "snow_buckets", false);
    }

    /** Use the max stack of cakes if enabled; -1 for disable. */
    public int maxStackCakes() {
        return storageStackFor("baked cakes", "cakes", 4, true);
    }

    /** Use the max stack of stews or soups if enabled; -1 for disable. */
    public int maxStackStews() {
        return storageStackFor("stews and soups", "stews", 16, true);
    }
    
    /** Use the max stack of tools if enabled; -1 for disable (disabled by default). */
    public int maxStackTools() {
        return storageStackFor("tools", "tools", false, true);
    }
    
    /** Use the max stack of weapons if enabled; -1 for disable (disabled by default). */
    public int maxStackWeapons() {
        return storageStackFor("weapons", "weapons", false, true);
    }
    
    /** Use the max stack of horse armor if enabled; -1 for disable. */
    public int maxStackHorseArmor() {
        return storageStackFor("horse armor", "horse_armor", 16, true);
    }    
    
    /** Use the max stack of minecarts if enabled; -1 for disable. */
     public int maxStackEmptyMinecarts() {
        return storageStackFor("minecarts", "minecarts", 4, true);
    }
    
    /** Use the max stack for wooden boats (of all types) if enabled; -1 for disable. */
    public int maxStackBoats() {
        return storageStackFor("wooden boats", "boats", 4, true);
    }

    /** Use the max stack for beds (of all types) if enabled; -1 for disable. */
    public int maxStackBeds() {
        return storageStackFor("beds", "beds", 4, true);
    }

    /** Use the max stack count of saddle items if enabled; -1 for disable. */
    public int maxStackSaddles() {
        return storageStackFor("saddles", "saddles", 16, true);
    }

    /** Use the max stack count of shields if enabled; -1 for disable (disabled by default). */
    public int maxStackShields() {
        return storageStackFor("shields", "shields", false, true);
    }

    /**
     * Use the max stack count of empty shulker boxes if enabled; -1 for disable
     * (disabled by default).
     */
    public int maxStackEmptyShulkerBoxes() {
        return storageStackFor("empty shulker boxes", "shulkerboxes", false);
    }

    /**
     * Use the max stack count of 'records' if enabled; -1 for disable.
     */
    public int maxStackRecords() {
        return storageStackFor("records", "records", 16, true);
    }

    /**
     * Use the max stack count of potions if enabled; -1 for disable.
     */
    public int maxStackPotions() {
         return storageStackFor("potion bottles", "potions", 4, true);
    }

    /**
     * Use the max stack count of writable books if enabled; -1 for disable.
     */
    public int maxStackWritableBooks() {
        return storageStackFor("writable books", "writable_books", 16, true);
    }

    /**
     * Use the max stack count of enchanted books if enabled; -1 for disable.
     */
    public int maxStackEnchantBooks() {
        return storageStackFor("enchanted books", "enchanted_books", 4, true);
    }

    /**
     * Return a map of additional max stack defs parsed from entries of the form
     * <code>NAME=MAXSTACK</code>. An entry without a size maps to a full stack;
     * entries with an invalid or non-positive size are skipped.
     *
     * @return possibly empty map of item or tag names to their max stack sizes
     */
    public Map<String, Integer> getCustomStackDefs() {
        String NAME = "__other_maxstack_sizes_map", PROPERTY = _OTHERS+NAME;
        // The parsed map is cached under its own key, beside the list it was parsed from. A
        // reloaded config hands out a new list, which is parsed again.
        Map<String, Integer> mappings = Map.class.cast(_cache.get(PROPERTY));
        List<? extends String> keyvalues = getCustomStackDefs_();
        if (mappings != null && _cache.get(PROPERTY+"#source") == keyvalues)
            return (touch("other objects","other_objects",true)? mappings : Collections.EMPTY_MAP);
        else
            mappings = new HashMap<>();
        //wasn't in cache; time to create it from the k/v pair list
        if (keyvalues != null && !keyvalues.isEmpty()) {
            for(String kv: keyvalues) {
                // Splitting at the last '=' keeps an '=' inside the name. "#forge:milk_buckets=1"
                // gives 1, and a bare "minecraft:stick" gives 64. In "x=abc" or "x=" the size
                // parses to -1, so the entry is skipped. "=5" has sep 0, so the whole text becomes
                // the name with 64. For duplicate names the later entry wins.
                int max = FULL_STACK; String id = kv; final int sep = kv.lastIndexOf('=');
                if (sep > 0) {
                    id  = kv.substring(0, sep);
                    max = NumberUtils.toInt(kv.substring(sep+1), -1);
                }
                if (max > 0)
                    mappings.put(id, max);
            }
        }
        _cache.put(PROPERTY, mappings);
        _cache.put(PROPERTY+"#source", keyvalues);
        return (touch("other objects","other_objects",true)? mappings : Collections.EMPTY_MAP);
    }

    private List<? extends String> getCustomStackDefs_() {
       String NAME = "other_maxstack_sizes", PROPERTY = _OTHERS+NAME;
       // Returns EMPTY_LIST while defining, so nothing is parsed until the option has been
       // defined.
       ConfigValue<List<? extends String>> listOption = ConfigValue.class.cast(_cache.get(PROPERTY));
       if (listOption != null)
           return listOption.get();
       if (_builder != null) {
           listOption = _builder.translation(_I18N+NAME)
               .comment("Set to the fully qualified item or block names with stack sizes mappings for additional up-sized objects. The expected format for each string is NAME=MAXSTACK.")
               .defineList(PROPERTY, Arrays.asList(
                           "minecraft:totem_of_undying=1",
                           "#forge:milk_buckets=1"
                        ),
                        o -> (o instanceof String)
               );
           _cache.put(PROPERTY, listOption);
           // Defines the other_objects flag next to the list so both appear in the file.
           touch("other objects","other_objects",true);
       }
       return Collections.EMPTY_LIST;
   }

    final static File getFile() {
        // The server config file, upsizer-server.toml, in the Forge config directory.
        return FMLPaths.CONFIGDIR.get().resolve(ModInfo.MOD_ID+"-server.toml").toFile();
    }

    final static File getLegacyFile() {
        // The legacy file is the marker, then MOD_ID, then ".toml".
        return FMLPaths.CONFIGDIR.get().resolve(ModInfo.MOD_CONFIG_MARKER_LEGACY+ModInfo.MOD_ID+".toml").toFile();
    }

    /**
     * Touches every config option so that all of them are defined while the
     * builder is still available; afterwards the builder is dropped.
     */
    private void fullyDefine(@Nonnull ForgeConfigSpec.Builder builder) {
        // The builder is only non-null inside this method. The cache is cleared so every option is
        // defined exactly once against this builder.
        _builder = builder;
        _cache.clear();
        try {
            isDebugMode();
            isDownsizeable();
            fixBowlFood();
            maxStackRawEggs();
            maxStackSnowballs();
            maxStackSigns();
            maxStackRecords();
            maxStackBuckets();
            maxStackEnderPearls();
            maxStackWaterBuckets();
            maxStackMilkBuckets();
            maxStackLavaBuckets();
            maxStackSnowBuckets();
            maxStackCakes();
            maxStackStews();
            maxStackHoneyBottles();
            maxStackTools();
            maxStackHorseArmor();
            maxStackWeapons();
            maxStackShields();
            maxStackEmptyMinecarts();
            maxStackBoats();
            maxStackSaddles();
            maxStackBanners();
            maxStackBannerPatterns();
            maxStackArmorstands();
            maxStackBeds();
            maxStackPotions();
            maxStackWritableBooks();
            maxStackEnchantBooks();
            maxStackEmptyShulkerBoxes();
            // This calls the list definer, not getCustomStackDefs. That method would otherwise
            // cache an empty parsed map while defining and keep returning it.
            getCustomStackDefs_();
        } finally {
            // Dropped even if a definition throws. Later lookups of undefined options then return
            // their hardcoded fallbacks instead of defining anything.
            _builder = null;
        }
    }

    static final int FULL_STACK = 64;
    static final int HALF_STACK = 32;
    static final int MINI_STACK = 16;
    static final int NANO_STACK = 4;

    /**
     * configure() passes a fresh builder to the constructor, which defines every option, then
     * builds the spec. The later string and int constants are compile-time constants, so they are
     * already usable during this static initialisation.
     */
    private static final Pair<UpsConfig, ForgeConfigSpec> _impl =
        new ForgeConfigSpec.Builder().configure(UpsConfig::new);
    final static ForgeConfigSpec SPEC = _impl.getValue();
    private final static UpsConfig INSTANCE = _impl.getKey();

    private static final String _I18N = "upsizer.configui.";
    private static final String _CONTROL = "control.";
    private static final String _UPSIZED = "upsized.";
    private static final String _STORAGE = "storage.";
    private static final String _OTHERS  = "integration.";

    private ForgeConfigSpec.Builder _builder;

    private final Map<String, Object> _cache = new HashMap<>(71);

}
