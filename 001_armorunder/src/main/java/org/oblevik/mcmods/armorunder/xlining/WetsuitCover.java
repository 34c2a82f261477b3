/*
 * Wetsuit lining built on AirEnvelope. Underwater it resupplies air when upper-body coverage
 * allows, cancels breathing damage, scales down damage that can be blocked, and adjusts mining
 * speed. Per-slot swim-speed modifiers from the shared MODS table are added on equip and removed
 * on unequip. The DEPTH_STRIDER_ENCH and RESPIRATION_ENCH links are installed on feet and head
 * pieces, or, when config turns enchantments off, folded into enchantment levels instead. The
 * static mixinINSTANCE lets inWaterBreathingBubble reach the last constructed instance.
 */
package org.oblevik.mcmods.armorunder.xlining;

import com.google.common.collect.Multimap;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.lib.Enchants;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.EnchantmentLink;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.api.combat.WeightCategory;
import org.oblevik.mcmods.lib.impl.Count;
import org.oblevik.mcmods.lib.impl.Flag;

/**
 * <p><strong>Wetsuit</strong>.
 **/
public final class WetsuitCover extends AirEnvelope {

    public WetsuitCover() {
        super(Armory.XLining.WETSUIT, true);
        // MODS is static and filled only when empty, so the table is built once however many
        // instances are made; the last instance constructed becomes mixinINSTANCE.
        if (MODS.isEmpty()) installMods();
        setDoTamperChecks();
        mixinINSTANCE=this;
    }

    @Nonnull @Override public WeightCategory.Profile weightProfile() { return LAYER_DEPENDENT_WEIGHT; }

    @Override
    public boolean checkBreathing(LiningContext c) {
        // Air handling is skipped while the wearer has either effect, f_19608_ or f_19592_.
        return super.checkBreathing(c) && !MobEffectUtil_hasWaterBreathing(c.wearer());
    }

    @Override
    public void onAddedTo(final ItemStack out) {
        if (isEnabled() && ModConfig.useEnchantments()) {
            // The slot comes from the item itself; pieces that are neither feet nor head get no
            // enchantment link.
            final EquipmentSlot slot = Armory.getEquipSlot(out, false);
            if (slot==EquipmentSlot.FEET) {
                DEPTH_STRIDER_ENCH.upinstall(out);
            } else if (slot==EquipmentSlot.HEAD) {
                RESPIRATION_ENCH.upinstall(out);
            }
        }
        super.onAddedTo(out);
    }

    @Override
    public void onRemovedFrom(final ItemStack in, final ItemStack out) {
        // Both links are removed without checking slot, config or enabled state, unlike onAddedTo.
        RESPIRATION_ENCH.dninstall(out); DEPTH_STRIDER_ENCH.dninstall(out);
        super.onRemovedFrom(in, out);
    }

    @Override
    public void onUnequipped(LiningContext c) {
        // There is no isEnabled check, so removal runs even after the lining is disabled, while
        // onEquipped adds modifiers only when enabled; effects are marked dirty only when the
        // helper returns true.
        if (unequipAttributeModifier(c, ForgeMod.SWIM_SPEED.get(), MODS)) Potions.markEffectsDirty(c.wearer());
        super.onUnequipped(c);
    }
    
    @Override
    public void onEquipped(final LiningContext c) {
        if (isEnabled(c) && equipAttributeModifier(c, ForgeMod.SWIM_SPEED.get(), MODS)) Potions.markEffectsDirty(c.wearer());
        super.onEquipped(c);
    }

    @Override
    public void addEnchantmentModifier(final TraitContext c, final Enchantment e, final Count level) {
        if (isEnabled() && !ModConfig.useEnchantments()) {
            //without installed enchantments, boost the matching enchantment's level instead
            boolean upinstall = false;
            // The boost applies only to the enchantment whose link is not installed on the lined
            // item, so an installed link and a level boost never both apply.
            if (e==Enchantments.f_44970_) upinstall = !RESPIRATION_ENCH.installed(c.lined());
            if (e==Enchantments.f_44973_) upinstall = !DEPTH_STRIDER_ENCH.installed(c.lined());
            if (upinstall) {
                // The new level is the current level plus this lining's contribution, then passed
                // through checkedXLevel: level 1 with contribution 2 gives 3 before the check.
                int lvl = level.value() + c.values().get(id()).contribution();
                lvl = Enchants.checkedXLevel(e,lvl);
                level.set(lvl);
    }   }   }

