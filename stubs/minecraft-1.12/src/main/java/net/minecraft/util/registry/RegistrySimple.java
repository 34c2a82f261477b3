// Stand-in for Minecraft's RegistrySimple: objects under keys, in the order they were put.
package net.minecraft.util.registry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;

public class RegistrySimple<K, V> implements Iterable<V> {
    /**
     * This keeps insertion order; Minecraft's map is a plain HashMap, so its order is unspecified.
     */
    protected final Map<K, V> field_82596_a = new LinkedHashMap<>();

    /** getObject */
    @Nullable
    public V func_82594_a(@Nullable K key) {
        return field_82596_a.get(key);
    }

    /** putObject */
    public void func_82595_a(K key, V value) {
        field_82596_a.put(key, value);
    }

    /** getRandomObject */
    @Nullable
    public V func_186801_a(Random random) {
        List<V> values = new ArrayList<>(field_82596_a.values());
        return values.isEmpty() ? null : values.get(random.nextInt(values.size()));
    }

    /** containsKey */
    public boolean func_148741_d(K key) {
        return field_82596_a.containsKey(key);
    }

    @Override
    public Iterator<V> iterator() {
        return field_82596_a.values().iterator();
    }
}
