// Stand-in for Forge's CapabilityManager: one capability per type name, registered by RegisterCapabilitiesEvent.
package net.minecraftforge.common.capabilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CapabilityManager {
    static final Map<String, Capability<?>> PROVIDERS = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> type) {
        return (Capability<T>) PROVIDERS.computeIfAbsent(type.getType().intern(), Capability::new);
    }

    static void register(Class<?> type) {
        PROVIDERS.computeIfAbsent(type.getName().intern(), Capability::new).registered = true;
    }

    private CapabilityManager() {
    }
}
