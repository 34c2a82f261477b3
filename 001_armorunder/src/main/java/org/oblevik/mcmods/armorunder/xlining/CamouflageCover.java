/*
 * Implements the camouflage lining, which hides player wearers from monster targeting, blocks some
 * effects, cuts one damage type by body coverage and muffles game events. Per-target coverage
 * comes from the coverage profile, extended by potion level and the cloaking attribute.
 * computeMiss turns that coverage into a NONE, PARTIAL or COMPLETE miss, reading Blindspot
 * trackers kept on both the mob and the target. Forge handlers for visibility, ticks, target
 * changes and damage write the outcome back into the mob's target and those trackers. Static flags
 * set in onConfigLoaded gate the handlers, and the static shield queries go through the most
 * recently constructed instance.
 */
package org.oblevik.mcmods.armorunder.xlining;

import java.text.NumberFormat;
import java.util.LinkedList;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.event.entity.living.EnderManAngerEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.apache.commons.lang3.mutable.MutableFloat;
import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModTags;
import org.oblevik.mcmods.armorunder.events.MobAiTargetEvent;
import org.oblevik.mcmods.lib.Misc;
import org.oblevik.mcmods.lib.NPE;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.EquipmentCell;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristics;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.api.combat.WeightCategory;
import org.oblevik.mcmods.lib.capability.QualityGrade;
import org.oblevik.mcmods.lib.impl.AttributeSupport;
import org.oblevik.mcmods.lib.impl.Count;
import org.oblevik.mcmods.lib.impl.Flag;
import org.oblevik.mcmods.lib.impl.ObjRef;

/**
 * Camouflage lining: lets a player wearer hide from hostile mob targeting, muffles some game events,
 * resists blindness-like effects and reduces some incoming damage based on body coverage.
 *
 * @see CoverageProfile
 */
public final class CamouflageCover extends LiningBehaviorBase {

    //--------------------------------
    //-- Helpers
    //--------------------------------

    public static enum MissType { NONE, COMPLETE, PARTIAL };

    /**
     * One targeting outcome: the miss kind, the random roll used (percent), the coverage it was
     * judged against (cov), and whether the mob was within close range so head coverage was
     * dropped.
     */
    private static record Miss(MissType amt, float percent, float cov, boolean eyeball2eyeball) {
        static final Miss of(MissType t, float p, float v, boolean e) { return new Miss(t, p, v, e); }
        static final Miss NONE = of(MissType.NONE, 0f, 0f, false);
        static final Miss COMPLETE = of(MissType.COMPLETE, 1f, 1f, false);
        /**
         * Identity comparison against the two shared constants, so only misses built by of() print
         * their coverage.
         */
        @Override public String toString() { return amt() +(this!=NONE && this!=COMPLETE ? " " +cov : ""); }
    }

    //--------------------------------
    //-- API
    //--------------------------------

    public CamouflageCover() {
        // The shared attribute modifiers are held in a static map, so the empty check installs
        // them only for the first instance. mixinINSTANCE then points at whichever instance was
        // built last, and the static shield queries use it.
        super(Armory.XLining.CAMOUFLAGE_COVER, true);
        super._incompat = new Armory.XLining[]{ Armory.XLining.MIDAS_SKIN };
        addCharacteristic(NamedCharacteristics.NC_CLOAKING, NamedCharacteristics.NC_MUFFLING,
                NamedCharacteristics.NC_SNEAKING, NamedCharacteristics.NC_CLEANSING);
        if (CLOAKED.MODS.isEmpty()) installMods();
        mixinINSTANCE = this;
    }

    @Override
    public WeightCategory.Profile weightProfile() { return WeightCategory.VERYLIGHT.profile(); }

    @Override
    @Nonnull public CoverageProfile coverageProfile() { return EXTENSIBLE_COVERAGE; }

    @Override
    protected boolean restrictedToPlayers() { return true; }

