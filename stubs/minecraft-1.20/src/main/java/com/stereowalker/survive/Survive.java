// Stand-in for the Survive mod's main class: the mod (id "survive"), its feature switches, and body temperature ticking for players.
package com.stereowalker.survive;

import com.stereowalker.survive.config.StaminaConfig;
import com.stereowalker.survive.config.TemperatureConfig;
import com.stereowalker.survive.config.ThirstConfig;
import com.stereowalker.survive.core.SurviveEntityStats;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("survive")
public class Survive {
    public static final TemperatureConfig TEMPERATURE_CONFIG = new TemperatureConfig();
    public static final ThirstConfig THIRST_CONFIG = new ThirstConfig();
    public static final StaminaConfig STAMINA_CONFIG = new StaminaConfig();

    public Survive() {
        MinecraftForge.EVENT_BUS.addListener((LivingEvent.LivingUpdateEvent e) -> {
            if (TEMPERATURE_CONFIG.enabled && e.getEntity() instanceof ServerPlayer player)
                SurviveEntityStats.getTemperatureStats(player).tick(player);
        });
    }
}
