// Stand-in for FML's eventhandler EventBus: @SubscribeEvent dispatch, priorities, cancelling, generic events, unregister; each listener runs as its mod.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

/**
 * Keeps listeners in one list sorted by priority and calls them by reflection. getListeners() and
 * Listener have no counterpart in FML's bus.
 */
public class EventBus {
    /** One registered listener method, with the mod that was active when it was registered. */
    public static final class Listener {
        final Object source;
        final ModContainer owner;
        final Method method;
        final EventPriority priority;
        final boolean receiveCanceled;
        final Class<?> type;
        final Type generic;

        Listener(Object source, ModContainer owner, Method method, Type generic) {
            this.source = source;
            this.owner = owner;
            this.method = method;
            SubscribeEvent a = method.getAnnotation(SubscribeEvent.class);
            this.priority = a.priority();
            this.receiveCanceled = a.receiveCanceled();
            this.type = method.getParameterTypes()[0];
            this.generic = generic;
        }

        public Class<?> sourceClass() {
            return source instanceof Class<?> c ? c : source.getClass();
        }

        public ModContainer getOwner() {
            return owner;
        }

        public String describe() {
            String event = type.getName().substring(type.getName().lastIndexOf('.') + 1).replace('$', '.');
            if (generic instanceof Class<?> g)
                event += "<" + g.getSimpleName() + ">";
            return event + " -> " + sourceClass().getSimpleName() + "." + method.getName();
        }
    }

    private final String name;
    private final List<Listener> listeners = new ArrayList<>();

    public EventBus() {
        this("forge");
    }

    public EventBus(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized List<Listener> getListeners() {
        return new ArrayList<>(listeners);
    }

    /** Registers an object's @SubscribeEvent methods, or a class's static ones. */
    public synchronized void register(Object target) {
        for (Listener l : listeners)
            if (l.source == target)
                return;
        boolean statics = target instanceof Class<?>;
        Class<?> clazz = statics ? (Class<?>) target : target.getClass();
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == statics
                        && methods.stream().noneMatch(o -> o.getName().equals(m.getName()) && o.getParameterTypes()[0] == m.getParameterTypes()[0]))
                    methods.add(m);
        ModContainer owner = Loader.instance().activeModContainer();
        for (Method m : methods) {
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take one Event");
            m.setAccessible(true);
            Type generic = null;
            if (m.getGenericParameterTypes()[0] instanceof ParameterizedType pt && GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0]))
                generic = pt.getActualTypeArguments()[0];
            listeners.add(new Listener(target, owner, m, generic));
        }
        listeners.sort(Comparator.comparing(x -> x.priority));
    }

    /** Calls every listener that takes the event, in priority order; true when the event ends cancelled. */
    public boolean post(Event event) {
        for (Listener l : getListeners()) {
            if (!l.type.isInstance(event) || (event.isCanceled() && !l.receiveCanceled))
                continue;
            if (l.generic != null && (!(event instanceof GenericEvent<?> g) || !l.generic.equals(g.getGenericType())))
                continue;
            Loader loader = Loader.instance();
            ModContainer before = loader.activeModContainer();
            if (l.owner != null)
                loader.setActiveModContainer(l.owner);
            try {
                l.method.invoke(l.source instanceof Class<?> ? null : l.source, event);
            } catch (InvocationTargetException x) {
                throw rethrow(x.getCause());
            } catch (IllegalAccessException x) {
                throw new IllegalStateException(x);
            } finally {
                loader.setActiveModContainer(before);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException r)
            throw r;
        if (t instanceof Error e)
            throw e;
        return new RuntimeException(t);
    }
}