    /**
     * Protection is refused only when the behaviour is restricted to players and the target is not
     * a real player; since restrictedToPlayers returns true here, every non-player target counts
     * as unprotected.
     */
    private boolean notProtected(LivingEntity target) {
        return (restrictedToPlayers() && !SharedGlue.isaRealPlayer(target));
    }

    @Override
    protected void onConfigLoaded() {
        // Order matters: the two derived flags read _CAMOUFLAGE_DISABLED, so when the lining is
        // off both end up false whatever the config says.
        _CAMOUFLAGE_DISABLED = !isEnabled();
        _CHECK_BLINDNESS = !_CAMOUFLAGE_DISABLED && ModConfig.getBlindnessAffectsTargeting();
        _REVEAL_CAMOUFLAGED_ON_ATTACK = !_CAMOUFLAGE_DISABLED
                                     && ModConfig.getAttackingAffectsTargeting();
    }

//--------------------------------
//-- Overrides
//--------------------------------

    @Override
    public void addEnchantmentModifier(TraitContext c, Enchantment e, Count level) {
        // Raises the level by the gap to min(cap, enchantment value), so a level of 1 with a
        // result of 3 gets add(2) and ends at 3; other slots and levels already at the cap pass
        // through unchanged.
        if (e == Enchantments.f_220304_ && level.value()<_MAX_AMPLIFY_LEVEL
            && legsOrFeet(c.slot().location())) {
            //raise legs/feet pieces up to the enchantment's max level (capped)
            int max = Math.min(_MAX_AMPLIFY_LEVEL, e.m_6586_());
            level.add(max-level.value());
        }
        super.addEnchantmentModifier(c, e, level);
    }

    //--------------------------------
    //-- Event-level logic
    //--------------------------------

    private float selfRevealChance(Player wearer, float baseChance, float coverage, LivingDamageEvent e) {
        // Starts at 1.0 and only ever subtracts, so the result is at most baseChance and is
        // clamped to 0 once the modifier reaches zero or below.
        MutableFloat modifier = new MutableFloat(1.0f);
        float luckluck = AttributeSupport.applyHappenstanceTo(wearer, ItemStack.f_41583_, wearer.m_36336_());
        luckluck += AttributeSupport.getPrecisionModifier(wearer, ItemStack.f_41583_);
        // Luck only helps from 1.0 upward: a combined value of 1.5 takes 0.15 off the modifier,
        // giving 0.85.
        if (luckluck>=1.0f) {
            modifier.subtract(0.1f*luckluck);
        }
        if (coverage >= 1.0f) { //only bother with linings if full coverage!
            // Each maxed-out large piece takes 0.5 off if gold grade, otherwise 0.35; from 0.85,
            // one gold and one other maxed piece give 0.85-0.5-0.35 = 0, so self-reveal chance
            // becomes 0.
            XLiningEventsHandler.eventDispatch(e, id(), c -> {
                c.largepieces().forEach(lp -> {
                    float amount = (lp.lining(id()).is(QualityGrade.GOLD) ? 0.5f : 0.35f);
                    if (lp.maxedOut(id())) modifier.subtract(amount);
                });
            });
        }
        return ((modifier.floatValue()<=0.0f) ? 0.0f : (modifier.floatValue()*baseChance));
    }

    private int cloakingHelp(LivingEntity wearer) {
        int cloaking = 0;
        // A full lined set adds 0.50+0.38+0.02+0.10 = 1.00 through the CLOAKED modifiers, which
        // clears the 0.9 threshold; the excess above 0.9 goes to the helper.
        float cloaking_help = AttributeSupport.getCloakingModifier(wearer, ItemStack.f_41583_);
        if (cloaking_help > 0.9f) {  //each whole level of cloaking above 0.9 adds one level
            cloaking = Mth.m_14143_(cloaking_help -0.9f);
        }
        return cloaking;
    }

