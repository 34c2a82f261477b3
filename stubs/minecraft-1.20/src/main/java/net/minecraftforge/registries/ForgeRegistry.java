// Stand-in for Forge's ForgeRegistry: entries in registration order, and the tags bound at data load.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.tags.ITag;
import net.minecraftforge.registries.tags.ITagManager;

public class ForgeRegistry<V> implements IForgeRegistry<V>, Registry<V> {
    private final ResourceKey<Registry<V>> key;
    /** The folder under data/<namespace>/tags/ that holds this registry's tags; null when it has none. */
    public final String tagFolder;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> names = new IdentityHashMap<>();
    private final Map<TagKey<V>, Set<V>> tags = new LinkedHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key, String tagFolder) {
        this.key = key;
        this.tagFolder = tagFolder;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public synchronized void register(ResourceLocation name, V value) {
        // Forge also refuses registration once a registry is frozen after loading; this stub never
        // freezes, so class initialisers can register at any time.
        if (entries.containsKey(name))
            throw new IllegalStateException("Duplicate registration " + name + " in " + key.m_135782_());
        entries.put(name, value);
        names.put(value, name);
    }

    @Override
    public boolean containsKey(ResourceLocation name) {
        return entries.containsKey(name);
    }

    @Override
    public boolean containsValue(V value) {
        return names.containsKey(value);
    }

    @Override
    public V getValue(ResourceLocation name) {
        // An unknown name gives null here even for items and blocks, where Forge's registry
        // returns its default entry (air).
        return entries.get(name);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return names.get(value);
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(entries.values());
    }

    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(entries.keySet());
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    /** Replaces the bound tags with those read from the data packs. */
    public synchronized void bindTags(Map<ResourceLocation, Set<V>> loaded) {
        tags.clear();
        loaded.forEach((id, members) -> tags.put(TagKey.create(key, id), members));
    }

    @Override
    public ITagManager<V> tags() {
        // Forge returns null from tags() for a registry without tag support; this stub always
        // returns a manager, even when tagFolder is null.
        return new ITagManager<>() {
            @Override
            public Stream<TagKey<V>> getTagNames() {
                return new ArrayList<>(tags.keySet()).stream();
            }

            @Override
            public ITag<V> getTag(TagKey<V> name) {
                return tagOf(name);
            }

            @Override
            public TagKey<V> createTagKey(ResourceLocation location) {
                return TagKey.create(key, location);
            }

            @Override
            public boolean isKnownTagName(TagKey<V> name) {
                return tags.containsKey(name);
            }

            @Override
            public Iterator<ITag<V>> iterator() {
                List<ITag<V>> all = new ArrayList<>();
                tags.keySet().forEach(k -> all.add(tagOf(k)));
                return all.iterator();
            }
        };
    }

    private ITag<V> tagOf(TagKey<V> name) {
        // The tag keeps the set bound at this call, so a later bindTags leaves it stale, while
        // Forge rebinds the same tag objects.
        Set<V> members = tags.getOrDefault(name, new LinkedHashSet<>());
        return new ITag<>() {
            @Override
            public TagKey<V> getKey() {
                return name;
            }

            @Override
            public Stream<V> stream() {
                return members.stream();
            }

            @Override
            public boolean isEmpty() {
                return members.isEmpty();
            }

            @Override
            public boolean contains(V value) {
                return members.contains(value);
            }

            @Override
            public Iterator<V> iterator() {
                return members.iterator();
            }
        };
    }
}
