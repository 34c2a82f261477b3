// Stand-in for Survive's TemperatureQuery: named contributions to the target body temperature.
package com.stereowalker.survive.world.temperature;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class TemperatureQuery {
    public interface Query {
        double run(ServerPlayer player, double temperature, Level level, BlockPos pos);
    }

    public static final Map<String, Query> QUERIES = new LinkedHashMap<>();

    public static void registerQuery(String id, TemperatureModifier.ContributingFactor factor, Query query) {
        QUERIES.put(id, query);
    }
}
