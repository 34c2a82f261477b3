package org.oblevik.mcmods.personaleffects;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.logging.log4j.Logger;

/** Configurable settings management for the Wabbity's Personal Effects mod (<em>wabbitypeffects</em>). */
public final class ModConfig {

    private static final String _GENERAL = "a General";
    private static final String _ADVANCED = "b Advanced";
    private static final String _DEFAULT_VALUE = "*DEFAULT*";

    /**
     * Until setInstance is called, callers get an instance built with the no-argument
     * Configuration constructor.
     */
    private static ModConfig _sharedINSTANCE = new ModConfig();
    private Configuration _forgeConfig;
    private boolean _dontSave;

    public ModConfig() { _forgeConfig = new Configuration(); }

    public ModConfig(FMLPreInitializationEvent event) {
        File genericLoc = event.getSuggestedConfigurationFile();
        // Uses the suggested file's directory with a "wabbity_" prefix on its name, so the
        // suggested file itself is never touched.
        File configFile = new File(genericLoc.getParentFile(),"wabbity_"+genericLoc.getName());
        _forgeConfig = new Configuration(configFile,"1");
        _forgeConfig.load();
        validateVersion(event.getModLog());
    }

    public ModConfig setInstance() { _sharedINSTANCE = this; return this; }

    public static final ModConfig getInstance() { return _sharedINSTANCE; }

    /**
     * Null, empty and "*DEFAULT*" in any letter case all mean "use the built-in value".
     */
    public final boolean isDefaultValue(String value) { return (value==null || value.isEmpty() || _DEFAULT_VALUE.equalsIgnoreCase(value)); }

    public final boolean isDebugMode() { //dev-only setting
        final String PROPERTY = "debug_mode";
        Boolean b = (Boolean)_cache.get(_GENERAL+PROPERTY);
        // The first value read stays cached until changed() clears the cache.
        if (b!=null) return b;
        final Property p = forgeConfig().get(_GENERAL,PROPERTY, false,
            "INTERNAL. Development workflow enabled. Do NOT enable in regular environment.");
        b = p.getBoolean();
        _cache.put(_GENERAL+PROPERTY, b);
        return b;
    }

    /** Gets the configured effects box rename preference (defaults to localization value) */
    public String getPersonalEffectsBoxName() {
        final String PROPERTY = "my_effects_box_name";
        String s = (String)_cache.get(_GENERAL+PROPERTY);
        if (s!=null) return s;
        s = forgeConfig().getString(PROPERTY,_GENERAL,_DEFAULT_VALUE,
            "Set to the name the mod should use to identify an EMPTY personal "
            +"effects shulker box in your ender chest. Note that only black shulker "
            +"boxes are ever checked! Default name is 'Personal Effects' (localized)."
        );
        _cache.put(_GENERAL+PROPERTY, s);
        return s;
    }

    /** Gets the configured effect box item tooltip timestamp format (defaults to a built-in format) */
    public String getDeathTimestampFormat() {
        final String PROPERTY = "death_timestamp_format";
        String s = (String)_cache.get(_ADVANCED+PROPERTY);
        if (s!=null) return s;
        s = forgeConfig().getString(PROPERTY,_ADVANCED,_DEFAULT_VALUE,
            "ADVANCED. Set to the timestamp format the mod should use in a "
            +"FILLED effects box's tooltip. Uses standard Java date-time formatting."
        );
        _cache.put(_ADVANCED+PROPERTY, s);
        return s;
    }

    /** Gets the optional caller-supplied <em>always-ignore</em> OreDict list of item ids
     * for the personal effects auto-save functionality. These items are NEVER added to
     * a player's saved inventory on death. Standard <em>junk</em> item OreDict names
     * are already defined within the mod module itself.
     */
    public String[] getAlwaysJunkOreIdsList() {
        final String PROPERTY = "dump_oredict_list";
        // The cached array itself is returned, so a caller that modifies it alters what later
        // calls return.
        String[] values = (String[])_cache.get(_GENERAL+PROPERTY);
        if (values==null) {
            values = forgeConfig().getStringList(PROPERTY, _GENERAL, new String[] { "prismarine" },
                "Set to the names of Forge ore dictionary item categories that will be omitted "
                +"from auto-save of personal effects. Mod already includes categories like 'dirt', "
                +"'netherrack', and 'cobblestone'. Use for other modded common ores."
            );
            _cache.put(_GENERAL+PROPERTY,values);
        }
        return values;
    }