    private float computeCoverage(LivingEntity target, @Nullable ObjRef<CoverageProfile> cvpUsed) {
        // Glowing wins over everything: zero coverage here makes computeMiss return NONE and
        // onHurtEarly skip any reduction.
        if (LiningSupport.isGlowing(target)) return 0f;  //no protection either
        int other_help = Potions.getLevel(target, MobEffects.f_19609_, Potions.Tags.INVISIBILITY);
        // A negative level counts as no potion; a present potion adds its level plus one, so level
        // 0 still contributes 1, and cloaking help is stacked on top.
        other_help = (other_help>=0) ? (other_help+1) : 0;
        other_help += cloakingHelp(target);
        other_help = Mth.m_14045_(other_help, 0, 5);
        CoverageProfile cvp = coverageProfile();
        // Only a nonzero bonus swaps in a custom profile; the profile actually used is handed back
        // through cvpUsed so callers can read its head share.
        if (other_help>0) cvp = CoverageProfile.custom(cvp, other_help);
        float coverage = cvp.run(target, id());
        if (cvpUsed!=null) cvpUsed.set(cvp);
        return coverage;
    }

    private Miss computeMiss(Mob mob, LivingEntity target) {
        // Decides in a fixed priority: no coverage, full coverage with reveal off, mob still
        // blinded, mob blind while upper body is covered, player still exposed, full coverage, and
        // finally a random roll.
        ObjRef<CoverageProfile> cvp = ObjRef.of(coverageProfile());
        float coverage = computeCoverage(target, cvp);
        if (coverage <= 0f) return Miss.NONE;
        if ((coverage>=1f) && !_REVEAL_CAMOUFLAGED_ON_ATTACK) {
            return Miss.COMPLETE;
        }
        //is the mob still blinded to this target?
        Blindspot.ITracker blindspot = Blindspot.get(mob);
        int t;
        // A live entry in the mob's tracker left by an earlier PARTIAL miss keeps the target
        // hidden without a new roll.
        if ((blindspot != null) && ((t=blindspot.tracking(target))>0)) {
            if (inTraceMode()) ModInfo.LOG.debug("  monstr {} blinded to player for {}t", mob.m_20149_(), t);
            return Miss.COMPLETE;
        }
        if (_CHECK_BLINDNESS && Potions.has(mob, MobEffects.f_19610_, Potions.Tags.BLINDNESS)) {
            if (LiningSupport.hasUpperBodyCoverage(target, id())) {
                return Miss.COMPLETE;
            }
        }
        blindspot = Blindspot.get(target);
        //is the player still exposed to this mob?
        if ((blindspot != null) && ((t=blindspot.tracking(mob))>0)) {
            if (inTraceMode()) ModInfo.LOG.debug("  player visible to {} for {}t", mob.m_20149_(), t);
            return Miss.NONE;
        }
        // Reached only when reveal-on-attack is enabled and no tracker entry applied, so full
        // coverage still hides the target completely.
        if (coverage >= 1f) {
            return Miss.COMPLETE;
        }
        float visibility = mob.m_217043_().m_188501_(); //0 -> 1.0f
        double d = mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        boolean veryclose = (d <= 4.0); //within 2 blocks (squared distance)
        // Example: coverage 0.5 with a head share of 0.1 at close range becomes 0.4; a roll of 0.3
        // then gives PARTIAL with cov 0.4, while 0.45 gives NONE with cov 0.4.
        if (veryclose) {
            //head coverage doesn't help up close
            coverage -= cvp.get().head();
        }
        return ((visibility < coverage) ? Miss.of(MissType.PARTIAL, visibility, coverage, veryclose) : Miss.of(MissType.NONE, visibility, coverage, veryclose));
    }

    /**
     * Mobs whose target is being cleared right now; checked at entry so that a clearing call which
     * leads back here for the same mob is skipped.
     */
    private final LinkedList<Mob> __CHECKING = new LinkedList<>();

