/*
 * Builds and reads the mod's server configuration on top of ModConfigBase. Each Option constant
 * pairs a property name, a section prefix and a default, and a private define_ method attaches a
 * spec entry to it. fullyDefineInternal calls those define_ methods in one fixed sequence. Static
 * accessors then read the values, and several of them combine options: the super-compatibility
 * switch overrides others, and the special-items master switch gates every per-lining switch. The
 * single instance comes from setInstance and is reached statically, while resolved armor arrays
 * are memoized in the base class's _cache.
 */
package org.oblevik.mcmods.armorunder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.lang3.ArrayUtils;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.LibConfig;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.Armory.XLining;
import org.oblevik.mcmods.lib.api.mod.FlexibleBoolean;
import org.oblevik.mcmods.lib.impl.KVPair;
import org.oblevik.mcmods.lib.impl.mod.ModConfigBase;
import org.oblevik.mcmods.lib.integration.WellnessHelper;

/**
 * Server configuration of the mod's behavior switches and special item inclusion.
 */
public final class ModConfig extends ModConfigBase {
    
	/**
	 * _I18N prefixes the translation keys built in define_includeSpecialItem. The other constants
	 * are section prefixes prepended to property paths, e.g. "special_items." followed by a lining
	 * id.
	 */
	static final String _I18N = ModInfo.uilang("config.");
    static final String _INTERNAL = "internal.";
    static final String _GENERAL = "general.";
    static final String _INTEGRATION = "integration.";
    static final String _SPECIAL_ITEMS = "special_items.";

    /**
     * Stays null until setInstance runs, so the static helpers that dereference it, such as
     * fullyStarted(), throw NullPointerException if called earlier.
     */
    private static ModConfig _INSTANCE;
    
    /**
     * The assert only fires when the JVM runs with assertions enabled. Otherwise a second call
     * quietly replaces the instance, along with its tab and started flag.
     */
    public static final ModConfig setInstance() {
        assert _INSTANCE==null;
        _INSTANCE = new ModConfig();
        return _INSTANCE;
    }
    
    public static final ModConfig getInstance() { return _INSTANCE; }
    
    /**
     * Private, so the only instance comes from setInstance. It is built as a SERVER-type config
     * for this mod's ModInfo.
     */
    private ModConfig() {
        super(net.minecraftforge.fml.config.ModConfig.Type.SERVER, ModInfo.getInstance());
        autoregister();
    }
    
    public CreativeModeTab getTab() { return _uiTab; }
    public void setTab(CreativeModeTab tab) { _uiTab = tab; }
    
    /**
     * Goes through getInstance, so it needs setInstance to have run and setTab to have been called
     * to return a tab.
     */
    public static final CreativeModeTab modTab() { return getInstance().getTab(); }
    
    /**
     * This flag changes several answers. isAllowed answers from this class only after startup,
     * enabledMixins and inEventTracingMode can only be true after it, and config-listed armor tags
     * are consulted only once it is set.
     */
    public boolean isFullyStarted() { return _fullyStarted; }
    public void setFullyStarted(boolean started) { _fullyStarted = started; }
    
    public static final boolean fullyStarted() { return _INSTANCE.isFullyStarted(); }
    public static final boolean notFullyStarted() { return !_INSTANCE.isFullyStarted(); }

    /**
     * Only after startup are the option names below answered here; before that, and for any
     * unmatched name, the base implementation decides. "craft_special_liners" needs both the
     * master special-items switch and the crafting setting. "midas_membrane_any" needs the Midas
     * Membrane switch plus allow_midas_membrane_on_any.
     */
    @Override
    public final boolean isAllowed(@Nonnull String option, boolean defaultValue) {
        if (isFullyStarted()) {
            if ("special_sets".equals(option)) return includeSpecialLiners();
            if ("craft_special_liners".equals(option)) return includeSpecialLiners() && allowSpecialLinerCrafting(defaultValue);
            if ("portable_paks".equals(option)) return includePortablePaks();
            if ("bartering".equals(option)) return includeBartering(defaultValue);
            if ("camouflage_covering".equals(option)) return includeSpecialLiner(XLining.CAMOUFLAGE_COVER);
            if ("lucky_laststander".equals(option)) return includeSpecialLiner(ModLinings.LUCKY_LASTSTANDER);
            if ("antifriction_coating".equals(option)) return includeSpecialLiner(XLining.ANTI_FRICTION);
            if ("enchantment_pocket".equals(option)) return includeSpecialLiner(XLining.ENCHANTMENT_POCKET);
            if ("tonic_membrane".equals(option)) return includeSpecialLiner(ModLinings.TONIC_MEMBRANE);
            if ("lucky_laststand".equals(option)) return includeSpecialLiner(ModLinings.LUCKY_LASTSTANDER);
            if ("hydration_pouch".equals(option)) return includeSpecialLiner(ModLinings.HYDRATION_POUCH);
            if ("midas_membrane".equals(option)) return includeSpecialLiner(XLining.MIDAS_MEMBRANE);
            if ("midas_membrane_any".equals(option)) return includeSpecialLiner(XLining.MIDAS_MEMBRANE) && allowMidasMembraneOnAnyArmor();
            if ("midas_skin".equals(option)) return includeSpecialLiner(XLining.MIDAS_SKIN);
        }
        return super.isAllowed(option, defaultValue);
    }
    
    // *-*-* TOP-LEVEL *-*-*
    
    static final class ArmorOption extends Option<List<? extends String>,ConfigValue<List<? extends String>>> {

        /**
         * A slot option holds a string list of item registry ids in the integration section. TAG
         * is the tag its resolved items are filed under, and SLOT is the equipment slot used to
         * vet each listed item.
         */
        ArmorOption(@Nonnull String name, @Nonnull String tag, EquipmentSlot slot, 
                @Nonnull List<? extends String> initial) {
            super(name, _INTEGRATION, initial);
            TAG = new ResourceLocation(tag);
            SLOT = slot;
        }
        
