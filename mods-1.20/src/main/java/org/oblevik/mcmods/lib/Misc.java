package org.oblevik.mcmods.lib;

/**
 * Shared time constants, in game ticks.
 */
public final class Misc {
    public static final int _1SEC_t = 20;
    public static final int _30SECS_t = 30 * _1SEC_t;

    private Misc() { }
}
