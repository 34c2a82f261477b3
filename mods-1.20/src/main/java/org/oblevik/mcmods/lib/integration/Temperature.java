package org.oblevik.mcmods.lib.integration;

/**
 * A temperature reading on a wellness mod's scale; an unknown (NaN) reading stands at the scale's
 * starting value.
 */
public abstract class Temperature {
    private final double value;

    protected Temperature(final double value) {
        this.value = Double.isNaN(value) ? startingValue() : value;
    }

    protected abstract double startingValue();

    public double value() {
        return value;
    }
}
