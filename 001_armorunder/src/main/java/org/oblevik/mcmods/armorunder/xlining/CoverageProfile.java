package org.oblevik.mcmods.armorunder.xlining;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

import org.oblevik.mcmods.lib.api.FloatSupplier;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.CoverageComputation;
import org.oblevik.mcmods.lib.api.combat.EquipmentCell;
import org.oblevik.mcmods.lib.api.combat.LiningContext;

/**
 * Per-slot armour coverage weights used to compute how much of a
 * wearer's body is covered by pieces carrying an <i>x-lining</i>,
 * plus a set of premade profiles for common coverage comparisons.
 * 
 * @see LiningSupport#getCoverage__(LiningContext, CoverageProfile)
 */
public class CoverageProfile implements CoverageComputation {
    //--------------------------------------------------------------------------------------
    /**
     * Creates coverage profiles with the given bonus already applied.
     */
    @FunctionalInterface
    public interface Factory<C extends CoverageProfile> {
        /**
         * Values arrive with the bonus already added to each slot; bonus is passed so the new
         * profile still records its points and can derive its hand values from them.
         */
        public C create(float head, float body, float legs, float feet, float bonus);
    }
    //--------------------------------------------------------------------------------------
    
    /**
     * Default profile.
     * <p>
     *              <b>Block profile:</b>
     * <pre>        3.125% ...... feet
     *        37.5% ...... legs
     *        37.5% ...... chest
     *        3.125% ...... head</pre>
     */
    public static final CoverageProfile STANDARD = new CoverageProfile();  
       
    /**
     * A profile that leaves the large and small piece pair weights out of
     * its coverage (see {@link CoverageProfile#run(float, float, float, float,
     * float, float, float, float, float) run}).
     */
    public static class FourPartCoverageProfile extends CoverageProfile {
        /**
         * Both pair weights are zero, so run just sums the shares of the worn pieces. With all
         * four worn, STAND_FIRM gives .05 + .15 + .4 + .4 = 1.0.
         */
        public FourPartCoverageProfile(float head_, float chest_, float legs_, float feet_) {
            super(head_, chest_, legs_, feet_, 0.f);
        }
        protected FourPartCoverageProfile(float head_, float chest_, float legs_, float feet_, float bonus_pts_) {
            super(head_, chest_, legs_, feet_, bonus_pts_);
        }
        /** Keeps zero pair weights and this profile's coverage thresholds. */
        @Override public <C extends CoverageProfile> C make(float head, float body, float legs, float feet, float bonus_pts) {
            final CoverageProfile src = this;
            return (C) new FourPartCoverageProfile(head, body, legs, feet, bonus_pts) {
                @Override public boolean isMinBodyCoverage(float coverage) { return src.isMinBodyCoverage(coverage); }
                @Override public boolean hasEnoughCoverage(float coverage, FloatSupplier gen) { return src.hasEnoughCoverage(coverage, gen); }
                @Override public boolean hasMajorityCoverage(float coverage) { return src.hasMajorityCoverage(coverage); }
            };
        }
        /** Do <b>not</b> include the large piece pair weight in coverage. */
        @Override public float lwl_weight() { return 0.f; }
        /** Do <b>not</b> include the small piece pair weight in coverage. */
        @Override public float swl_weight() { return 0.f; }
    }

    /**
     * Weighting for protection against leg level threats.
     * <p>
     *              <b>Block profile:</b>
     * <pre>        40% ...... feet
     *        40% ...... legs
     *        15% ...... chest
     *        05% ...... head</pre>
     */
    public static final CoverageProfile STAND_FIRM = new FourPartCoverageProfile(.05f,.15f,.4f,.4f) {
        /** At least the feet's share. */
        @Override public boolean isMinBodyCoverage(float coverage) { return coverage>=feet(); }
        /** At least the feet's share. */
        @Override public boolean hasEnoughCoverage(float coverage, FloatSupplier unused_gen) { return isMinBodyCoverage(coverage); }
        /** Legs and feet. */
        @Override public boolean hasMajorityCoverage(float coverage) { return coverage>=legs() + feet(); }
    };
    
    /**
     * Weighting for protection against head level threats.
     * <p>
     *              <b>Block profile:</b>
     * <pre>        05% ...... feet
     *        15% ...... legs
     *        40% ...... chest
     *        40% ...... head</pre>
     */
    public static final CoverageProfile CRITICAL_HIT = new FourPartCoverageProfile(.4f,.4f,.15f,.05f) {
        /** At least the head's share. */
        @Override public boolean isMinBodyCoverage(float coverage) { return coverage>=head(); }
        /** At least the head's share. */
        @Override public boolean hasEnoughCoverage(float coverage, FloatSupplier unused_gen) { return isMinBodyCoverage(coverage); }
        /** Head and chest. */
        @Override public boolean hasMajorityCoverage(float coverage) { return coverage>=head() + chest(); }
    };

