package org.oblevik.mcmods.lib.api;

/**
 * Temperature ranges, coldest first.
 */
public enum TemperatureRange {
    FREEZING, COLD, MEDIUM, WARM, BROILING
}
