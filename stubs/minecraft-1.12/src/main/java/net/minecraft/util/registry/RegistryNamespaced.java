// Stand-in for Minecraft's RegistryNamespaced: a registry by name and by id; the vanilla REGISTRY fields are views of the matching Forge registry.
package net.minecraft.util.registry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RegistryNamespaced<K, V> extends RegistrySimple<K, V> {
    private final IForgeRegistry<?> backing;

    public RegistryNamespaced() {
        this.backing = null;
    }

    /** Host: a view of a Forge registry (keys are resource locations). */
    public <T extends IForgeRegistryEntry<T>> RegistryNamespaced(IForgeRegistry<T> backing) {
        this.backing = backing;
    }

    @SuppressWarnings("unchecked")
    private List<V> values() {
        return backing == null ? new ArrayList<>(field_82596_a.values()) : (List<V>) backing.getValues();
    }

    @Override
    @Nullable
    @SuppressWarnings("unchecked")
    public V func_82594_a(@Nullable K key) {
        if (backing == null)
            return super.func_82594_a(key);
        return key instanceof ResourceLocation ? (V) backing.getValue((ResourceLocation) key) : null;
    }

    /** getNameForObject */
    @Nullable
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public K func_177774_c(V value) {
        if (backing == null) {
            for (java.util.Map.Entry<K, V> e : field_82596_a.entrySet())
                if (e.getValue() == value)
                    return e.getKey();
            return null;
        }
        return (K) ((IForgeRegistry) backing).getKey((IForgeRegistryEntry) value);
    }

    /** getIDForObject */
    public int func_148757_b(@Nullable V value) {
        return values().indexOf(value);
    }

    /** getObjectById */
    @Nullable
    public V func_148754_a(int id) {
        List<V> all = values();
        return id >= 0 && id < all.size() ? all.get(id) : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<K> func_148742_b() {
        return backing == null ? super.func_148742_b() : (Set<K>) backing.getKeys();
    }

    @Override
    public boolean func_148741_d(K key) {
        return backing == null ? super.func_148741_d(key) : key instanceof ResourceLocation && backing.containsKey((ResourceLocation) key);
    }

    @Override
    @Nullable
    public V func_186801_a(Random random) {
        List<V> all = values();
        return all.isEmpty() ? null : all.get(random.nextInt(all.size()));
    }

    @Override
    public Iterator<V> iterator() {
        return values().iterator();
    }
}
