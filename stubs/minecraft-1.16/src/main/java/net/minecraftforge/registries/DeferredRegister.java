// Stand-in for Forge's DeferredRegister: entries a mod declares early and that are built and registered in their registry's event.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;

public class DeferredRegister<T extends IForgeRegistryEntry<T>> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B extends IForgeRegistryEntry<B>> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    /**
     * Forge's DeferredRegister throws here once the registry event has fired; this stub still
     * accepts entries at that point.
     */
    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> ret = RegistryObject.of(new ResourceLocation(modid, name), registry);
        if (entries.putIfAbsent((RegistryObject<T>) ret, supplier) != null)
            throw new IllegalArgumentException("Duplicate registration " + name);
        return ret;
    }

    public void register(IEventBus bus) {
        bus.<RegistryEvent.Register<T>, T>addGenericListener(registry.getRegistrySuperType(), this::addEntries);
    }

    private void addEntries(RegistryEvent.Register<T> event) {
        if (event.getRegistry() == registry)
            entries.forEach((ro, supplier) -> registry.register(supplier.get().setRegistryName(ro.getId())));
    }
}
