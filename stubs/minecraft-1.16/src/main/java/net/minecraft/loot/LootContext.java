// Stand-in for Minecraft's LootContext: the world, random and parameters loot is rolled with.
package net.minecraft.loot;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.server.ServerWorld;

public class LootContext {
    private final ServerWorld world;
    private final Map<LootParameter<?>, Object> parameters;

    private LootContext(ServerWorld world, Map<LootParameter<?>, Object> parameters) {
        this.world = world;
        this.parameters = parameters;
    }

    /** get */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T func_216031_c(LootParameter<T> parameter) {
        return (T) parameters.get(parameter);
    }

    /** getWorld */
    public ServerWorld func_202879_g() {
        return world;
    }

    public static class Builder {
        private final ServerWorld world;
        private final Map<LootParameter<?>, Object> parameters = new HashMap<>();

        public Builder(ServerWorld world) {
            this.world = world;
        }

        /** withParameter */
        public <T> Builder func_216015_a(LootParameter<T> parameter, T value) {
            parameters.put(parameter, value);
            return this;
        }

        /** withNullableParameter */
        public <T> Builder func_216021_b(LootParameter<T> parameter, @Nullable T value) {
            if (value == null)
                parameters.remove(parameter);
            else
                parameters.put(parameter, value);
            return this;
        }

        /** getWorld */
        public ServerWorld func_216018_a() {
            return world;
        }

        /** build: fails when a parameter the set requires is missing. */
        public LootContext func_216022_a(LootParameterSet set) {
            for (LootParameter<?> p : set.required)
                if (!parameters.containsKey(p))
                    throw new IllegalArgumentException("Missing required parameters: " + p);
            return new LootContext(world, new HashMap<>(parameters));
        }
    }
}
