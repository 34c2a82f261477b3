// Stand-in for Survive's WaterData: a thirst bar (0-20), hydration and exhaustion.
package com.stereowalker.survive.needs;

import com.stereowalker.survive.config.ServerConfig;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public class WaterData {
    private int waterLevel = 20;
    private float waterHydrationLevel = 5;
    private float waterExhaustionLevel;

    public int getWaterLevel() {
        return waterLevel;
    }

    public void setWaterLevel(int level) {
        waterLevel = level;
    }

    public boolean needWater() {
        return waterLevel < ServerConfig.stomachCapacity();
    }

    public void drink(int amount, float hydration, boolean purified) {
        waterLevel = Math.min(waterLevel + amount, ServerConfig.stomachCapacity());
        waterHydrationLevel = Math.min(waterHydrationLevel + amount * hydration * 2, waterLevel);
    }

    public void addExhaustion(Player player, float amount) {
        waterExhaustionLevel = Math.min(waterExhaustionLevel + amount, 40);
    }

    public void write(CompoundTag tag) {
        tag.m_128405_("waterLevel", waterLevel);
        tag.m_128350_("waterHydrationLevel", waterHydrationLevel);
        tag.m_128350_("waterExhaustionLevel", waterExhaustionLevel);
    }
}