        /**
         * Applied to each configured id after it resolves to an Item. The item must pass
         * SharedGlue.isDefined, and Armory.isLiningAllowed must accept a fresh stack of it for
         * this option's SLOT.
         */
        final Predicate<Item> inclusion() {
            return (i) -> SharedGlue.isDefined(i) && 
                    Armory.isLiningAllowed(ItemStacks.create(i), SLOT, true);
        }
        
        /**
         * Key used by getAllowedArmorByConfig for this slot's array, parsed once from the tag
         * string given to the constructor.
         */
        final ResourceLocation TAG;
        EquipmentSlot SLOT;
    }
    
    // *-*-* INTERNAL *-*-*
    
    static final Option<Boolean,BooleanValue> DEBUG_MODE = new Option<>("debug_mode", _INTERNAL, false);
    public final boolean isDebugMode() { return DEBUG_MODE.safevalue(); }
    /**
     * True only when all three hold: LibConfig reports a development environment, debug_mode is
     * on, and the runtime has a UI.
     */
    public static final boolean inDebugModeIDE() {
        return LibConfig.__devEnvironment()&&DEBUG_MODE.safevalue()&&ArmorUnderwear.runtime.hasUI();
    }
    /**
     * Unlike the other definitions, this one also sets a translation key through i18n(DEBUG_MODE).
     */
    private void define_isDebugMode() {
        DEBUG_MODE.val = _spec_b.translation(i18n(DEBUG_MODE))
                .comment("INTERNAL. Development workflow enabled. Do NOT enable in a regular environment.")
                .define(DEBUG_MODE.PROPERTY, DEBUG_MODE);
    }
    
    static final Option<Boolean,BooleanValue> COMPAT_MODE = new Option<>("super_compatibility_mode", _INTEGRATION, false);
    /**
     * Read by useEnchantments, ignoreUnstrippables and patchUnbreakingEnchantment. Each of them
     * returns false while this is true, whatever its own option says.
     */
    public boolean isSuperCompatibilityMode() { return COMPAT_MODE.value(); }
    private void define_superCompatibilityMode() {
        COMPAT_MODE.val = _spec_b
            .comment("Set to true to stop auto-installed enchantments, the unbreaking patch and the ignoring of unstrippable gear.")
            .define(COMPAT_MODE.PROPERTY, COMPAT_MODE);
    }
    
    static final Option<Boolean,BooleanValue> ENABLED_MIXINS = new Option<>("enable_mixins", _INTEGRATION, true);
    /**
     * Returns false until setFullyStarted(true), so callers see mixin behavior as disabled during
     * startup even when the option is true.
     */
    public static final boolean enabledMixins() { return fullyStarted() ? ENABLED_MIXINS.value() : false; }
    private void define_enabledMixins() {
        ENABLED_MIXINS.val = _spec_b
            .comment("Set to false to disable this mod's related mixin code functions. Use this option if-and-only-if "
                     +"you need to diagnose inter-mod mixin conflicts. Disabling will NOT prevent integration of "
                     +"mixin plugin-- it just neuters what the mixin does runtime. Disabling in regular gameplay "
                     +"will reduce or eliminate the effectiveness of many linings.")
            .define(ENABLED_MIXINS.PROPERTY, ENABLED_MIXINS);
    }

    /**
     * String-valued rather than boolean, so it can hold FlexibleBoolean's default setting in
     * addition to true or false.
     */
    static final Option<String,ConfigValue<String>> BARTERING = new Option<>("modded_trading_allowed", _INTEGRATION, FlexibleBoolean.DEFAULT.setting());
    /**
     * The stored string is resolved by _getBooleanOrDefault, with preferred_value as the fallback
     * the caller supplies.
     */
    public static final boolean includeBartering(boolean preferred_value) { return _getBooleanOrDefault(BARTERING.value(),preferred_value); }
    private void define_includeBartering() {
    	// Built through FlexibleBoolean.define, which receives the builder after the comment is
    	// attached, instead of calling define on the builder directly.
    	BARTERING.val = FlexibleBoolean.define(BARTERING.PROPERTY, _spec_b.comment(
    			"Set to \"false\" to disable direct integration with villager merchant trading. "
    			+"Leave as '*DEFAULT*' to permit trading depending on context and availability of other mods. "
    			+"Requires FULL restart if changed."));
    }
    
	static final Option<Boolean,BooleanValue> EVENT_TRACING_MODE = new Option<>("event_tracing_mode", _INTERNAL, false);
    /**
     * Needs startup complete, event_tracing_mode on and debug_mode on. Because of short-circuit
     * evaluation, neither option value is read before startup.
     */
    public static final boolean inEventTracingMode() { 
        return fullyStarted() && EVENT_TRACING_MODE.value() && DEBUG_MODE.value(); 
    }
    private void define_eventTracingMode() {
        EVENT_TRACING_MODE.val = _spec_b
                .comment("INTERNAL. Event tracing enabled. Requires debug-mode be enabled also. "
                        +"Really, REALLY, do NOT enable in a regular environment.")
                .define(EVENT_TRACING_MODE.PROPERTY, EVENT_TRACING_MODE);
    }

    // *-*-* GENERAL *-*-*
    