    /**
     * Weighting for protection where the upperbody should get covered.
     * <p>
     *              <b>Block profile:</b>
     * <pre>        05% ...... feet
     *        15% ...... legs
     *        40% ...... chest
     *        40% ...... head</pre>
     */
    public static final CoverageProfile UPPER_BODY_HEAVY = new FourPartCoverageProfile(.4f,.4f,.15f,.05f) {
        /** Head and chest. */
        @Override public boolean isMinBodyCoverage(float coverage) { return coverage>=head() + chest(); }
        /** Head and chest. */
        @Override public boolean hasEnoughCoverage(float coverage, FloatSupplier unused_gen) { return isMinBodyCoverage(coverage); }
        /** Head, chest and legs. */
        @Override public boolean hasMajorityCoverage(float coverage) { return coverage>=head() + chest() + legs(); }
    };

    /**
     * Weighting for protection where lowerbody really should get covered.
     * <p>
     *              <b>Block profile:</b>
     * <pre>        40% ...... feet
     *        40% ...... legs
     *        15% ...... chest
     *        05% ...... head</pre>
     */
    public static final CoverageProfile LOWER_BODY_HEAVY = new FourPartCoverageProfile(.05f,.15f,.4f,.4f) {
        /** Legs and feet. */
        @Override public boolean isMinBodyCoverage(float coverage) { return coverage>=legs() + feet(); }
        /** Legs and feet. */
        @Override public boolean hasEnoughCoverage(float coverage, FloatSupplier unused_gen) { return isMinBodyCoverage(coverage); }
        /** Legs, feet and chest. */
        @Override public boolean hasMajorityCoverage(float coverage) { return coverage>=legs() + feet() + chest(); }
    };

    /**
     * With STANDARD and all four pieces worn, chest and legs sum to .75 and there is no adjustment
     * for exactly two large pieces. Head and feet each add .03125 + 1.5*2*.03125 = .125, for a
     * total of 1.0.
     */
    private static final float
        __LARGE_PIECE_PAIR_LARGE_WEIGHT = 0.125f,
        __SMALL_PIECE_PAIR_LARGE_WEIGHT = 0.03125f;  /* 3.125% */
    
    //--------------------------------------------------------------------------------------
    public static final float COVERAGE_PER_POINT = 0.01f;  /* 1% per "point" */

    /**
     * Factory for a new coverage profile. Hands are not included
     * so bonus points for those are ignored during calcs.
     * @param head coverage for head
     * @param body coverage for chest
     * @param legs coverage for legs
     * @param feet coverage for feet
     * @param bonus_pts bonus points
     */
    public static final CoverageProfile of(float head, float body, float legs, float feet, float bonus_pts) {
        return new CoverageProfile(head, body, legs, feet, bonus_pts);
    }
    
    /**
     * Same as the five-argument form with zero bonus points.
     */
    public static final CoverageProfile of(float head, float body, float legs, float feet) {  
        return new CoverageProfile(head, body, legs, feet, 0f); 
    }

    /**
     * Generates a new custom coverage from the given profile
     * {@code base} with additional coverage as given bonus.
     * @param base the uncustomized coverage base
     * @param bonus_pts extra bonus pts to apply to given coverage in each slot
     * @param f a lambda capable of generating correct return profile subtype
     * @see #custom(CoverageProfile, float)
     */
    public static final <C extends CoverageProfile> C custom(@Nonnull CoverageProfile base, float bonus_pts, Factory<C> f) {
        // Each armour slot gets its base share plus bonus(pts, slot), and base itself is left
        // unchanged. For example, 5 points on a qualifying slot add 5 * 0.01 = .05.
        return f.create(base.head() + base.bonus(bonus_pts, EquipmentSlot.HEAD),
                        base.chest() + base.bonus(bonus_pts, EquipmentSlot.CHEST),
                        base.legs() + base.bonus(bonus_pts, EquipmentSlot.LEGS),
                        base.feet() + base.bonus(bonus_pts, EquipmentSlot.FEET),
                        bonus_pts);
    }
    
