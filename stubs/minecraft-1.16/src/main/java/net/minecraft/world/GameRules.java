// Stand-in for Minecraft's GameRules: the world's rules callers read, at their default values unless set.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    /** A rule, by its name. */
    public static final class RuleKey<T> {
        private final String name;

        RuleKey(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** DO_TILE_DROPS */
    public static final RuleKey<Boolean> field_223603_f = new RuleKey<>("doTileDrops");
    private final Map<RuleKey<Boolean>, Boolean> booleans = new HashMap<>();

    /** getBoolean: true by default. */
    public boolean func_223586_b(RuleKey<Boolean> key) {
        return booleans.getOrDefault(key, true);
    }

    public void setBoolean(RuleKey<Boolean> key, boolean value) {
        booleans.put(key, value);
    }
}
