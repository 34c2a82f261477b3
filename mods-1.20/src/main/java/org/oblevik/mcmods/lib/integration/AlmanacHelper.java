package org.oblevik.mcmods.lib.integration;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.oblevik.mcmods.lib.api.DayNightState;

/**
 * The part of the day at a place, by the level's time of day: day until 12000 ticks, dusk until
 * 13000, night until 23000, then dawn (24000 ticks a day).
 */
public final class AlmanacHelper {

    public static DayNightState timeOfDay(Level zone, @Nullable BlockPos at) {
        final long t = Math.floorMod(zone.m_46468_(), 24000L);
        if (t < 12000L) return DayNightState.DAY;
        if (t < 13000L) return DayNightState.DUSK;
        if (t < 23000L) return DayNightState.NIGHT;
        return DayNightState.DAWN;
    }

    public static boolean isTimeOfDay(Level zone, @Nullable BlockPos at, DayNightState when) {
        return zone != null && timeOfDay(zone, at) == when;
    }

    private AlmanacHelper() { }
}