    static final Option<Boolean,BooleanValue> GOO_PAKS = new Option<>("include_goopaks", _GENERAL, true);
    /**
     * Also drives the "portable_paks" answer in isAllowed and the matching recipe flag in
     * initRecipeFlags.
     */
    public static final boolean includePortablePaks() { return GOO_PAKS.value(); }
    private void define_includePortablePaks() {
        GOO_PAKS.val = _spec_b.comment("Set to false to disable the portable 'goo paks' that you carry in your hotbar. "
                                        +"Paks are a useful supplement to regular temperature liners in extreme "
                                        +"environments. Included by default; requires FULL restart if changed.")
                              .define(GOO_PAKS.PROPERTY, GOO_PAKS);
    }
    
    /**
     * Constant false; no option backs it.
     */
    public static final boolean allowOnNonArmor() { return false; }
    
    static final Option<Boolean,BooleanValue> SPECIAL_LINERS = new Option<>("include_special_items", _GENERAL, true);
    /**
     * Master switch. When it is off, includeSpecialLiner, and so every per-lining answer in
     * isAllowed, returnDroppedLinerType and initRecipeFlags, is false whatever the per-lining
     * entries say.
     */
    public static final boolean includeSpecialLiners() { return SPECIAL_LINERS.value(); }
    private void define_includeSpecialItems() {
        SPECIAL_LINERS.val = _spec_b
                .comment("Set to false to disable all special items unrelated to core PvE attribute management (like thirst, temperature, etc.). "
                        +"Even when enabled, most special items are uncraftable and need to be included as custom loot drops, "
                        +"advancement rewards, or with custom crafting recipes. "
                        +"Requires FULL restart if changed.")
                .define(SPECIAL_LINERS.PROPERTY, SPECIAL_LINERS);
    }

    static final Option<String,ConfigValue<String>> ALLOW_CRAFTING = new Option<>("special_liners_craftable", _GENERAL, FlexibleBoolean.DEFAULT.setting());
    public static final boolean allowSpecialLinerCrafting(boolean default_value) {
        // Mended: the option was never read (this always answered true). "default" (or unset)
        // keeps the caller's default; "true"/"false" decide.
        return _getBooleanOrDefault(ALLOW_CRAFTING.value(), default_value);
    }
    private void define_allowSpecialLinerCrafting() {
        ALLOW_CRAFTING.val = FlexibleBoolean.define(ALLOW_CRAFTING.PROPERTY, _spec_b
                .comment("Set to \"true\" to include crafting recipes for some liners (and materials) that "
                        +"are normally obtained through other mechanisms like looting or advancements. "
                        +"By default, only a few temperature-related PvE liners are craftable. "
                        +"Requires FULL restart if changed."));
    }
    
    /**
     * Maps each lining to a pair: key is a short option name, value is a human-readable label. The
     * static block at the end puts 22 pairs, within the initial capacity of 31.
     */
    private static final Map<XLining,KVPair<String,String>> _XLINING_ONAMES = new HashMap<>(31);

    /**
     * Returns the pair's key, or onameDefault for a lining that has no entry in the map.
     */
    public static final String ONameOrDefault(XLining xid, String onameDefault) { 
		KVPair<String,String> v = _XLINING_ONAMES.get(xid);
		return v!=null ? v.key() : onameDefault;
    }
    
    /**
     * Returns the label used in config comments; a lining without an entry falls back to its
     * name().
     */
    static final String getConfigLabel__(XLining xid) {
        KVPair<String,String> v = _XLINING_ONAMES.get(xid);
        return v!=null ? v.value() : xid.name();
    }

    /**
     * Registers one per-lining boolean under "special_items."+PROPERTY and stores the BooleanValue
     * in _cache under the same key, which includeSpecialItem later looks up. The text flips with
     * the default. For example, DFLT true with label "Midas Skin" gives "Set to false to disable
     * Midas Skin related items specifically."
     */
    private void define_includeSpecialItem(String PROPERTY, String name, boolean DFLT) {
        String instruction = DFLT ? "false to disable" : "true to enable";
        BooleanValue b = _spec_b
            .comment("Set to "+instruction+" "+name+" related items specifically. "
                    +"Ignored unless option 'include_special_items' is turned ON. "
                    +"Requires GAME restart if changed.")
            .translation(_I18N+"include_special."+PROPERTY)
            .define(_SPECIAL_ITEMS+PROPERTY, DFLT);
        // Keys with the special_items prefix are exempted by shouldRemoveOnChange, so this cache
        // entry is not removed on config change.
        super._cache.put(_SPECIAL_ITEMS+PROPERTY, b);
    }
    
    /**
     * The lining's id() supplies the property suffix and getConfigLabel__ supplies the text.
     */
    private void define_includeSpecialItem(XLining xid, boolean DFLT) {
        define_includeSpecialItem(xid.id(), getConfigLabel__(xid), DFLT);
    }
    
    /**
     * Reads the BooleanValue cached by define_includeSpecialItem. For a lining never defined there
     * (DRYSUIT, for instance), the result is valueIfUndefined.
     */
    private static final boolean includeSpecialItem(XLining xid, boolean valueIfUndefined) {
        BooleanValue b = (BooleanValue)getInstance()._cache.get(_SPECIAL_ITEMS+xid.id());
        if (b!=null) return b.get();
        return valueIfUndefined;
    }
    
    /**
     * Passing true means a lining without its own entry counts as included whenever the master
     * switch is on; a defined entry can only narrow that.
     */
    public static final boolean includeSpecialLiner(@Nonnull XLining xid) { 
        return includeSpecialLiners() && includeSpecialItem(xid, true); 
    }
    
    /**
     * Only TEMPERATURE and THIRST can return true, each delegating to WellnessHelper; every other
     * feature gives false.
     */
    public static final boolean allowPvESurvivalItems(WellnessHelper.Feature feature) { return switch (feature) {
        case TEMPERATURE -> WellnessHelper.manageTemperature();
        case THIRST -> WellnessHelper.manageThirst();
        default -> false;
    }; }

    
    // *-*-* INTEGRATIONS *-*-*
    
