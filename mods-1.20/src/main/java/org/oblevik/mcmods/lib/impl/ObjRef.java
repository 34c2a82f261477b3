package org.oblevik.mcmods.lib.impl;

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

    public T get() { return object; }
}
