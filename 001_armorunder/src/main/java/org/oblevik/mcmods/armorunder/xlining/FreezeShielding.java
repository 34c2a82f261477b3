/*
 * Freeze-protection lining. It cancels MakeStuckEvent and WalkDangerEvent for leg or foot slots on
 * blocks matching Blocks.f_152499_ or flagged as snow danger. On ticks where m_146888_ is
 * positive, it strips a fixed speed modifier and calls m_146917_(0) on the server. Frost-related
 * damage is cancelled or zeroed when coverageProfile().run reaches minimum body coverage, while
 * partial coverage only gives a chance against small attacks. The constructor records itself in a
 * static field, so isShieldedFromFreezeDamage can ask whether a player is fully equipped by
 * dispatching a synthetic tick event.
 */
package org.oblevik.mcmods.armorunder.xlining;

import java.text.NumberFormat;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.events.MakeStuckEvent;
import org.oblevik.mcmods.armorunder.events.WalkDangerEvent;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristics;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.api.combat.WeightCategory;
import org.oblevik.mcmods.lib.impl.AttributeSupport;
import org.oblevik.mcmods.lib.impl.Flag;

/**
 * Very light insulating covering that lets the wearer move through powder snow
 * unimpeded and shields against freezing.
 */
public final class FreezeShielding extends LiningBehaviorBase {

    /**
     * Fixed UUID of the modifier that removeFreezingSlowdown removes from the wearer's
     * Attributes.f_22279_ attribute when present.
     */
    private static final UUID SPEED_MODIFIER_POWDER_SNOW_UUID = UUID.fromString("1eaf83ff-7207-4596-b37a-d7a07b3ec4ce");

    /*
     * Statics
     * --------------------------------------------
     */

    @Nonnull
    private static FreezeShielding instance;

    /*
     * Ctor
     * --------------------------------------------
     */

    FreezeShielding() {
        super(Armory.XLining.ANTIFREEZE_SHIELD, false);
        addCharacteristic(NamedCharacteristics.NC_WARMING, NamedCharacteristics.NC_BODY_TEMPERATURE_TUNER, NamedCharacteristics.NC_SNOW_WALKER);
        // The last constructed instance wins. Until then the field stays null, which
        // isShieldedFromFreezeDamage checks before use.
        instance = this;
    }

    @Override
    public WeightCategory.Profile weightProfile() { return WeightCategory.VERYLIGHT.profile(); }

    /*
     * Implementation
     * --------------------------------------------
     */

    @Override
    public void onCustomEvent(LiningContext c) {
        // Events that another handler already cancelled are left alone, even when the lining is
        // enabled.
        if ( c.isCanceled() ) return;
        if ( isEnabled(c) ) {
            if ( c.event() instanceof MakeStuckEvent e ) {
                BlockState stuck_in = e.getInWhat();
                // Both custom events follow the same rule: the block is Blocks.f_152499_ or the
                // event reports snow danger, and c.slot(legsOrFeet) finds a slot.
                if (( stuck_in.m_60713_(Blocks.f_152499_) || e.isDanger("snow") ) && c.slot(legsOrFeet).isPresent() )
                    c.cancel();
            } else if ( c.event() instanceof WalkDangerEvent walkEvent) {
                BlockState walk_on = walkEvent.getOnWhat();
                if (( walk_on.m_60713_(Blocks.f_152499_) || walkEvent.isDanger("snow") ) && c.slot(legsOrFeet).isPresent() )
                    c.cancel();
            }
        }
    }

    /** Account for deep snow (powder snow, snow-in-snow) */
    private void removeFreezingSlowdown(LivingEntity from) {
        AttributeSupport.removeIfPresent(from, Attributes.f_22279_, SPEED_MODIFIER_POWDER_SNOW_UUID);
    }

