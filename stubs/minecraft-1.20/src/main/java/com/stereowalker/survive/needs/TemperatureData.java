// Stand-in for Survive's TemperatureData: body temperature, drawn each tick toward 37 plus its modifiers and the registered queries.
package com.stereowalker.survive.needs;

import java.util.LinkedHashMap;
import java.util.Map;

import com.stereowalker.survive.Survive;
import com.stereowalker.survive.core.SurviveEntityStats;
import com.stereowalker.survive.world.temperature.TemperatureModifier;
import com.stereowalker.survive.world.temperature.TemperatureQuery;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public class TemperatureData {
    private double temperatureLevel = 37;
    private final Map<ResourceLocation, TemperatureModifier> modifiers = new LinkedHashMap<>();

    public double getTemperatureLevel() {
        return temperatureLevel;
    }

    public void setTemperatureLevel(double level) {
        temperatureLevel = level;
    }

    public TemperatureModifier getOrCreateModifier(ResourceLocation id) {
        return modifiers.computeIfAbsent(id, k -> new TemperatureModifier(k, 0, TemperatureModifier.ContributingFactor.INTERNAL));
    }

    /** One step of tempChangeSpeed toward the target temperature. */
    public void tick(ServerPlayer player) {
        double target = 37;
        for (TemperatureModifier m : modifiers.values())
            target += m.getMod();
        for (TemperatureQuery.Query q : TemperatureQuery.QUERIES.values())
            target += q.run(player, temperatureLevel, player.m_20193_(), player.m_20183_());
        double step = Survive.TEMPERATURE_CONFIG.tempChangeSpeed;
        temperatureLevel = temperatureLevel < target ? Math.min(target, temperatureLevel + step) : Math.max(target, temperatureLevel - step);
    }

    public void write(CompoundTag tag) {
        tag.m_128347_("temperatureLevel", temperatureLevel);
        ListTag list = new ListTag();
        for (TemperatureModifier m : modifiers.values()) {
            CompoundTag entry = new CompoundTag();
            m.write(entry);
            list.add(entry);
        }
        tag.m_128365_("modifiers", list);
    }

    public void read(CompoundTag tag) {
        temperatureLevel = tag.m_128459_("temperatureLevel");
        modifiers.clear();
        ListTag list = tag.m_128437_("modifiers", 10);
        for (int i = 0; i < list.size(); i++) {
            TemperatureModifier m = new TemperatureModifier(new ResourceLocation("survive", "unnamed"), 0, TemperatureModifier.ContributingFactor.INTERNAL);
            m.read(list.m_128728_(i));
            modifiers.put(m.getId(), m);
        }
    }

    public void save(LivingEntity entity) {
        SurviveEntityStats.setTemperatureStats(entity, this);
    }

    public static void setTemperatureModifier(LivingEntity entity, ResourceLocation id, double value, TemperatureModifier.ContributingFactor factor) {
        TemperatureData stats = SurviveEntityStats.getTemperatureStats(entity);
        stats.getOrCreateModifier(id).setMod(value).setFactor(factor);
        stats.save(entity);
    }
}
