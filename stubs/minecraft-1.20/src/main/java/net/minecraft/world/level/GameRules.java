// Stand-in for Minecraft's GameRules: the boolean rules of a world, by key; a key that was never registered has no rule.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class GameRules {
    private static final Map<Key<BooleanValue>, Boolean> DEFAULTS = new LinkedHashMap<>();
    /** RULE_KEEPINVENTORY */
    public static final Key<BooleanValue> f_46133_ = register("keepInventory", Category.PLAYER, false);
    private final Map<Key<?>, BooleanValue> rules = new LinkedHashMap<>();

    public GameRules() {
        DEFAULTS.forEach((key, value) -> rules.put(key, new BooleanValue(value)));
    }

    /** Adds a rule to every world made from now on, as a mod does at start. */
    public static synchronized Key<BooleanValue> register(String name, Category category, boolean defaultValue) {
        Key<BooleanValue> key = new Key<>(name, category);
        DEFAULTS.put(key, defaultValue);
        return key;
    }

    /** getRule: null when no such rule is registered. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T m_46170_(Key<T> key) {
        return (T) rules.get(key);
    }

    /** getBoolean */
    public boolean m_46207_(Key<BooleanValue> key) {
        return m_46170_(key).m_46223_();
    }

    public enum Category {
        PLAYER
    }

    public static final class Key<T> {
        private final String id;
        private final Category category;

        public Key(String id, Category category) {
            this.id = id;
            this.category = category;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key<?> k && k.id.equals(id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        @Override
        public String toString() {
            return id + " (" + category + ")";
        }
    }

    public static class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        /** get */
        public boolean m_46223_() {
            return value;
        }

        public void set(boolean value) {
            this.value = value;
        }
    }
}
