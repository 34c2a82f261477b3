// Stand-in for Minecraft's RegistryNamespaced: the vanilla view (by name and by number) of a Forge registry.
package net.minecraft.util.registry;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Holds no entries of its own, so every lookup goes to the wrapped Forge registry. Unlike
 * Minecraft's class, it has no register or putObject, so entries can only be added through that
 * registry.
 */
public class RegistryNamespaced<K, V extends IForgeRegistryEntry<V>> implements Iterable<V> {
    private final ForgeRegistry<V> registry;

    public RegistryNamespaced(IForgeRegistry<V> registry) {
        this.registry = (ForgeRegistry<V>) registry;
    }

    /** getObject */
    public V func_82594_a(K name) {
        return name == null ? null : registry.getValue((ResourceLocation) name);
    }

    /** getNameForObject */
    @SuppressWarnings("unchecked")
    public K func_177774_c(V value) {
        return (K) registry.getKey(value);
    }

    /** containsKey */
    public boolean func_148741_d(K name) {
        return registry.containsKey((ResourceLocation) name);
    }

    /** getIDForObject */
    public int func_148757_b(V value) {
        return registry.getID(value);
    }

    /** getObjectById */
    public V func_148754_a(int id) {
        return registry.getValue(id);
    }

    /** getKeys */
    @SuppressWarnings("unchecked")
    public Set<K> func_148742_b() {
        return (Set<K>) registry.getKeys();
    }

    /** getRandomObject */
    public V func_186801_a(Random random) {
        List<V> values = registry.getValues();
        return values.isEmpty() ? null : values.get(random.nextInt(values.size()));
    }

    @Override
    public Iterator<V> iterator() {
        return registry.iterator();
    }
}
