package org.oblevik.mcmods.lib.api.contraption;

/**
 * A thing that can be infinite in some pool ("durability", "count" or all of them).
 */
public interface IInfiniteCapable<T> {

    /** True if the thing can be infinite at all. */
    boolean canBeInfinite(T thing);

    /** True if the thing is infinite in the named pool. */
    boolean isInfinite(String pool, T thing);
}
