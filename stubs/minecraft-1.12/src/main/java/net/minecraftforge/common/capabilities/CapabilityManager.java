// Stand-in for Forge's CapabilityManager: registers capabilities and injects each into the @CapabilityInject fields and methods that name its type (classpath folders are scanned for them).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.loading.ModScanner;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> providers = new java.util.LinkedHashMap<>();
    private List<String> injectors;

    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        String name = type.getName().intern();
        if (providers.containsKey(name))
            throw new IllegalArgumentException("Can not register a capability implementation multiple times: " + name);
        Capability<T> cap = new Capability<>(name, storage, factory);
        providers.put(name, cap);
        Loader.instance().note("capabilities", type.getSimpleName());
        inject(type, cap);
    }

    /** register with an implementation class made by its no-argument constructor */
    @Deprecated
    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Class<? extends T> implementation) {
        register(type, storage, () -> implementation.getDeclaredConstructor().newInstance());
    }

    /**
     * Here the classes naming the annotation are found by one classpath scan on the first
     * register, then loaded uninitialised and searched, skipping any that fail to load; Forge
     * takes the annotated targets from its mod scan data instead.
     */
    private synchronized void inject(Class<?> type, Capability<?> cap) {
        if (injectors == null)
            injectors = ModScanner.classesNaming("Lnet/minecraftforge/common/capabilities/CapabilityInject;");
        for (String name : injectors) {
            Class<?> c;
            try {
                c = Class.forName(name, false, Thread.currentThread().getContextClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            for (Field f : c.getDeclaredFields()) {
                CapabilityInject at = f.getAnnotation(CapabilityInject.class);
                if (at != null && at.value() == type && Modifier.isStatic(f.getModifiers()))
                    Loader.injectStatic(f, cap);
            }
            for (Method m : c.getDeclaredMethods()) {
                CapabilityInject at = m.getAnnotation(CapabilityInject.class);
                if (at != null && at.value() == type && Modifier.isStatic(m.getModifiers()))
                    try {
                        m.setAccessible(true);
                        m.invoke(null, cap);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
            }
        }
    }

    /** Host: the registered capability of the type, if any. */
    public Capability<?> get(Class<?> type) {
        return providers.get(type.getName());
    }
}
