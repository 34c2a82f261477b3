package org.oblevik.mcmods.smarthoppers;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import com.google.common.collect.ImmutableSet;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.oredict.OreDictionary;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.oblevik.mcmods.smarthoppers.configui.LConfigElement;

/**
 * Specific, significant configuration value access for main mod.
 * Configuration is stored under the 'config' folder in a file named
 * like the suggested configuration file with a "wabbity_" prefix.
 *
 */
public class SmartHoppersConfig {

    /* public but undocumented */
    public static final String LOCKSMITH_GAMERULE = "allowOpLocksmith";

    /* Externally needed category names */

    static final String _GENERAL="a General";
    /**
     * These names are both the Forge category names and the cache key prefixes. Renaming one moves
     * its options to a new category in the file, and the leading letters are part of the name.
     */
    static final String _HOPPERS="b Hoppers";
    static final String _RECIPES="c Recipes";
    static final String _CONDUIT="d Conduit";
    static final String _WALLETS="e Wallets";
    static final String _RECYCLE="x Recycle";

    /**
     * Returns the currently registered config object for
     * the mod. If one hasn't been registered yet, a defaulted
     * instance is returned.
     *
     * @see #setInstance()
     */
    public static final SmartHoppersConfig getInstance() {
        // Never null. The static field holds an empty placeholder until setInstance() is called on
        // the loaded instance.
        return _sharedINSTANCE;
    }

    /*
     * Sets things up to read the mod's config file and references
     * it for rest of game session.
     */
    public SmartHoppersConfig(FMLPreInitializationEvent event) {
        File genericLoc = event.getSuggestedConfigurationFile();
        // The file sits beside the suggested one with "wabbity_" prefixed to its name. For
        // example, "smarthoppers.cfg" becomes "wabbity_smarthoppers.cfg".
        File configFile = new File(genericLoc.getParentFile(),"wabbity_"+genericLoc.getName());
        // "3" must match the version string validateVersion compares against. The file is loaded
        // before that check decides whether saving is allowed.
        _forgeConfig = new Configuration(configFile,"3");
        _forgeConfig.load();
        validateVersion();
    }

    /* deliberately generate empty instance on booting; it will be completed later */
    SmartHoppersConfig() {
    	// Getters on this placeholder still work and answer the coded defaults, since its
    	// configuration starts empty.
    	_forgeConfig = new Configuration(); // sacrificial object just to avoid code everywhere checking for null...
    }

    /*
     * Changed by game to use our filled out instance.
     */
    public SmartHoppersConfig setInstance() {
    	// Replaces the shared instance used by getInstance() and by the static
    	// isIntegrationAllowed().
    	_sharedINSTANCE = this;
    	return this;
    }

    private Configuration forgeConfig() {
        return _forgeConfig;
    }

    /* Base config options - everything that is or uses a number/boolean type basically */

    /**
     * Answer true if the named mod is being loaded.
     * 
     * @param modId the mod's identifier
     * @return true if the mod is present
     */
    public final boolean isModLoaded(String modId) {
    	return MinecraftGlue.ModIntegration.isPresent(modId);
    }