    private void doCamouflageCheck(Mob mob, LivingEntity target, boolean by_event, Flag cancelled) {
        // Any miss other than NONE clears the mob's target and sets the caller's flag; the mob
        // stays listed only during the clearing call, and the finally block removes it even when
        // that call throws.
        if (__CHECKING.contains(mob) == false && notProtected(target) == false) {
            Miss miss = computeMiss(mob, target);
            if (miss.amt != MissType.NONE) {
                __CHECKING.push(mob);
                try {
                    // The tick path clears the target directly, while the target-change path goes
                    // through NPE.clearAttackTarget.
                    if (by_event) mob.m_6710_(null); else NPE.clearAttackTarget(mob, 2);
                    cancelled.setTrue();
                } finally {
                    __CHECKING.pop();
                }
                if (miss.amt != MissType.COMPLETE) {
                    Blindspot.ITracker blindspot = Blindspot.get(mob);
                    if (blindspot != null) {
                        int secs_t = (SharedGlue.isBossLike(mob) ? Misc._7SECS_t : Misc._10SECS_t);
                        // A PARTIAL miss blinds the mob for a tick count proportional to coverage,
                        // with a shorter base for boss-like mobs: cov 0.4 gives 40% of that base,
                        // rounded by the helper.
                        blindspot.track(target, Mth.m_14167_(secs_t * miss.cov));
                        if (_canDebug) ModInfo.LOG.debug(">>MONSTR {} blinded for {}t", mob.m_20149_(), blindspot.tracking(target));
                    }
                }
            } else if (miss.percent > 0f) {
                // A failed roll (NONE with a nonzero roll) instead leaves the player exposed for
                // the base time scaled by (1 - cov), so cov 0.4 gives 60% of the base, with a
                // longer base for bosses.
                Blindspot.ITracker blindspot = Blindspot.get(target);
                if (blindspot != null) {
                    //player stays exposed to the mob (longer for bosses)
                    int secs_t = (SharedGlue.isBoss(mob) ? Misc._20SECS_t : Misc._10SECS_t);
                    blindspot.track(mob, Mth.m_14167_(secs_t * (1f - miss.cov)));
                    if (_canDebug) ModInfo.LOG.debug(">>PLAYER vulnerable to {} for {}t", mob.m_20149_(), blindspot.tracking(mob));
                }
            }
        }
    }

    private Mob getMobOrNull(Entity e) {
        // Only monsters, including those accepted by isAnyMonsterOrPiOoed, are handled; any other
        // entity yields null and the handlers do nothing.
        Mob mob = NPE.getOrNull(e);
        if ((mob == null) || !SharedGlue.isAnyMonsterOrPiOoed(mob)) mob = null;
        return mob;
    }

    @SubscribeEvent
    public final void onEndermanBlindedByCamouflage(EnderManAngerEvent e) {
        if (_CAMOUFLAGE_DISABLED) return;
        // Only the head slot is checked, and an equipped lining there is enough to cancel the
        // anger.
        if (Armory.hasXLining(id(), e.getPlayer().m_6844_(EquipmentSlot.HEAD), false)) {
            e.setCanceled(true);
        }
    }

    private static final boolean isShieldedAgainst(LivingEntity target, BiConsumer<LiningContext, Flag> logic) {
        // Returns false without dispatching when camouflage is off or no enabled instance exists
        // yet; otherwise the callback runs per lining context and may set the shared flag.
        if (_CAMOUFLAGE_DISABLED) return false;
        Flag shielded = Flag.ofFalse();
        if ((mixinINSTANCE != null) && mixinINSTANCE.isEnabled(target)) {
             XLiningEventsHandler.eventDispatch(new MobAiTargetEvent(target), Armory.XLining.CAMOUFLAGE_COVER, c -> logic.accept(c, shielded));
        }
        return shielded.isTrue();
    }

    /**
     * Checks if target is shielded from piglin aggro by its camouflaged helmet (contribution above 1).
     */
    public static final boolean isShieldedAgainstPiglinAggro(LivingEntity target) {
        return isShieldedAgainst(target, (c, shielded) -> {
            Optional<LiningContext.Slot> helmet = c.slot(helmetEquipped);
            // Needs a helmet contribution above 1; a contribution of exactly 1 does not shield.
            if (helmet.isPresent() && (helmet.get().contribution(Armory.XLining.CAMOUFLAGE_COVER) > 1)) {
                shielded.setTrue();
            }
        });
    }

