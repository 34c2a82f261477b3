// Stand-in for Survive's StaminaData: an energy bar and its exhaustion.
package com.stereowalker.survive.needs;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public class StaminaData {
    private int energyLevel = 20;
    private float energyExhaustionLevel;

    public int getEnergyLevel() {
        return energyLevel;
    }

    public void setEnergyLevel(int level) {
        energyLevel = level;
    }

    /** Gains (or, negative, loses) energy, up to the entity's max stamina. */
    public void relax(int amount, double maxStamina) {
        energyLevel = (int) Math.max(0, Math.min(energyLevel + amount, maxStamina));
    }

    public void addExhaustion(Player player, float amount, String reason) {
        energyExhaustionLevel = Math.min(energyExhaustionLevel + amount, 40);
    }

    public void write(CompoundTag tag) {
        tag.m_128405_("energyLevel", energyLevel);
        tag.m_128350_("energyExhaustionLevel", energyExhaustionLevel);
    }
}
