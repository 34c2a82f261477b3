package org.oblevik.mcmods.lib.api;

/**
 * Parts of the day.
 */
public enum DayNightState {
    DAY, DUSK, NIGHT, DAWN
}