    /**
     * Checks if target is currently shielded by a strictly complete set of camouflage.
     */
    public static final boolean isShieldedAgainstAllEnemies(LivingEntity target) {
        //a glowing target cannot be shielded
        return !LiningSupport.isGlowing(target) && isShieldedAgainst(target, (c, shielded) -> {
            // The flag is set only when this wearer condition holds; otherwise it stays false from
            // isShieldedAgainst.
            if (target.m_21206_().m_41619_()) {
                //full set with a total contribution of at least 8
                shielded.set(c.fullyEquippedStrict() && c.sum()>=8);
            }
        });
    }

    /**
     * Check if the target is hidden from all mobs, either by a complete camouflage set or by
     * lasting full invisibility.
     */
    public static final boolean isInvisibleToAll(LivingEntity target) {
        if (LiningSupport.isGlowing(target)) { //no invisibility when glowing
            return false;
        }
        // Either a strict full camouflage set or full invisibility lasting at least the given span
        // qualifies.
        return (isShieldedAgainstAllEnemies(target) || LiningSupport.hasFullInvisibilityForAtLeast(target, 10, 1f));
    }

    //--------------------------------
    //-- Equipment/potion effect
    //--------------------------------

    @Override
    public void onUnequipped(LiningContext c) {
        boolean dirty;
        // Removal is not gated on isEnabled, so modifiers added while enabled are still taken off
        // after the lining is disabled.
        dirty = unequipAttributeModifiers(c, CLOAKED);
        finishEquippedNotification(c, dirty);
        super.onUnequipped(c);
    }

    @Override
    public void onEquipped(LiningContext c) {
        boolean dirty;
        if (isEnabled(c)) {
            // Modifiers are added only while enabled; the contribution value serves as amplifier,
            // and dirty tells the notifier whether anything changed.
            dirty = equipAttributeModifiers(c, USE_VALUE_AS_AMPLIFIER, CLOAKED);
            finishEquippedNotification(c, dirty);
        }
        super.onEquipped(c);
    }

    @Override
    public void onPreapplyEffect(LiningContext c) {
        if (isEnabled(c)) {
            MobEffectEvent.Applicable e = (MobEffectEvent.Applicable)c.event(MobEffectEvent.Applicable.class);
            MobEffectInstance ei = e.getEffectInstance();
            MobEffect me = ei.m_19544_();
            // Blindness is the default group; a helmet contribution above 1 widens the denial to
            // the darkness group.
            TagKey<MobEffect> group = Potions.Tags.BLINDNESS;
            Optional<LiningContext.Slot> helmet = c.slot(helmetEquipped);
            if(helmet.isPresent()) {
                int level = helmet.get().contribution(id());
                if (level > 1) group = Potions.Tags.DARKNESS;
            }
            // This one effect is denied whenever the lining is enabled, helmet or not; the grouped
            // check needs a helmet.
            if(me == MobEffects.f_19619_) {
                e.setResult(Event.Result.DENY);
            } else if (helmet.isPresent() && Potions.isIn(me, MobEffects.f_19610_, group)) {
                e.setResult(Event.Result.DENY);
            }
            // A denied instance is also neutered so it has no effect even if another handler
            // overrides the result; effects let through are only cloaked when visible and the
            // wearer has at least one cloaking level.
            if (e.getResult() == Event.Result.DENY) { //useful if canceled
                Potions.neuterEffect(ei);
            } else if (Potions.isVisible(ei) && cloakingHelp(e.getEntity()) >= 1) {
                Potions.cloakEffect(ei);
            }
        }
        super.onPreapplyEffect(c);
    }

    //----------------------------------
    //-- Forge global event handlers
    //----------------------------------

