// Stand-in for Survive's SurviveEntityStats: each entity's water, stamina, temperature, sleep and wetness.
package com.stereowalker.survive.core;

import java.util.Map;
import java.util.WeakHashMap;

import com.stereowalker.survive.needs.SleepData;
import com.stereowalker.survive.needs.StaminaData;
import com.stereowalker.survive.needs.TemperatureData;
import com.stereowalker.survive.needs.WaterData;

import net.minecraft.world.entity.LivingEntity;

public class SurviveEntityStats {
    private static final class Stats {
        WaterData water = new WaterData();
        StaminaData stamina = new StaminaData();
        TemperatureData temperature = new TemperatureData();
        SleepData sleep = new SleepData();
        int wetTime;
    }

    private static final Map<LivingEntity, Stats> STATS = new WeakHashMap<>();

    private static Stats of(LivingEntity entity) {
        return STATS.computeIfAbsent(entity, e -> new Stats());
    }

    public static WaterData getWaterStats(LivingEntity entity) {
        return of(entity).water;
    }

    public static void setWaterStats(LivingEntity entity, WaterData stats) {
        of(entity).water = stats;
    }

    public static StaminaData getEnergyStats(LivingEntity entity) {
        return of(entity).stamina;
    }

    public static void setStaminaStats(LivingEntity entity, StaminaData stats) {
        of(entity).stamina = stats;
    }

    public static TemperatureData getTemperatureStats(LivingEntity entity) {
        return of(entity).temperature;
    }

    public static void setTemperatureStats(LivingEntity entity, TemperatureData stats) {
        of(entity).temperature = stats;
    }

    public static SleepData getSleepStats(LivingEntity entity) {
        return of(entity).sleep;
    }

    public static int getWetTime(LivingEntity entity) {
        return of(entity).wetTime;
    }

    public static void addWetTime(LivingEntity entity, int ticks) {
        of(entity).wetTime = Math.max(0, of(entity).wetTime + ticks);
    }
}