    public static final CoverageProfile custom(@Nonnull CoverageProfile base, float bonus_pts) {
        // base.make decides the type of the profile returned.
        return custom(base, bonus_pts, base::make);
    }
    
    /**
     * Generate custom coverage of the {@link #STANDARD} format each
     * slot with the given number of bonus points added.
     * @param bonus_pts extra bonus pts to apply to given coverage in each slot
     * @see #custom(CoverageProfile, float)
     */
    public static final CoverageProfile custom(int bonus_pts) {
        // Bonus points are applied to the STANDARD weights.
        return custom(STANDARD, bonus_pts);
    }

    //--------------------------------------------------------------------------------------
    protected CoverageProfile(float head_, float chest_, float legs_, float feet_, float bonus_pts_) {
        head = head_;
        chest = chest_;
        legs = legs_;
        feet = feet_;
        bonus_pts = bonus_pts_;
    }
    
    protected CoverageProfile() {
        // The default weights sum to 1.0: .03125 + .375 + .375 + .03125.
        this(.03125f, .375f, .375f, .03125f, 0f);
    }

    public <C extends CoverageProfile> C make(float head, float body, float legs, float feet, float bonus_pts) {
        // This is an unchecked cast, so the caller's target type must accept a plain
        // CoverageProfile or the assignment fails at run time.
        return (C) new CoverageProfile(head, body, legs, feet, bonus_pts);
    }
    
    //--------------------------------------------------------------------------------------
    protected final float
        head, chest, legs, feet;
    protected final float
        bonus_pts;
    
    //---------------------------------------------------------------------
    public float head() { return head; }
    public float chest() { return chest; }
    public float legs() { return legs; }
    public float feet() { return feet; }

    public float bonus_pts() {  return bonus_pts;  }
    
    public float mainhand() { return bonus(EquipmentSlot.MAINHAND); }
    public float offhand() { return bonus(EquipmentSlot.OFFHAND); }
    
    /**
     * bonus() also calls this with null, so an override must accept a null slot.
     */
    protected float bonus_modifier(@Nullable EquipmentSlot eqslot) { return COVERAGE_PER_POINT; }
    
    public float bonus(float pts, @Nonnull EquipmentSlot eqslot) {
        // A null slot yields 0. Any other slot gets pts * bonus_modifier(slot) only if
        // include_hands() is true or the slot's own check passes; otherwise it gets 0.
        return eqslot==null?0f:((include_hands() || eqslot.m_254934_())?(bonus_modifier(eqslot) * pts):0f);
    }
    
    public final float bonus(@Nonnull EquipmentSlot eqslot) {
        return bonus(bonus_pts(), eqslot);
    }

    public final float bonus() {
        // This total does not depend on any slot: it is the bonus points times the modifier for a
        // null slot.
        return bonus_pts()*bonus_modifier(null);
    }
    
    public float coverage(EquipmentSlot eqslot) {
        // Null slots and slots not listed below give no coverage.
        if (eqslot==null) return 0f;
        switch(eqslot) {
            case HEAD: return head();
            case CHEST: return chest();
            case LEGS: return legs();
            case FEET: return feet();
            case MAINHAND: return mainhand();
            case OFFHAND: return offhand();
        }
        return 0f;
    }
    
    public float coverage(EquipmentCell cell) {
        // A null or unmapped cell counts as zero coverage.
        return (cell!=null && !cell.unmapped())?coverage(cell.location()):0f;
    }

    //---------------------------------------------------------------------
    /**
     * Runs the given per-slot coverage values through the coverage equation.
     * <p>
     * Chest and legs are summed; when a large piece weight is given, the sum
     * is adjusted by that weight for each large piece more or fewer than two
     * (never below zero). Head and feet then each add their own coverage plus
     * 1.5x the small piece weight per large piece present. Hand and other
     * values are ignored.
     *  
     * @param head_ valid if &gt;0f
     * @param chest_ valid if &gt;0f
     * @param legs_ valid if &gt;0f
     * @param feet_ valid if &gt;0f
     * @return total coverage found
     */
    public float run(float head_, float chest_, float legs_, float feet_,
                     float mhand_unused, float ohand_unused, float other_unused,
                     float largeWithLargeBonus, float smallWithLargeBonus) {
        // Negative pair weights are treated as zero, so they never act through the weighted terms
        // below.
        if (largeWithLargeBonus<0f) largeWithLargeBonus = 0f;
        if (smallWithLargeBonus<0f) smallWithLargeBonus = 0f;
        float coverage = 0f; int Lp = 0;
        if (chest_>0f) { ++Lp; coverage += chest_; }
        if (legs_>0f) { ++Lp; coverage += legs_; }
        // Each large piece above or below two shifts the sum by the weight, with a floor of zero.
        // For example, STANDARD with only the chest worn gives .375 + .125*(1-2) = .25.
        if (largeWithLargeBonus>0f) coverage = Math.max(0f, coverage + (largeWithLargeBonus*(Lp-2)));
        // Head and feet each gain 1.5x the small weight per large piece. STANDARD with chest and
        // legs worn adds .03125 + 1.5*2*.03125 = .125 for each of them.
        if (head_>0f) coverage += head_+(1.5f*Lp*smallWithLargeBonus);
        if (feet_>0f) coverage += feet_+(1.5f*Lp*smallWithLargeBonus);
        return coverage;
    }
    
