package org.oblevik.mcmods.lib.impl;

import java.util.function.Supplier;

/**
 * A holder of one object, handed around where a final reference is needed.
 */
public final class ObjRef<T> {
    private T object;

    private ObjRef(final T object) {
        this.object = object;
    }

    public static <T> ObjRef<T> of(final T object) {
        return new ObjRef<>(object);
    }

    public static <T> ObjRef<T> empty() {
        return new ObjRef<>(null);
    }

    public T get() { return object; }

    public void set(final T object) { this.object = object; }

    /**
     * The object, made by the factory the first time it is asked for.
     */
    public synchronized T gget(final Supplier<T> factory) {
        if (object == null) object = factory.get();
        return object;
    }
}
