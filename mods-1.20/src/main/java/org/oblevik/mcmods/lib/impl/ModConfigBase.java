package org.oblevik.mcmods.lib.impl;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.oblevik.mcmods.lib.api.mod.IModConfig;
import org.oblevik.mcmods.lib.api.mod.IModInfo;

/**
 * Base of a mod's config (first generation): the subclass defines its options into {@link #_spec}
 * in {@link #fullyDefineInternal()}, and the constructor builds the spec and registers it as the
 * mod's COMMON config. The next generation, {@code impl.mod.ModConfigBase}, picks the config type
 * and registers when the subclass asks.
 */
public abstract class ModConfigBase implements IModConfig {

    /**
     * One config option: its name under a section ("general." + "debug_mode"), its default and,
     * once defined, the spec value it is read from. As a supplier it gives the default, so it can
     * be handed to the spec builder as one.
     */
    public static class Option<T, V extends ForgeConfigSpec.ConfigValue<T>> implements Supplier<T> {
        public final String NAME;
        public final String PROPERTY;
        public final T DFLT;
        public V val;

        public Option(final String name, final String section, final T dflt) {
            NAME = name;
            PROPERTY = section + name;
            DFLT = dflt;
        }

        /**
         * The configured value; the default until the option is defined.
         */
        public T value() {
            return val == null ? DFLT : val.get();
        }

        @Override
        public T get() {
            return DFLT;
        }

        /**
         * The configured value, or the default while the config is not loaded (or unreadable).
         */
        public T safevalue() {
            try {
                return value();
            } catch (RuntimeException e) {
                return DFLT;
            }
        }
    }

    /** Accepts a list element that is a non-empty text. */
    public static final Predicate<Object> IS_NONEMPTY_STRING = o -> o instanceof String s && !s.isBlank();

    private static final String MARKER = "internal.marker";

    /**
     * Recipe flags: option names that recipe conditions ask about, and their answers.
     */
    private final Map<String, Boolean> _recipeFlags = new HashMap<>();

    protected final ForgeConfigSpec.Builder _spec = new ForgeConfigSpec.Builder();
    /**
     * Values a subclass derives from its options; dropped whenever the config changes.
     */
    protected final Map<String, Object> _cache = new HashMap<>();
    private final IModInfo _info;
    private final ModConfig.Type _type;
    private ForgeConfigSpec _SPEC;

    protected ModConfigBase(final IModInfo info) {
        this(ModConfig.Type.COMMON, info);
        defineAndRegister();
    }

    protected ModConfigBase(final ModConfig.Type type, final IModInfo info) {
        _info = info;
        _type = type;
    }

    /**
     * Defines every option, builds the spec and registers it for the mod being loaded.
     */
    protected final void defineAndRegister() {
        fullyDefineInternal();
        _SPEC = _spec.build();
        ModLoadingContext.get().registerConfig(_type, _SPEC);
    }

    protected abstract void fullyDefineInternal();

    protected final void define_version() {
        _spec.comment("[INTERNAL] The version of this config's layout. Do NOT change.")
             .define("internal.config_version", _info.config_version());
    }

    /**
     * The translation key of an option's label.
     */
    protected final String i18n(final Option<?, ?> option) {
        return "config." + _info.mod_id() + "." + option.NAME;
    }

    @Override
    public ForgeConfigSpec getSPEC() {
        return _SPEC;
    }

    /**
     * Writes a marker option, so a config file written by this mod can be told apart.
     */
    protected final void define_marker() {
        _spec.comment("[INTERNAL] Marks the file as this mod's. Do NOT change.")
             .define(MARKER, _info.mod_id());
    }

    /**
     * Which cache entries a change drops: all but those the subclass keeps.
     */
    protected Predicate<Map.Entry<String, Object>> shouldRemoveOnChange() {
        return e -> true;
    }

    /**
     * An entry is not a config value (derived data kept in the cache).
     */
    protected static boolean notConfigValue(final Map.Entry<String, Object> e) {
        return !(e.getValue() instanceof ForgeConfigSpec.ConfigValue<?>);
    }

    /**
     * Whether a config of another layout version is refused (the default) rather than used.
     */
    protected boolean failIfInvalidVersion() {
        return false;
    }

    /**
     * Does the mod show its documentation tips? Yes, unless the subclass says otherwise.
     */
    public boolean showDocumentationTooltips() {
        return true;
    }

    /**
     * A three-way setting ("true", "false", "default") as a boolean, "default" giving the preference.
     */
    protected static boolean _getBooleanOrDefault(final String setting, final boolean preferred) {
        if ("true".equalsIgnoreCase(setting)) return true;
        if ("false".equalsIgnoreCase(setting)) return false;
        return preferred;
    }

    /**
     * Sets the recipe flags again from the current values; subclasses add theirs.
     */
    public void initRecipeFlags() {
        _recipeFlags.clear();
    }

    protected final void setRecipeFlag(final boolean on, final String option) {
        _recipeFlags.put(option, on);
    }

    /**
     * The answer a recipe condition gets for the option: its flag, or the default.
     */
    @Override
    public boolean isAllowed(final String option, final boolean defaultValue) {
        return _recipeFlags.getOrDefault(option, defaultValue);
    }

    @Override
    public void onChanged(final String how) {
        _cache.entrySet().removeIf(shouldRemoveOnChange());
        initRecipeFlags();
    }

    public void changed() {
        onChanged("_all_");
    }
}
