// Stand-in for Forge's RegistryObject: a reference to a registry entry by name, present once the entry is registered.
package net.minecraftforge.fml;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public final class RegistryObject<T extends IForgeRegistryEntry<? super T>> implements Supplier<T> {
    private final ResourceLocation name;
    private final IForgeRegistry<?> registry;

    private RegistryObject(ResourceLocation name, IForgeRegistry<?> registry) {
        this.name = name;
        this.registry = registry;
    }

    public static <T extends IForgeRegistryEntry<T>, U extends T> RegistryObject<U> of(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // Reads the registry again on every call, where Forge's RegistryObject returns a value it
        // caches when the registries update.
        return Objects.requireNonNull((T) registry.getValue(name), () -> "Registry Object not present: " + name);
    }

    public ResourceLocation getId() {
        return name;
    }
}
