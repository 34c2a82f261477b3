package org.oblevik.mcmods.lib.api;

/**
 * Who a registered object belongs to: its own name, its mod, and the mod's prefix for item ids.
 */
public interface IProfile {
    String fmlid();

    String modid();

    String itemid_prefix();
}
