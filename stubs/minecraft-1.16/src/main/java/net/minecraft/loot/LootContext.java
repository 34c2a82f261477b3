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
    private float luck;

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

    /** getLuck: the luck the loot is rolled with, as its builder was given it. */
    public float func_186491_f() {
        return luck;
    }

    public static class Builder {
        protected final ServerWorld world;
        protected final Map<LootParameter<?>, Object> parameters = new HashMap<>();
        private float luck;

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

        /** withLuck: as a fishing player's luck is given to the catch. */
        public Builder func_186469_a(float luck) {
            this.luck = luck;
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
            LootContext context = new net.minecraft.world.storage.loot.LootContext(world, world.field_73012_v, new HashMap<>(parameters));
            context.luck = luck;
            return context;
        }
    }
}