    /**
     * Reports whether base vanilla recipes have been replaced by some mod.
     * When {@code true}, several of our config options are forced to their
     * safer values.
     *
     * @return true if a mod replaced the vanilla baseline
     */
    public final boolean isVanillaBaselineReplaced() {
        final String PROPERTY = "vanilla_baseline_replaced";
        // This is not a file option. The integration check is cached under the recipes prefix and
        // recomputed only after changed() clears the cache.
        Boolean b = (Boolean) _cache.get(_RECIPES+PROPERTY);
        if (b != null) {
            return b.booleanValue();
        }
        b = MinecraftGlue.ModIntegration.isVanillaBaselineReplaced();
        _cache.put(_RECIPES+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Config-driven tab flag. If true, mod's items are separated into
     * its own custom creative tab. Otherwise, they're scattered onto
     * most likely 'correct' creative inventory tab.
     *
     * @return {@code true} if all mod items should be placed on the <em>SmartHoppers</em> tab; defaults to true
     */
    public boolean useModTab() {
    	final String PROPERTY="use_custom_tab";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        // Same pattern as every getter here: a cache hit returns at once; otherwise the option is
        // created with this default if missing, and the answer is cached until changed().
        Property p = forgeConfig().get(_GENERAL,PROPERTY,true,"Set to false to disable all mod items and blocks from using a single custom 'SmartHoppers' tab in creative views. If disabled, most items are placed on the Redstone tab. Disabled by default.");
        b = p.getBoolean();
        _cache.put(_GENERAL+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Answers for option to restrict custom recipes to avoid conflicts
     * with other mod custom recipes. Always {@code true} if the vanilla
     * baseline has been replaced.
     *
     * @return true if super compatibility mode is in effect
     */
    public boolean isSuperCompatibilityMode() {
    	final String PROPERTY="super_compatibility_mode";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_GENERAL,PROPERTY,true,"Set to false to relax restriction that most recipes have a mod-specific element to ensure no collisions with other mod recipes. If mods like betterwithmods are running, this option is effectively enabled always. Enabled by default.");
        b = p.getBoolean();
        // Forced true when the vanilla baseline is replaced, regardless of the file value. The
        // stored value is left as the user set it.
        if (!b && isVanillaBaselineReplaced())
            b = true;
        _cache.put(_GENERAL+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Answer true to include other mod's smart contraption recipes. Defaults to ON.
     *
     * @return true if smart contraption recipe registrations from other mods are accepted
     */
    public boolean includeModRecipes() {
    	final String PROPERTY="custom_recipes_allowed";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_GENERAL,PROPERTY,true,"Set to false to ignore smart contraption recipe registrations from other mods. Enabled by default to register up all mod smart contraption recipes.");
        b = p.getBoolean();
        _cache.put(_GENERAL+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Answer true if an integration-based feature is allowed. Unknown
     * features are never allowed.
     * 
     * @param which is one of <em>lucky_lootbags</em>, <em>diamond_fragments</em>, or <em>emerald_fragments</em>
     * @see #isModLoaded(String)
     */
    public static final boolean isIntegrationAllowed(String which) {
    	// Dispatches through the shared instance, so before setInstance() these answer from the
    	// placeholder's defaults.
    	if ("lucky_lootbags".equals(which)) {
    		return _sharedINSTANCE.includeLuckyLootBags();
    	}    	
    	if ("diamond_fragments".equals(which)) {
    		return _sharedINSTANCE.isDiamondFragmentEnabled();
    	}    	
    	if ("emerald_fragments".equals(which)) {
    		return _sharedINSTANCE.isEmeraldFragmentEnabled();
    	}    	
    	return false;
    }

    /**
     * If true, all Lucky loot bag recipes are registered.
     * 
     * @return defaults to true
     * @see #isIntegrationAllowed(String)
     */
    public boolean includeLuckyLootBags() {
    	final String PROPERTY="include_lucky_lootbags";
        Boolean b = (Boolean) _cache.get(_RECIPES+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_RECIPES,PROPERTY,true,"MODPACK. Set to false to disable all craftable lucky loot bag recipes. Enabled by default. Requires game restart or recipes reload if changed.");
        b = p.getBoolean();
        _cache.put(_RECIPES+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Developer option. If true, vanilla hopper conversion recipes are
     * registered (so you can turn 1 vhopper into 2 skinny hoppers).
     * Defaults to false.
     * <p>
     * Note: If the super-compatibility mode option is turned on or the
     * vanilla baseline is replaced, these recipes are rejected.
     *
     * @return true if forced standard hopper smart conversions are allowed.
     */
    public boolean includeHopperConversionRecipes() {
        final String PROPERTY = "hopper_reuse_recipes";
        Boolean b = (Boolean) _cache.get(_HOPPERS+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_HOPPERS,PROPERTY,false,"DEVELOPER. Include recipes that let you reuse vanilla hoppers to create smart hoppers. For instance includes a recipe to convert 1 hopper to 2 skinny hoppers. Do NOT turn this option on if you have mods that change vanilla hoppers. Ignored if super-compatiblity mod is turned ON or mods like betterwithmods or primal are detected; recipes are not included in these cases. Requires game restart if changed.");
        b = p.getBoolean();
        // isSuperCompatibilityMode is itself forced on by a replaced baseline, so either condition
        // alone turns these recipes off.
        if (b && (isVanillaBaselineReplaced() || isSuperCompatibilityMode())) {
        	b = false;
        }
        _cache.put(_HOPPERS+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Defaults to {@code TRUE}. Controls whether our special storage blocks
     * and items show per-slot storage information in their tooltips.
     *
     * @return true if storage tooltips should be shown
     */
    public boolean showStorageTips() {
    	final String PROPERTY = "show_storage_tooltips";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_GENERAL,PROPERTY,true,"Set to false to disable tooltips containing per-slot storage information for crafted (non-standard) storage blocks and items. Enabled by default.");
        b = p.getBoolean();
        _cache.put(_GENERAL+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Turn on nourishment info in tooltips? Default is FALSE. Always off in
     * super-compatibility mode or when AppleSkin or Quark is loaded.
     *
     * @return true if consumable items should be tooltipped with their nourishment information
     * @see #showStorageTips()
     */
    public boolean showNourishmentTips() {
    	final String PROPERTY = "show_nourish_tooltips";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_GENERAL,PROPERTY,false,"DEVELOPER. Set to true to enable tooltips containing nourishment information for consumable items. Disabled by default. Ignored if storage tips turned OFF or super-compatibility mode is ON.");
        b = p.getBoolean();
        // Forced off under super-compatibility mode or when AppleSkin or Quark is loaded. The
        // stored value is left as set.
        if (b && (isSuperCompatibilityMode() || 
        		  MinecraftGlue.ModIntegration.APPLESKIN.isLoaded() || 
        		  MinecraftGlue.ModIntegration.QUARK.isLoaded()
        		  ))
        	b = false;
        _cache.put(_GENERAL+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Turn on damage info in tooltips for tools and weapons. Default is FALSE.
     * Always off when Quark is loaded.
     *
     * @return true if tools and weapons should be tooltipped with their durability information
     * @see #showStorageTips()
     */
    public boolean showDamageTips() {
    	final String PROPERTY = "show_damage_tooltips";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_GENERAL,PROPERTY,false,"ADVANCED. Set to true to enable tooltips containing durability information for tools and weapons. Disabled by default. Ignored if storage tips turned OFF.");
        b = p.getBoolean();
        // Forced off whenever Quark is loaded. The stored value is left as set.
        if (b && MinecraftGlue.ModIntegration.QUARK.isLoaded())
        	b = false;
        _cache.put(_GENERAL+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Turn on actual player names in ownership tooltip info? Defaults to {@code FALSE}.
     *
     * @return true if ownership (and claimed) tooltips should display actual player names
     * @see #showStorageTips()
     */
    public boolean showOwnershipTips() {
    	final String PROPERTY = "show_ownership_tooltips";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_GENERAL,PROPERTY,false,"ADVANCED. Set to true to enable tooltips that display actual player names in ownership (and claimed) tooltips. Disabled by default.");
        b = p.getBoolean();
        _cache.put(_GENERAL+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Turn on cistern volume chat section? Default is FALSE.
     *
     * @return true if cistern volume details should be shown in player chat when activated
     * @see #showStorageTips()
     */
    public boolean showCisternVolumeInChat() {
    	final String PROPERTY = "show_cistern_volume_inchat";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_GENERAL,PROPERTY,false,"ADVANCED. Set to true to show detailed volume information for cisterns in player chat when block is activated. Disabled by default. Ignored if storage tips turned OFF.");
        b = p.getBoolean();
        _cache.put(_GENERAL+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Defaults to {@code TRUE} to rename keys with the tooltip.
     * If false, the key code information still appears in the tooltip but the name is untouched.
     *
     * @return true if keys should be renamed with the tooltip
     */
    public boolean renameKeysWithTip() {
    	final String PROPERTY = "rename_keys";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_GENERAL,PROPERTY,true,"Set to false to NOT rename keys with the tooltip in addition to its inclusion with key code information. Enabled by default.");
        b = p.getBoolean();
        _cache.put(_GENERAL+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Answer Setting(.CAN) override for hopper capture of nearby free-floating
     * entities, Defaults to {@code DEFAULT}.
     * <p>Turning it on makes it possible for smart hoppers to work as the first
     * hoppers in glass elevators or in water stream sorting systems.</p>
     *
     * @return YES, NO, or DEFAULT (the default)
     */
    public Setting getHopperNearEntityCaptureEnabled() {
    	final String PROPERTY = "near_entity_capture_allowed";
        Setting v = (Setting) _cache.get(_HOPPERS+PROPERTY); 
        if (v != null) {
            return v;
        }
        Property p = forgeConfig().get(_HOPPERS,PROPERTY,Setting.DEFAULT.name(),"Set to one of 'YES', 'NO', or 'DEFAULT' to enable capture of nearby free floating entities like regular hoppers do. Note that you must enable this capability if you use smart hoppers as the FIRST hoppers in glass elevators or in water stream fed sorting systems. This global option affects ALL kinds of smart hoppers, so instead of changing this value, you might consider setting the option only on the affected hoppers with a '/capture' command instruction. Default value is 'DEFAULT' to allow each hopper type to have different default based on its most-common usage pattern.");
        v = Setting.from(p.getString());
        _cache.put(_HOPPERS+PROPERTY,v);
        return v;
    }

    /**
     * Answer type-specific Setting(.CAN) override for hopper capture of nearby free-floating
     * entities.
     *
     *
     * @param type should be the hopper key less code symbols: "skinny", "aba_skinny", etc
     * @return YES, NO, or DEFAULT (the default). Answers global default for undefined type (or non-mod invoker type)
     * @see #getHopperNearEntityCaptureEnabled()
     */
    public Setting isHopperNearEntityCaptureEnabled(String type) {
        final String MAP_PROPERTY = "near_entity_capture_allowed_by_type";
        @SuppressWarnings("unchecked")
        Map<String,Setting> all = (Map<String,Setting>) _cache.get(MAP_PROPERTY); 
        if (all == null) {
            final String[] values = forgeConfig().getStringList(MAP_PROPERTY,_HOPPERS,new String[0],"Set type-based default values for the global 'near_entity_capture_allowed' option. See that option for details. Default is empty (only the global flag is used).");
            if (values != null && values.length > 0) {
                all = new HashMap<String,Setting>();
	            for(String kp : values) {
	                // Entries are split at the last '='. Entries without one, or starting with
	                // one, are skipped. For a repeated key the later entry wins. For example,
	                // "Skinny=YES" maps "skinny" to Setting.from("YES").
	                int i = kp.lastIndexOf('=');
	                if (i>0) {
	                	// Locale.US keeps key case folding independent of the default locale. The
	                	// lookup below folds the same way.
	                	String what = kp.substring(0,i).toLowerCase(Locale.US); 
	                    Setting val = Setting.from(kp.substring(i+1));
	                    all.put(what,val);
	                }
	            }
            }
            else {
            	// An empty list is cached as an empty map, so the option is parsed only once per
            	// cache lifetime.
            	all = Collections.emptyMap();
            }
            _cache.put(MAP_PROPERTY,all);
        }
        final Setting global_setting = getHopperNearEntityCaptureEnabled();
        // A null type fails here. A type with no entry falls back to the global setting, but a
        // type mapped to DEFAULT returns DEFAULT rather than the global value.
        final Setting type_setting = all.get(type.toLowerCase(Locale.US));
        return type_setting != null ? type_setting : global_setting;
    }

    /**
     * Answer true if smart contraptions should automatically filter incoming
     * items to just the ones used in their recipes. Defaults to {@code FALSE}
     * to prevent auto-filtering.
     *
     * @return true if we should allow automated filtering; defaults to false
     */
    public boolean isHopperAutoFilteringEnabled() {
    	final String PROPERTY = "autofilters_enabled";
        Boolean b = (Boolean) _cache.get(_HOPPERS+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_HOPPERS,PROPERTY,false,"ADVANCED. Set to true to let smart contraptions automatically filter the incoming items to just the ones it uses in its recipes. Note that not all smart hoppers support auto-filtering. Disabled by default; ignored by hoppers with implied filtering.");
        b = p.getBoolean();
        _cache.put(_HOPPERS+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Answer Setting(.CAN) override for hopper interaction with non-exposed,
     * 'nearby' inventories. Defaults to {@code NO}.
     *
     * @return YES or NO (the default)
     */
    public Setting getHopperNearbyInventoryInteractionAllowed() {
    	final String PROPERTY = "nearby_inventory_interaction_allowed";
        Setting v = (Setting) _cache.get(_HOPPERS+PROPERTY); 
        if (v != null) {
            return v;
        }
        Property p = forgeConfig().get(_HOPPERS,PROPERTY,false,"Set to true to let smart contraptions interact with 'nearby' (within 1x1 cube) inventories even if they are NOT connected directly to the other inventory; standard hoppers do this to interact with minecarts on rails above it. Turning this on allows smart hoppers to slurp or put items from nearby inventories in unexpected (or expected) ways. Disabled by default; also see per-type option.");
        // The file holds a boolean here, so the global answer is only ever YES or NO, never
        // DEFAULT.
        v = p.getBoolean() ? Setting.YES : Setting.NO;
        _cache.put(_HOPPERS+PROPERTY,v);
        return v;
    }

    /**
     * Answer type-specific Setting(.CAN) override for hopper interaction with non-exposed,
     * 'nearby' inventories.
     *
     * @param type should be the hopper key less code symbols: "skinny", "aba_skinny", etc
     * @return YES, NO, or DEFAULT. Answers global default for undefined type (or non-mod invoker type)
     * @see #getHopperNearbyInventoryInteractionAllowed()
     */
    public Setting getHopperNearbyInventoryInteractionAllowed(String type) {
        final String MAP_PROPERTY = "nearby_inventory_interaction_allowed_by_type";
        @SuppressWarnings("unchecked")
        Map<String,Setting> all = (Map<String,Setting>) _cache.get(MAP_PROPERTY); 
        if (all == null) {
            // These four defaults map to DEFAULT, and a type entry wins over the global flag. So
            // these types never see the global value unless their entry is removed.
            final String[] defaults = {"fatty=DEFAULT","eagerfatty=DEFAULT","skinny=DEFAULT","eagerskinny=DEFAULT"};
			final String[] values = forgeConfig().getStringList(MAP_PROPERTY,_HOPPERS,defaults,"Set type-based default values for the global 'nearby_inventory_interaction_allowed' option. See that option for details. Defaults allow fatty and skinny hoppers to work with minecarts as expected.");
            if (values != null && values.length > 0) {
                all = new HashMap<String,Setting>();
	            for(String kp : values) {
	                int i = kp.lastIndexOf('=');
	                if (i>0) {
	                	String what = kp.substring(0,i).toLowerCase(Locale.US); 
	                    Setting val = Setting.from(kp.substring(i+1));
	                    all.put(what,val);
	                }
	            }
            }
            else {
            	all = Collections.emptyMap();
            }
            _cache.put(MAP_PROPERTY,all);
        }
        final Setting global_setting = getHopperNearbyInventoryInteractionAllowed();
        final Setting type_setting = all.get(type.toLowerCase(Locale.US));
        return type_setting != null ? type_setting : global_setting;
    }

    /**
     * Check for game-wide autocrafting. Defaults to TRUE.
     *
     * @return true if we're allowing autocrafting and we don't have an alternate vanilla baseline
     */
    public boolean isAutocraftingEnabled() {
        final String PROPERTY = "autocrafting_allowed";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_GENERAL,PROPERTY,true,"Set to false to disable autocrafting contraptions including packaging and finishing, hoppers. Requires restart if changed in-game. Enabled by default.");
        b = p.getBoolean();
        // Forced off when the vanilla baseline is replaced. The file value is not rewritten.
        if (b && isVanillaBaselineReplaced())
            b = false;
        _cache.put(_GENERAL+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Check for game-wide recycling. Defaults to TRUE. Requires restart if changed in-game.
     *
     * @return true if we're allowing recycling and we don't have an alternate vanilla baseline
     */
    public boolean isRecyclingEnabled() {
        final String PROPERTY = "recycling_allowed";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_GENERAL,PROPERTY,true,"Set to false to disable all recycling features of disposal hoppers and all recycle-it crafting recipes. Turning this off affects the recycling feature only; keep-listed items will still pass through the hoppers but everything else is destroyed. Take care when turning this feature off if you have a mass storage system that uses recycling hoppers. If turned off, you could inadvertently cause a your system to destroy  items you want to keep or recycle to raw materials. Enabled by default.");
        b = p.getBoolean();
        // Forced off when the vanilla baseline is replaced, like autocrafting.
        if (b && isVanillaBaselineReplaced())
            b = false;
        _cache.put(_GENERAL+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Are recycle-it crafting recipes allowed? Defaults TRUE.
     *
     * @return true if recycle-it crafting recipes are allowed and we don't have an alternate vanilla baseline
     * @see #isRecyclingEnabled()
     */
    public boolean isRecyclingCraftingEnabled() {
        final String PROPERTY = "recycling_craft_recipes_allowed";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_GENERAL,PROPERTY,true,"Set to false to disable all recycle-it crafting recipes like those to recycle glass panes back into solid glass blocks. Note that turning this off also disables the custom repair recipe for enchanted items as it uses the recycle-it feature. Enabled by default.");
        b = p.getBoolean();
        // Forced off when the vanilla baseline is replaced, independently of recycling_allowed.
        if (b && isVanillaBaselineReplaced())
            b = false;
        _cache.put(_GENERAL+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Defaults {@code TRUE} and controls a number of experience point
     * (Xp) producing contraption features.
     *
     * @return true if Xp may be extracted from various automated activities
     */
    public boolean isXpExtractionAllowed() {
    	final String PROPERTY = "xp_extraction_allowed";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_GENERAL,PROPERTY,true,"Set to false to disable Xp (experience point) extraction from various automated activities. Does not affect Xp-Bottling hopper directly (manually put items are still processed). Enabled by default.");
        b = p.getBoolean();
        _cache.put(_GENERAL+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Defaults {@code TRUE}. Allows XP to be used as 'currency' 
     * by vending hoppers. Does not affect smart hoppers that uses 
     * Xp as a mandatory cost.
     *
     * @return true if regular XP can be used as currency by players and vending hoppers
     */
    public boolean isXpCurrency() {
    	final String PROPERTY = "xp_currency";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_GENERAL,PROPERTY,true,"Set to false to disable use of Xp (experience points) as 'currency' within vending hoppers. Ignored by smart hoppers that require Xp by design. Enabled by default.");
        b = p.getBoolean();
        _cache.put(_GENERAL+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Answer raw liquid xp (experience) fluid id valid for this instance. 
     * Defaults to 'liquid_xp', 'xpjuice' if Cyclic Magic or EnderIO is present,
     * or what-ever was set in the config file.
     *
     * @return name of the fluid to be used when representing experience in fluid form
     */
    public String getLiquidXpFluidId() {
    	final String PROPERTY="xp_fluid_id";
        String s = (String) _cache.get(_GENERAL+PROPERTY);
        if (s != null)
            return s;
        final String p = forgeConfig().getString(PROPERTY,_GENERAL,"*DEFAULT*","Set to the name of the liquid form of experience(Xp) to be used by various mod objects for inter-mod exchange purposes. Defaults to 'liquid_xp' if undefined. Requires restart if changed in game.");
        // Blank or "*DEFAULT*" picks "xpjuice" when Cyclic Magic or the "enderio" mod is present,
        // otherwise "liquid_xp". Any other value is used as trimmed.
        s = StringUtils.trimToEmpty(p);
        if (s.isEmpty() || "*DEFAULT*".equals(s)) {
            s = (MinecraftGlue.ModIntegration.CYCLIC_MAGIC.isLoaded() || MinecraftGlue.ModIntegration.isPresent("enderio")) ? "xpjuice" : "liquid_xp";
        }
        _cache.put(_GENERAL+PROPERTY,s);
        return s;
    }

    /**
     * Answer desired XP-Boost enchantment. In our case just the standard
     * luck of the sea enchantment if the preferred entry is not found or
     * the preference option is set to *NONE* (upper case 'NONE').
     * <p>
     * If the option is undefined or *DEFAULT*, Cyclic Magic's expboost
     * enchantment is used when that mod is loaded.
     *
     * @param cache if true, stores in caches, otherwise it's a one-off
     * @return enchantment instance; never null
     */
    public Enchantment getPreferredXpBoostEnchantment(boolean cache) {
        final String PROPERTY="xpboost_enchantment";
        // The cache is read whatever the flag, so a value stored by an earlier call with
        // cache=true is returned even when cache is false.
        Enchantment e = (Enchantment) _cache.get(_HOPPERS+PROPERTY);
        if (e != null)
            return e;
        final String p = forgeConfig().getString(PROPERTY,_HOPPERS,"*DEFAULT*","Set to the full name of your favorite experience boosting enchantment that is applied to swords and tools you might use in a sifting hopper. Defaults to Cyclic Magic mod's xpboost enchant if that mod is detected. Use '*NONE*' to disable this assignment and to use the standard LuckOfTheSea enchantment. Requires restart if changed in game.");
        e = MinecraftGlue.Enchantment_luckOfTheSea;
        // Blank or "*DEFAULT*" tries Cyclic Magic's expboost only when that mod is loaded.
        // "*NONE*", or Cyclic Magic being absent, leaves luck of the sea.
        String s = StringUtils.trimToEmpty(p);
        if (s.isEmpty() || "*DEFAULT*".equals(s)) {
            s = "";
            if (MinecraftGlue.ModIntegration.CYCLIC_MAGIC.isLoaded()) {
            	s = MinecraftGlue.ModIntegration.CYCLIC_MAGIC.itemid("enchantment.expboost");
            }
        }
        else if ("*NONE*".equals(s)) {
        	s = "";
        }
        if (!s.isEmpty()) {
            Enchantment pref_e = (Enchantment) Enchantment.field_185264_b.func_82594_a(new ResourceLocation(s));
            // A name that finds nothing keeps luck of the sea, so the result is never null.
            if (pref_e != null) {
                e = pref_e;
            }
        }
        if (cache)
            _cache.put(_HOPPERS+PROPERTY,e);
        return e;
    }

    /**
     * If true, the mod's generic wrench is available game-wide. Defaults to FALSE.
     * The wrench can only rotate hoppers in place.
     *
     * @return true if we should turn on the generic wrench item
     */
    public boolean isWrenchEnabled() {
    	final String PROPERTY = "wrench_enabled";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_GENERAL,PROPERTY,false,"Set to true to enable mod's generic wrench. Turn on if you don't have a wrench from another mod for standard hoppers. Our wrench can rotate hoppers in place; they have no other purpose. Disabled by default.");
        b = p.getBoolean();
        _cache.put(_GENERAL+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * If true, diamond fragments are available game-wide.
     * A fragment is a ninth of a diamond gem; recycling hoppers use
     * them for diamond-based gear.
     * Defaults to FALSE.
     *
     * @return true we are using the generic Diamond Fragment item type
     * @see #isWrenchEnabled()
     */
    public boolean isDiamondFragmentEnabled() {
    	final String PROPERTY = "diamond_fragments_enabled";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_GENERAL,PROPERTY,false,"Set to true to enable mod's version of a fragment of diamond (9 per gem). Turn on if you don't have another mod that includes this nugget. Diamond fragments are used by recycling hoppers for diamond-based gear like armor. Disabled by default.");
        b = p.getBoolean();
        _cache.put(_GENERAL+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * If true, emerald fragments are available game-wide.
     * A fragment is a ninth of an emerald gem; recycling hoppers use
     * them for emerald-based gear.
     * Defaults to FALSE.
     *
     * @return true we are using the generic Emerald Fragment item type
     * @see #isWrenchEnabled()
     */
    public boolean isEmeraldFragmentEnabled() {
    	final String PROPERTY = "emerald_fragments_enabled";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_GENERAL,PROPERTY,false,"Set to true to enable mod's version of a fragment of emerald (9 per gem). Turn on if you don't have another mod that includes this nugget. Emerald fragments are used by recycling hoppers for emerald-based gear like armor. Disabled by default.");
        b = p.getBoolean();
        _cache.put(_GENERAL+PROPERTY,b);
        return b.booleanValue();
    }
    
    /**
     * Answer list of resource identifiers for items that disposal hoppers never destroy.
     * <p>
     * Each config option value is either an item key, an item key with a damage value, or an
     * item key with a star for ALL damage values (without the surrounding quotes): <br/>
     * <code>"minecraft:obsidian"</code><br/>
     * <code>"minecraft:dirt@1"</code><br/>
     * <code>"minecraft:wool@*"</code><br/>
     *
     * @return item list
     * @see #addConfigList(String[], List, List, int)
     */
    public String[] getAlwaysKeepItemList() {
        final String PROPERTY = "always_keep_items";
        String[] values = (String[]) _cache.get(_RECYCLE+PROPERTY);
        // The cached array itself is returned, not a copy, so callers must not change it. The same
        // holds for the other list getters.
        if (values != null) {
            return values;
        }
        values = forgeConfig().getStringList(PROPERTY,_RECYCLE,new String[]{ "minecraft:obsidian", "minecraft:packed_ice", "minecraft:ender_chest", "shulkerbox", "smarthoppers:jabba_box@*", "smarthoppers:jabba_strongbox@*","smarthoppers:jabba_lockbox@*","smarthoppers:xp_concentrate@*","smarthoppers:xp_storage_jar","smarthoppers:xp_storage_block"},"Set to the names of items and blocks that disposal hoppers will never destroy. These are items saved -in-addition-to- the default set of all vanilla gems and their blocks. If you're trying the mod on a server-only setup, ensure this list covers all shared mod items.");
        _cache.put(_RECYCLE+PROPERTY,values);
        return values;
    }
    
    /**
     * Answer config supplied items that disposal hoppers can destroy in batches.
     *
     * @return item list; the rules for entries are the same as <em>always_keep_items</em>
     * @see #getAlwaysKeepItemList()
     */
    public String[] getAlwaysJunkItemList() {
        final String PROPERTY = "always_dump_items";
        String[] values = (String[]) _cache.get(_RECYCLE+PROPERTY);
        if (values != null) {
            return values;
        }
        values = forgeConfig().getStringList(PROPERTY,_RECYCLE,new String[]{ "minecraft:dirt@0", "minecraft:dirt@1", "minecraft:sand@0", "minecraft:gravel"},"Set to the names of items and blocks that disposal hoppers can destroy in batches PER UPDATE TICK. These are items dumped -in-addition-to- the default set of all cobblestone blocks. If you're trying the mod on a server-only setup, ensure this list covers all shared mod items.");
        _cache.put(_RECYCLE+PROPERTY,values);
        return values;
    }
    
    /**
     * Answers for additional items that players can store in a loot bag or
     * currency wallet. Default entries:
     * <code>
     *   minecraft:blaze_rod
     *   minecraft:ender_pearl
     *   minecraft:ghast_tear
     *   minecraft:golden_carrot
     *   minecraft:shulker_shell
     * </code>
     *
     * @return list of item ids
     */
    public String[] getAdditionalLootBagItemList() {
        final String PROPERTY = "additional_lootbag_items";
        String[] values = (String[]) _cache.get(_WALLETS+PROPERTY);
        if (values != null) {
            return values;
        }
        values = forgeConfig().getStringList(PROPERTY,_WALLETS,new String[]{"minecraft:blaze_rod","minecraft:ender_pearl","minecraft:ghast_tear","minecraft:golden_carrot","minecraft:shulker_shell"},"Set to the names of items and blocks that players can store in a loot bag or currency wallet. These are items allowed -in-addition-to- the default set of items like emeralds and diamonds.");
        _cache.put(_WALLETS+PROPERTY,values);
        return values;
    }
    
    /* Only registered items outside the 'minecraft' namespace are collected. */
    @Nonnull
    private Set<Item> getItemSetFromResourceLocations(String[] rids) {
        final Set<Item> values;
        // An empty id array gets an immutable set; otherwise a HashSet is built. Both are cached
        // and handed out as is, so callers must not modify them.
        if (rids.length == 0) {
        	values = ImmutableSet.of();
        }
        else {
        	values = new HashSet<Item>(19);
	        for(String rid : rids) {
	        	ResourceLocation rLoc = new ResourceLocation(rid);
	            Item item = Item.field_150901_e.func_82594_a(rLoc);
	        	// Ids whose lookup gives null are dropped as well.
	        	if (!"minecraft".equals(rLoc.func_110624_b()) && item != null)
	        		values.add(item);
	        }
        }
        return values;
    }
    
    /**
     * Answer list of item resource names that are multiply usable because of damage-values. Defaults to
     * the Infusion Crystal and the flint butcher axe.
     * 
     * @see #getMultiuseByDamageValuesSet()
     */
    private String[] getMultiuseByDamageValuesItemList() {
        final String PROPERTY = "multiuse_through_damage_items";
        String[] values = (String[]) _cache.get(_RECIPES+PROPERTY);
        if (values != null) {
            return values;
        }
        values = forgeConfig().getStringList(PROPERTY,_RECIPES,new String[]{"mysticalagriculture:infusion_crystal","vanillafoodpantry:flint_butcher_axe"},"Set to the names of items that use damage values as a way to represent multiple uses per crafted instance and don't have a hook into the mod's APIs. Currently used by auto-crafting hoppers only.");
        _cache.put(_RECIPES+PROPERTY,values);
        return values;
    }
    
    /**
     * Answer items that have multiuse through damage values.
     * <p>
     * This method returns an empty set if no item ids are declared in the config file.
     * (The SET is never null though)
     * 
     * @see #getMultiuseByDamageValuesItemList()
     */
    public Set<Item> getMultiuseByDamageValuesSet() {
    	final String PROPERTY = "multiuse_through_damage_set";
    	@SuppressWarnings("unchecked")
        final Set<Item> values = Set.class.cast(_cache.get(_RECIPES+PROPERTY));
    	if (values != null)
    		return values;
    	// The set is built once per cache lifetime. Items that cannot be resolved at that first
    	// call stay missing until changed() clears the cache.
    	String[] rids = getMultiuseByDamageValuesItemList();
    	Set<Item> items = getItemSetFromResourceLocations(rids);
    	_cache.put(_RECIPES+PROPERTY,items);
    	return items;
    }
    
    /**
     * Answer list of item resource names that have unlimited craft recipe reuses. Defaults to
     * the Master Infusion Crystal.
     * 
     * @see #getUnlimitedByContainerSet()
     */
    private String[] getMultiuseByUnlimitedItemList() {
        final String PROPERTY = "multiuse_unlimited_items";
        String[] values = (String[]) _cache.get(_RECIPES+PROPERTY);
        if (values != null) {
            return values;
        }
        final String[] defaultValues = {"mysticalagriculture:master_infusion_crystal"};
		values = forgeConfig().getStringList(PROPERTY,_RECIPES,defaultValues,"Set to the names of items that have unlimited craft recipe reuses per crafted instance and don't have a hook into the mod's APIs. Currently used by auto-crafting hoppers only.");
        _cache.put(_RECIPES+PROPERTY,values);
        return values;
    }
    
    /**
     * Answer items that have multiuse because of an unlimited craft recipe use count.
     * <p>
     * This method returns an empty set if no item ids are declared in the config file.
     * (The SET is never null though)
     * 
     * @see #getMultiuseByUnlimitedItemList()
     */
    public Set<Item> getUnlimitedByContainerSet() {
    	final String PROPERTY = "multiuse_unlimited_set";
    	@SuppressWarnings("unchecked")
        final Set<Item> values = Set.class.cast(_cache.get(_RECIPES+PROPERTY));
    	if (values != null)
    		return values;
    	// Built once per cache lifetime from the string list, like the damage-value set.
    	String[] rids = getMultiuseByUnlimitedItemList();
    	Set<Item> items = getItemSetFromResourceLocations(rids);
    	_cache.put(_RECIPES+PROPERTY,items);
    	return items;
    }
    
    /**
     * Answer whether damaged items (even heavily damaged ones) produce some recycle
     * material if a recycle recipe is found for the undamaged version.
     * <p>
     * Defaults to strict (non-generous) recycling.
     *
     * @return true if disposal hopper can use generous recycling
     */
    public boolean isGenerousRecycling() {
        final String PROPERTY = "generous_flag";
        Boolean b = (Boolean) _cache.get(_RECYCLE+PROPERTY);
        if (b != null)
            return b.booleanValue();
        Property p = forgeConfig().get(_RECYCLE,PROPERTY,false,"Set to true to ensure damaged items (even heavily damaged ones) produce some recycle material if a recycle recipe is found for the undamaged version. Disabled by default.");
        b = p.getBoolean();
        _cache.put(_RECYCLE+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Answer whether disposal hoppers may pull from general inventories above them.
     * If false, they pull only from autocrafters and other smart contraptions with
     * special disposal inventories. Defaults to TRUE.
     *
     * @return true if disposal hoppers can pull from general inventories
     */
    public boolean isRecyclerGeneralPullCaptureEnabled() {
        final String PROPERTY = "general_inventory_pull_allowed";
        Boolean b = (Boolean) _cache.get(_RECYCLE+PROPERTY);
        if (b != null)
            return b.booleanValue();
        Property p = forgeConfig().get(_RECYCLE,PROPERTY,true,"Set to false to prevent disposal hoppers from pulling from general inventories above them. If disabled, these smart hoppers will only PULL from autocrafters and other smart contraptions with special disposal inventories. Enabled by default.");
        b = p.getBoolean();
        _cache.put(_RECYCLE+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Answer whether disposal hoppers may discard 'always_keep' items they don't
     * have room for in their output slots. Defaults to TRUE.
     *
     * @return true if disposal hoppers discard keep-listed items when full
     */
    public boolean isAggressiveDisposal() {
        final String PROPERTY = "aggressive_disposal";
        Boolean b = (Boolean) _cache.get(_RECYCLE+PROPERTY);
        if (b != null)
            return b.booleanValue();
        Property p = forgeConfig().get(_RECYCLE,PROPERTY,true,"Set to false to prevent disposal hoppers from discarding 'always_keep' items they don't have room for in their output slots. If disabled, disposal hoppers CAN get full and cause the entire item processing queue to get clogged. Enabled by default.");
        b = p.getBoolean();
        _cache.put(_RECYCLE+PROPERTY,b);
        return b.booleanValue();
    }
    
    /**
     * Keeper function for sub-set lists. Fills in the target list with decoded items 
     * from the passed rules list.
     * <p/>
     * Decoding rules:
     * <ol>
     *   <li>No metadata: &lt;itemid&gt; -- adds metadata of 0 for actual stack.</li>
     *   <li>Zero metadata: &lt;itemid&gt;@0 -- explicitly states metadata of 0.</li>
     *   <li>Single metadata: &lt;itemid&gt;@&lt;n&gt; -- if &lt;n&gt; is negative or non-int, answers default of 0.</li>
     *   <li>Wildcard metadata: &lt;itemid&gt;@* -- includes all possible metadata values as valid.</li>
     * </ol>
     * </p><p>
     * As per implementation, if one of the rules fails to find an item, we assume it's intended
     * to match an OreDictionary entry.
     * </p>
     * 
     * @param keepers contains at least one rule... not null
     * @param listItems target object list in which to manifest items (stacks and ore entries); not null
     * @param nameItems target string list in which to manifest ore entries; not null
     * @param maxsize skip further rules when list has this many objects... IGNORED IF ZERO
     */
    public static final void addConfigList(String[] keepers, List<Object> listItems, List<String> nameItems, int maxsize) {
        for(String desc: keepers) {
            int meta = 0;
            // Each rule is parsed on its own. The damage part follows the last '@', and only when
            // that '@' is past position 0, so "@5" is taken whole as an id. For example,
            // "minecraft:dirt@1" gives damage 1, "minecraft:wool@" keeps 0, and
            // "minecraft:dirt@-3" and "minecraft:dirt@x" both fall back to 0.
            int n = desc.lastIndexOf('@');
            String itemid = desc;
            if (n > 0) {
                itemid = desc.substring(0,n);
                if (n < desc.length()-1) {
                	// Only the first character after '@' is checked, so "@*" and "@*7" both mean
                	// every damage value. 32767 is the same wildcard value OreDictionary uses.
                	if (desc.charAt(n+1)=='*')
                		meta=32767;
                	else {
                		meta = NumberUtils.toInt(desc.substring(n+1),meta);
                		if (meta < 0)
                			meta = 0;
                	}
                }
            }
            // The id here has its damage part removed. A null item sends the rule to the ore
            // dictionary instead.
            Item item = Item.func_111206_d(itemid);
            if (item != null) {
                // A stack of one with the parsed damage. Stacks the following check rejects are
                // not added.
                ItemStack registered = new ItemStack(item,1,meta);
                if (!registered.func_190926_b()) {
                    listItems.add(registered);
                }
            }
            else {
                // When no item matches, the id (without its damage part) is tried as an ore name.
                // A matching ore list is added to listItems as a single element and its name to
                // nameItems, so the two lists do not line up index for index.
                List<ItemStack> items = OreDictionary.getOres(itemid);
                if (!items.isEmpty()) {
                	listItems.add(items);
                	nameItems.add(itemid);
                }
            }
            // The cap is checked after each rule and counts elements of listItems, where a whole
            // ore list counts as one. Zero or a negative maxsize means no cap.
            if (maxsize > 0 && (listItems.size() >= maxsize))
                break;
        }
    }

    /**
     * Populates an existing list with the config's custom entries for the named filter list:
     * ore names first, then item stacks.
     * 
     * @param id is any unique string not already used; NOT NULL.
     * @param list is destination list, CANNOT BE NULL
     */
    public void addNamedFilterList(String id, List<Object> list) {
        final String PROPERTY = id;
        // The dot makes this a child of the "x Recycle" category in the file, and each named list
        // is its own option inside it.
        final String _ID_CATEGORY = "x Recycle.named_lists";
        String[] values = (String[]) _cache.get(_ID_CATEGORY+"/"+PROPERTY);
        if (values == null) {
            // Sets the header comment on the named-lists category. This is repeated whenever a
            // list id is not yet cached.
            forgeConfig().getCategory(_ID_CATEGORY.toLowerCase(Locale.US)).setComment("Named Filter Lists' custom entries. Add other mod entries to each category as needed.");
            values = forgeConfig().getStringList(PROPERTY,_ID_CATEGORY,new String[0],"Set to the names of items to be included in the named filter list ("+id+")");
            _cache.put(_ID_CATEGORY+"/"+PROPERTY,values);
        }
        if (values != null) {
            // The cap counts only what addConfigList collects into the fresh itemsList. With a
            // double chest size of 54, parsing stops once 54 entries have been collected, whatever
            // list already holds.
            int maxsize = MinecraftGlue.DOUBLE_CHEST_SIZE();
            List<String> namesList = new ArrayList<String>();
            List<Object> itemsList = new ArrayList<Object>();
            addConfigList(values,itemsList,namesList,maxsize);
            // Ore names are added before item stacks. The ore stack lists themselves are dropped
            // here; only their names reach the destination list.
            for(String oreid: namesList) {
            	list.add(oreid);
            }
            for(Object thing: itemsList) {
                if (thing instanceof ItemStack)
                    list.add(thing);
            }
        }
    }

    /**
     * Answer whether auto-crafters must verify that their recipes exist in the current
     * game's crafting registries. Defaults to TRUE; always true if the vanilla baseline
     * has been replaced.
     *
     * @return defaulted-true or manually turned off
     */
    public boolean isStrictCraftRecipes() {
    	final String PROPERTY = "only_enabled_recipes";
        Boolean b = (Boolean) _cache.get(_RECIPES+PROPERTY); 
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_RECIPES,PROPERTY,true,"Set to true to force auto-crafters to verify that their recipes exist in the current game's crafting registries. If the recipe cannot be found, the auto-crafter will produce nothing until the game environment changes or a new recipe card is used. In effect only when the hopper's player GUI is closed (i.e. during actual game automation). Enabled by default.");
        b = p.getBoolean();
        // Forced true when the vanilla baseline is replaced, even if the file says false.
        if (!b && isVanillaBaselineReplaced())
            b = true;
        _cache.put(_RECIPES+PROPERTY,b);
        return b.booleanValue();
    }

    /* New hopper config options */

    /**
     * If true, registered recipes patterned like the vanilla storage block
     * recipes can be auto-discovered for use as packer recipes. Defaults to FALSE.
     *
     * @return true if packer recipes should be auto-discovered
     */
    public boolean isPackingRecipeAutoDiscoveryEnabled() {
        final String PROPERTY = "auto_discover_storage_blocks";
        Boolean b = (Boolean) _cache.get(_RECIPES+PROPERTY); 
        if (b != null) return b;
        Property p = forgeConfig().get(_RECIPES,PROPERTY,false,"Set to true to let SmartHoppers auto-discover any registered recipes patterned like the vanilla storage block recipes for use as a packer recipe. Note that accepted recipes actually need TWO registered recipes: a packing recipe and an unpacking recipe. Disabled by default.");
        b = p.getBoolean();
        _cache.put(_RECIPES+PROPERTY,b);
        return b;
    }
    
    /**
     * If true, refined items that can be recycled back to a valuable raw material
     * can be auto-discovered. Defaults to FALSE.
     *
     * @return true if recycling materials should be auto-discovered
     * @see #isPackingRecipeAutoDiscoveryEnabled()
     */
    public boolean isRecyclingRecipeAutoDiscoveryEnabled() {
        final String PROPERTY = "auto_discover_recycle_materials";
        Boolean b = (Boolean) _cache.get(_RECIPES+PROPERTY); 
        if (b != null) return b;
        Property p = forgeConfig().get(_RECIPES,PROPERTY,false,"MODPACK. Set to true to let SmartHoppers auto-discover refined items that can be recycled back to a valuable raw material. Note that what Smart Hoppers considered a valuable material is totally subjective! Disabled by default.");
        b = p.getBoolean();
        _cache.put(_RECIPES+PROPERTY,b);
        return b;
    }

    /**
     * Used during instantiation to set a pre-built tab object.
     * 
     * @param tab null or a well formed mod tab
     */
    public void setModTab(CreativeTabs tab) {
    	_ourTab = tab;
    }

    /**
     * Return the (possibly-null) mod's custom creative tab.
     * 
     * @return the tab set via {@link #setModTab(CreativeTabs)} or null
     * @see #useModTab()
     */
    public CreativeTabs getModTab() {
        return _ourTab;
    }
    
    /**
     * Public reference just for logging helpers.
     * 
     * @return true if deep debugging activities
     */
    public final boolean isDebugMode() {
    	// The static flag short-circuits before the option is read, so on that path debug_mode is
    	// never added to the file.
    	if (SmartHoppers.DESPERATION_DEBUG)
    		return true;
    	final String PROPERTY="debug_mode";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_GENERAL,PROPERTY,false,"DEVELOPER. Development messages enabled.");
        b = p.getBoolean();
        _cache.put(_GENERAL+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Test case flag that registers all available contraptions.
     * 
     * @return true if historical and experimental hoppers should be registered
     */
    public final boolean isAllHoppersMode() {
    	// The static flag short-circuits before the option is read, so all_hoppers_mode is then
    	// never added to the file.
    	if (SmartHoppers.ALL_SmH_EVER_MADE)
    		return true;
    	final String PROPERTY = "all_hoppers_mode";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_GENERAL,PROPERTY,false,"DEVELOPER. Forces historical and experimental hoppers to be registered.");
        b = p.getBoolean();
        _cache.put(_GENERAL+PROPERTY,b);
        return b.booleanValue();
    }

    /**
     * Retrieve max stack size for the furnace feeder fuel and material slots.
     *
     * @param defaultSize default used if the option is not yet defined
     * @return user stack size value, from 1 to the max stack size
     */
    public int getFurnaceFeederInventoryStackLimit(int defaultSize) {
        final String PROPERTY = "furnace_feeders_max_stack";
        // The argument only seeds an option not yet in the file. Once a value is cached, later
        // calls get it whatever default they pass. fullyDefine passes 2, so if it runs first, 2
        // becomes the file's value.
        Integer n = (Integer) _cache.get(_CONDUIT+PROPERTY);
        if (n != null) {
            return n.intValue();
        }
        Property p = forgeConfig().get(_CONDUIT,PROPERTY,defaultSize,"ADVANCED. Max stack size for furnace feeder fuel and material slots. To ensure you don't have a lot of wasted items in the feeders slots, make this number 2-8.",1,MinecraftGlue.MAX_STACK_SIZE());
        n = p.getInt();
        _cache.put(_CONDUIT+PROPERTY,n);
        return n.intValue();
    }

    /**
     * Retrieve preferred wait ticks for furnace feeders between checks for
     * updates in the pipeline.
     *
     * @param defaultWaitTicks default used if the option is not yet defined
     * @return user setting, from 8 to 160
     */
    public int getFurnaceFeederSleepTicks(int defaultWaitTicks) {
        // As with the stack limit, the argument only seeds an undefined option. fullyDefine passes
        // 8.
        final String PROPERTY = "furnace_feeders_wait_ticks";
        Integer n = (Integer) _cache.get(_CONDUIT+PROPERTY);
        if (n != null) {
            return n.intValue();
        }
        Property p = forgeConfig().get(_CONDUIT,PROPERTY,defaultWaitTicks,"ADVANCED. Preferred wait time (in ticks) for furnace feeders between checks for updates in pipeline. Because furnaces smelt MUCH slower than hopper update ticks, you can define this to reduce overhead if you have many furnace units.",8,160);
        n = p.getInt();
        _cache.put(_CONDUIT+PROPERTY,n);
        return n.intValue();
    }

    /**
     * Utility method.
     * Open access to protected minimum cooldown value. 
     *
     * @return int value that's always in the range 2-144 (2 ticks to 7.2 seconds)
     */
    public int getMinCooldownTicks() {
        final String PROPERTY = "min_cooldown_ticks";
        Integer n = (Integer) _cache.get(_CONDUIT+PROPERTY);
        if (n != null) {
            return n.intValue();
        }
        Property p = forgeConfig().get(_CONDUIT,PROPERTY,4,"ADVANCED. Absolute floor for a conduit hopper's cooldown period. " +
        		"Never allowed to be less than 2. A standard hopper's cooldown tick is 8 and is usually what most smart hoppers use " +
        		"to ensure proper interoperability with standard hoppers. You can configure some special purpose hoppers like " +
        		"conduits with different cooldown periods; this option is the lowest allowed setting in such cases.",2,144);
        n = p.getInt();
        // The value is clamped here as well as bounded on the property, so a hand-edited value
        // such as 0 or 500 still yields 2 or 144. 144 ticks is 7.2 seconds at 20 ticks per second.
        if (n.intValue()<2) {
        	n = Integer.valueOf(2);
        }
        else if (n.intValue() > 144) {
        	n = Integer.valueOf(144);
        }
        _cache.put(_CONDUIT+PROPERTY,n);
        return n.intValue();
    }

    /**
     * Are non-standard max stacks size allowed (aka tends to require another mod to up-size the stacks). Defaults 
     * to {@code TRUE}.
     * 
     * @return true if storage hoppers can allow setting max stacks larger than the default 64 stack size
     */
    public boolean isJumboSizingAllowed() {
        final String PROPERTY = "jumbo_stack_limits_allowed";
        Boolean b = (Boolean) _cache.get(_HOPPERS+PROPERTY);
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_HOPPERS,PROPERTY,true,"ADVANCED. " +
        		"Set to false to prevent storage hoppers from allowing jumbo-sized max stack sizes (anything over the standard 64 max is considered 'jumbo-sized'). " +
        		"Enabled by default, but still requires items to be 'up-sized' by other mods.");
        b = p.getBoolean();
        _cache.put(_HOPPERS+PROPERTY,b);
        return b.booleanValue();
    }
    
    /**
     * Answers whether all villager professions can be loot swapped. Defaults to FALSE.
     * <p>
     * Normally loot swapping is restricted to farmer and nitwit villagers.
     *
     * @return false if only farmer and nitwit professions (brown and green coats) should be allowed to be loot-swapped
     */
    public boolean allNpcSwappingAllowed() {
        final String PROPERTY = "all_villager_swaps_allowed";
        Boolean b = (Boolean) _cache.get(_WALLETS+PROPERTY);
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_WALLETS,PROPERTY,false,"Set to true to allow inventory scrubbing (loot swapping) for all villager professions not just farmer and nitwit types (brown and green coats). Disabled by default.");
        b = p.getBoolean();
        _cache.put(_WALLETS+PROPERTY,b);
        return b.booleanValue();
    }
    
    /**
     * Assess whether we can add mod-specific entries to structure and activity loot tables.
     * Defaults to TRUE.
     * 
     * @return true if game managed loot tables may undergo specific enrichment
     */
    public boolean allowLootTableEnrichment() {
    	final String PROPERTY = "enrich_loot_tables";
        Boolean b = (Boolean) _cache.get(_GENERAL+PROPERTY);
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_GENERAL,PROPERTY,true,"Set to false to disable all mod-specific additions to structure and activity loot tables. Enabled by default; requires restart if changed in-game.");
        b = p.getBoolean();
        _cache.put(_GENERAL+PROPERTY,b);
        return b;
    }

    /**
     * Can a mod-generated loot bag contain another loot bag? Defaults
     * to <em>FALSE</em>; if true, recursive loot bag checking is disabled.
     *
     * @return true if nested loot bags are allowed
     */
    public boolean allowSuperLootBags() {
    	final String PROPERTY = "allow_super_lootbags";
        Boolean b = (Boolean) _cache.get(_WALLETS+PROPERTY);
        if (b != null) {
            return b.booleanValue();
        }
        Property p = forgeConfig().get(_WALLETS,PROPERTY,false,"MODPACK. Set to true to disable recursive loot bag checking. " +
        		"In general, generated loot bags cannot contain other loot bags. " +
        		"Enabled by default; requires restart if changed in-game.");
        b = p.getBoolean();
        _cache.put(_WALLETS+PROPERTY,b);
        return b;
    }

    /**
     * Ensures all options are defined and saves the config file
     * unless saving is disabled.
     */
    public final void persist() {
    	// Defining everything first makes the saved file list every option with its default.
    	fullyDefine();
    	if (!_dontSave)
    		forgeConfig().save();
    }

    /**
     * Called whenever configs may have changed. Clears cached values and
     * saves changes unless saving is disabled.
     */
    public final void changed() {
    	// Clearing first makes fullyDefine re-read every option, including
    	// isVanillaBaselineReplaced and the flags it forces, from the current configuration.
    	_cache.clear();
    	fullyDefine();
    	// This saves only when Forge reports a change, unlike persist(), which saves whenever
    	// saving is allowed.
    	if (forgeConfig().hasChanged() && !_dontSave)
    		forgeConfig().save();
    }

    /**
     * Provides a simple widget-list that exposes a very crude in-game mod config
     * page for the mod.
     */
    public final List<IConfigElement> getConfigElements() {
    	List<IConfigElement> list = new ArrayList<>();
    	final String[] categories = {_GENERAL,_HOPPERS,_RECIPES,_CONDUIT,_WALLETS,_RECYCLE};
    	for(String category: categories) {
    		// Lists the six categories in a fixed order. A category must appear in this array to
    		// show on the in-game page.
    		list.add(new LConfigElement(_forgeConfig.getCategory(category.toLowerCase(Locale.ENGLISH))));
    	}
    	return list;
    }

    /**
     * Plain way of opening all possible options and adding them to our
     * configuration file if they aren't already defined. Must be done to
     * ensure config file matches (and has) all options.
     *
     * @see #persist() 
     * @see #changed()
     */
    private void fullyDefine() {
    	// Each getter creates its option with its default when the file lacks it, which is how the
    	// file gains every option. After changed() this also recomputes the forced overrides.
    	// debug_mode and all_hoppers_mode are not listed, so they reach the file only once
    	// something reads them, and never while their static overrides are set.
    	useModTab();
    	allowLootTableEnrichment();
    	includeModRecipes();
    	isSuperCompatibilityMode();
    	isDiamondFragmentEnabled();
    	isEmeraldFragmentEnabled();
        isWrenchEnabled();
        isAutocraftingEnabled();
        isHopperAutoFilteringEnabled();
        getHopperNearEntityCaptureEnabled();
        // "*" only forces the per-type option into the file. It matches a type only if someone
        // configures a "*" entry.
        isHopperNearEntityCaptureEnabled("*");
        getHopperNearbyInventoryInteractionAllowed();
        getHopperNearbyInventoryInteractionAllowed("*");
        isRecyclingEnabled();
        isRecyclingCraftingEnabled();
        includeHopperConversionRecipes();
        isGenerousRecycling();
        getAlwaysKeepItemList();
        getAlwaysJunkItemList();
        isRecyclerGeneralPullCaptureEnabled();
        isAggressiveDisposal();
        isStrictCraftRecipes();
        isPackingRecipeAutoDiscoveryEnabled();
        isRecyclingRecipeAutoDiscoveryEnabled();
        getMinCooldownTicks();
        getFurnaceFeederInventoryStackLimit(2);
        getFurnaceFeederSleepTicks(8);
        isXpExtractionAllowed();
        isXpCurrency();
        getLiquidXpFluidId();
        isJumboSizingAllowed();
        showStorageTips();
        showNourishmentTips();
        showDamageTips();
        showCisternVolumeInChat();
        showOwnershipTips();
        renameKeysWithTip();
        getAdditionalLootBagItemList();
        allNpcSwappingAllowed();
        allowSuperLootBags();
    	includeLuckyLootBags();
    	// false keeps this call from caching the enchantment, so a later call with cache=true
    	// still performs the lookup.
    	getPreferredXpBoostEnchantment(false);
    	getMultiuseByDamageValuesItemList();
    	getMultiuseByUnlimitedItemList();
    }
    
    /**
     * Validate our configuration file is our version. If it's unknown or newer
     * than ours, config changes are not saved this session.
     */
    private void validateVersion() {
        if (!StringUtils.equals("3",_forgeConfig.getLoadedConfigVersion())) {
        	int v_load = NumberUtils.toInt(_forgeConfig.getLoadedConfigVersion(),-1);
        	int v_curr = NumberUtils.toInt("3");
        	// The version check runs only when the loaded version differs from "3". A file at "2"
        	// parses below the current version and still saves. "4" or a non-number turns saving
        	// off for the whole session.
        	if (v_load < 0 || v_load > v_curr) { 
        		_dontSave = true;
                FMLLog.warning("Unrecognized configuration version detected; config changes will NOT be saved this session");
            }
        }
    }

    /**
     * Keys are the category name plus the property name, such as "a Generaluse_custom_tab". The
     * per-type maps use their bare option name. Each value keeps its getter's type (Boolean,
     * Integer, String, Setting, String[], Map or Set) and is cast back on read, so two getters
     * must never share a key. Entries stay until changed() clears them, so edits to the file are
     * seen only after that.
     */
    private final Map<String,Object> _cache = new HashMap<String,Object>(19);
    private Configuration _forgeConfig; // external configuration file-backed instance
    private CreativeTabs _ourTab;
    /**
     * Set only by validateVersion. While it is true, persist() and changed() never write the file.
     */
    private boolean _dontSave; // config version mismatch; don't overwrite the file
    /**
     * Starts as the placeholder so getInstance() never returns null.
     */
    private static @Nonnull SmartHoppersConfig _sharedINSTANCE = new SmartHoppersConfig(); 
}