    @SubscribeEvent(priority = EventPriority.LOW)
    public final void onEnemyTargetingDiminishedByCamouflage(LivingEvent.LivingVisibilityEvent e) {
        LivingEntity target = e.getEntity();
        Mob mob = getMobOrNull(e.getLookingEntity());
        // Runs on the server for protected targets only, at low priority; the factor 1 - cov
        // leaves visibility unchanged for NONE, zeroes it for COMPLETE, and for a PARTIAL with cov
        // 0.4 keeps 60%.
        if ((_CAMOUFLAGE_DISABLED == false) && (mob != null) && !SharedGlue.isaClientWorld(mob) && !notProtected(target)) {
            //scale visibility down by the coverage
            Miss m = computeMiss(mob, target);
            e.modifyVisibility((1f - m.cov));
        }
    }

    @SubscribeEvent
    public final void onEnemyTargetingDiminishedByCamouflage(LivingEvent.LivingTickEvent e) {
        Mob mob = getMobOrNull(e.getEntity());
        if ((!_CAMOUFLAGE_DISABLED) && (mob != null) && !SharedGlue.isaClientWorld(mob) && mob.m_5448_() != null) {
            // Ordinary mobs are rechecked only when their interval of 4 elapses, boss-like mobs on
            // every tick, and only while they hold a target.
            if (SharedGlue.intervalElapsed(mob, _MOB_CHECK_MODULO) || SharedGlue.isBossLike(mob)) {
                doCamouflageCheck(mob, mob.m_5448_(), true, Flag.ofFalse());
            }
        }
    }

