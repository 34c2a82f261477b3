/*
 * Fire-resistance lining behavior hooked into the lining lifecycle. Early ticks run cures and
 * dousing, effects in the external-burning tag are denied, and searing-floor attacks are cancelled
 * for covered feet. Levels of Enchantments.f_44966_ are raised by a fixed amount that depends on
 * piece size. Static helpers read frost-walking tiers from lining data, decide when frost-walking
 * block effects are ignored, and spread frosted magma around the wearer. Each override calls its
 * super method last, so base-class handling runs whether or not the lining is enabled.
 */
package org.oblevik.mcmods.armorunder.xlining;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.armorunder.contraption.FrostedLava;
import org.oblevik.mcmods.lib.BlockXyz;
import org.oblevik.mcmods.lib.Effects;
import org.oblevik.mcmods.lib.Enchants;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristics;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.impl.Count;
import org.oblevik.mcmods.lib.impl.Flag;
import org.oblevik.mcmods.lib.impl.block.TransientBlock;
import org.oblevik.mcmods.lib.integration.WellnessHelper;

public class FireproofLining extends LiningBehaviorBase {

    /**
     * oname may be null, and the two-argument constructor passes null through this one, so every
     * instance declares the cooling and fire-resistant characteristics.
     */
    protected FireproofLining(Armory.XLining lining, @Nullable String oname, boolean listen) {
        super(lining, oname, listen);
        addCharacteristic(NamedCharacteristics.NC_COOLING, NamedCharacteristics.NC_FIRE_RESISTANT);
    }

    protected FireproofLining(Armory.XLining lining, boolean listen) {
        this(lining, (String)null, listen);
    }

    /*
     * Statics
     * --------------------------------------------
     */

    public static final boolean handleDousing(LiningContext c, CoverageProfile cvp) {
        // Dousing needs all three checks: m_6060_ true, m_20077_ false and minimum body coverage
        // from the given profile. Otherwise nothing is called and false is returned.
        boolean done = false;
        LivingEntity wearer = c.wearer();
        if ( wearer.m_6060_() && !wearer.m_20077_() && cvp.hasMinBodyCoverage(c) ) {
            wearer.m_20095_();
            if ( wearer instanceof Player player )
                Effects.playExtinguishedBurning(player.m_20193_(), player);
            done = true;
        }
        return done;
    }

    //-- Frost Aspected

    private static final int getFrostWalkingTierValue(final CompoundTag d) {
        // Null data, or data without AOE, yields tier 0, which callers treat as no frost walking
        // through their > 0 or <= 0 tests.
        int tier = 0;
        if ( d != null && InstanceData.hasAOE(d) ) tier = InstanceData.getTier(d, "aoeLevel", 0, 1);
        return tier;
    }

    /** Reads the tier from the lining definition's data. */
    public static final int getFrostWalkingTier(ItemStack boot, Armory.XLining.Def bootLining) {
        return getFrostWalkingTierValue(bootLining.data());
    }

    /** Reads the tier from the lining item's raw instance data. */
    public static final int getFrostWalkingTier(final ItemStack bootLining) {
        return getFrostWalkingTierValue(InstanceData.getraw(bootLining));
    }

    /**
     * Like {@link #getFrostWalkingTier(ItemStack, Armory.XLining.Def)} but returns -1
     * if the lining is suspended.
     */
    public static final int getEffectiveFrostWalkingTier(ItemStack boot, Armory.XLining.Def bootLining) {
        // -1 keeps a suspended lining below every real tier, so the <= 0 test in
        // ignoreFrostWalkingBlockEffects treats it the same as tier 0.
        return bootLining.isSuspended() ? -1 : getFrostWalkingTier(boot, bootLining);
    }

    /*
     * Overrides
     * --------------------------------------------
     */

    @Override
    public void addEnchantmentModifier(TraitContext c, Enchantment e, Count level) {
        // Adds a flat bonus on top of the incoming level: level 1 becomes 9 on a large piece and 6
        // on any other piece. Other enchantments pass through unchanged to super.
        if ( e == Enchantments.f_44966_ ) level.add(c.slot().isLargepiece() ? 8 : 5);
        super.addEnchantmentModifier(c, e, level);
    }

    protected void doCures(LiningContext c) {
        cure("burning", c, true);
    }

    @Override
    public void onTickEarly(LiningContext c) {
        if ( isEnabled(c) ) {
            if ( checkCures(c) ) doCures(c);
            // OR-assigning keeps an earlier true in c.info.doused, and a false result here never
            // clears it.
            if ( checkDousing(c) ) c.info.doused |= handleDousing(c, coverageProfile());
        }
        super.onTickEarly(c);
    }

    @Override
    public void onPreapplyEffect(LiningContext c) {
        if ( isEnabled(c) ) {
            // The context must carry a MobEffectEvent.Applicable. A DENY result keeps the effect
            // from being applied when it is in the external-burning tag and coverage is enough.
            MobEffectEvent.Applicable e = (MobEffectEvent.Applicable)c.event(MobEffectEvent.Applicable.class);
            MobEffect me = e.getEffectInstance().m_19544_();
            if ( Potions.isIn(me, null, Potions.Tags.EXTERNAL_BURNING) && coverageProfile().hasEnoughCoverage(c)) 
                e.setResult(Event.Result.DENY);
        }
        super.onPreapplyEffect(c);
    }

