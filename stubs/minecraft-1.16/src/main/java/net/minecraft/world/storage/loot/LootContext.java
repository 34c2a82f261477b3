// Stand-in for Minecraft 1.15's LootContext (net.minecraft.loot in 1.16): the same context, under its 1.15 name.
package net.minecraft.world.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.world.server.ServerWorld;

public class LootContext extends net.minecraft.loot.LootContext {
    public LootContext(ServerWorld world, Random random, Map<net.minecraft.loot.LootParameter<?>, Object> parameters) {
        super(world, random, parameters);
    }

    /** Which entity of the context a condition looks at. */
    public enum EntityTarget {
        /**
         * Minecraft also has DIRECT_KILLER and KILLER_PLAYER targets, which this enum lacks.
         */
        THIS(LootParameters.field_216281_a), KILLER(LootParameters.field_216284_d);

        private final net.minecraft.loot.LootParameter<? extends Entity> parameter;

        EntityTarget(net.minecraft.loot.LootParameter<? extends Entity> parameter) {
            this.parameter = parameter;
        }

        /** getParameter */
        public net.minecraft.loot.LootParameter<? extends Entity> func_216029_a() {
            return parameter;
        }
    }

    public static class Builder extends net.minecraft.loot.LootContext.Builder {
        public Builder(ServerWorld world) {
            super(world);
        }

        @Override
        public <T> Builder func_216015_a(net.minecraft.loot.LootParameter<T> parameter, T value) {
            super.func_216015_a(parameter, value);
            return this;
        }

        @Override
        public <T> Builder func_216021_b(net.minecraft.loot.LootParameter<T> parameter, @Nullable T value) {
            super.func_216021_b(parameter, value);
            return this;
        }

        @Override
        public LootContext func_216022_a(net.minecraft.loot.LootParameterSet set) {
            return (LootContext) super.func_216022_a(set);
        }
    }
}
