/*
 * Lists the reforge modifier profiles, each holding a float value, a six-slot stats string and an
 * experience cost. Name lookup goes through fromString, which compares upper-cased input against
 * the cached _VALUES array. The two-argument overload falls back to a caller-supplied default.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk.ffff;

import java.util.Locale;

import javax.annotation.Nullable;

/**
 * Basic default profiles related to blessing/modifying an item with a reforge. Each
 * profile has a value, a comma-separated list of stat modifiers ('.' means unchanged)
 * and an experience cost.
 */
@SuppressWarnings("SpellCheckingInspection")
enum ModifierProfile
{
    PRISTINE                                (0, ".,.,.,.,.,."),
    ADEPT                                   (5, ".,+20%,+15%,.,.,."),
    BROKEN                                  (0, ".,.,.,.,.,."),
    BULKY                                   (2.5F, "+15%,-30%,.,+25%,+1,."),
    CHARMED                                 (3, ".,.,+30%,.,+1,+1"),

    /**
     * The third argument is an experience level, not the cost: DEADLY's 3 gives an xpcost of 4.
     */
    DEADLY                                  (0, "+15%,+20%,+10%,+5%,.,+1",   3),
    DEMONIC                                 (0, "+30%,.,+20%,.,.,+1",        1),

    DULL                                    (0, ".,.,.,.,.,."),
    EPIC                                    (0, ".,.,.,.,.,.",               5),
    FLAWED                                  (0, ".,.,.,.,.,."),
    FRENETIC                                (0, ".,.,.,.,.,."),
    GODLY                                   (0, ".,.,.,.,.,.",               2),
    KEEN                                    (0, ".,.,.,.,.,."),
    LEGENDARY                               (0, ".,.,.,.,.,.",               4),
    LIGHT                                   (0, ".,.,.,.,.,."),
    MURDEROUS                               (0, ".,.,.,.,.,.",               3),
    NASTY                                   (0, ".,.,.,.,.,.",               2),
    QUICK                                   (0, ".,.,.,.,.,."),
    RESILIENT                               (0, ".,.,.,.,.,."),
    RUTHLESS                                (0, ".,.,.,.,.,."),
    SIGHTED                                 (0, ".,.,.,.,.,.",               2),
    SHODDY                                  (0, ".,.,.,.,.,."),
    SUPERIOR                                (0, ".,.,.,.,.,.",               2),
    TERRIBLE                                (0, ".,.,.,.,.,.");
    
    //-------------------------------------------------------------------------------------------------------------------------------------------------
    
    /*package*/ static final ModifierProfile[] _VALUES = ModifierProfile.values();
    
    public final float value() { return _value; }
    
    public final String stats() { return _stats; }

    /** Experience cost; always one more than the level given at construction. **/
    public final int xpcost() { return _xpcost; }

    @Nullable
    public static final ModifierProfile fromString(@Nullable String s) {
        // Null and empty input both return null without scanning.
        if (s!=null && !s.isEmpty()) {
            // Locale.US keeps the upper-casing independent of the default locale, so "deadly"
            // becomes "DEADLY" and matches that constant.
            s = s.toUpperCase(Locale.US);
            for(ModifierProfile p : ModifierProfile._VALUES) {
                if (p.name().equals(s)) return p;
            }
        }
        return null;
    }
    
    /**
     * Returns default_profile when s is null, empty or unknown, so the result is null only if that
     * default is null.
     */
    @Nullable
    public static final ModifierProfile fromString(@Nullable String s, ModifierProfile default_profile) {
        ModifierProfile p = fromString(s);
        return (p!=null ? p : default_profile);
    }
    
       
    ModifierProfile(float value, String stats, int xpL) {
        _value = value;
        _stats = stats;
        _xpcost = 1+xpL;
    }

    /**
     * Delegates with level 0, so profiles such as PRISTINE and DULL cost 1.
     */
    ModifierProfile(float value, String stats) { this(value,stats,0); }

    private final float _value;
    private final String _stats;
    private final int _xpcost;
}
