/*
 * Tick counts built from 20 ticks a second, plus an accept-everything stack predicate. For
 * example, _2MINS_t is 2 * (60 * 20) = 2400 ticks.
 */
package org.oblevik.mcmods.lib;

import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

/**
 * Shared time constants, in game ticks, and small shared rules.
 */
public final class Misc {
    /**
     * Every other constant here is a multiple of this one, so changing it rescales them all.
     */
    public static final int _1SEC_t = 20;
    public static final int _3SECS_t = 3 * _1SEC_t;
    public static final int _4SECS_t = 4 * _1SEC_t;
    public static final int _5SECS_t = 5 * _1SEC_t;
    public static final int _6SECS_t = 6 * _1SEC_t;
    public static final int _7SECS_t = 7 * _1SEC_t;
    public static final int _10SECS_t = 10 * _1SEC_t;
    public static final int _12SECS_t = 12 * _1SEC_t;
    public static final int _20SECS_t = 20 * _1SEC_t;
    public static final int _30SECS_t = 30 * _1SEC_t;
    public static final int _60SECS_t = 60 * _1SEC_t;
    public static final int _1MIN_t = _60SECS_t;
    public static final int _2MINS_t = 2 * _1MIN_t;

    /**
     * Any stack may go into any slot.
     */
    public static final Predicate<ItemStack> ALWAYS_ALLOW_STACK = stack -> true;

    private Misc() { }
}
