package org.oblevik.mcmods.armorunder.events;

import java.util.Locale;

import org.oblevik.mcmods.lib.api.combat.LiningContext;

/**
 * Known selectors for lining-based actions; a lining context
 * names the selector it was raised for.
 */
public enum EventSelector {
    LOGIN, LOGOUT, MOVED,  FALL,
    TP_HIT, HEAD_HIT, PROJECTILE_HIT,
    DEATH, LIGHTNING,
    STUCKINBLOCK,  TWEAKING, ANNOUNCEMENT;

    /** Lowercase (root-locale) name. */
    public String id() {
        return _lc_name;
    }

    public boolean is(LiningContext c) {
        // Exact, case-sensitive match against the context's selector.
        return id().equals(c.info.selector());
    }

    /**
     * Computed once per constant. Locale.ROOT keeps the name independent of the default locale.
     */
    private final String _lc_name = name().toLowerCase(Locale.ROOT);

}