    static final Option<Boolean,BooleanValue> ALLOW_ALL_ARMOR = new Option<>("allow_all_armor", _INTEGRATION, false);
    
    /**
     * Each slot starts with three example ids. The tags are the forge armor tags that
     * getAllowedArmorByConfig uses as map keys.
     */
    static final ArmorOption HELMETS = new ArmorOption("helmets", "forge:armor/helmets", EquipmentSlot.HEAD, 
            Arrays.asList("armorplus:infused_lava_helmet", "cyclic:emerald_helmet", "cyclic:crystal_helmet"));
    static final ArmorOption CHESTPLATES = new ArmorOption("chestplates", "forge:armor/chestplates", EquipmentSlot.CHEST, 
            Arrays.asList("armorplus:infused_lava_chestplate", "cyclic:emerald_chestplate", "cyclic:crystal_chestplate"));
    static final ArmorOption LEGGINGS = new ArmorOption("leggings", "forge:armor/leggings", EquipmentSlot.LEGS, 
            Arrays.asList("armorplus:infused_lava_leggings", "cyclic:emerald_leggings", "cyclic:crystal_leggings"));
    static final ArmorOption BOOTS = new ArmorOption("boots", "forge:armor/boots", EquipmentSlot.FEET, 
            Arrays.asList("armorplus:infused_lava_boots", "cyclic:emerald_boots", "cyclic:crystal_boots"));
    
    /**
     * Shared empty result for tags that are absent from the resolved map.
     */
    static final Item[] _NO_ITEMS = new Item[0];
    
    /**
     * Mod namespaces whose items all pass the namespace check in isLiningAllowedFor, before any
     * tag lookup.
     */
    static final Option<List<? extends String>,ConfigValue<List<? extends String>>> ALLOWED_MODLIST = new Option<>("allowed_modlist", _INTEGRATION, 
            Arrays.asList("armorplus", "blazegear", "coldsweat", "craftandhunt", "dungeons_gear", "easy_steel", "enigmaticlegacy",
                          "gardencalypso", "iceandfire", "pinklysheep", "silentgear", "survive", "sewingkit", "thebetweenlands", 
                          "tools_complement", "toughasnails", "twilightforest"));
    
    static final Option<Boolean,BooleanValue> USE_ENCHANTMENTS = new Option<>("use_enchantments", _INTEGRATION, true);
    /**
     * Both conditions count: use_enchantments set true still yields false while super
     * compatibility mode is on.
     */
    public static final boolean useEnchantments() { return USE_ENCHANTMENTS.value() && !getInstance().isSuperCompatibilityMode(); }
    private void define_useEnchantments() {
        USE_ENCHANTMENTS.val = 
        _spec_b.comment("Set to false to stop all use of auto-installed enchantments for some special liner "
        		+"features (for example, the Drysuit liners install 'Respiration'). This option does NOT affect "
        		+"the Enchantment Pocket liners; you can disable this feature and pocket liners will still work as "
        		+"intended. To disable pocket enchantments, disable that liner specifically (see next section).")
                .define(USE_ENCHANTMENTS.PROPERTY, USE_ENCHANTMENTS);
    }
    
    /**
     * isAllowed reads this only together with includeSpecialLiner(MIDAS_MEMBRANE), so it has no
     * effect when that lining is excluded.
     */
    static final Option<Boolean,BooleanValue> MIDAS_MEMBRANE_ON_ANY = new Option<>("allow_midas_membrane_on_any", _INTEGRATION, false);
    public static final boolean allowMidasMembraneOnAnyArmor() { return MIDAS_MEMBRANE_ON_ANY.value(); }
    private void define_allowMidasMembraneOnAnyArmor() {
        MIDAS_MEMBRANE_ON_ANY.val = 
        _spec_b.comment("Set to true to allow Midas Membrane to be attached to armor other than golden (or gold derivative) armor. "
        		+"When false, only golden armor pieces benefit from the membrane. False by default. Has no effect if Midas Membranes "
        		+"are disabled.")
                .define(MIDAS_MEMBRANE_ON_ANY.PROPERTY, MIDAS_MEMBRANE_ON_ANY);
    }
    
    static final Option<Boolean,BooleanValue> LASTSTANDER_XP_LEECHING = new Option<>("allow_laststander_xp_leeching", _INTEGRATION, true);
    public static final boolean allowLastStanderXpLeeching() { return LASTSTANDER_XP_LEECHING.value(); }
    private void define_allowLastStanderXpLeeching() {
        LASTSTANDER_XP_LEECHING.val =
        _spec_b.comment("Set to false to disable Lucky Laststander inserts from using player experience once a certain number of layers are installed. "
        		+"When enabled, a lucky laststand can siphon up to 10 base levels of player experience if triggered BEFORE using any stored totems "
        		+"to keep the player alive. Luck and Experience-based resuscitation do not provide the additional buffs, like regen and absorption, "
        		+"that a totem can.")
        		.define(LASTSTANDER_XP_LEECHING.PROPERTY, LASTSTANDER_XP_LEECHING);
    }

    /**
     * Independent of the leeching switch in this code; any requirement between the two is not
     * checked here.
     */
    static final Option<Boolean,BooleanValue> LASTSTANDER_XP_TOTEM_MAKING = new Option<>("allow_laststander_xp_deathperk", _INTEGRATION, true);
    public static final boolean allowLastStanderXpTotemMaking() { return LASTSTANDER_XP_TOTEM_MAKING.value(); }
    private void define_allowLastStanderXpTotemMaking() {
        LASTSTANDER_XP_TOTEM_MAKING.val =
        _spec_b.comment("Set to false to disable the Lucky Laststander 'Undying Becomes You' perk which will use a player's excess "
        		+"experience when a last stand is triggered to create and store lifeunits for future use. When enabled, a lucky laststand "
        		+"event can siphon up to 30 BASE levels of player experience to create one lifeunit. Currently this perk becomes available "
        		+"only when 4 or more inserts are present. Requires 'xp_leeching' be enabled.")
                .define(LASTSTANDER_XP_TOTEM_MAKING.PROPERTY, LASTSTANDER_XP_TOTEM_MAKING);
    }
    
