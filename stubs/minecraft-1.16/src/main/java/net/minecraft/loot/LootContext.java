// Stand-in for Minecraft's LootContext: the world, random and parameters loot is rolled with.
package net.minecraft.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.world.server.ServerWorld;

public class LootContext {
    private final ServerWorld world;
    private final Random random;
    private final Map<LootParameter<?>, Object> parameters;

    protected LootContext(ServerWorld world, Random random, Map<LootParameter<?>, Object> parameters) {
        this.world = world;
        this.random = random;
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

    /** getRandom */
    public Random func_216032_b() {
        return random;
    }

    /** getLuck: the luck of the player the loot is rolled for; no roll of this host is for a lucky player. */
    public float func_186491_f() {
        return 0;
    }

    public static class Builder {
        protected final ServerWorld world;
        protected final Map<LootParameter<?>, Object> parameters = new HashMap<>();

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

        /** build: fails when a parameter the set requires is missing; the context is also a 1.15 one. */
        public LootContext func_216022_a(LootParameterSet set) {
            for (LootParameter<?> p : set.required)
                if (!parameters.containsKey(p))
                    throw new IllegalArgumentException("Missing required parameters: " + p);
            return new net.minecraft.world.storage.loot.LootContext(world, world.field_73012_v, new HashMap<>(parameters));
        }
    }
}
