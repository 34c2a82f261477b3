/*
 * Armor lining behavior that shields a wearer from stinging critters, prickly damage and poison,
 * scaled by how many of the wearer's slots hold this lining. When a bee picks a wearer as its
 * target, a MobAiTargetEvent is dispatched through XLiningEventsHandler. If coverage is a
 * majority, the bee's target is cleared. The lining callbacks read the LiningContext's slot
 * distribution, then cancel or reduce the effect. Each callback then defers to StingProofSkin.
 * Tooltip lines report the coverage percentage for the slot and the muffling and prickly traits.
 */
package org.oblevik.mcmods.armorunder.xlining;

import java.text.NumberFormat;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.events.MakeStuckEvent;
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
import org.oblevik.mcmods.lib.impl.Flag;

public class BeTheBeeLiner extends StingProofSkin {

    /**
     * Registers under the BETHEBEE_LINER id with the superclass flag set true, and adds the
     * bee-tamer, prickly-shield and muffling characteristics.
     */
    public BeTheBeeLiner() {
        super(Armory.XLining.BETHEBEE_LINER, true);
        addCharacteristic(NamedCharacteristics.NC_BEE_TAMER, NamedCharacteristics.NC_PRICKLIES_SHIELD, NamedCharacteristics.NC_MUFFLING);
    }

    /**
     * Only mob and behavior targeting count; onSetAttackTarget ignores every other target type.
     */
    private boolean oneOfOurs(LivingChangeTargetEvent.ILivingTargetType tt) {
        return tt==LivingChangeTargetEvent.LivingTargetType.MOB_TARGET || tt==LivingChangeTargetEvent.LivingTargetType.BEHAVIOR_TARGET;
    }