    /**
     * Exposed only as a raw boolean; callers decide which cooldowns it affects.
     */
    static final Option<Boolean,BooleanValue> DISABLE_LASTSTAND_COOLDOWNS = new Option<>("disable_laststand_cooldowns", _INTEGRATION, false);
    public static final boolean disableLaststandCooldowns() { return DISABLE_LASTSTAND_COOLDOWNS.value(); }
    private void define_disableLaststandCooldowns() {
        DISABLE_LASTSTAND_COOLDOWNS.val =
        _spec_b.comment("Set to true to disable all Laststander related cooldowns in all contexts. Normally last-stand related "
        		+"effects can have cooldowns (for example how often a lucky last stand occurs). When set to true, this option "
        		+"disables all such cooldowns including any cooldown for last-stand related items like totems.")
                .define(DISABLE_LASTSTAND_COOLDOWNS.PROPERTY, DISABLE_LASTSTAND_COOLDOWNS);
    }
    
    static final Option<Boolean,BooleanValue> IGNORE_UNSTRIPPABLE = new Option<>("ignore_unstrippable", _INTEGRATION, false);
    /**
     * Same override as useEnchantments: compatibility mode forces false.
     */
    public static final boolean ignoreUnstrippables() { return IGNORE_UNSTRIPPABLE.value() && !getInstance().isSuperCompatibilityMode(); }
    private void define_ignoreUnstrippables() {
        IGNORE_UNSTRIPPABLE.val =
        _spec_b.comment("Set to true to ignore gear marked as liner-unstrippable (using snips)")
                .define(IGNORE_UNSTRIPPABLE.PROPERTY, IGNORE_UNSTRIPPABLE);
    }
    
    /**
     * Anything other than "expire" or "strip", including null or an unknown string, counts as
     * destruction.
     */
    private static final boolean beingDestroyed(String action) { return !"expire".equals(action) && !"strip".equals(action); }
    
    /**
     * Cover linings return only on the non-destructive actions; other linings return on any
     * action. In both cases recovery must be allowed and the lining included. Example: a cover
     * with "break" gives beingDestroyed true, so the first clause fails and false results. The
     * same cover with "strip" passes that clause.
     */
    public static final boolean returnDroppedLinerType(@Nonnull XLining xid, String action) {
        return (!xid.isCover() || !beingDestroyed(action)) && ALLOW_LINER_RECOVERY.value() && includeSpecialLiner(xid);
    }
    
    /**
     * Read only through returnDroppedLinerType; there is no separate public accessor.
     */
    static final Option<Boolean,BooleanValue> ALLOW_LINER_RECOVERY = new Option<>("allow_liner_recovery", _INTEGRATION, true);
    private void define_allowLinerRecovery() {
        ALLOW_LINER_RECOVERY.val = 
        _spec_b.comment("Set to false to prevent possible liner recovery when hosting armor piece breaks or is recycled. "
        		+"Note that a lining must be BOTH strippable and recoverable to be returned when armor is recycled.")
                .define(ALLOW_LINER_RECOVERY.PROPERTY, ALLOW_LINER_RECOVERY);
    }

    static final Option<Boolean,BooleanValue> PATCH_UNBREAKING_ENCH = new Option<>("patch_unbreaking", _INTEGRATION, true);
    /**
     * Compatibility mode forces false here as well.
     */
    public static final boolean patchUnbreakingEnchantment() { return PATCH_UNBREAKING_ENCH.value() && !getInstance().isSuperCompatibilityMode(); }
    private void define_patchUnbreakingEnchantment() {
        PATCH_UNBREAKING_ENCH.val =
        _spec_b.comment("Set to false to remove patch to armor damage calculation and the unbreaking enchantment. "
        		+"With this patch, the unbreaking enchantment is considered in the computation and the better "
        		+"reduction used.")
                .define(PATCH_UNBREAKING_ENCH.PROPERTY, PATCH_UNBREAKING_ENCH);
    }
    
    /**
     * Default is 8*60 = 480 seconds.
     */
    static final Option<Integer,IntValue> GOOPAK_DURATION_SECS = new Option<>("goopak_duration_secs", _INTEGRATION, 8*60);
    /**
     * Passes the stored value through Mth with the bounds 1 and 30*60 = 1800, the same range
     * defineInRange declares below.
     */
    public static final int getGoopakDurationSecs() { return Mth.m_14045_(GOOPAK_DURATION_SECS.value(),1,30*60); }
    private void define_goopakDurationSecs() {
        GOOPAK_DURATION_SECS.val = 
        _spec_b.comment("Set to the number of seconds a goopak should last when activated by player. "
        		+"Defaults to 8 minutes; can be set as high as 30 minutes or as low as 1 minute. "
        		+"Applies to all types of goopaks.")
                .defineInRange(GOOPAK_DURATION_SECS.PROPERTY, GOOPAK_DURATION_SECS.DFLT, 1, 30*60);
    }
    
    static final Option<Boolean,BooleanValue> BLINDNESS_MATTERS = new Option<>("blindness_matters", _INTEGRATION, true);
    public static final boolean getBlindnessAffectsTargeting() { return BLINDNESS_MATTERS.value(); }
    private void define_mobBlindnessAffectsTargeting() {
        BLINDNESS_MATTERS.val = _spec_b
        .comment("Set to false to disable check for blindness when using camouflage covering. "
        		+"Needed until base game makes blindness actually work for mobs. Enabled by default; "
        		+"applies only to camouflage covers.")
        .define(BLINDNESS_MATTERS.PROPERTY, BLINDNESS_MATTERS);
    }
    
