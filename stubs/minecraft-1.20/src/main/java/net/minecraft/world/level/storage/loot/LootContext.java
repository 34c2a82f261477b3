// Stand-in for Minecraft's LootContext: what a loot roll knows (the level, luck and its parameters).
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {
    private final ServerLevel level;
    private final RandomSource random;
    private final float luck;
    private final Map<LootContextParam<?>, Object> params = new HashMap<>();

    public LootContext(ServerLevel level, RandomSource random, float luck) {
        this.level = level;
        this.random = random;
        this.luck = luck;
    }

    /**
     * Parameters go onto this same object after construction, while the game fixes them when the
     * context is built.
     */
    public <T> LootContext with(LootContextParam<T> param, T value) {
        params.put(param, value);
        return this;
    }

    /** getParamOrNull */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T m_78953_(LootContextParam<T> param) {
        return (T) params.get(param);
    }

    /** getRandom */
    public RandomSource m_230907_() {
        return random;
    }

    /** getLuck */
    public float m_78945_() {
        return luck;
    }

}
