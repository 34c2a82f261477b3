// Stand-in for Forge's ForgeRegistry: entries by name in registration order, each value named once.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final String name;
    private final Class<V> superType;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> names = new IdentityHashMap<>();

    public ForgeRegistry(String name, Class<V> superType) {
        this.name = name;
        this.superType = superType;
    }

    /** The registry's plain name, as the report prints it (blocks, items ...). */
    public String getName() {
        return name;
    }

    @Override
    public Class<V> getRegistrySuperType() {
        return superType;
    }

    @Override
    public synchronized void register(V value) {
        ResourceLocation key = value.getRegistryName();
        if (key == null)
            throw new NullPointerException("Can't use a null-name for the registry, object " + value);
        if (entries.containsKey(key))
            throw new IllegalArgumentException("Duplicate registration " + key + " in " + name);
        if (names.containsKey(value))
            throw new IllegalArgumentException("The object " + value + " has been registered twice, as " + names.get(value) + " and " + key);
        entries.put(key, value);
        names.put(value, key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return entries.containsKey(key);
    }

    @Override
    public boolean containsValue(V value) {
        return names.containsKey(value);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return entries.get(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return names.get(value);
    }

    /** The value's number: its place in registration order, or -1. */
    public int getID(V value) {
        // The number is the value's place in registration order, found by walking the entries;
        // Forge hands out numbers from its own id map, so its numbers need not follow registration
        // order.
        int i = 0;
        for (V v : entries.values()) {
            if (v == value)
                return i;
            ++i;
        }
        return -1;
    }

    /** The value with the given number, or null. */
    public V getValue(int id) {
        List<V> values = getValues();
        return id >= 0 && id < values.size() ? values.get(id) : null;
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(entries.keySet());
    }

    @Override
    public Collection<V> getValuesCollection() {
        return Collections.unmodifiableCollection(entries.values());
    }

    @Override
    public List<V> getValues() {
        return new ArrayList<>(entries.values());
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }
}
