/*
 * Holds the mod's fixed identity (id, name, prefixes, config version, logger, random source) and
 * builds resource locations and translation keys from it. A single private instance exposes the
 * same values through IModInfo. A static check at class load makes loading fail if the
 * ModIntegration constant and MOD_ID disagree. Profile pairs a lowercased family name with this
 * mod's id and item prefix.
 */
package org.oblevik.mcmods.armorunder;

import java.util.Locale;
import java.util.random.RandomGenerator;

import net.minecraft.resources.ResourceLocation;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.api.IProfile;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.mod.IModInfo;
import org.oblevik.mcmods.lib.impl.SecureRandomSource;

/**
 * Static information about the mod and centralized location for
 * many common static properties with shortcut accessors.
 */
public final class ModInfo implements IModInfo {

    /**
     * Its modid() must equal MOD_ID; the static block below enforces this.
     */
    public static final ModIntegration ID = ModIntegration.ARMOR_UNDERWEAR;

    public static final Logger LOG = LogManager.getLogger("AUW");

    /**
     * Shared secure random source for the mod.
     */
    public static final SecureRandomSource RNG=new SecureRandomSource();

    public static final String MOD_NAME = "Armor Underwear";

    public static final String MOD_ID = "armorunder";

    public static final String MOD_MNEMONIC = "auw";

    public static final String MOD_ITEMID_PREFIX = "auw_";

    /**
     * Namespace root for assets, "armorunder:", which differs from the "auw:" instruction root
     * below.
     */
    public static final String MOD_RESOURCES_LOC_ROOT = MOD_ID + ':';

    public static final String MOD_INSTRUCTIONS_LOC_ROOT = MOD_MNEMONIC + ':';

    public static final String MOD_VERSION = "4.0b2";

    public static final String MOD_VERSION_CHECK_URL = "http://modhost.example/files/mcmods/versions/" + MOD_ID + ".json";

    // ---------------------------------------------

    /**
     * Expected version of the mod's config file.
     */
    public static final int MOD_CONFIG_VERSION = 1;

    /** Mod instance accessor. Stateless. */
    public static final ModInfo getInstance() { return _sharedINSTANCE; }

    /** Mod uses the current (not legacy) config setting names. */
    public final boolean useLegacyConfigNames() { return false; }

    // ---- ModInfo_API implementation

    @Override
    public String mod_id() {
        return MOD_ID;
    }

    @Override
    public String itemid_prefix() {
        return MOD_ITEMID_PREFIX;
    }

    @Override
    public int config_version() {
        return MOD_CONFIG_VERSION;
    }
    
    @Override
    public RandomGenerator getPRNG() {
        return RNG;
    }

    // ---------------------------------------------

    /* Resource location and translation key helpers. */

    public static final ResourceLocation r(String asset_path_and_name) {
        // r("foo") gives the location armorunder:foo.
        return new ResourceLocation(MOD_ID, asset_path_and_name);
    }

    public static final String rstring(String asset_path_and_name) {
        // Builds the same "armorunder:foo" text as r("foo"), but as a plain String without
        // creating a ResourceLocation.
        return MOD_ID + ':' + asset_path_and_name;
    }

    public static final String istring(String itemid_suffix) {
        // istring("bar") gives "auw:bar".
        return MOD_INSTRUCTIONS_LOC_ROOT + itemid_suffix;
    }

    public static final String mstring(String item_suffix) {
        // mstring("bar") gives "auw.bar".
        return MOD_MNEMONIC + '.' + item_suffix;
    }

    public static final String uilang(String key_suffix) {
        // uilang("title") gives "gui.auw.title".
        return "gui." + MOD_MNEMONIC + '.' + key_suffix;
    }

    public static final String msg(String key_suffix) {
        // msg("hello") gives "msg.auw.hello", the form the player-message helpers translate.
        return "msg." + MOD_MNEMONIC + '.' + key_suffix;
    }

    public static final String tt(String key_suffix) {
        return "tooltip." + MOD_MNEMONIC + '.' + key_suffix;
    }

    public static final String uilang(Armory.XLining b) {
        // Despite the uilang name, the key uses the tooltip prefix: a lining whose id() is "x"
        // gives "tooltip.auw.xlining.x".
        return "tooltip." + MOD_MNEMONIC + ".xlining." + b.id();
    }

    public static final String uilang(Armory.XLining b, String key_suffix) {
        return "tooltip." + MOD_MNEMONIC + ".xlining." + b.id() + "." + key_suffix;
    }

    public static final ResourceLocation slotbg(String type_name) {
        // slotbg("helmet") gives armorunder:gui/helmet_slot_bg.
        return r("gui/" + type_name + "_slot_bg");
    }

    public static final class Profile implements IProfile {

        private final String _name;

        /**
         * Package-private, so outside callers go through profile(), which lowercases the name.
         */
        Profile(String familyA) {
            _name = familyA;
        }

        @Override
        public String fmlid() {
            return _name;
        }

        @Override
        public String modid() {
            return MOD_ID;
        }

        @Override
        public String itemid_prefix() {
            return MOD_ITEMID_PREFIX;
        }
    }
    public static final IProfile profile(String familyX) {
        // Locale.ROOT makes the lowercasing independent of the default locale, so names such as
        // "FAMILY" always become "family".
        return new Profile(familyX.toLowerCase(Locale.ROOT));
    }

    // --- non-public ---

    static {        // sanity check that the integration constant matches MOD_ID
        // Runs at class initialization; a mismatch throws IllegalStateException and the class
        // fails to load.
        Validate.validState(ID.modid().equals(MOD_ID),"ModIntegration const and MOD_ID string are mis-matched!");
    }

    /**
     * Created once at class load and returned by getInstance; the private constructor prevents
     * other instances.
     */
    private static final ModInfo _sharedINSTANCE=new ModInfo();

    private ModInfo() {
    }
}