    //---------------------------------------------------------------------------------------
    public float run_default_present(boolean head_, boolean chest_, boolean legs_, boolean feet_,
                                     boolean mainhand, boolean offhand, boolean other) {
        // A slot that is not present passes 0 and drops out of run. The hand and other values are
        // passed, but run ignores them.
        return run(head_?head():0f, chest_?chest():0f, legs_?legs():0f, feet_?feet():0f,
                   mainhand?mainhand():0f, offhand?offhand():0f, other?bonus():0f,
                   lwl_weight(), swl_weight());
    }
    
    /**
     * Determines whether hand slots get bonus coverage or not.
     */
    public boolean include_hands() { return false; }
    
    /**
     * Gets the weight applied per large piece (chest, legs) more or fewer than two.
     */
    public float lwl_weight() { return __LARGE_PIECE_PAIR_LARGE_WEIGHT; }
    
    /**
     * Gets the weight added to each small piece (head, feet) per large piece worn.
     */
    public float swl_weight() { return __SMALL_PIECE_PAIR_LARGE_WEIGHT; }
    
    //---------------------------------------------------------------------
    public float run(LivingEntity wearer, Armory.XLining lining) {
        return LiningSupport.getCoverage__(wearer, lining, this);
    }
    
    public float run(LiningContext c) {
        return LiningSupport.getCoverage__(c, this);
    }
    
    //---------------------------------------------------------------------------------------
    /**
     * Determines whether the test coverage is at least the
     * smaller of the chest and legs coverage.
     * 
     * @param coverage computed coverage for test character
     * @return true if minimal bodycoverage area attained, otherwise false
     */
    public boolean isMinBodyCoverage(float coverage) {
        // For STANDARD this means coverage of at least .375.
        return coverage>=Math.min(chest(), legs());
    }
    
    public final boolean hasMinBodyCoverage(LivingEntity wearer, Armory.XLining lining) {
        return isMinBodyCoverage(run(wearer, lining));
    }
    
    public boolean hasMinBodyCoverage(LiningContext c) {
        return isMinBodyCoverage(run(c));
    }
    
    /**
     * Determines whether the test coverage is enough: never if none,
     * always if full, otherwise when the supplied value falls below it.
     * 
     * @param coverage computed coverage for test character or slot
     * @return true if coverage is enough
     */
    public boolean hasEnoughCoverage(float coverage, FloatSupplier coverage_lower_bound) {
        // The supplier is only called when coverage lies strictly between 0 and 1, so no value is
        // drawn for none or full coverage. For example, coverage .25 succeeds only when the drawn
        // value is below .25.
        return (coverage<=0f)?false:((coverage>=1)?true:(coverage_lower_bound.getAsFloat()<coverage));
    }

    public boolean hasEnoughCoverage(LiningContext c) {
        final float coverage = run(c);
        // Each call can draw a fresh value from the context, so repeated calls may disagree.
        return hasEnoughCoverage(coverage, () -> c.nextRandomF());
    }
    
    public final boolean hasEnoughCoverage_xxx(LivingEntity wearer, Armory.XLining lining) {
        final float coverage = run(wearer, lining);
        return hasEnoughCoverage(coverage, () -> wearer.m_217043_().m_188501_());
    }

    /**
     * Determines whether the test coverage is <em>at least</em>
     * the chest and legs coverage combined.
     * 
     * @param coverage computed coverage for test character
     * @return true if chest+legs attained at least
     */
    public boolean hasMajorityCoverage(float coverage) {
        // For STANDARD this means at least .75, which chest and legs reach on their own.
        return coverage>=chest() + legs();
    }
    
    public boolean hasMajorityCoverage(LiningContext c) {
        return hasMajorityCoverage(run(c));
    }

}
