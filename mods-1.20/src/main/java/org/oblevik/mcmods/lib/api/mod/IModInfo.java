package org.oblevik.mcmods.lib.api.mod;

import java.util.random.RandomGenerator;

/**
 * Basic facts about a mod built on the library.
 */
public interface IModInfo {
    String mod_id();

    String itemid_prefix();

    int config_version();

    RandomGenerator getPRNG();
}
