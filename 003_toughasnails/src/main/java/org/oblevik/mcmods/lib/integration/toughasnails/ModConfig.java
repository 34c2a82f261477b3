/*
 * Declares the plugin's server-type Forge config and exposes each option through a getter. Every
 * option is an Option constant whose val is filled in by a define_ method on the base class's
 * shared builder _spec_b. fullyDefineInternal calls those methods in a fixed sequence. One
 * instance exists, created by setInstance from the plugin constructor. Besides the options, the
 * instance carries a runtime-only "fully started" flag that is never written to the config file.
 */
package org.oblevik.mcmods.lib.integration.toughasnails;

import net.minecraft.util.Mth;
import net.minecraftforge.common.ForgeConfigSpec;

import org.oblevik.mcmods.lib.impl.mod.ModConfigBase;

/**
 * Server configuration for the TAN plugin.
 */
public final class ModConfig extends ModConfigBase {

    /**
     * Private so the only path to an instance is setInstance. Passes the plugin's ModInfo to the
     * base class before autoregister runs.
     */
    private ModConfig() {
        super(net.minecraftforge.fml.config.ModConfig.Type.SERVER,ModInfo.getInstance());
        autoregister();
    }
    
    /**
     * Plain in-memory state, not a config option. It starts false and changes only through
     * setFullyStarted.
     */
    public boolean isFullyStarted() {
        return _fullyStarted;
    }

    public void setFullyStarted(boolean started) {
        _fullyStarted = started;
    }

    /**
     * Section prefix shared by every Option declared below.
     */
    static final String _GENERAL = "general.";

    //+TYPED GETTERS+

  // ------ Internal development options ------
    static final Option<Boolean,ForgeConfigSpec.BooleanValue> DEBUG_MODE = new Option<>("debug_mode",_GENERAL,false);

    public final boolean isDebugMode() {
        return DEBUG_MODE.value();
    }

    private void define_isDebugMode() {
        DEBUG_MODE.val = _spec_b
                .comment("[INTERNAL] Development workflow enabled. Do NOT enable in your regular environment.")
                .define(DEBUG_MODE.PROPERTY,DEBUG_MODE);
    }

  // ------ Generic integration behavior
    static final Option<Boolean,ForgeConfigSpec.BooleanValue> USE_ENCHANTMENTS = new Option<>("use_tuning_enchant",_GENERAL,false);

    public static final boolean useTuningEnchantment() {
        return USE_ENCHANTMENTS.value();
    }

    private void define_useTuningEnchantment() {
        USE_ENCHANTMENTS.val = _spec_b
        .comment("Set to true to tell Armor Underwear's auto-regulating temperature liners to rely on TAN's Thermal Tuning enchantment.")
        .define(USE_ENCHANTMENTS.PROPERTY,USE_ENCHANTMENTS);
    }

    static final Option<Boolean,ForgeConfigSpec.BooleanValue> USE_ICE_RESIST = new Option<>("use_ice_resistance",_GENERAL,true);

    public static final boolean useIceResistance() {
        return USE_ICE_RESIST.value();
    }

    private void define_useIceResistance() {
        USE_ICE_RESIST.val = _spec_b
        .comment("Set to false to stop warming food and warming goo paks from providing TAN's Ice Resistance effect. Does NOT affect the Armor Underwear special liners that include this effect (change that mod's config).")
        .define(USE_ICE_RESIST.PROPERTY,USE_ICE_RESIST);
    }

    static final Option<Integer,ForgeConfigSpec.IntValue> WATER_QUENCH_AMOUNT = new Option<>("potable_water_quenches",_GENERAL,6);
    
    public static final int getPotableWaterQuenchAmount() {
        // The value goes through Mth.m_14045_ with the same bounds, 1 and 20, that defineInRange
        // declares for this option. With no config edits, the default is 6.
        return Mth.m_14045_(WATER_QUENCH_AMOUNT.value(),1,20);
    }

    private void define_potableWaterQuenchAmount() {
        WATER_QUENCH_AMOUNT.val = _spec_b
            .comment("[ADVANCED] Set to the amount of thirst replenished by a bottle of potable water like TAN's purified water. You SHOULD change this value if you have altered the baseline value, as defined in the TAN data tag, to a significantly different value (eg from 5pts to 2pts). Note that the library and plugin do not use this value; the client mods like Vanilla Food Pantry and Super Buckets do.")
            .defineInRange(WATER_QUENCH_AMOUNT.PROPERTY,WATER_QUENCH_AMOUNT.DFLT,1,20);
    }

    static final Option<Integer,ForgeConfigSpec.IntValue> WATER_HYDRATE_THRESHOLD = new Option<>("auto_hydrate_threshold",_GENERAL,18);

    public static final int getAutoHydrateThresholdAmount() {
        // Uses bounds 3 and 20, matching its defineInRange call, so the getter and the spec agree
        // on the accepted span. With no config edits, the default is 18.
        return Mth.m_14045_(WATER_HYDRATE_THRESHOLD.value(),3,20);
    }

    private void define_autoHydrateThresholdAmount() {
        WATER_HYDRATE_THRESHOLD.val = _spec_b
            .comment("[ADVANCED] Set to the thirst level that triggers auto-hydration mechanisms to kick in. For instance, Armor Underwear's hydrating vest will NOT give you a sip of water until your thirst drops below this value. Be careful not to set this value too low as a high thirst value does interfere with health regen!.")
            .defineInRange(WATER_HYDRATE_THRESHOLD.PROPERTY,WATER_HYDRATE_THRESHOLD.DFLT,3,20);
    }

    @Override
    protected void fullyDefineInternal() {
        // The calls run in sequence on the one builder, so the order here is the order in which
        // the options are defined in the spec.
        define_version();
        define_isDebugMode();
        define_useTuningEnchantment();
        define_useIceResistance();
        define_potableWaterQuenchAmount();
        define_autoHydrateThresholdAmount();
    }

  //+SINGLETON+
  //
    public static final ModConfig setInstance() {
        // Must run exactly once, before getInstance is used. A second call overwrites the
        // singleton, and the assert catches that only when assertions are enabled.
        assert _INSTANCE==null;
        _INSTANCE = new ModConfig();
        return _INSTANCE;
    }

    public static final ModConfig getInstance() {
        return _INSTANCE;
    }

    private static ModConfig _INSTANCE;
    private boolean _fullyStarted = false;
}
