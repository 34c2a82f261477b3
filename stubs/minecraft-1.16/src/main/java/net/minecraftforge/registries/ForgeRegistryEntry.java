// Stand-in for Forge's ForgeRegistryEntry: holds the registry name; a name without namespace takes the loading mod's.
package net.minecraftforge.registries;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.ModLoadingContext;

public abstract class ForgeRegistryEntry<V extends IForgeRegistryEntry<V>> implements IForgeRegistryEntry<V> {
    private ResourceLocation registryName;

    @SuppressWarnings("unchecked")
    @Override
    public final V setRegistryName(ResourceLocation name) {
        if (registryName != null)
            throw new IllegalStateException("Attempted to set registry name with existing registry name! New: " + name + " Old: " + registryName);
        registryName = name;
        return (V) this;
    }

    public final V setRegistryName(String name) {
        return setRegistryName(name.indexOf(':') >= 0 ? new ResourceLocation(name) : new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), name));
    }

    public final V setRegistryName(String namespace, String name) {
        return setRegistryName(new ResourceLocation(namespace, name));
    }

    @Nullable
    @Override
    public final ResourceLocation getRegistryName() {
        return registryName;
    }
}
