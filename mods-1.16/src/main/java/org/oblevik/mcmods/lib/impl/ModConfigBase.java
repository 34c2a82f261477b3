package org.oblevik.mcmods.lib.impl;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.api.mod.FlexibleBoolean;
import org.oblevik.mcmods.lib.api.mod.IModInfo;

/**
 * Base of a mod's COMMON config: the subclass defines its options on {@link #_spec}, the spec is
 * registered with Forge, which loads and saves the mod's TOML file. Recipe flags are named
 * switches that recipe conditions test.
 */
public abstract class ModConfigBase {

    /**
     * One config option: its property path (section plus name), its default, and the spec value
     * once defined. As a Supplier it gives the default, for the spec builder.
     */
    public static class Option<T, V extends ConfigValue<T>> implements Supplier<T> {
        public final String PROPERTY;
        public final T DFLT;
        public V val;

        public Option(String name, String section, T dflt) {
            PROPERTY = section + name;
            DFLT = dflt;
        }

        /**
         * The loaded value, or the default before the option is defined.
         */
        public T value() {
            return val == null ? DFLT : val.get();
        }

        @Override
        public T get() {
            return DFLT;
        }
    }

    protected final IModInfo _info;
    protected final ForgeConfigSpec.Builder _spec = new ForgeConfigSpec.Builder();
    /**
     * Values worked out from the options, kept until the config changes.
     */
    protected final Map<String, Object> _cache = new HashMap<>();
    private final Map<String, Boolean> _recipeFlags = new HashMap<>();
    /** The mod's yes/no options by name (the property without its section). */
    private final Map<String, Option<Boolean, BooleanValue>> _switches = new HashMap<>();

    protected ModConfigBase(IModInfo info) {
        _info = info;
        fullyDefineInternal();
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, _spec.build());
    }

    /**
     * Defines every option on {@link #_spec}.
     */
    protected abstract void fullyDefineInternal();

    /**
     * The translation key of an option, e.g. config.styledblocks.general.debug_mode.
     */
    protected final String i18n(Option<?, ?> option) {
        return "config." + _info.mod_id() + "." + option.PROPERTY;
    }

    /**
     * Defines the file's version entry, which the mod's config version is written to.
     */
    protected final void define_version() {
        _spec.comment("Version of this file's layout. Do not edit.")
                .defineInRange("general.config_version", _info.config_version(), 0, Integer.MAX_VALUE);
    }

    /**
     * Sets the recipe flags from the options; runs before recipes and blocks are made. The base
     * drops the flags of any earlier run.
     */
    public void setRecipeFlagsEarly() {
        _recipeFlags.clear();
    }

    protected final void setRecipeFlag(boolean on, String flag) {
        _recipeFlags.put(flag, on);
    }

    /**
     * Makes the yes/no option readable by name through {@link #isAllowed}.
     */
    protected final void defineSwitch(Option<Boolean, BooleanValue> option) {
        _switches.put(option.PROPERTY.substring(option.PROPERTY.lastIndexOf('.') + 1), option);
    }

    /**
     * The value of the yes/no option of that name; dflt when the mod has none by that name.
     */
    public boolean isAllowed(String option, boolean dflt) {
        final Option<Boolean, BooleanValue> o = _switches.get(option);
        return o == null ? dflt : o.value();
    }

    /**
     * True when the named recipe flag is set and on.
     */
    public boolean isPresent(String flag) {
        return Boolean.TRUE.equals(_recipeFlags.get(flag));
    }

    /**
     * Forgets every value worked out from the options, after the file was changed.
     */
    public void changed() {
        _cache.clear();
    }

    /**
     * Whether the mod runs in "super compatibility" mode, matching other mods' recipes and
     * counts; a mod without such a mode never does.
     */
    public boolean isSuperCompatibilityMode() {
        return false;
    }

    public boolean isExtendedFoodPantryPresent() {
        return ModIntegration.VANILLA_FOODPANTRY.isLoaded();
    }

    /**
     * Reads a three-way setting: "true" or "false" (any case) as such, anything else as dflt.
     */
    protected static Boolean _getBooleanOrDefault(String setting, boolean dflt) {
        if (FlexibleBoolean.TRUE.setting().equalsIgnoreCase(setting))
            return Boolean.TRUE;
        if (FlexibleBoolean.FALSE.setting().equalsIgnoreCase(setting))
            return Boolean.FALSE;
        return dflt;
    }
}