    @SubscribeEvent(priority = EventPriority.LOW)
    public void onCheckBlockBreakSpeedWhenWet(PlayerEvent.BreakSpeed e) {
        onCheckBlockBreakSpeedIf(e, p -> isEnabled(p) && LiningSupport.isSubmerged(p, false),
                                    ()-> {
                        // Applies only when enabled and submerged. Coverage of 1.0 or more gives
                        // factor 1.2, majority coverage gives 1.0, and anything else gives the
                        // coverage itself, so 0.4 gives 0.4.
                        float c=coverageProfile().run(e.getPlayer(), super.id);
                        return c>=1.0f? 1.2f : coverageProfile().hasMajorityCoverage(c)? 1.0f : c;
                    });
    }

    @Override
    public void onTickEarly(LiningContext c) {
        if (isEnabled(c)) {
            if (checkCures(c)) {
                cure("choking", c, true);
                Potions.cure(c.wearer(), "carrots:swim_slowness", true);
                c.info.cured().add("swim_slowness");
            }

            if (checkBreathing(c)) {
                // The result is OR-ed in, so an earlier true result in the same tick is kept;
                // hasUpperBodyCoverage decides whether air is resupplied.
                c.info.gulped|=doAirResupply(c, LiningSupport::hasUpperBodyCoverage);
        }   }   
        super.onTickEarly(c);
        // Runs after the base tick for every entry, even when the lining is disabled, checking
        // both links against each piece and its slot.
        c.get().forEach(e-> {
            RESPIRATION_ENCH.check(e.wearable(), e.slot());
            DEPTH_STRIDER_ENCH.check(e.wearable(), e.slot());
        });
    }
    
    @Override
    public void onAttacked(LiningContext c) {
        if (isEnabled(c) && LiningSupport.isSubmerged(c.wearer(), false)) {
            final LivingAttackEvent e = c.event(LivingAttackEvent.class);
            // Breathing damage is canceled only with upper-body coverage while submerged; all
            // other sources fall through to AirEnvelope.
            if (DamageFrom.CANT_BREATH.test(e.getSource(), c.wearer())) {
                if (LiningSupport.hasUpperBodyCoverage(c)) {
                    c.cancel();
                }
            } 
        }
        super.onAttacked(c);
    }
    
    @Override
    public void onHurtEarly(LiningContext c) {
        if (isEnabled(c) && LiningSupport.isSubmerged(c.wearer(), true)) {
            final LivingHurtEvent e = c.event(LivingHurtEvent.class);
            if (!DamageFrom.isUnblockable(e.getSource())) {
                // Needs more than one large piece and scales with c.sum() at 0.02 per unit: a sum
                // of 4 gives m=0.08, so 10 damage becomes 9.2, and any result under 1 cancels the
                // event.
                if (c.largepieces().count()>1) {
                    float m = c.sum()*SUBMERGED_DAMAGE_REDUCTION_PER_LAYER;
                    float dmg = e.getAmount(); dmg = dmg - (m*dmg);
                    e.setAmount(dmg);  
                    if (dmg<1f) c.cancel();
            }   }
        }
        super.onHurtEarly(c);
    }

    @Override
    public boolean isUnaltered(final ItemStack lined, final LiningContext.Slot slot) {
        // A piece counts as altered when its slot's link reports sus: feet check
        // DEPTH_STRIDER_ENCH, head checks RESPIRATION_ENCH, and every other slot is always
        // unaltered.
        boolean enchanted = false;
        if (slot.location()==EquipmentSlot.FEET) enchanted |= DEPTH_STRIDER_ENCH.sus(lined);
        if (slot.location()==EquipmentSlot.HEAD) enchanted |= RESPIRATION_ENCH.sus(lined);
        return !enchanted;
    }

    @Override
    public void addModifiers(final TraitContext c, final BiConsumer<Attribute, AttributeModifier> bag) {
        if (showModifiersTip()) {
            // The modifier comes from the MODS entry that matches the lined item; when modifierFor
            // returns null, nothing is added to the bag.
            final AttributeModifier a_mod = LiningSupport.modifierFor(c.lined(), MODS);        
            if (a_mod!=null) bag.accept(ForgeMod.SWIM_SPEED.get(), appliedAttributeModifier(c.lined(), a_mod));
        }
        super.addModifiers(c, bag);
    }