    static final Option<Boolean,BooleanValue> ATTACKING_MATTERS = new Option<>("attacking_matters", _INTEGRATION, true);
    public static final boolean getAttackingAffectsTargeting() { return ATTACKING_MATTERS.value(); }
    private void define_attackingMobAffectsTargeting() {
        ATTACKING_MATTERS.val = _spec_b
        .comment("Set to false to allow camouflage to be maintained even after attacking. By default "
        		+"if a camouflaged entity attacks a mob, that mob can now see their attacker (and target "
        		+"them) for some time.")
        .define(ATTACKING_MATTERS.PROPERTY, ATTACKING_MATTERS);
    }
    
    /**
     * Default level 1; the spec accepts 0 to 2.
     */
    static final Option<Integer,IntValue> CLOAKING_INVISIBILITY_LEVEL = new Option<>("cloaking_invisibility", _INTEGRATION, 1);
    private void define_cloakingInvisibilityLevel() {
        CLOAKING_INVISIBILITY_LEVEL.val = _spec_b
        .comment("Set to the player's RENDERED invisibility when equipped with a full set of true cloaking "
        		+"camouflage coated armor. Set to 0 for camouflage coating to have no effect on other player's "
        		+"ability to see cloaked players. Set to 1 (default), for camouflaged players to be invisible to "
        		+"other players but visible to themselves in third-person views. Set to 2 for camouflaged players "
        		+"to be invisible completely; this can make combat in third-person far more challenging. Again, this "
        		+"option controls only the visual effect of camouflage coating; it does NOT control the lining's "
        		+"effect on mob targeting!")
        .defineInRange(CLOAKING_INVISIBILITY_LEVEL.PROPERTY, CLOAKING_INVISIBILITY_LEVEL.DFLT, 0, 2);
    }
    
    /**
     * Reads the level through Mth with bounds 0 and 2. Level 0 makes cloakingInvisibilityDisabled
     * true, level 2 makes hideCamouflagedEntityEffects true, and level 1 leaves both false.
     */
    public static final int cloakingInvisibilityLevel() { return Mth.m_14045_(CLOAKING_INVISIBILITY_LEVEL.value(),0,2); }
    public static final boolean cloakingInvisibilityDisabled() { return cloakingInvisibilityLevel()==0; }
    public static final boolean hideCamouflagedEntityEffects() { return cloakingInvisibilityLevel()>1; }
    
    /**
     * When true, isLiningAllowedFor(stack) accepts any stack that Armory.isLiningAllowed(stack,
     * true) permits, skipping the namespace and tag checks.
     */
    public static final boolean allowAllArmor() { return ALLOW_ALL_ARMOR.value(); }
    private void define_allowAllArmor() {
        ALLOW_ALL_ARMOR.val =
        _spec_b.comment("Set to true to allow any mod's armor pieces to be altered with any type of lining "
        		+"provided this is not denied explicitly by an active datapack. If true, all other armor "
        		+"inclusion criteria is ignored. Disabled by default; requires restart if changed.")
                .define(ALLOW_ALL_ARMOR.PROPERTY, ALLOW_ALL_ARMOR);
    }
    
    /**
     * Defines the four slot lists in head, chest, legs, feet order.
     */
    private void define_allowedArmorByEquipmentType() {
        define_allowedArmorByEquipmentType(HELMETS);
        define_allowedArmorByEquipmentType(CHESTPLATES);
        define_allowedArmorByEquipmentType(LEGGINGS);
        define_allowedArmorByEquipmentType(BOOTS);
    }
    
    /**
     * Each element is validated by IS_NONEMPTY_STRING. option.NAME fills the comment, e.g. "Set to
     * the registry ids of all modded helmets ...".
     */
    private final void define_allowedArmorByEquipmentType(ArmorOption option) {
        option.val = _spec_b
                .comment("Set to the registry ids of all "+"modded "+option.NAME+" that can be altered "
                        +"with any type of lining (type and max number of linings "
                        +"depends on other config). Works in conjunction with datapack "
                        +"tag groups. Some examples shown to help you get started. "
                        +"Requires a restart if changed.")
                .defineList(option.PROPERTY, option.DFLT, IS_NONEMPTY_STRING);
    }

    @Nonnull
    private final Item[] getAllowedArmorByEquipmentType(ArmorOption slotoption) {
        // The resolved array keeps the list's length. An id whose parsed location is null, that is
        // not registered, or that fails the inclusion predicate leaves null at its index. So the
        // three defaults with none of those items registered give an array of three nulls.
        Item[] values =(Item[]) super._cache.get(slotoption.PROPERTY+".resolved");
        if (values!=null) return values;
        List<? extends String> item_ids = (List<? extends String>)slotoption.value();
        values = new Item[item_ids.size()];
        for(int i=0;i<values.length;++i) {
            values[i]=null;
            ResourceLocation rid = ResourceLocation.m_135820_(item_ids.get(i));
            if (rid!=null&&ForgeRegistries.ITEMS.containsKey(rid)) {
                Item item = (Item) ForgeRegistries.ITEMS.getValue(rid);
                if (slotoption.inclusion().test(item)) {
                    values[i]=item;
                }
            }
        }
        // Cached even before startup, unlike the combined map in getAllowedArmorByConfig, so a
        // slot list is resolved once while this entry stays in _cache.
        super._cache.put(slotoption.PROPERTY+".resolved", values);
        return values;
    }
    
