/*
 * Lining behavior that shields its wearer from freezing. Each early tick it runs the all_freezing
 * cure when checkCures allows; if m_146888_ is positive, it resets m_146917_ to 0 on the server
 * and strips a fixed-UUID modifier from attribute f_22279_. A MakeStuckEvent for matching block
 * states is canceled when a legs or feet slot is present. Frost-related attacks are canceled at
 * minimum body coverage, or at random for small hits, and frost damage that gets past the attack
 * stage is zeroed at minimum body coverage.
 */
package org.oblevik.mcmods.armorunder.xlining;

import java.util.UUID;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

import org.oblevik.mcmods.armorunder.runtime.MakeStuckEvent;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.WeightCategory;
import org.oblevik.mcmods.lib.impl.AttributeSupport;

/**
 * <p><strong>Antifreeze Shield</strong>.
 **/
public final class AntifreezeSkin extends LiningBehaviorBase {

    AntifreezeSkin() {
        super(Armory.XLining.ANTIFREEZE_SHIELD, false);
    }

    @Override
    public WeightCategory.Profile weightProfile() { return WeightCategory.VERYLIGHT.profile(); }

    @Override
    public void onCustomEvent(LiningContext c) {
        if (isEnabled(c) && !c.isCanceled()) {
            if (c.event() instanceof MakeStuckEvent) {
                MakeStuckEvent sticky = (MakeStuckEvent)c.event();
                BlockState stuck_in = sticky.getInWhat();
                // Only a state that matches block f_152499_ or tag f_144279_ qualifies, and the
                // cancel also needs a legs or feet slot in the context.
                if (stuck_in.m_60713_(Blocks.f_152499_) || stuck_in.m_204336_(BlockTags.f_144279_))
                    if (c.slot(LiningBehaviorBase::legsOrFeet).isPresent())
                        c.cancel();
            }
        }
    }

    @Override
    public void onTickEarly(LiningContext c) {
        final LivingEntity wearer = c.wearer(); 
        // Read once, before the reset below, so the server reset and the modifier removal act on
        // the same reading; on a client the value is never reset here, yet the modifier is still
        // removed.
        boolean cold = wearer.m_146888_() > 0;
        // Curing does not depend on cold, so all_freezing is cured whenever checkCures allows,
        // even while the wearer is not cold.
        if (checkCures(c)) cure("all_freezing", c, true);
        if (cold) {
            if (c.isaServerWorld()) wearer.m_146917_(0);
            removeFreezingSlowdown(wearer);
        }
        super.onTickEarly(c);
    }

    @Override
    public void onAttacked(LiningContext c) {
        final LivingAttackEvent e = c.event(LivingAttackEvent.class);
        float coverage;
        // The assignment inside the condition computes coverage only for frost-related sources;
        // zero coverage skips both cancel paths.
        if (DamageFrom.isFrostShieldingRelated(e.getSource()) && (coverage=coverageProfile().run(c))>0) {
            if (coverageProfile().isMinBodyCoverage(coverage)) {    // if we have fair to good coverage, assume immunity
                c.cancel();
            } else if (e.getAmount()<=3f && c.nextRandomF()<coverage) {
                c.cancel();
            }
        }
        super.onAttacked(c);    
    }
    
    @Override
    public void onHurtLate(LiningContext c) {
        if (!c.isCanceled()) {      //covers case where onAttacked did not match but onHurt finds something
            final LivingDamageEvent e = c.event(LivingDamageEvent.class);
            float coverage;
            if (DamageFrom.isFrostShieldingRelated(e.getSource()) && (coverage=coverageProfile().run(c))>0) {
                // Unlike onAttacked, there is no random block for partial coverage here; only
                // minimum body coverage cancels.
                if (coverageProfile().isMinBodyCoverage(coverage)) {    // if we have fair to good coverage, assume immunity
                    // The amount is set to 0 as well as the context being canceled, so the event
                    // carries no damage whichever of the two later code reads.
                    e.setAmount(0f);
                    c.cancel();
                }        
            }
        }
        super.onHurtLate(c);    
    }
    
    private void removeFreezingSlowdown(LivingEntity from) {
    	AttributeSupport.removeIfPresent(from, Attributes.f_22279_, __SPEED_MODIFIER_POWDER_SNOW_UUID);
    }
    
    /**
     * Fixed UUID that removeFreezingSlowdown looks for; the removal only matches a modifier that
     * was added under this same UUID.
     */
    private static final UUID __SPEED_MODIFIER_POWDER_SNOW_UUID = UUID.fromString("1eaf83ff-7207-4596-b37a-d7a07b3ec4ce");
}
