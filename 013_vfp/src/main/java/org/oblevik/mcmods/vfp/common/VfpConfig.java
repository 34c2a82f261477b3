package org.oblevik.mcmods.vfp.common;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.oredict.OreDictionary;

import org.apache.commons.lang3.math.NumberUtils;
import org.oblevik.mcmods.vfp.Integrations;
import org.oblevik.mcmods.vfp.ModInfo;

/**
 * The VFP settings, kept in the mod's config file (named like the suggested one with a
 * "wabbity_" prefix), plus what the builders learn while building: the ore names seen so far,
 * their shared context and the optional ingredients other mods provide.
 */
public final class VfpConfig {

    static final String GENERAL = "general";
    static final String DROPS = "drops";
    static final String RECIPES = "recipes";
    private static final String PRESENT = "present:";

    /**
     * The loaded config, or a defaulted one until the runtime loads it.
     */
    public static VfpConfig getInstance() {
        return _sharedINSTANCE;
    }

    /** Reads the mod's config file. */
    public VfpConfig(FMLPreInitializationEvent event) {
        final File generic = event.getSuggestedConfigurationFile();
        _forgeConfig = new Configuration(new File(generic.getParentFile(), ModInfo.MOD_CONFIG_MARKER + generic.getName()), ModInfo.MOD_CONFIG_VERSION);
        _forgeConfig.load();
        final int loaded = NumberUtils.toInt(_forgeConfig.getLoadedConfigVersion(), -1);
        if (_forgeConfig.getLoadedConfigVersion() != null && (loaded < 0 || loaded > NumberUtils.toInt(ModInfo.MOD_CONFIG_VERSION))) {
            _dontSave = true;
            FMLLog.warning("Unrecognized configuration version detected; config changes will NOT be saved this session");
        }
    }

    /** Placeholder answering the coded defaults. */
    private VfpConfig() {
        _forgeConfig = new Configuration();
    }

    /** Makes this the instance {@link #getInstance()} answers. */
    public VfpConfig setInstance() {
        _sharedINSTANCE = this;
        return this;
    }

    /** Saves the file (with every option defined) unless its version is unknown. */
    public void persist() {
        fullyDefine();
        if (!_dontSave && _forgeConfig.getConfigFile() != null)
            _forgeConfig.save();
    }

    /** Takes in options edited while the game runs. */
    public void changed() {
        persist();
    }