    @Override
    public void addTip(final ItemStack wearable, @Nullable final LivingEntity wearer, 
                       final Armory.XLining.Def lining, final Consumer<Component> tips) {
        super.addTip(wearable, wearer, lining, tips);
        final EquipmentSlot slot = Armory.getEquipSlot(wearable, false);
        // Without an equipment slot, neither the swim-speed lines nor the affinity line is shown.
        if (slot!=null) {
            Multimap<Attribute, AttributeModifier> slotattrs = addToInfoMap(null, 
                                    LiningSupport.modifierFor(wearable, MODS), 
                                    ForgeMod.SWIM_SPEED.get(), lining.contribution());
            if (slotattrs!=null) 
                Armory.addModifierInformation(wearable, slot, slotattrs, wearer, false, ln -> tips.accept(Tooltips.SP1().m_7220_(ln)));
            // Affinity shows lining.value() as a Roman numeral, so 3 appears as III, in blue.
            final String affinity = Strings.romanNumeralify(lining.value());
            tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(
                                        ModInfo.uilang(id,"affinity"), 
                                        new Object[]{affinity})
                                    ).m_130940_(ChatFormatting.BLUE));
    }   }
    
    /**
     * Fraction of damage removed per unit of c.sum() in onHurtEarly.
     */
    static final float SUBMERGED_DAMAGE_REDUCTION_PER_LAYER = 0.02f;

    private static boolean MobEffectUtil_hasWaterBreathing(LivingEntity e) {
        return (e.m_21023_(MobEffects.f_19608_) || e.m_21023_(MobEffects.f_19592_));
    }

    public static final boolean inWaterBreathingBubble(LivingEntity target) {
        Flag is = Flag.ofFalse();
        // Returns false while no instance exists or the lining is disabled for the target.
        // Otherwise it dispatches a synthetic update event for the wetsuit lining, and the
        // callback stores the upper-body coverage result, the last one winning if it runs more
        // than once.
        if (mixinINSTANCE!=null && mixinINSTANCE.isEnabled(target)) {
            final LivingEvent mock = new LivingEvent.LivingUpdateEvent(target);
            XLiningEventsHandler.eventDispatch(mock, Armory.XLining.WETSUIT, c-> is.set(LiningSupport.hasUpperBodyCoverage(c)));
        }
        return is.isTrue();
    }

    /**
     * Each link ties the wetsuit lining to one slot and one enchantment, gated by a feature flag
     * named after the lining and that enchantment.
     */
    private final EnchantmentLink DEPTH_STRIDER_ENCH = new EnchantmentLink(Armory.XLining.WETSUIT, EquipmentSlot.FEET, Enchantments.f_44973_,
                                                                        FEATURE_LINKED_FLAG(Armory.XLining.WETSUIT.name(), "depth_strider"));
    private final EnchantmentLink RESPIRATION_ENCH = new EnchantmentLink(Armory.XLining.WETSUIT, EquipmentSlot.HEAD, Enchantments.f_44970_,
                                                                        FEATURE_LINKED_FLAG(Armory.XLining.WETSUIT.name(), "respiration"));

    static private final String MOD_NAME = "Wetskin";
    /**
     * Keyed by armor tag, shared across instances and filled once by installMods.
     */
    static private final Map<TagKey<Item>, AttributeModifier> MODS = new HashMap<>(7);
    @Nonnull private static WetsuitCover mixinINSTANCE;

    /**
     * Chestplates, boots and helmets use MULTIPLY_BASE while leggings use MULTIPLY_TOTAL; each
     * fixed UUID lets the equip helpers find the same modifier again when removing it.
     */
    private static final void installMods() {
        MODS.put(Armory.Tags.CHESTPLATES, new AttributeModifier(UUID.fromString("92076f24-dc40-4376-b72b-643179053118"), MOD_NAME, 0.15, AttributeModifier.Operation.MULTIPLY_BASE));
        MODS.put(Armory.Tags.LEGGINGS, new AttributeModifier(UUID.fromString("85b84e09-34ca-4666-81a5-bfc82a45be7b"), MOD_NAME, 0.35, AttributeModifier.Operation.MULTIPLY_TOTAL));
        MODS.put(Armory.Tags.BOOTS, new AttributeModifier(UUID.fromString("48af956e-9537-4cec-9193-a88ad6612130"), MOD_NAME, 0.2, AttributeModifier.Operation.MULTIPLY_BASE));
        MODS.put(Armory.Tags.HELMETS, new AttributeModifier(UUID.fromString("2a8ab32c-5b2b-43f0-8285-fe2c53f9ed8e"), MOD_NAME, 0.05, AttributeModifier.Operation.MULTIPLY_BASE));
    }
    
    private static final WeightCategory.Profile LAYER_DEPENDENT_WEIGHT = new LayerDependentWeight(Armory.XLining.WETSUIT);
}
