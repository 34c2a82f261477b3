/*
 * Holds this plugin's Forge config options (a debug flag and the thirst level at which
 * auto-hydration starts) plus a runtime flag for whether the server has fully started. The mod
 * constructor creates the single instance with setInstance, before the runtime's beforeStartUp
 * fetches it with getInstance. fullyDefineInternal builds each option's value from _spec.
 */
package org.oblevik.mcmods.lib.integration.survive;

import net.minecraft.util.Mth;
import net.minecraftforge.common.ForgeConfigSpec;

import org.oblevik.mcmods.lib.impl.ModConfigBase;

/**
 * Basic config implementation.
 * 
 * @see ModConfigBase
 * @see CarrotsLibSurvivePlugin
 */
public final class ModConfig extends ModConfigBase {

    /**
     * Must be called once. The assert only fires when assertions are enabled, and getInstance
     * returns null until this runs.
     */
    public static final ModConfig setInstance() {
        assert _INSTANCE==null;
        _INSTANCE = new ModConfig();
        return _INSTANCE;
    }

    public static final ModConfig getInstance() { return _INSTANCE; }

    private ModConfig() {
        super(ModInfo.getInstance());
    }

    public boolean isFullyStarted() { return _fullyStarted; }

    /**
     * Called from the runtime's setStartedFully when the server has started; the flag only ever
     * goes from false to true.
     */
    public void setFullyStarted() { this._fullyStarted = true; }

    // * * *
    // advanced options
    //

    static final String _GENERAL = "general.";

    static final Option<Boolean,ForgeConfigSpec.BooleanValue> DEBUG_MODE = new Option<>("debug_mode", _GENERAL, false);

    public final boolean isDebugMode() { return DEBUG_MODE.value(); }
    private void define_isDebugMode() {
        DEBUG_MODE.val= _spec
                .translation(i18n(DEBUG_MODE))
                .comment("[INTERNAL] Development workflow enabled. Do NOT enable in regular environment.")
                .define(DEBUG_MODE.PROPERTY, DEBUG_MODE);
    }

    static final Option<Integer,ForgeConfigSpec.IntValue> WATER_HYDRATE_THRESHOLD = new Option<>("auto_hydrate_threshold", _GENERAL, 18);

    public static final int getAutoHydrateThresholdAmount() {
        // Passes the stored value, default 18, through Mth.m_14045_ with the same 3 and 20 bounds
        // that the spec range declares.
        return Mth.m_14045_(WATER_HYDRATE_THRESHOLD.value(), 3, 20);
    }

    private void define_autoHydrateThresholdAmount() {
        WATER_HYDRATE_THRESHOLD.val = _spec
                .comment("[ADVANCED] Set to the thirst level that triggers auto-hydration mechanisms to kick in."
                        + " For instance, Armor Underwear's hydrating vest will NOT give you a sip of water until"
                        + " your thirst drops below this value.")
                .defineInRange(WATER_HYDRATE_THRESHOLD.PROPERTY, WATER_HYDRATE_THRESHOLD.DFLT, 3, 20);
    }

    @Override
    protected void fullyDefineInternal() {
        define_version();
        define_isDebugMode();

        define_autoHydrateThresholdAmount();
    }

    // * * *
    private boolean _fullyStarted = false;
    private static ModConfig _INSTANCE;
}