    @Override
    public void onTickEarly(LiningContext c) {
        LivingEntity wearer = c.wearer();
        boolean cold = wearer.m_146888_() > 0;
        // Cures are checked on every tick, whether or not the wearer is cold.
        if ( checkCures(c) )
            cure("all_freezing", c, true);
        // m_146917_(0) runs only on the server, while the speed modifier is removed on both sides
        // whenever m_146888_ is positive.
        if ( cold ) {
            if ( c.isaServerWorld() ) {
                wearer.m_146917_(0);
            }
            removeFreezingSlowdown(wearer);
        }
        super.onTickEarly(c);
    }

    @Override
    public void onAttacked(LiningContext c) {
        LivingAttackEvent e = (LivingAttackEvent)c.event(LivingAttackEvent.class);
        float coverage;
        // Because of short-circuiting, coverage is computed only for frost-related sources, and
        // zero coverage does nothing.
        if ( DamageFrom.isFrostShieldingRelated(e.getSource()) && (coverage=coverageProfile().run(c)) > 0f) {
            if ( coverageProfile().isMinBodyCoverage(coverage) )
                c.cancel();
            else {  /* lesser risk of fully negating if wearing pieces but not 'all the way down'  */
                // Partial coverage gives a chance only against attacks of 3 or less. With coverage
                // 0.4 and amount 2, a nextRandomF roll below 0.4 cancels; an amount of 4 is never
                // cancelled here.
                float packing_snow = e.getAmount();
                if ( packing_snow <= 3f && c.nextRandomF() < coverage ) c.cancel();
            }
        }
        super.onAttacked(c);
    }

    /**
     * Zeroes freeze-related damage when the wearer has minimum body coverage.
     * @param c lining context
     */
    @Override
    public void onHurtLate(LiningContext c) {
        if ( !c.isCanceled() ) {
            LivingDamageEvent e = (LivingDamageEvent)c.event(LivingDamageEvent.class);
            float coverage;
            if ( DamageFrom.isFrostShieldingRelated(e.getSource()) && (coverage=coverageProfile().run(c)) > 0f) {
                // Partial coverage leaves the damage amount unchanged here; only minimum body
                // coverage zeroes it and cancels the context.
                if ( coverageProfile().isMinBodyCoverage(coverage)) {
                    e.setAmount(0.0f);
                    c.cancel();
                }
            }
        }
        super.onHurtLate(c);
    }

    /*
     * Exposed capabilities
     * --------------------------------------------
     */

    /**
     * @return TRUE if the target is a player fully equipped with this lining.
     * The 'temperature' effects are not included in this check.
     */
    public static final boolean isShieldedFromFreezeDamage(LivingEntity target) {
        Flag is = Flag.ofFalse();
        // Non-players, a missing instance or a disabled lining all give false without dispatching.
        if ( (target instanceof Player) && (instance != null) && instance.isEnabled(target) ) {
            // A synthetic LivingTickEvent drives XLiningEventsHandler.eventDispatch for this
            // lining only. The callback stores c.fullyEquipped() in the flag, since a lambda
            // cannot assign a local.
            XLiningEventsHandler.eventDispatch(new LivingEvent.LivingTickEvent(target), Armory.XLining.ANTIFREEZE_SHIELD, c -> is.set(c.fullyEquipped()));
        }
        return is.isTrue();
    }

    /*
     * Player feedback
     * --------------------------------------------
     */

    @Override
    public void addTip(ItemStack wearable, @Nullable LivingEntity wearer, TraitContext c, boolean full, Consumer<Component> tips) {
        super.addTip(wearable, wearer, c, full, tips);
        EquipmentSlot slot = c.slot().location();
        if ( slot != null ) {
            tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("gen.snowier_snow"))).m_130948_(WARM_STYLE));
            // The snow-walk tip is shown only for leg or foot slots, matching where onCustomEvent
            // cancels.
            if ( legsOrFeet(slot) ) tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("gen.snow_walk"))).m_130948_(STAT_STYLE));
            // Immunity is 25% per unit of contribution: contribution 2 formats 0.5 as a percentage
            // in the default locale's style, such as 50%.
            String immune_pct = NumberFormat.getPercentInstance().format(0.25*c.contribution());
            tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.uilang(id(), "immunity"), immune_pct)).m_130948_(STAT_STYLE));
        }
    }

}