    @Override
    public void onAttacked(LiningContext c) {
        if ( isEnabled(c) ) {
            // Attacks that are already cancelled are skipped. Otherwise, covered feet facing
            // searing-floor damage cancel the attack and set c.info.healed.
            if ( !c.isCanceled() && ifCoveredAnd(c, EquipmentSlot.FEET, DamageFrom.SEARING_FLOOR)) {
                c.cancel();
                c.info.healed = true;
            }
        }
        super.onAttacked(c);
    }

    /*
     * Heavy lifting...
     * --------------------------------------------
     */

    /** @return TRUE if a frost-walking boot lining is suspended or has no frost tier */
    public static boolean ignoreFrostWalkingBlockEffects(final LivingEntity wearer) {
        // Flag holds the result because the scan lambda cannot assign a local. It starts false and
        // is only ever ORed, so any single frost-walker lining at tier 0 or below makes it true.
        Flag ignore = Flag.ofFalse();
        // The boots are inspected only when m_20096_ is true and they lack Enchantments.f_44974_.
        // Otherwise the method returns false.
        if ( wearer.m_20096_() ) {
            ItemStack worn = wearer.m_6844_(EquipmentSlot.FEET);
            if ( !Enchants.isOn(worn, Enchantments.f_44974_)) {
                TraitContext c = TraitContext.from(worn, wearer);
                Armory.getXLining(worn, false).scan(l -> {
                    boolean supports = l.behavior().hasCharacteristic(NamedCharacteristics.NC_FROST_WALKER, c, false);
                    if ( supports ) ignore.or(getEffectiveFrostWalkingTier(worn, l) <= 0);
                });
            }
        }
        return ignore.isTrue();
    }

    /**
     * Add fireproofing GE tooltips (cooling, frost walking). 
     * @param wearable essential target for contextual decisions
     * @param slot the gear slot to decide on-appropriateness
     * @param c trait context of the lining
     * @param full is full information desired (unused)
     * @param tips receives the tooltip lines
     */
    public void addFireProofingTips(ItemStack wearable, EquipmentSlot slot, TraitContext c, boolean full, Consumer<Component> tips) {
        if ( slot != null ) {
            // The cooling tip appears only for torso or leg slots, and only while WellnessHelper
            // reports itself enabled.
            if ( WellnessHelper.isEnabled() && torsoOrLegs(slot) )
                tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("gen.cooling"))).m_130948_(COOL_STYLE));
            if ( slot == EquipmentSlot.FEET ) {
                // The tier comes from the lining definition whether or not the lining is
                // suspended. Suspension only changes the key: tier 2 while suspended gives
                // gen.frost_aoe.off, and tier 1 while active gives gen.frost.
                int frost = getFrostWalkingTier(wearable, c.lining());
                if ( frost > 0 ) {
                    String frost_tip = frost > 1 ? "gen.frost_aoe" : "gen.frost";
                    if ( c.lining().isSuspended() ) frost_tip +=".off";
                    tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt(frost_tip))).m_130948_(STAT_STYLE));
                }
            }
        }
    }

    /*
     * Refrost helper
     * --------------------------------------------
     */

    private static final BlockXyz.Supplier<BlockState> FROSTED_MAGMA = (p) -> ModItems.frosted_magma.m_49966_();

    /**
     * Both suppliers ignore the position argument and return their block's default state.
     */
    private static final BlockXyz.Supplier<BlockState> HARD_FROSTED_MAGMA = (p) -> ModItems.hard_frosted_magma.m_49966_();
    
    /**
     * @return TRUE if processed some lava (in typical {@link TransientBlock} style)
     */
    protected static final boolean checkForFrostedLavaSpread(LiningContext c, int frostTier) {
        LivingEntity wearer = c.wearer();
        Level zone = wearer.m_9236_();
        Count frosted = Count.zero();
        // Tier 1 places frosted magma and any higher tier places hard frosted magma. The spread
        // receives frostTier+1, so tier 2 passes 3.
        BlockXyz.Supplier<BlockState> putting_block = frostTier > 1 ? HARD_FROSTED_MAGMA : FROSTED_MAGMA;
        TransientBlock.spreadLogic(wearer, zone, wearer.m_20183_(), frostTier+1, (b,w)->{
            BlockXyz xyz = (BlockXyz)b;
            // The callback returns true for blocks whose fluid state is Fluids.f_76195_. For any
            // other block it calls FrostedLava.restartMelt and returns false.
            if ( xyz.state.m_60819_().m_164512_(Fluids.f_76195_) ) return true;
            FrostedLava.restartMelt(xyz, true);
            return false;
        }, putting_block, frosted);
        return !frosted.isZero();
    }
}
