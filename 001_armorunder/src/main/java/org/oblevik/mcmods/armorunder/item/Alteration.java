/*
 * Lists the kinds of item alteration, with lookups by string or ordinal that return null on no
 * match.
 */
package org.oblevik.mcmods.armorunder.item;

import javax.annotation.Nullable;

import org.oblevik.mcmods.lib.SharedGlue;

/**
 * Different kinds of modifications that can be applied to an item.
 */
public enum Alteration {

    CUSTOM, LEVEL, QUIET, WEIGHT, CAPACITY, AOE, AOE_LEVEL, TUNING_TARGET, STRIP, UNBOUND, TOGGLE;

    private static final Alteration[] _VALUES = values();

    @Nullable public static final Alteration fromLString(String s) { return SharedGlue.fromEString(s, _VALUES); }
    /**
     * Out-of-range ordinals give null instead of throwing: with eleven constants, 10 yields TOGGLE
     * and 11 yields null.
     */
    @Nullable public static final Alteration fromOrdinal(int i) { return ((i < 0) || (i >= _VALUES.length)) ? null : _VALUES[i]; }
}