    @SubscribeEvent
    public final void onEnemyTargetingDiminishedByCamouflage(LivingChangeTargetEvent e) {
        // A null new target means the mob is dropping its target, so there is nothing to hide
        // from.
        if ((_CAMOUFLAGE_DISABLED == false) && (e.getNewTarget() != null)) {
            Mob mob = getMobOrNull(e.getEntity());
            if ((mob != null) && SharedGlue.isaServerWorld(mob)) {
                Flag cancelled = Flag.ofFalse();
                doCamouflageCheck(mob, e.getNewTarget(), false, cancelled);
                // On a miss both the new target is nulled and the event is canceled, so the mob
                // keeps no target from this change.
                if (cancelled.isTrue()) {
                    e.setNewTarget(null);
                    e.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.LOW, receiveCanceled = true)
    public final void onEnemyTargetingSetByCamouflagedAttack(LivingDamageEvent e) {
        Mob mob = getMobOrNull(e.getEntity());
        // Runs only when attacks may reveal camouflage, for direct player attacks on a monster,
        // including canceled ones.
        if (_REVEAL_CAMOUFLAGED_ON_ATTACK && (mob != null) && Armory.isDirectPlayerAttackDamage(e.getSource())) {
            Player player = (Player)e.getSource().m_7640_();
            // Canceled attacks never reveal on lightweight difficulty.
            if (e.isCanceled() && SharedGlue.isLightweightDifficulty(player.m_9236_())) return;
            float coverage = computeCoverage(player, null);
            float exposure = (e.isCanceled() ? 0.15f : 0.45f);
            // Partial coverage raises the base by its exposed share: a landed hit at coverage 0.6
            // gives 0.45 + 0.45*0.4 = 0.63 before selfRevealChance.
            if (coverage < 1.0f) exposure = exposure + (exposure * (1f - coverage));
            if (player.m_217043_().m_188501_() < selfRevealChance(player, exposure, coverage, e)) {
                //mob no longer blinded to player; player now exposed to mob
                Blindspot.ITracker blindspot = Blindspot.get(mob);
                // A reveal both ends the mob's blindness to the player and starts a full-length
                // exposure, longer for bosses, which computeMiss then honours before any roll.
                if (blindspot != null) blindspot.expunge(player);
                int secs_t = (SharedGlue.isBoss(mob) ? Misc._20SECS_t : Misc._10SECS_t);
                blindspot = Blindspot.get(player);
                if (blindspot != null) {
                    blindspot.track(mob, secs_t);
                    if (_canDebug) ModInfo.LOG.debug(">>PLAYER vulnerable to {} for {}t due to self-reveal", mob.m_20149_(), blindspot.tracking(mob));
                }
            }
        }
    }

    @Override
    public void onHurtEarly(LiningContext c) {
        if (isEnabled(c) == false) return;
        LivingHurtEvent e = (LivingHurtEvent)c.event(LivingHurtEvent.class);
        DamageSource damage = e.getSource();
        // Only this one damage type is reduced; everything else passes through to the base handler
        // unchanged.
        if (damage.m_276093_(DamageTypes.f_268440_)) {
            ObjRef<CoverageProfile> cvp = ObjRef.of(coverageProfile());
            float coverage = computeCoverage(c.wearer(), cvp);
            if (coverage > 0.0f) {
                // If the profile judges the coverage to be the minimum body coverage, the hit is
                // zeroed and the context canceled; otherwise 10 damage at coverage 0.3 becomes 10
                // - 3 = 7.
                if (cvp.get().isMinBodyCoverage(coverage)) {
                    e.setAmount(0);
                    c.cancel();
                } else {
                    float dmg = e.getAmount();
                    e.setAmount(dmg - (dmg * coverage)); //reduce damage by coverage amount
                }
            }
        }
        super.onHurtEarly(c);
    }

    /**
     * Handle the muffling effect.
     *
     * @param c the calling context
     * @see LiningSupport#isMuffleEvent(LiningContext, EquipmentCell.Distribution)
     */
    @Override
    public void onCustomEvent(LiningContext c) {
        if (!_CAMOUFLAGE_DISABLED && !c.isCanceled() && isEnabled(c)) {
            // The muffling work happens inside the support call; the return value is not used
            // here.
            LiningSupport.isMuffleEvent(c, CAMOUFLAGE_MUFFLING_TAGS);
        }
    }

    //-----------------------------------
    //-- Help + tooltip
    //-----------------------------------

    @Override
    protected Object asContribution(String info, String field, TraitContext c, boolean enabled) {
        if ("contribution".equals(field)) {
            // Only the contribution field is replaced, computed from the lined piece against this
            // lining's coverage profile; other fields use the base behaviour.
            return LiningSupport.getHCLFContribution(c.lined(), coverageProfile());
        }
        return super.asContribution(info, field, c, enabled);
    }

    @Override
    public void addTip(ItemStack wearable, @Nullable LivingEntity wearer, TraitContext c, boolean full, Consumer<Component> tips) {
        super.addTip(wearable, wearer, c, full, tips);
        EquipmentSlot slot = c.slot().location();
        if (slot != null) {
            // Coverage shown is this slot's share from the profile, and a contribution above 1
            // picks the full-coverage wording.
            float slot_coverage = coverageProfile().coverage(slot);
            boolean true_cloak = (c.contribution() > 1);
            String pct = NumberFormat.getPercentInstance().format(slot_coverage);
            tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.uilang(id(), true_cloak ? "fullcoverage" : "coverage"), pct)).m_130948_(STAT_STYLE));
            // The thorns line reuses the slot coverage percent, except chest and legs slots always
            // show 50%.
            if (torsoOrLegs(slot)) pct = NumberFormat.getPercentInstance().format(0.5);
            tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.uilang(id(), "thorns"), pct)).m_130948_(STAT_STYLE));
            if (legsEquipped(slot)) {
                String val = Strings.romanNumeralify(3);
                tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("gen.swift_sneak"), val)).m_130948_(STAT_STYLE));
            }
            if (helmetEquipped(slot)) {
                tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("gen.aggro_for"), EntityType.f_20566_.m_20676_())).m_130948_(STAT_STYLE));
                if (true_cloak) {
                    tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("gen.aggro_for"), EntityType.f_20511_.m_20676_())).m_130948_(STAT_STYLE));
                    tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("gen.blind_immune"), new Object[0])).m_130948_(STAT_STYLE));
                } else {
                    tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("gen.blind_resist"), new Object[0])).m_130948_(STAT_STYLE));
                }
            }
            if (feetEquipped(slot)) {
                tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("gen.muffling"), new Object[0])).m_130948_(STAT_STYLE));
            }
        }
    }

    //----------------------------------
    //-- Member data
    //----------------------------------

    private static final int _MOB_CHECK_MODULO = 4;
    private static final float CLOSE = 2f;

    /**
     * These three start true, and onConfigLoaded overwrites all three.
     */
    private static boolean _CAMOUFLAGE_DISABLED = true; //camouflage linings are turned off completely
    private static boolean _CHECK_BLINDNESS = true;  //whether blindness affects mob targeting
    private static boolean _REVEAL_CAMOUFLAGED_ON_ATTACK = true;  //whether attacking can reveal a camouflaged player

    private static final int _MAX_AMPLIFY_LEVEL = 5;
    private static @Nonnull CamouflageCover mixinINSTANCE; //can be null until an instance is constructed

    /**
     * Profile used for every coverage query unless computeCoverage substitutes a custom one for
     * potion or cloaking help.
     */
    private final CoverageProfile EXTENSIBLE_COVERAGE = new CoverageProfile(0.10f,
        0.375f, 0.30625f, 0.03125f, 0f) {
        @Override
        protected float bonus_modifier(@Nullable EquipmentSlot eqslot) {
            // Chest and legs get a 0.02 bonus; other slots get 0.01 only when the slot check on
            // the next line holds, else nothing.
            if (LiningBehaviorBase.torsoOrLegs(eqslot)) return 0.02f;
            return (eqslot.m_254934_() ? 0.01f : 0f);
        }
    };

    /**
     * Per-part tag sets handed to the muffling check: one for the whole set, one for footwear, one
     * for legs.
     */
    private static final EquipmentCell.Distribution<TagKey<GameEvent>> CAMOUFLAGE_MUFFLING_TAGS = new EquipmentCell.Distribution<>();
    static {
        CAMOUFLAGE_MUFFLING_TAGS.all = ModTags.IGNORED_BY_MUFFLING_FULLSET;
        CAMOUFLAGE_MUFFLING_TAGS.feet = ModTags.IGNORED_BY_MUFFLING_FOOTWEAR;
        CAMOUFLAGE_MUFFLING_TAGS.legs = ModTags.IGNORED_BY_MUFFLING_LEGS;
    }

    //-----------------------------------
    //-- Attribute mods and consts
    //-----------------------------------

    private static final String CMMOD_NAME = ModInfo.mstring("camouflage");
    private static final AttributeCriterion CLOAKED = new AttributeCriterion(AttributeSupport.CLOAKING_ATTRIB);

    @SuppressWarnings("null")
    private static final void installMods() {
        // Each armour category gets its own fixed identifier and an additive amount; a full set
        // sums to 1.00 on the cloaking attribute.
        CLOAKED.MODS.put(Armory.Tags.CHESTPLATES, new AttributeModifier(UUID.fromString("d905b86d-a37c-48fc-abc0-760be5b08ad0"), CMMOD_NAME, 0.50d, AttributeModifier.Operation.ADDITION));
        CLOAKED.MODS.put(Armory.Tags.LEGGINGS, new AttributeModifier(UUID.fromString("1cbcc64d-a895-4682-a4b6-e243a601b534"), CMMOD_NAME, 0.38d, AttributeModifier.Operation.ADDITION));
        CLOAKED.MODS.put(Armory.Tags.BOOTS, new AttributeModifier(UUID.fromString("be9de963-f346-41f3-af33-1364137b5234"), CMMOD_NAME, 0.02d, AttributeModifier.Operation.ADDITION));
        CLOAKED.MODS.put(Armory.Tags.HELMETS, new AttributeModifier(UUID.fromString("ddf869b1-bcd5-46f5-874b-51f5daa68837"), CMMOD_NAME, 0.10d, AttributeModifier.Operation.ADDITION));
    }
}
