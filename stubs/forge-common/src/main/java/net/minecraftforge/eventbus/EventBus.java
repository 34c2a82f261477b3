// Stand-in for Forge's eventbus EventBus: @SubscribeEvent dispatch, priorities, cancelling, addListener, unregister.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /** One registered listener. A null type means a lambda whose event type is learnt on first post. */
    public static final class Listener {
        final Object source;
        final EventPriority priority;
        final boolean receiveCanceled;
        final Class<?> type;
        final Type generic;
        final Consumer<Event> call;
        final Map<Class<?>, Boolean> accepts = new ConcurrentHashMap<>();

        Listener(Object source, EventPriority priority, boolean receiveCanceled, Class<?> type, Type generic, Consumer<Event> call) {
            this.source = source;
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.type = type;
            this.generic = generic;
            this.call = call;
        }

        public Class<?> sourceClass() {
            return source instanceof Class<?> c ? c : source.getClass();
        }

        public String describe() {
            String seen = accepts.entrySet().stream().filter(Map.Entry::getValue).map(e -> e.getKey().getSimpleName()).sorted().reduce((a, b) -> a + "|" + b).orElse("event");
            return (type != null ? type.getSimpleName() : seen) + " -> " + (source instanceof Class<?> c ? c.getSimpleName()
                    : source.getClass().getSimpleName().replaceAll("\\$\\$Lambda.*", "(lambda)"));
        }
    }

    private final String name;
    private final List<Listener> listeners = new ArrayList<>();

    public EventBus(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized List<Listener> getListeners() {
        return new ArrayList<>(listeners);
    }

    @Override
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
        for (Method m : methods) {
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take one Event");
            m.setAccessible(true);
            SubscribeEvent a = m.getAnnotation(SubscribeEvent.class);
            Type generic = null;
            if (m.getGenericParameterTypes()[0] instanceof ParameterizedType pt && GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0]))
                generic = pt.getActualTypeArguments()[0];
            Object receiver = statics ? null : target;
            add(new Listener(target, a.priority(), a.receiveCanceled(), m.getParameterTypes()[0], generic, e -> {
                try {
                    m.invoke(receiver, e);
                } catch (InvocationTargetException x) {
                    // A listener's exception leaves post at once, whereas Forge's bus first hands
                    // it to its exception handler and then rethrows it.
                    throw rethrow(x.getCause());
                } catch (IllegalAccessException x) {
                    throw new IllegalStateException(x);
                }
            }));
        }
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException r)
            throw r;
        if (t instanceof Error e)
            throw e;
        return new RuntimeException(t);
    }

    private void add(Listener l) {
        listeners.add(l);
        listeners.sort(Comparator.comparing(x -> x.priority));
    }

    @SuppressWarnings("unchecked")
    private <T extends Event> void addRaw(EventPriority priority, boolean receiveCancelled, Class<?> type, Type generic, Consumer<T> consumer) {
        synchronized (this) {
            add(new Listener(consumer, priority, receiveCancelled, type, generic, (Consumer<Event>) consumer));
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addRaw(EventPriority.NORMAL, false, null, null, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        addRaw(priority, false, null, null, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Consumer<T> consumer) {
        addRaw(priority, receiveCancelled, null, null, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        addRaw(priority, receiveCancelled, eventType, null, consumer);
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, Consumer<T> consumer) {
        addRaw(EventPriority.NORMAL, false, null, genericClassFilter, consumer);
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, EventPriority priority, Consumer<T> consumer) {
        addRaw(priority, false, null, genericClassFilter, consumer);
    }

    @Override
    public synchronized void unregister(Object object) {
        listeners.removeIf(l -> l.source == object);
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : getListeners()) {
            if (event.isCanceled() && !l.receiveCanceled)
                continue;
            if (l.generic != null && (!(event instanceof GenericEvent<?> g) || !l.generic.equals(g.getGenericType())))
                continue;
            if (l.type != null) {
                if (l.type.isInstance(event))
                    l.call.accept(event);
                continue;
            }
            // Forge resolves a lambda listener's event type when the listener is added. This stub
            // instead calls a typeless listener with each new event class and records in accepts
            // whether the listener took it, storing false once the listener's own cast fails.
            Boolean accepts = l.accepts.get(event.getClass());
            if (accepts == Boolean.FALSE)
                continue;
            try {
                l.call.accept(event);
                l.accepts.put(event.getClass(), true);
            } catch (ClassCastException x) {
                // A lambda's own cast of the event fails in its hidden frame, so the first frame shown is this one.
                StackTraceElement[] trace = x.getStackTrace();
                // A ClassCastException thrown deeper inside the listener, or for a class it has
                // already taken, is the listener's own and is rethrown.
                if (accepts == null && (trace.length == 0 || trace[0].getClassName().equals(EventBus.class.getName())))
                    l.accepts.put(event.getClass(), false);
                else
                    throw x;
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
