/*
 * Steps from 0 to 4 with named presets for throughput increases and input multipliers; from maps
 * an int back, turning anything outside 1..4 into NONE.
 */
package org.oblevik.mcmods.smarthoppers.contraptions;

public enum Adjustment {
    NONE(0),
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4);

    public static final Adjustment FAST_THROUGHPUT_INCREASE= ONE;
    public static final Adjustment FAST_INPUT_MULTIPLIER= TWO;
    public static final Adjustment FASTEST_THROUGHPUT_INCREASE= TWO;
    public static final Adjustment FASTEST_INPUT_MULTIPLIER= THREE;

    private final int _factor;

    Adjustment(final int amount) {
        this._factor= amount;
    }

    public int value() {
        return _factor;
    }

    public int factor1() {
        // Adds one so the step works as a multiplier: NONE gives 1, TWO gives 3.
        return 1 + this.value();
    }

    public static final  Adjustment from(final int value) {
        if (value == 1) return ONE;
        if (value == 2) return TWO;
        if (value == 3) return THREE;
        if (value == 4) return FOUR;
        return NONE;
    }

    public final boolean moreThan(final Adjustment o) {
        // A null argument is treated like NONE.
        return (o==null) ? (this != NONE) : (this.value() > o.value());
    }


} /* end-enum Adjustment */
