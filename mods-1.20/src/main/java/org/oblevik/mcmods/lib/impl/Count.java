/*
 * Wraps one int so lambdas can change a count held by a final local; most mutators return the same
 * instance so calls can be chained.
 */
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

    public static Count of(final int value) { return new Count(value); }

    public Count increment() { value++; return this; }

    /**
     * Decrements first and returns the new value, so a count of 1 returns 0.
     */
    public int decrementAndGet() { return --value; }

    public Count add(final int amount) { value += amount; return this; }

    public Count subtract(final int amount) { value -= amount; return this; }

    public Count set(final int value) { this.value = value; return this; }

    public void setValue(final int value) { this.value = value; }

    public Count clear() { value = 0; return this; }

    public int value() { return value; }

    /**
     * Unlike isEmpty, a negative count is not zero: subtracting 2 from 1 leaves this false while
     * isEmpty is true.
     */
    public boolean isZero() { return value == 0; }

    /**
     * Nothing counted: zero or below.
     */
    public boolean isEmpty() { return value <= 0; }

    public boolean greaterThan(final int other) { return value > other; }
}
