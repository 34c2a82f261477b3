package org.oblevik.mcmods.lib.impl;

/**
 * A mutable counter, for counting inside lambdas.
 */
public final class Count {
    private int value;

    private Count(final int value) {
        this.value = value;
    }

    public static Count zero() { return new Count(0); }

    public Count increment() { value++; return this; }

    public Count add(final int amount) { value += amount; return this; }

    public int value() { return value; }
}
