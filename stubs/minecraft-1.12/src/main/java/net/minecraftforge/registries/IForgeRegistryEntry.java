// Stand-in for Forge's IForgeRegistryEntry: a registry value that knows its own name; Impl takes the active mod's id for a bare name.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    @SuppressWarnings("unchecked")
    abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName;

        public final T setRegistryName(String name) {
            if (registryName != null)
                throw new IllegalStateException("Attempted to set registry name " + name + " on an object that already has one: " + registryName);
            ModContainer mod = Loader.instance().activeModContainer();
            // A name that already has a prefix keeps it silently here; Forge also keeps it, but
            // logs a warning when it differs from the active mod's id.
            registryName = name.contains(":") || mod == null ? new ResourceLocation(name) : new ResourceLocation(mod.getModId(), name);
            return (T) this;
        }

        @Override
        public final T setRegistryName(ResourceLocation name) {
            return setRegistryName(name.toString());
        }

        public final T setRegistryName(String modID, String name) {
            return setRegistryName(modID + ":" + name);
        }

        @Override
        public final ResourceLocation getRegistryName() {
            return registryName;
        }

    }
}
