package org.oblevik.mcmods.lib.impl;

import java.util.HashMap;
import java.util.Map;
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
    }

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

    @Override
    public void onChanged(final String how) {
        _cache.clear();
    }

    public void changed() {
        onChanged("_all_");
    }
}
