// Stand-in for Forge's RegistryObject: a reference to a registry entry by name, looked up when asked.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/**
 * With no equals here, two objects for one name are unequal; Forge compares them by name.
 */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final IForgeRegistry<T> registry;

    private RegistryObject(ResourceLocation name, IForgeRegistry<T> registry) {
        this.name = name;
        this.registry = registry;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        @SuppressWarnings("unchecked")
        RegistryObject<U> object = new RegistryObject<>(name, (IForgeRegistry<U>) registry);
        return object;
    }

    public ResourceLocation getId() {
        return name;
    }

    @Override
    public T get() {
        return Objects.requireNonNull(registry.getValue(name), () -> "Registry Object not present: " + name);
    }
}
