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

    public void set(final boolean value) { this.value = value; }

    public boolean isTrue() { return value; }
}
