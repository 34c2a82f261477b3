/*
 * Wraps a Forge Configuration and exposes each setting through a getter that reads it once from
 * the General category, adding its default and comment if the file lacks it, then caches the value
 * in a concurrent map. A static field holds the shared instance; it starts as one made by the
 * no-arg constructor until setInstance replaces it. persist and changed call every getter through
 * fullyDefine so each property exists before saving, and changed clears the cache first so values
 * are read again. Saving is switched off for the session when the loaded config version is not
 * recognized.
 */
package org.oblevik.mcmods.styledblocks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.oblevik.mcmods.styledblocks.configui.LConfigElement;

/**
 * Wrapper for our configuration needs. All get methods are mod operation specific. 
 * If new properties are added they should be added in all relevant places.
 */
public final class ModConfig {

    /**
     * Ctor for static ({@link #getInstance pointer} only.
     */
    public ModConfig() {
        // Builds a Configuration without a file argument; this backs the instance the static field
        // holds before setInstance swaps in the one built from the pre-init event.
        this._forgeConfig = new Configuration();
    }
    
    /**
     * Configure mod's config from the suggested configuration file location.
     */
    public ModConfig(FMLPreInitializationEvent event) {
        File genericLoc = event.getSuggestedConfigurationFile();
        // Keeps the suggested directory but prefixes the file name with the mod marker, so a
        // suggested X.cfg becomes wabbity_X.cfg.
        File configFile = new File(genericLoc.getParentFile(), ModInfo.MOD_CONFIG_MARKER + genericLoc.getName());
        this._forgeConfig = new Configuration(configFile, ModInfo.MOD_CONFIG_VERSION);
        // Loading must come before validateVersion, which compares the version read from the file.
        this._forgeConfig.load();
        validateVersion();
    }
    
    /**
     * Configure runtime's config with instance's result and return self.
     */
    public ModConfig setInstance() {
        // Replaces the shared instance that getInstance returns; until then it is the file-less
        // instance made by the no-arg constructor.
        _sharedINSTANCE = this;
        return this;
    }
    
    /**
     * Get runtime's config previously set via {@link #setInstance()}.
     */
    public static final ModConfig getInstance() {
        return _sharedINSTANCE;
    }
    
    public boolean useModTab() {
        final String PROPERTY = "use_custom_tab";
        // Cache keys join category and property name with no separator, e.g.
        // "Generaluse_custom_tab"; a hit returns without touching the Forge config.
        Boolean b = (Boolean)_cache.get(_GENERAL+PROPERTY);
        if (b != null) return b;
        // The Forge get adds the property with this default and comment if the file lacks it,
        // otherwise it returns the stored value.
        Property p = forgeConfig().get(_GENERAL, PROPERTY, true,
                           "Set to true to force all mod items and blocks to a single custom tab in creative views. "+
                           "Enabled by default so we don't clutter the standard block tabs.");
        b = p.getBoolean();
        // Once cached, the value stays fixed until changed() clears the cache, so later edits to
        // the Configuration are not seen before that.
        _cache.put(_GENERAL+PROPERTY,b);
        return b;
    }

    public CreativeTabs getTab() {
        return _ourTab;
    }
    
    public void setTab(CreativeTabs tab) {
        _ourTab = tab;
        // getTab reads the field, not this cache entry, so clearing the cache in changed() leaves
        // the tab set; the cache is a ConcurrentHashMap, so a null tab throws NullPointerException
        // here after the field was already assigned.
        _cache.put("pinklyTab", tab);
    }

    public final boolean isDebugMode() {
        final String PROPERTY = "debug_mode";
        Boolean b = (Boolean)_cache.get(_GENERAL+PROPERTY);
        if (b != null) return b;
        Property p = forgeConfig().get(_GENERAL, PROPERTY, false,
                           "INTERNAL. Development messages enabled.");
        b = p.getBoolean();
        _cache.put(_GENERAL+PROPERTY,b);
        return b;
    }
    
    public boolean isSuperCompatibilityMode() {
        final String PROPERTY = "super_compatibility_mode";
        Boolean b = (Boolean)_cache.get(_GENERAL+PROPERTY);
        if (b != null) return b;
        Property p = forgeConfig().get(_GENERAL, PROPERTY, false,
                           "Set to true to force all the basic recipes to have a mod-specific element to ensure no "+
                           "collisions with other mod recipes. Applies to slabs and stairs in particular. Off by "+
                           "default. Requires restart if changed in-game.");
        b = p.getBoolean();
        _cache.put(_GENERAL+PROPERTY,b);
        return b;
    }
    
    /**
     * Check if recipes for slabs without style cards are enabled.
     */
    public boolean includeSimpleSlabsRecipes() {
        final String PROPERTY = "simple_slab_recipes";
        Boolean b = (Boolean)_cache.get(_GENERAL+PROPERTY);
        if (b != null) return b;
        Property p = forgeConfig().get(_GENERAL, PROPERTY, false,
                           "Set to true to enable recipes for slabs without style cards. "+
                           "Ignored if super-compatibility mode is enabled. Disabled by "+
                           "default. Requires restart if changed in-game.");
        b = p.getBoolean();
        _cache.put(_GENERAL+PROPERTY,b);
        return b;
    }
    
