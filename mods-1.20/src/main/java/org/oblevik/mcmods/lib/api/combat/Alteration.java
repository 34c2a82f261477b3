package org.oblevik.mcmods.lib.api.combat;

import javax.annotation.Nullable;

import org.oblevik.mcmods.lib.SharedGlue;

/**
 * The kinds of change an alteration station or recipe makes to a lining.
 */
public enum Alteration {
    LEVEL, TOGGLE, QUIET, QUIET_LEVEL, AOE, AOE_LEVEL, CAPACITY, OWNERSHIP, SHARING, TUNING, CUSTOM, RESET, RECYCLE, EFFICIENCY;

    private static final Alteration[] _VALUES = values();

    @Nullable
    public static Alteration fromLString(@Nullable final String s) { return SharedGlue.fromEString(s, _VALUES); }

    /**
     * Out-of-range ordinals give null.
     */
    @Nullable
    public static Alteration fromOrdinal(final int i) { return i < 0 || i >= _VALUES.length ? null : _VALUES[i]; }

    /**
     * Does it undo changes (reset or recycle) rather than add one?
     */
    public boolean isReversal() { return this == RESET || this == RECYCLE; }

    public static boolean isReversal(@Nullable final Alteration a) { return a != null && a.isReversal(); }

    /**
     * Is the modifier one this alteration takes: a step of up to 10 for the levelled kinds, a switch (-1, 0 or 1) for
     * toggles, ownership and sharing, and anything for the rest?
     */
    public boolean validModifier(final int modifier) {
        return switch (this) {
        case LEVEL, QUIET_LEVEL, AOE_LEVEL, CAPACITY, EFFICIENCY, TUNING -> Math.abs(modifier) <= 10;
        case TOGGLE, QUIET, AOE, OWNERSHIP, SHARING -> modifier >= -1 && modifier <= 1;
        default -> true;
        };
    }

    public boolean validModifier(@Nullable final Integer modifier) {
        return modifier == null || validModifier(modifier.intValue());
    }
}
