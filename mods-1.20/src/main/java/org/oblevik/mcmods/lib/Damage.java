package org.oblevik.mcmods.lib;

import net.minecraft.world.damagesource.DamageSource;

/**
 * Damage source helpers, for damage known only by its name.
 */
public final class Damage {
    public static String name(final DamageSource what) {
        return what.m_19385_();
    }

    /**
     * Does the damage's name contain any of the parts?
     */
    public static boolean maybe(final DamageSource what, final String... parts) {
        final String name = name(what);
        for (final String p : parts)
            if (name.contains(p)) return true;
        return false;
    }

    private Damage() { }
}
