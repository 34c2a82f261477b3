// Stand-in for Forge's RegistryObject: a registered object named by its id.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final Supplier<T> value;

    private RegistryObject(ResourceLocation id, Supplier<T> value) {
        this.id = id;
        this.value = value;
    }

    public static <T> RegistryObject<T> of(ResourceLocation id, Supplier<T> value) {
        return new RegistryObject<>(id, value);
    }

    @Override
    public T get() {
        return value.get();
    }

    public ResourceLocation getId() {
        return id;
    }

    public boolean isPresent() {
        return value.get() != null;
    }
}