    @Nonnull
    public Item[] getAllowedArmorByConfig(@Nonnull TagKey<Item> tag) { 
        // Builds a map from each slot tag to its resolved items, plus the general armor tag mapped
        // to all four arrays concatenated in boots, chestplates, helmets, leggings order, null
        // slots included. Any other tag gets _NO_ITEMS.
        final String PROPERTY = "armor.resolved";
        @SuppressWarnings("unchecked")
        Map<ResourceLocation,Item[]> values = (Map<ResourceLocation,Item[]>)super._cache.get(_INTEGRATION+PROPERTY);
        // Fast path, taken only once a map was stored after startup.
        if (values!=null) return values.getOrDefault(tag.f_203868_(),_NO_ITEMS);
        values = new HashMap<>(7);
        ArrayList<Item> all_armor = new ArrayList<>(31);
        Item[] items;
        values.put(BOOTS.TAG, items=getAllowedArmorByEquipmentType(BOOTS));
        Collections.addAll(all_armor, items);
        values.put(CHESTPLATES.TAG, items=getAllowedArmorByEquipmentType(CHESTPLATES));
        Collections.addAll(all_armor, items);
        values.put(HELMETS.TAG, items=getAllowedArmorByEquipmentType(HELMETS));
        Collections.addAll(all_armor, items);
        values.put(LEGGINGS.TAG, items=getAllowedArmorByEquipmentType(LEGGINGS));
        Collections.addAll(all_armor, items);
        values.put(Armory.Tags.ARMOR.f_203868_(),all_armor.toArray(Item[]::new));
        // Before startup, the map is rebuilt on every call; the per-slot arrays underneath still
        // come from _cache.
        if (isFullyStarted()) { //only cache after game loaded
            super._cache.put(_INTEGRATION+PROPERTY, values);
        }
        return values.getOrDefault(tag.f_203868_(),_NO_ITEMS);
    }
    
    @Nonnull
    private final String[] getAllowedArmorByMod() {
        // Copies the mod list into an array once and caches it. Later reads return that array
        // until the cache entry is removed.
        String[] values =(String[]) super._cache.get(ALLOWED_MODLIST.PROPERTY+".resolved");
        if (values!=null) return values;
        List<? extends String> modlist = ALLOWED_MODLIST.value();
        values = modlist.toArray(ArrayUtils.EMPTY_STRING_ARRAY);
        super._cache.put(ALLOWED_MODLIST.PROPERTY+".resolved", values);
        return values;
    }
    
    private final void define_allowedArmorByMod() {
        ALLOWED_MODLIST.val = _spec_b
                .comment("Set to the ids of mods where all armor pieces can be adjusted with all types "
                        +"of liners. Modded armor not covered by the other integration categories and "
                        +"not defined here will not be amendable using the mod's default recipes. Standard "
                        +"minecraft armor cannot be removed. Requires a restart if changed.")
                .defineList(ALLOWED_MODLIST.PROPERTY, ALLOWED_MODLIST.DFLT, IS_NONEMPTY_STRING);
    }
    
    /**
     * Either route is enough: the allow-all switch with Armory's permissive check, or the ordinary
     * checks against the general armor tag.
     */
    public final boolean isLiningAllowedFor(ItemStack stack) {
        return (allowAllArmor() && Armory.isLiningAllowed(stack, true))|| (isLiningAllowedFor(stack, Armory.Tags.ARMOR));
    }
    
    /**
     * The stack must first pass Armory.isLiningAllowed(stack, false). It is then accepted, in this
     * order, for the minecraft namespace, for a namespace equal to an allowed mod id, for
     * membership in tag, or for identity with a config-listed item for that tag. The last two run
     * only with a non-null tag after startup. A null registry id rejects the stack.
     */
    public final boolean isLiningAllowedFor(ItemStack stack, @Nullable TagKey<Item> tag) {
        if (Armory.isLiningAllowed(stack, false)) {
            Item test = stack.m_41720_();
            ResourceLocation rid = RID.of(test);
            if (rid != null) {
                if (ModIntegration.MINECRAFT.belongsTo(rid)) return true;
                for(String modid:getAllowedArmorByMod())
                    if (rid.m_135827_().equals(modid)) return true;
                if (tag!=null&&isFullyStarted()) {
                    if (stack.m_204117_(tag)) return true;  //bread and butter
                    for(Item armorpiece:getAllowedArmorByConfig(tag))   //custom addenda
                        if (test==armorpiece) return true;
                }
            }
        }
        return false;
    }

    // *-*-* UI VARS AND RUNTIME DATA *-*-*
    
    protected Predicate<Map.Entry<String,Object>> shouldRemoveOnChange() { return (e) -> notConfigValue(e)&&!e.getKey().startsWith(_SPECIAL_ITEMS); }
    
    protected boolean failIfInvalidVersion() { return true; }
    
    /**
     * Set and read through setTab/getTab; modTab() reaches it through the singleton.
     */
    private CreativeModeTab _uiTab;
    /**
     * Starts false; only setFullyStarted changes it.
     */
    private boolean _fullyStarted = false;