    @SubscribeEvent
    public final void onSetAttackTarget(LivingChangeTargetEvent e) {
        // A null new target means the mob is dropping its target, so there is nothing to block.
        if (e.getNewTarget()==null)
            return;
        // Runs only off the client, and only when the lining is enabled on the entity being
        // targeted rather than on the attacker.
        if (oneOfOurs(e.getTargetType()) && !SharedGlue.isaClientWorld(e.getNewTarget()) && isEnabled(e.getNewTarget())) {
            Flag isa_bee = Flag.ofFalse();
            // isStingingCritter reports bees through the flag. Other stinging critters pass the
            // first test but fail isa_bee, so only bees are redirected here.
            if (isStingingCritter(e.getEntity(), false, isa_bee, new EquipmentCell.Distribution.Empty()) && isa_bee.isTrue()) {
                // The callback receives a lining context c for this lining, and coverage is judged
                // from that context, so the bee is only turned away when the wearer has majority
                // coverage.
                XLiningEventsHandler.eventDispatch(new MobAiTargetEvent(e.getNewTarget()), Armory.XLining.BETHEBEE_LINER, c -> {
                    final boolean majority_protected = coverageProfile().hasMajorityCoverage(c);
                    if (majority_protected) {
                        // Both the mob's stored attack target and the event's new target are
                        // cleared, and cancelling c stops further handling of the dispatched
                        // event.
                        if (e.getEntity() instanceof Mob mob)
                            NPE.clearAttackTarget(mob, 1);
                        e.setNewTarget(null);
                        c.cancel();
                        if (e.getEntity() instanceof Bee bee && bee.isAddedToWorld()) {
                            // Bees that LiningSupport judges unsafe for friendlies get the
                            // Misc._5SECS_t value and others get Misc._10SECS_t; that value is
                            // passed to m_27915_.
                            int exposure = (LiningSupport.isUnsafeForFriendly(bee) ? Misc._5SECS_t : Misc._10SECS_t);
                            bee.m_27915_(exposure);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onCustomEvent(LiningContext c) {
        if (!c.isCanceled() && isEnabled(c)) {
            if (LiningSupport.isMuffleEvent(c))
                return;
            // Muffle events return early without cancelling. A MakeStuckEvent is cancelled only
            // when it is a briar and a legs-or-feet slot holds this lining; otherwise it is left
            // alone.
            if (c.event() instanceof MakeStuckEvent mse) {
                if (mse.isBriar() && c.slot(legsOrFeet).isPresent()) //ah, those pesky little briars
                    c.cancel();
                return;
            }
        }
    }

    /**
     * True when the lining sits on feet or legs and the damage counts as berry-whacked for this
     * wearer. onAttacked uses this to cancel prickly hits even without majority coverage.
     */
    private final boolean isSpecialCase(LiningContext c, DamageSource dmg, EquipmentCell.Distribution<LiningContext.Slot> padding) {
        return (padding.feet!=null || padding.legs!=null) && DamageFrom.BERRY_WHACKED.test(dmg, c.wearer());
    }

    private final boolean lowerBodyCovered(LiningContext c) {
        return CoverageProfile.LOWER_BODY_HEAVY.hasEnoughCoverage(c);
    }

    /**
     * A partner is another lining's context that complements padding, has heavy lower-body
     * coverage and has a sum above 2.
     */
    private final boolean isToughShieldPartner(LiningContext other_c) {
        return LiningSupport.isPaddingComplement(other_c) && lowerBodyCovered(other_c) && other_c.sum()>2;
    }

    @Override
    public void onAttacked(LiningContext c) {
        if (isEnabled(c) && !c.isCanceled()) {
            LivingAttackEvent e = c.event(LivingAttackEvent.class);
            DamageSource dmg = e.getSource();
            EquipmentCell.Distribution<LiningContext.Slot> padding = c.distribution();
            // Majority means head, chest and legs all hold this lining; feet are not needed.
            boolean majority_protected = padding.head!=null && padding.chest!=null && padding.legs!=null;
            // Three damage kinds are checked in order, and only the first match applies: prickly
            // hits, then lower-body piercing, then stinging critters.
            if (DamageFrom.PRICKLY_WHACKED.test(dmg, c.wearer())) {
                if (majority_protected || isSpecialCase(c, dmg, padding))  //fully covered -OR- opens to lower extremities that we'd rather spike
                    c.cancel();
            } else if (DamageFrom.THING_PIERCING_LOWER_BODY.test(dmg, c.wearer())) {
                // Lower-body piercing is blocked only when legs and feet are both lined and at
                // least one other lining on the wearer is a tough shield partner.
                if (padding.legs!=null && padding.feet!=null && c.others().filter(this::isToughShieldPartner).findFirst().isPresent())
                    c.cancel();
            } else {
                // isStingingCritterRelated fills needed with the slots this damage requires and
                // sets isa_bee. The attack is cancelled only if the padding covers every needed
                // slot.
                EquipmentCell.Distribution<Boolean> needed = EquipmentCell.Distribution.create();
                Flag isa_bee = Flag.ofFalse();
                if (isStingingCritterRelated(dmg, majority_protected, isa_bee, needed) && padding.is(needed, true)) {
                    c.cancel();
                    if (!c.wearer().m_5803_()) {
                        if (dmg.m_7640_() instanceof LivingEntity attacker) {
                            // The direct source is always pacified. It is healed by 5 only when
                            // pacifyCritter returned false, coverage is a majority and the critter
                            // is a bee.
                            boolean skip = pacifyCritter(c.wearer(), attacker);
                            if (!skip && majority_protected && isa_bee.isTrue())
                                healCritter(attacker, 5);
                        }
                        // When m_7639_ differs from m_7640_ and is a living entity, it is pacified
                        // as well.
                        if (dmg.m_7640_()!=dmg.m_7639_() && (dmg.m_7639_() instanceof LivingEntity attacker))
                            pacifyCritter(c.wearer(), attacker);
                    }
                }
            }
            // A cancel from any branch above marks the info as healed before the superclass
            // handler runs.
            if (c.isCanceled())
                c.info.healed = true;
        }
        // The superclass runs whether or not this lining is enabled or the context is already
        // cancelled.
        super.onAttacked(c);
    }

    @Override
    public void onHurtLate(LiningContext c) {
        if (!c.isCanceled() && isEnabled(c)) {
            LivingDamageEvent e = c.event(LivingDamageEvent.class);
            EquipmentCell.Distribution<LiningContext.Slot> padding = c.distribution();
            boolean majority_protected = padding.head!=null && padding.chest!=null && padding.legs!=null;
            EquipmentCell.Distribution<Boolean> needed = EquipmentCell.Distribution.create();
            Flag isa_bee = Flag.ofFalse();
            if (isStingingCritterRelated(e.getSource(), majority_protected, isa_bee, needed)) {
                if (padding.is(needed, true)) { //fully protected against the mob that matters (e.g. not bees just cactus if bees required)
                    e.setAmount(0f);            //probably dealt with in onAttack but we will play it safe in case stingers slip through
                    // Only for bees is the context cancelled and m_21321_(0) called on the wearer;
                    // other critters just have the amount zeroed.
                    if (isa_bee.isTrue()) {
                        c.cancel();
                        c.wearer().m_21321_(0);
                    }
                } else if (needed.all==Boolean.TRUE && padding.chest!=null && padding.legs!=null) {
                    float amt = e.getAmount() * 0.5f;
                    if (amt<0.5f)
                        amt = 0f;
                    e.setAmount(amt);
                    if (amt == 0f) {
                        c.cancel();
                    }
                }
            }
        }
        super.onHurtLate(c);
    }

    @Override
    public void onPreapplyEffect(LiningContext c) {
        if (isEnabled(c)) {
            MobEffectEvent.Applicable e = c.event(MobEffectEvent.Applicable.class);
            MobEffect me = e.getEffectInstance().m_19544_();
            // Poison (the effect f_19614_ or anything in the POISON tag) is denied when a stinging
            // critter is nearby and either a bee was found or the wearer has minimum body
            // coverage.
            if (Potions.isIn(me, MobEffects.f_19614_, Potions.Tags.POISON)) {
                Flag found_bee = Flag.ofFalse();
                boolean nearby = isStingingCritterNearby(c.wearer(), true, found_bee);
                if (nearby && (found_bee.isTrue() || coverageProfile().hasMinBodyCoverage(c)))
                    e.setResult(Event.Result.DENY);
            }
        }
        super.onPreapplyEffect(c);
    }

    @Override
    public void addTip(ItemStack wearable, @Nullable LivingEntity wearer, TraitContext c, boolean full, Consumer<Component> tips) {
        super.addTip(wearable, wearer, c, full, tips);
        EquipmentSlot slot = c.slot().location();
        // Only a context with a known equipment slot adds lines. The slot's coverage fraction is
        // formatted as a locale percent, so 0.25 shows as 25%.
        if (slot!=null) {
            String protect_pct = NumberFormat.getPercentInstance().format(coverageProfile().coverage(slot));
            tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.uilang(id(),"coverage"), protect_pct)).m_130948_(STAT_STYLE));
            tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("gen.muffling"))).m_130948_(STAT_STYLE));
            // The prickly line appears only for legs or feet, matching where onCustomEvent blocks
            // briars.
            if (legsOrFeet(slot))
                tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("gen.pricklies"))).m_130948_(STAT_STYLE));
        }
    }

}
