/*
 * Static helpers for the air-type linings, each acting on the wearer that a LiningContext
 * supplies. One helper refills the wearer's m_20146_ value up to the m_6062_ amount, optionally
 * gated by a coverage predicate. Another raises a player's block-break speed in a BreakSpeed event
 * to a floor. The rest strip non-positive modifiers from one attribute; AntiFrictionCoating calls
 * those from its early tick on the server side.
 */
package org.oblevik.mcmods.armorunder.xlining;

import java.util.ArrayList;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.FloatSupplier;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.impl.AttributeSupport;
import org.oblevik.mcmods.lib.impl.effects.MuscleBoostedEffect;

/**
 * Common support for the 'air' lining effects.
 */
public class AirEnvelope extends LiningBehaviorBase {

    protected AirEnvelope(Armory.XLining lining, String oname, boolean listen) { super(lining, oname, listen); }
    protected AirEnvelope(Armory.XLining lining, boolean listen) { super(lining, listen); }

    /**
     * True only when the current value is strictly below wanted, so a wearer already at the target
     * counts as satisfied.
     */
    protected static final boolean needsAir(LivingEntity target, int wanted) {
        return target.m_20146_() < wanted;
    }

    /**
     * Replaces the wearer's lost 'air' with a full supply of air.
     * 
     * @param c The lining context
     * @param coverage_met An optional check to see if coverage is sufficient for resupply
     * @return True completely replaced the air; false otherwise
     */
    public static final boolean doAirResupply(LiningContext c, Predicate<LiningContext> coverage_met) {
        boolean done = false;
        LivingEntity wearer = c.wearer();
        // The floor of 1 keeps the target positive: if m_6062_ returned 0, air becomes 1 and a
        // wearer at 0 is still refilled to 1.
        final int air = Math.max(1, wearer.m_6062_());
        if (needsAir(wearer, air)) {
            // A null predicate skips the coverage check. The predicate is only consulted after a
            // shortfall is found, so it never runs for wearers who are already full.
            if (coverage_met==null || coverage_met.test(c)) {
                wearer.m_20301_(air);
                // The result comes from reading the value back after the write, so it is true only
                // if the wearer actually reached the target rather than merely having the setter
                // called.
                done = !needsAir(wearer,air);
            }
        }
        return done;
    }

    /**
     * The speed is only ever raised. With a guessed speed of 4.0 and mod 0.5 the floor is 2.0, so
     * an event speed of 1.0 becomes 2.0 and 3.0 is left alone. Players that getRealPlayerOrNull
     * rejects, or that fail `is`, are skipped.
     */
    public static void onCheckBlockBreakSpeedIf(PlayerEvent.BreakSpeed e, Predicate<Player> is, FloatSupplier mod) {
        Player player = SharedGlue.getRealPlayerOrNull(e.getEntity());
        if (player!=null && is.test(player)) {
            final float speed_min = MuscleBoostedEffect.bestGuessedUnnerfedSpeed(player, e.getState())*mod.getAsFloat();
            if (e.getNewSpeed()<speed_min)
                e.setNewSpeed(speed_min);
        }
    }

    // For removing slows (non-positive modifier amounts)
    public static final Predicate<AttributeModifier> IS_NEGATIVE = m -> m.m_22218_()<=0D;

    /** @return True if at least one instance of a matching modifier was removed from the wearer's attribute */
    public static final boolean neutralizeMatch(LiningContext c, Attribute attribute, Predicate<AttributeModifier> match) {
        int zapped = 0;
        final LivingEntity wearer = c.wearer();
        AttributeInstance ai = AttributeSupport.getIfPresent(wearer,attribute);
        if (ai!=null) {
            // Matches are gathered into a separate list before any removal, so the collection
            // returned by m_22122_ is not altered while it is being iterated.
            ArrayList<AttributeModifier> mods = new ArrayList<>(5);
            for (AttributeModifier m: ai.m_22122_()) {
                if (match.test(m))
                    mods.add(m);
            }
            for (AttributeModifier m: mods) {
                ai.m_22130_(m);
                ++zapped;
            }
        }
        // Returns false both when nothing matched and when the wearer has no instance of the
        // attribute at all.
        return zapped>0;
    }

    /**
     * Each of these three wrappers applies IS_NEGATIVE to a single attribute and reports whether
     * anything was removed.
     */
    public static final boolean neutralizeWalkspeedSlowdown(LiningContext c) {
        return neutralizeMatch(c, Attributes.f_22279_, IS_NEGATIVE);
    }

    public static final boolean neutralizeSwimspeedSlowdown(LiningContext c) {
        return neutralizeMatch(c, ForgeMod.SWIM_SPEED.get(), IS_NEGATIVE);
    }

    public static final boolean neutralizeFlyspeedSlowdown(LiningContext c) {
        return neutralizeMatch(c, Attributes.f_22280_, IS_NEGATIVE);
    }
}