    /**
     * Entries are added to _spec_b in this sequence, after define_version and define_marker from
     * the base class. In this class, an Option's val is assigned only by its define_ method. Nine
     * linings get per-lining switches here; every other lining relies on the fallback in
     * includeSpecialItem.
     */
    protected void fullyDefineInternal() {
        define_version();
        define_marker();
        define_isDebugMode();
        define_eventTracingMode();
        define_enabledMixins();
        define_superCompatibilityMode();
        define_patchUnbreakingEnchantment();
        define_includePortablePaks();
        define_goopakDurationSecs();
        define_includeSpecialItems();
        define_allowSpecialLinerCrafting();
        define_ignoreUnstrippables();
        define_allowLinerRecovery();
        define_allowAllArmor();
        define_allowedArmorByMod();
        define_allowedArmorByEquipmentType();
        define_useEnchantments();
        define_allowMidasMembraneOnAnyArmor();
        define_allowLastStanderXpLeeching();
        define_allowLastStanderXpTotemMaking();
        define_disableLaststandCooldowns();
        define_includeBartering();
        define_includeSpecialItem(ModLinings.HYDRATION_POUCH, true);
        define_includeSpecialItem(XLining.ANTI_FRICTION, true);
        define_includeSpecialItem(XLining.CAMOUFLAGE_COVER, true);
        define_includeSpecialItem(XLining.ENCHANTMENT_POCKET, true);
        define_includeSpecialItem(ModLinings.TONIC_MEMBRANE, true);
        define_includeSpecialItem(ModLinings.LUCKY_LASTSTANDER, true);
        define_includeSpecialItem(XLining.HAPPYJOY_LINER, true);
        define_includeSpecialItem(XLining.MIDAS_SKIN, true);
        define_includeSpecialItem(XLining.MIDAS_MEMBRANE, true);
        define_mobBlindnessAffectsTargeting();
        define_attackingMobAffectsTargeting();
        define_cloakingInvisibilityLevel();
    }

    /**
     * Recipe flags reuse names that isAllowed also answers, but are computed straight from the
     * options without the fullyStarted check. This mod's documentation tooltips are hidden when
     * showDocumentationTooltips is false.
     */
    @Override
    public void initRecipeFlags() {
        super.initRecipeFlags();
        Tooltips.setHidden(ModInfo.ID, !showDocumentationTooltips());
        
        super.setRecipeFlag(includePortablePaks(), "portable_paks");
        super.setRecipeFlag(includeSpecialLiner(XLining.ENCHANTMENT_POCKET), "enchantment_pocket");
        super.setRecipeFlag(includeSpecialLiner(XLining.ANTI_FRICTION), "antifriction_coating");
        super.setRecipeFlag(includeSpecialLiner(ModLinings.TONIC_MEMBRANE), "tonic_membrane");
        super.setRecipeFlag(includeSpecialLiner(XLining.CAMOUFLAGE_COVER), "camouflage_covering");
        super.setRecipeFlag(includeSpecialLiner(ModLinings.LUCKY_LASTSTANDER), "lucky_laststander");
        super.setRecipeFlag(includeSpecialLiner(ModLinings.HYDRATION_POUCH), "hydration_pouch");
        super.setRecipeFlag(includeSpecialLiner(XLining.MIDAS_MEMBRANE), "midas_membrane");
        super.setRecipeFlag(includeSpecialLiner(XLining.MIDAS_SKIN), "midas_skin");
    }
    
    static {
        // Runs at class initialization, after the map field at the top is created, so
        // getConfigLabel__ already has every label when the instance's special-item definitions
        // are built.
        _XLINING_ONAMES.put(XLining.TEMPERATURE_REGULATOR, KVPair.of("ozzy","Ozzy Liner"));
        _XLINING_ONAMES.put(XLining.ANTIBURN_SHIELD, KVPair.of("ollie","Burn Barrier"));
        _XLINING_ONAMES.put(XLining.ANTIFREEZE_SHIELD, KVPair.of("otto","Freeze Barrier"));
        _XLINING_ONAMES.put(XLining.DRYSUIT, KVPair.of("opus","Wetness Barrier"));
        _XLINING_ONAMES.put(XLining.CLING_WRAP, KVPair.of("oakley","Cling Wrap"));
        _XLINING_ONAMES.put(XLining.LUCKY_LINER, KVPair.of("otis","Lucky Liner"));
        _XLINING_ONAMES.put(ModLinings.LUCKY_LASTSTANDER, KVPair.of("okcd","Lucky Laststander"));
        _XLINING_ONAMES.put(XLining.ENCHANTMENT_POCKET, KVPair.of("oren","Enchantment Pocket"));
        _XLINING_ONAMES.put(XLining.HAPPYJOY_LINER, KVPair.of("ori","Happy Radiance"));
        _XLINING_ONAMES.put(ModLinings.FLEXIBONE_MESH, KVPair.of("osman","Flexibone Mesh"));
        _XLINING_ONAMES.put(XLining.SHOCK_ABSORBER, KVPair.of("orson","Shocksorber Defense"));
        _XLINING_ONAMES.put(XLining.PADDING, KVPair.of("ovid","Shocksorber Toughness"));
        _XLINING_ONAMES.put(XLining.ANTIBLAST_SHIELD, KVPair.of("oberon","Oberon Shielding"));
        _XLINING_ONAMES.put(XLining.CAMOUFLAGE_COVER, KVPair.of("olive","Camouflage Covering"));
        _XLINING_ONAMES.put(XLining.ANTI_FRICTION, KVPair.of("opal","Anti-Friction Coating"));
        _XLINING_ONAMES.put(XLining.BETHEBEE_LINER, KVPair.of("ohno","BeeKeeper Skin"));
        _XLINING_ONAMES.put(ModLinings.HYDRATION_POUCH, KVPair.of("octo","Hydration Pouch"));
        _XLINING_ONAMES.put(ModLinings.TONIC_MEMBRANE, KVPair.of("olga","Awkward Membrane"));
        _XLINING_ONAMES.put(ModLinings.STRETCH_MEMBRANE, KVPair.of("oma","Stretchee Insert"));
        _XLINING_ONAMES.put(XLining.MIDAS_MEMBRANE, KVPair.of("oroi","Midas Membrane"));
        _XLINING_ONAMES.put(XLining.MIDAS_SKIN, KVPair.of("oro","Midas Skin"));
        _XLINING_ONAMES.put(XLining.PHOTOSYNTHETIC, KVPair.of("omega","Chloroplastic Coating"));
    }
}
