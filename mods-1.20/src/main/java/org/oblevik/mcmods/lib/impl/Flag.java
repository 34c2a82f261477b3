package org.oblevik.mcmods.lib.impl;

/**
 * A mutable boolean, for answers handed back through a parameter.
 */
public final class Flag {
    private boolean value;

    private Flag(final boolean value) {
        this.value = value;
    }

    public static Flag ofFalse() { return new Flag(false); }

    public static Flag ofTrue() { return new Flag(true); }

    public void set(final boolean value) { this.value = value; }

    public Flag setTrue() { value = true; return this; }

    /**
     * True from now on if the other is true.
     */
    public Flag or(final boolean other) { value |= other; return this; }

    /**
     * False from now on if the other is false.
     */
    public Flag and(final boolean other) { value &= other; return this; }

    public boolean isTrue() { return value; }

    public boolean isFalse() { return !value; }
}
