// Stand-in for Tough As Nails' TemperatureLevel: the five body temperature levels.
package toughasnails.api.temperature;

public enum TemperatureLevel {
    ICY, COLD, NEUTRAL, WARM, HOT;

    /** The level the given number of steps up (or down), kept within ICY..HOT. */
    public TemperatureLevel increment(int by) {
        return values()[Math.max(0, Math.min(values().length - 1, ordinal() + by))];
    }
}
