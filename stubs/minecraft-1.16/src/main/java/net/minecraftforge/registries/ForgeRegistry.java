// Stand-in for Forge's ForgeRegistry: entries in registration order, and the tags bound at data load.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.tags.ITag;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Class<V> superType;
    /** The folder under data/<namespace>/tags/ that holds this registry's tags; null when it has none. */
    public final String tagFolder;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> names = new IdentityHashMap<>();
    private Map<ResourceLocation, Set<V>> tags = new LinkedHashMap<>();
    @Nullable
    private final Consumer<V> onAdd;

    public ForgeRegistry(ResourceLocation name, Class<V> superType, String tagFolder, @Nullable Consumer<V> onAdd) {
        this.name = name;
        this.superType = superType;
        this.tagFolder = tagFolder;
        this.onAdd = onAdd;
    }

    @Override
    public ResourceLocation getRegistryName() {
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
            throw new IllegalStateException("Duplicate registration " + key + " in " + name);
        if (names.containsKey(value))
            throw new IllegalArgumentException("The object " + value + " has been registered twice, as " + names.get(value) + " and " + key);
        entries.put(key, value);
        names.put(value, key);
        if (onAdd != null)
            onAdd.accept(value);
    }

    @SafeVarargs
    @Override
    public final void registerAll(V... values) {
        for (V value : values)
            register(value);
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
        // An unknown name gives null here. Forge's registry gives its default entry instead when
        // it has one, such as air for blocks.
        return entries.get(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return names.get(value);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(entries.keySet());
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(entries.values());
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    /** Replaces the bound tags with those read from the data packs. */
    public synchronized void bindTags(Map<ResourceLocation, Set<V>> loaded) {
        tags = new LinkedHashMap<>(loaded);
    }

    /** A named tag of this registry; it reads the tag bound at the last data load, empty before. */
    public ITag.INamedTag<V> namedTag(ResourceLocation id) {
        return new ITag.INamedTag<>() {
            @Override
            public ResourceLocation getName() {
                return id;
            }

            @Override
            public boolean contains(V value) {
                return tags.getOrDefault(id, Set.of()).contains(value);
            }

            @Override
            public List<V> getAllElements() {
                return List.copyOf(tags.getOrDefault(id, new LinkedHashSet<>()));
            }

            @Override
            public String toString() {
                return "NamedTag[" + name.func_110623_a() + ":" + id + "]";
            }
        };
    }
}
