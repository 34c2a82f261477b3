// Stand-in for Minecraft's EntityDataManager: an entity's tracked data by key, with dirty flags (the server would send dirty entries to clients).
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.entity.Entity;

public class EntityDataManager {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
    private final Entity entity;
    private final Map<DataParameter<?>, Object> entries = new HashMap<>();
    private final Set<DataParameter<?>> dirty = new HashSet<>();

    public EntityDataManager(Entity entity) {
        this.entity = entity;
    }

    /** createKey: a key numbered after those of the class's supertypes */
    public static synchronized <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, DataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass())
            if (NEXT_ID.containsKey(c)) {
                id = NEXT_ID.get(c);
                break;
            }
        // Minecraft also rejects ids above 254, and there is no such cap here.
        NEXT_ID.put(clazz, id + 1);
        return new DataParameter<>(id, serializer);
    }

    /** register */
    public <T> void func_187214_a(DataParameter<T> key, T value) {
        if (entries.containsKey(key))
            throw new IllegalArgumentException("Duplicate id value for " + key.func_187155_a() + " on " + entity.getClass().getName());
        entries.put(key, value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        if (!entries.containsKey(key))
            throw new IllegalArgumentException("Unknown data parameter " + key.func_187155_a() + " on " + entity.getClass().getName());
        return (T) entries.get(key);
    }

    /** set */
    public <T> void func_187227_b(DataParameter<T> key, T value) {
        // Minecraft also calls the entity's notifyDataManagerChange here, which this stub does
        // not, and a key never registered is stored rather than failing.
        if (!java.util.Objects.equals(value, entries.get(key))) {
            entries.put(key, value);
            dirty.add(key);
        }
    }

    /** setDirty */
    public <T> void func_187217_b(DataParameter<T> key) {
        dirty.add(key);
    }

}