    /** Snapshot of the ore names defined right now. */
    public void captureContextOres() {
        _capturedOres = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(OreDictionary.getOreNames())));
    }

    /** The ore names of the last snapshot. */
    public List<String> capturedContextOres() {
        return _capturedOres;
    }

    /** Values the builders share while building. */
    public Map<String,Object> builderContext() {
        return _context;
    }

    public boolean isModLoaded(Integrations integration) {
        return Loader.isModLoaded(integration.modid());
    }

    /** True when an optional ingredient (e.g. "garlic") is available, as another mod's item or ore name. */
    public boolean isPresent(String what) {
        return _context.get(PRESENT + what) != null;
    }

    /** The recipe ingredient (ore name or stack) an optional ingredient is available as; null when absent. */
    public Object getPresentAs(String what) {
        return _context.get(PRESENT + what);
    }

    /** Records that an optional ingredient is available as the given ore name or stack. */
    public void setPresentAs(String what, Object as) {
        _context.put(PRESENT + what, as);
    }

    public CreativeTabs getVfpTab() {
        return _vfpTab;
    }

    public void setVfpTab(CreativeTabs tab) {
        _vfpTab = tab;
    }

    // options

    public boolean isDebugMode() {
        return flag(GENERAL, "debug_mode", false, "Set to true to log what each build step adds.");
    }

    public boolean useOwnTab() {
        return flag(GENERAL, "use_vfp_tab", true, "Set to false to place VFP items on the vanilla creative tabs instead of the VFP tab.");
    }

    public boolean isSuperCompatibilityMode() {
        return flag(GENERAL, "super_compatibility_mode", true, "Set to false to let VFP add recipes that use only vanilla items.");
    }

    public boolean includeCraftXpAndAchievements() {
        return flag(GENERAL, "craft_xp_and_achievements", true, "Set to false to stop VFP crafts giving experience and achievements.");
    }

    public boolean includePotionBrewing() {
        return flag(GENERAL, "potion_brewing", true, "Set to false to leave the VFP potions out of brewing.");
    }

    public boolean isOreGenerationEnabled() {
        return flag(GENERAL, "trona_ore_generation", true, "Set to false to stop trona ore generating in new chunks.");
    }

    public boolean alwaysIncludeRedFlintDrops() {
        return flag(DROPS, "red_flint_from_gravel", false, "Set to true to let gravel drop red flint (always on in super compatibility mode).");
    }

    public boolean increaseShroomDrops() {
        return flag(DROPS, "more_mushroom_drops", true, "Set to false to keep huge mushrooms' vanilla drops.");
    }

    public boolean increaseMeatDrops() {
        return flag(DROPS, "more_meat_drops", true, "Set to false to keep the vanilla meat, hide, wool, feather and bone drops.");
    }

    public boolean includeBatDrops() {
        return flag(DROPS, "bat_drops", true, "Set to false to stop bats dropping VFP items.");
    }

    public boolean includePigDrops() {
        return flag(DROPS, "pig_drops", true, "Set to false to stop pigs dropping hocks and tails.");
    }

    public boolean includeCalfDrops() {
        return flag(DROPS, "calf_drops", true, "Set to false to stop calves dropping stomachs and bones.");
    }

    public boolean includeWolfDrops() {
        return flag(DROPS, "wolf_drops", true, "Set to false to stop wolves dropping VFP items.");
    }

    public boolean includeSquidDrops() {
        return flag(DROPS, "squid_drops", true, "Set to false to stop squid dropping VFP items.");
    }

    public boolean includeHorseDrops() {
        return flag(DROPS, "horse_drops", true, "Set to false to stop horses dropping VFP items.");
    }

    public boolean includePolarBearDrops() {
        return flag(DROPS, "polar_bear_drops", true, "Set to false to stop polar bears dropping VFP items.");
    }

    public boolean includeLlamaDrops() {
        return flag(DROPS, "llama_drops", true, "Set to false to stop llamas dropping VFP items.");
    }

    public boolean excludeHorseMeatDrops() {
        return flag(DROPS, "no_horse_meat", false, "Set to true to keep horses from dropping meat.");
    }

    public boolean excludeSquidMeatDrops() {
        return flag(DROPS, "no_squid_meat", false, "Set to true to keep squid from dropping meat.");
    }

    public boolean excludeWolfMeatDrops() {
        return flag(DROPS, "no_wolf_meat", false, "Set to true to keep wolves from dropping meat.");
    }

    public boolean enableButcherAxeRepairs() {
        return flag(RECIPES, "butcher_axe_repairs", true, "Set to false to stop flint butcher axes being repaired with flint.");
    }

    public boolean alwaysIncludeSimpleFlourRecipe() {
        return flag(RECIPES, "simple_flour_recipe", false, "Set to true to always add the one-wheat flour recipe.");
    }

    /** The configured soup stack size, when it is one of the allowed sizes; else the soup's own (the default). */
    public VfpCapacity maxSoupsStackCapacity(VfpCapacity dflt) {
        return VfpCapacity.fromConfig(_forgeConfig.get(GENERAL, "max_soups_stack_size", 0,
                "Most soups in a stack: 1, 4, 8, 16, 24, 32 or 64; 0 keeps each soup's own.").getInt(), dflt);
    }

    /** The configured drinks stack size, when it is one of the allowed sizes; else the drink's own (the default). */
    public VfpCapacity maxDrinksStackCapacity(VfpCapacity dflt) {
        return VfpCapacity.fromConfig(_forgeConfig.get(GENERAL, "max_drinks_stack_size", 0,
                "Most drinks in a stack: 1, 4, 8, 16, 24, 32 or 64; 0 keeps each drink's own.").getInt(), dflt);
    }

    private boolean flag(String category, String key, boolean dflt, String comment) {
        return _forgeConfig.get(category, key, dflt, comment).getBoolean();
    }

    /** Touches every option so that a saved file lists them all. */
    private void fullyDefine() {
        isDebugMode(); useOwnTab(); isSuperCompatibilityMode(); includeCraftXpAndAchievements(); includePotionBrewing();
        isOreGenerationEnabled(); alwaysIncludeRedFlintDrops(); increaseShroomDrops(); increaseMeatDrops(); includeBatDrops();
        includePigDrops(); includeCalfDrops(); includeWolfDrops(); includeSquidDrops(); includeHorseDrops(); includePolarBearDrops();
        includeLlamaDrops(); excludeHorseMeatDrops(); excludeSquidMeatDrops(); excludeWolfMeatDrops(); enableButcherAxeRepairs();
        alwaysIncludeSimpleFlourRecipe(); maxSoupsStackCapacity(VfpCapacity.NONE); maxDrinksStackCapacity(VfpCapacity.NONE);
    }

    /** The option categories, for the in-game options screen. */
    public List<IConfigElement> getConfigElements() {
        final List<IConfigElement> elements = new ArrayList<>();
        for (String category : new String[] { GENERAL, DROPS, RECIPES })
            elements.add(new ConfigElement(_forgeConfig.getCategory(category)));
        return elements;
    }

    private final Configuration _forgeConfig;
    private boolean _dontSave;
    private final Map<String,Object> _context = new HashMap<>();
    private List<String> _capturedOres = Collections.emptyList();
    private CreativeTabs _vfpTab;
    private static @Nonnull VfpConfig _sharedINSTANCE = new VfpConfig();
}
