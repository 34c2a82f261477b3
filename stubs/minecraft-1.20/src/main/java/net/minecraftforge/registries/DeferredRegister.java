// Stand-in for Forge's DeferredRegister: a mod's entries for one registry, registered when the loader posts that registry's RegisterEvent.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> entry = RegistryObject.create(new ResourceLocation(modid, name), registry);
        // Unlike Forge, which throws at once on a duplicate name or on a call after the
        // RegisterEvent, this stub accepts both; duplicates fail later, in ForgeRegistry.register.
        entries.put(entry, supplier);
        return entry;
    }

    /** Hooks the entries to the mod's event bus. */
    public void register(IEventBus bus) {
        bus.addListener(this::addEntries);
    }

    private void addEntries(RegisterEvent event) {
        if (event.getRegistryKey() == registry.getRegistryKey())
            entries.forEach((entry, supplier) -> event.register(registry.getRegistryKey(), entry.getId(), supplier::get));
    }
}