    /**
     * Check if recipes for stairs without style cards are enabled.
     */
    public boolean includeSimpleStairRecipes() {
        final String PROPERTY = "simple_stair_recipes";
        Boolean b = (Boolean)_cache.get(_GENERAL+PROPERTY);
        if (b != null) return b;
        Property p = forgeConfig().get(_GENERAL, PROPERTY, false,
                           "Set to true to enable recipes for stairs without style cards. "+
                           "Ignored if super-compatibility mode is enabled. Disabled by "+
                           "default. Requires restart if changed in-game.");
        b = p.getBoolean();
        _cache.put(_GENERAL+PROPERTY,b);
        return b;
    }
    
    
    
    public boolean isAutocraftingEnabled() {
        final String PROPERTY = "automation_enabled";
        Boolean b = (Boolean)_cache.get(_GENERAL+PROPERTY);
        if (b != null) return b;
        Property p = forgeConfig().get(_GENERAL, PROPERTY, true,
                           "Set to false to disable integration with automation mods like "+
                           "chisel and smart-hoppers that support auto-crafting mechanics. "+
                           "Enabled by default.");
        b = p.getBoolean();
        _cache.put(_GENERAL+PROPERTY,b);
        return b;
    }
    
    public final boolean isModLoaded(String modid) {
        return Loader.isModLoaded(modid);
    }

    public final boolean isChiselPresent() {
        return isModLoaded("chisel");
    }

    public final boolean isSmartHoppersPresent() {
        return isModLoaded(HC.SmH_ID);
    }
    
    public final boolean isSuperBlocksPresent() {
        return isModLoaded(HC.HCB_ID);
    }
    
    public final boolean isVanillaFoodPantryPresent() {
        return isModLoaded(HC.VFP_ID);
    }
    
    /**
     * Get all configuration elements for this mod. Must be 
     * a complete/exhaustive list!
     */
    public final List<IConfigElement> getConfigElements() {
        ArrayList<IConfigElement> list = new ArrayList<>(); 
        String[] categories = { _GENERAL }; 
        // Only the General category is exposed; its name is lowercased with a fixed locale so the
        // lookup key does not vary with the system language.
        for(String category : categories) list.add(new LConfigElement(_forgeConfig.getCategory(category.toLowerCase(Locale.ENGLISH))));
        return list;
    }

    /**
     * Persist current settings to underlying Forge config
     * (nop if object has unknown version).
     */
    public final void persist() {
        // Defining every property first makes the saved file list all settings with their defaults
        // and comments.
        fullyDefine();
        if (!_dontSave) forgeConfig().save();
    }
    
    /**
     * Refresh underlying Forge config settings from (changed) infrastructure source.
     */
    public final void changed() {
        // Clearing first forces each getter to reread the Configuration, and saving happens only
        // when Forge reports a change.
        _cache.clear();
        fullyDefine();
        if (forgeConfig().hasChanged() && !_dontSave) forgeConfig().save();
    }

    private final Configuration forgeConfig() { return _forgeConfig; }
    
    /**
     * Every cached getter has to be called here; one left out would not be added to the file by
     * persist or changed.
     */
    private void fullyDefine() {
        useModTab();
        isDebugMode();
        isSuperCompatibilityMode();
        includeSimpleSlabsRecipes();
        includeSimpleStairRecipes();
        isAutocraftingEnabled();
        
    }
    
    private void validateVersion() {
        // Trace: a loaded "1" returns here; an absent or non-numeric version becomes -1 and "2"
        // becomes 2, both turning saving off, while "0" passes and saving stays on.
        if (StringUtils.equals("1", _forgeConfig.getLoadedConfigVersion())) 
            return; // good enough for now...
        int v_load = NumberUtils.toInt(_forgeConfig.getLoadedConfigVersion(),-1);
        int v_curr =NumberUtils.toInt("1");
        if (v_load < 0 ||v_load > v_curr) {
            _dontSave = true; 
            FMLLog.warning("Unrecognized configuration version detected; config changes will NOT be saved this session");
        }
    }

    // -----------------------------------------------------
    // ATTRIBUTES & STATICS
    // -----------------------------------------------------
    
    static final String _GENERAL = "General";
    static final String _INTEGRATION = "Integration";
    
    private static ModConfig _sharedINSTANCE = new ModConfig();
    
    private Configuration _forgeConfig;
    private CreativeTabs _ourTab;
	/**
	 * Starts false; only validateVersion sets it, and both persist and changed check it before
	 * saving.
	 */
	private boolean _dontSave;
    
    /**
     * Holds a Boolean per setting, keyed by category plus property name, and the tab under
     * "pinklyTab".
     */
    private final Map<String,Object> _cache = new ConcurrentHashMap<>(29);
}