    /** Gets the optional caller-supplied <em>always-ignore</em> individual
     * items and blocks list of item ids for the personal effects
     * auto-save functionality. These items are NEVER added to a player's
     * saved inventory on death.
     */
    public String[] getAlwaysJunkItemsAndBlocksList() {
        final String PROPERTY = "dump_items_blocks_list";
        String[] values = (String[])_cache.get(_GENERAL+PROPERTY);
        if (values==null) {
            values = forgeConfig().getStringList(PROPERTY, _GENERAL,
                new String[] { "minecraft:wheat_seeds", "minecraft:yellow_flower", "minecraft:red_flower" },
                "Set to the names of items and blocks that will be omitted from auto-save of "
                +"personal effects. Use for common items and blocks of little value."
            );
            _cache.put(_GENERAL+PROPERTY,values);
        }
        return values;
    }

    /**
     * True means effects are not captured when another player is nearby. False, the default,
     * always allows capture.
     */
    public final boolean hasPvPException() { //PvP _exemption_ if TRUE ONLY
        final String PROPERTY = "nearby_players_check_enabled";
        Boolean b = (Boolean)_cache.get(_ADVANCED+PROPERTY);
        if (b!=null) return b;
        final Property p = forgeConfig().get(_ADVANCED,PROPERTY, false,
            "ADVANCED. Set to true to disable capture of personal effects "
            +"if at least one other player is detected 'nearby'. Useful "
            +"in PvP environments where you want your personal effects "
            +"saved iff you're on your own (alone) but dropped like "
            +"normal otherwise."
        );
        b = p.getBoolean();
        _cache.put(_ADVANCED+PROPERTY, b);
        return b;
    }

    //
    //INTERNAL CONFIG PLUMBING
    //

    public final void persist() {
        // Defining every property before saving makes the written file list all settings, with
        // defaults for any not already present.
        fullyDefine();
        if (!_dontSave) forgeConfig().save();
    }

    public final void changed() {
        // Clearing first makes the getters below re-read from the Configuration instead of
        // returning values cached before the change.
        _cache.clear();
        fullyDefine();
        // Saves only when Forge reports a change, and never when an unrecognized version was
        // loaded.
        if (forgeConfig().hasChanged() && !_dontSave) { forgeConfig().save(); }
    }

    private final Configuration forgeConfig() { return _forgeConfig; }

    private void fullyDefine() {
        //define+cache focus properties _outside_ of the classload-mod lifecycle;
        //also prunes potentially dead properties _and_ lets us see all settings
        //in the GUI at every load _if_ Forge lib cooperates and does the right thing
        isDebugMode();
        getPersonalEffectsBoxName();
        getDeathTimestampFormat();
        getAlwaysJunkOreIdsList();
        getAlwaysJunkItemsAndBlocksList();
        hasPvPException();
    }

    private void validateVersion(Logger log) {
        // A missing or non-numeric loaded version becomes -1 and blocks saving, as does a newer
        // one such as "2". An older numeric one such as "0" leaves saving enabled.
        if (!StringUtils.equals("1",_forgeConfig.getLoadedConfigVersion())) {
            int v_load = NumberUtils.toInt(_forgeConfig.getLoadedConfigVersion(), -1);
            int v_curr = NumberUtils.toInt("1");
            if (v_load<0 || v_load>v_curr) {
                // Properties are still read and cached; only writing the file is skipped.
                _dontSave = true; //we can still appreciate the settings, even if we can't change them
                log.error("Unrecognized configuration version detected; config changes will NOT be saved this session");
            }
        }
    }

    /**
     * Keys are section name plus property name, so renaming a section constant also changes every
     * cache key.
     */
    private final Map<String,Object> _cache = new ConcurrentHashMap<>(_cacheSize);
    /**
     * This is a compile-time constant, so the instance field above can use it even though it is
     * declared later.
     */
    private static final int _cacheSize = 9+6+6+6+2;
}
