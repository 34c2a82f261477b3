package org.oblevik.mcmods.lib.api.mod;

/**
 * A mod's identity as the library needs it.
 */
public interface IModInfo {
    String mod_id();

    int config_version();

    String itemid_prefix();
}
