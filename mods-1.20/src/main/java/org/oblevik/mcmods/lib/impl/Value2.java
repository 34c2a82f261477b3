package org.oblevik.mcmods.lib.impl;

/**
 * Two values handed back together.
 */
public record Value2<A, B>(A a, B b) {
    public static <A, B> Value2<A, B> of2(final A a, final B b) {
        return new Value2<>(a, b);
    }

    public A first() { return a; }
}
