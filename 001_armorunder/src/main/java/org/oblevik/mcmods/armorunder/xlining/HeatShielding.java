/*
 * Adds a heat-shielding lining that, while enabled, puts extra armour-defence modifiers on the
 * worn piece and removes them when it comes off. It cuts or blocks heat-related damage late in the
 * hurt event, using the fraction returned by the coverage profile. It also gives boots an implied
 * frost-walking level, and at tier 2 or above it freezes lava when the wearer moves, unless an
 * anti-blast shield lining is also on the feet. The static DEFENCE criterion is filled once by the
 * first instance and then read by the equip, unequip and tooltip code. Combining with depth
 * striding is refused.
 */
package org.oblevik.mcmods.armorunder.xlining;

import com.google.common.collect.Multimap;

import java.text.NumberFormat;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.armorunder.events.ChangedBlockPositionEvent;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.combat.Alteration;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristics;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.impl.Count;

/**
 * A 'fireproofing' lining that also grants frost walking on boots. Heat
 * related damage is reduced by a straight percentage taken from the
 * lining's coverage profile.
 */
public class HeatShielding extends FireproofLining {

    /**
     * Our foundational XLining identity.
     */
    static final Armory.XLining LINING_ID = Armory.XLining.ANTIBURN_SHIELD;

    /**
     * All four defence modifiers share this name; only their UUIDs tell them apart.
     */
    private static final String HSMOD_NAME = ModInfo.mstring("heatshield");

    /** Extra armor defence per armor type, equal to iron armor's defence. */
    private static final AttributeCriterion DEFENCE = new AttributeCriterion(
                                                  AttributeCriterion.ARMOR_DEFENCE);

    /**
     * Puts one additive modifier per armour tag into the shared DEFENCE map, each with its own
     * UUID, so the modifier for a given piece can be found again when it is equipped, unequipped
     * or shown in a tooltip.
     */
    private static final void installMods() {
        DEFENCE.MODS.put(Armory.Tags.CHESTPLATES, new AttributeModifier(UUIDs.CHESTPLATE_DEFENCE, HSMOD_NAME, 
            ArmorMaterials.IRON.m_7366_(ArmorItem.Type.CHESTPLATE), AttributeModifier.Operation.ADDITION));
        DEFENCE.MODS.put(Armory.Tags.LEGGINGS, new AttributeModifier(UUIDs.LEGGINGS_DEFENCE, HSMOD_NAME, 
            ArmorMaterials.IRON.m_7366_(ArmorItem.Type.LEGGINGS), AttributeModifier.Operation.ADDITION));
        DEFENCE.MODS.put(Armory.Tags.BOOTS, new AttributeModifier(UUIDs.BOOTS_DEFENCE, HSMOD_NAME,
            ArmorMaterials.IRON.m_7366_(ArmorItem.Type.BOOTS), AttributeModifier.Operation.ADDITION));
        DEFENCE.MODS.put(Armory.Tags.HELMETS, new AttributeModifier(UUIDs.HELMET_DEFENCE, HSMOD_NAME,
            ArmorMaterials.IRON.m_7366_(ArmorItem.Type.HELMET), AttributeModifier.Operation.ADDITION));
    }

    public HeatShielding() {
        super(LINING_ID, false);

        addCharacteristic(NamedCharacteristics.NC_DEFENCE,
                          NamedCharacteristics.NC_BODY_TEMPERATURE_TUNER,
                          NamedCharacteristics.NC_FROST_WALKER,
                          NamedCharacteristics.NC_FLUID_STRIDER);
        // The map is static, so only the first instance installs the modifiers; later instances
        // find it filled and skip this.
        if (DEFENCE.MODS.isEmpty()) {
            installMods();
        }
    }

    @Override
    public void onUnequipped(LiningContext c) {
        // Notification is finished only when a modifier was actually removed; the superclass
        // unequip runs either way.
        if (unequipAttributeModifiers(c, DEFENCE)) {
            finishEquippedNotification(c);
        }
        super.onUnequipped(c);
    }

    @Override
    public void onEquipped(LiningContext c) {
        // Defence modifiers and cures apply only while the lining is enabled, but the superclass
        // always sees the equip.
        if (isEnabled(c)) {
            if (equipAttributeModifiers(c, DEFENCE)) {
                finishEquippedNotification(c);
            }
            doCures(c); // put body back to neutral state
        }
        super.onEquipped(c);
    }

    @Override
    public void addEnchantmentModifier(final TraitContext c, final Enchantment e, final Count level) {
        // Implicit Frost Walker on boots when none present; a second level at tier 2+
        if ((e == Enchantments.f_44974_) && level.isEmpty() && (c.slot().location() == EquipmentSlot.FEET)) {
            // Example: boots at frost-walking tier 2 with no existing level get level 2; tier 0 or
            // 1 gets level 1. A level that is already present is left alone.
            int count = 1;
            if (getFrostWalkingTier(c.lined(), c.lining(id())) > 1)  ++count;
            level.add(count);
        }
        super.addEnchantmentModifier(c, e, level);
    }

    /**
     * True if the feet are covered and the damage comes from a searing floor;
     * such damage is blocked completely.
     */
    private final boolean isTargetedShield(final LiningContext c) {
        return ifCoveredAnd(c, EquipmentSlot.FEET, DamageFrom.SEARING_FLOOR);
    }

    @Override
    public void onHurtLate(final LiningContext c) {
        if (isEnabled(c)) {
            // The cast relies on the context carrying a LivingDamageEvent for this callback.
            final LivingDamageEvent e = (LivingDamageEvent)c.event(LivingDamageEvent.class);
            final boolean special = isTargetedShield(c);
            final float coverage;
            // Coverage is computed only when the damage qualifies, and the assignment sits inside
            // the condition; a coverage of 0 leaves the damage untouched.
            if ((special || DamageFrom.isHeatShieldingRelated(e.getSource())) && (coverage = coverageProfile().run(c)) > 0) {
                // Full block for full coverage, searing floors, or (by chance) small hits;
                // otherwise reduce by the coverage fraction and drop what's left below 1.
                final float amount = e.getAmount();
                // Small hits of 3 or less are fully blocked when the random draw falls below the
                // coverage. For example, at coverage 0.4 a 2-point hit is blocked when the draw is
                // under 0.4.
                if (coverage >= 1 || special || (amount <= 3 && c.nextRandomF() < coverage)) {
                     e.setAmount(0);
                     c.cancel();
                } else {
                    // Example: 10 damage at coverage 0.5 nullifies 5 and leaves 5. A failed draw
                    // on 1.5 damage at coverage 0.4 leaves 0.9, which the check below zeroes.
                    final float nullified = e.getAmount() * coverage;
                    e.setAmount(e.getAmount() - nullified);
                    // A remainder under 1 is dropped and the event is cancelled, so no fractional
                    // hit gets through.
                    if (e.getAmount() < 1) {
                        e.setAmount(0);
                        c.cancel();
                    }
                }
            }
        }
        super.onHurtLate(c);
    }

    @Override
    public void onCustomEvent(final LiningContext c) {
        // Only block-position changes are acted on; this handler does not call the superclass.
        if (c.event() instanceof ChangedBlockPositionEvent) {
            if (isEnabled(c)) {
                // Frost-walking boots at tier 2+ also freeze nearby lava.
                LiningContext.Slot slot = c.slot(feetEquipped).orElse(LiningContext.Slot.EMPTY);
                int tier;
                // tier is assigned only when the cell is not empty, because of short-circuit
                // evaluation.
                if (!slot.cell().isEmptyInstance() && (tier=getEffectiveFrostWalkingTier(slot.cell().stack(),
                                                                                  slot.lining(id())))>1) {
                    // Skip when anti-blast shielding is also on the feet.
                    {
                        final LiningContext otherContext;

                        // The early return skips lava freezing whenever the anti-blast lining is
                        // equipped on the feet.
                        if ((otherContext = c.other(Armory.XLining.ANTIBLAST_SHIELD)) != null &&
                                otherContext.slot(feetEquipped).isPresent())     return;  // abort
                    }
                    checkForFrostedLavaSpread(c, 1);
                }
            }
        }
    }

    @Override
    public boolean isCompatibleWith(final TraitContext lined_c, final ItemStack liner, @Nullable final TraitContext liner_c) {
        // Frost walking can't be combined with depth striding, by enchantment or by lining.
        final int tier = (liner_c != null) ? getFrostWalkingTier(lined_c.lined(), lined_c.lining(id())) : getFrostWalkingTier(liner);
        if (tier > 0) {
            if (liner_c != null) {
                // With a context, the conflict is judged on the other lining's characteristics;
                // without one, on the lined item's Enchantments.f_44973_ level and on any x-lining
                // with depth striding.
                if (liner_c.lining().behavior().hasCharacteristic(
                                                    NamedCharacteristics.NC_DEPTH_STRIDER, liner_c, false))  return false;
            } else {
                if (EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44973_, lined_c.lined()) > 0)  return false;
                if (Armory.hasXLining(lined_c, NamedCharacteristics.NC_DEPTH_STRIDER))  return false;
            }
        }
        return super.isCompatibleWith(lined_c, liner, liner_c);
    }

    @Override
    public boolean onStackedOn(final TraitContext uc, final ItemStack by) {
        boolean used = false;
        // Only acts when there is a parent context and the piece is on the feet; otherwise it
        // returns false.
        if ((uc.parent() != null) && (uc.slot().location() == EquipmentSlot.FEET)) {
            if ( (used = isToggledFromToggler(uc, by, "frost_walking")) )
                uc.parent().cancel(); // counts as handled/consumed
        }
        return used;
    }

    /**
     * Only the antiburn boots liner qualifies. A reversal is allowed when lining.m_41782_() is
     * true; otherwise upgrading is allowed while the tier is below 2, so tiers 0 and 1 qualify and
     * tier 2 does not.
     */
    public static final boolean isUpgradeable(ItemStack lining, Alteration alteration) {
        boolean result = false;
        if (lining.m_41720_() == ModItems.antiburn_boots_liner) {
            if (Alteration.isReversal(alteration)) {
                result = lining.m_41782_();
            } else {
                result = (getFrostWalkingTier(lining) < 2);
            }
        }
        return result;
    }

    @Override
    public void addTip(ItemStack wearable, @Nullable LivingEntity wearer, TraitContext c, boolean full, Consumer<Component> tips) {
        // Superclass tips come first; defence and reduction lines are added only when the slot
        // location is known.
        super.addTip(wearable, wearer, c, full, tips);
        final @Nullable EquipmentSlot slot = c.slot().location();
        // Real quick on protections, if any
        if (slot != null) {
            {
                Multimap<Attribute, AttributeModifier> slotattrs;

                // Starting from a null map, the defence modifier for this piece is gathered; a
                // null result means there is nothing to show.
                slotattrs = addToInfoMap(null, LiningSupport.modifierFor(wearable, DEFENCE.MODS),
                    DEFENCE.attribute(), c.contribution());
                if (slotattrs != null) {
                    Armory.addModifierInformation(wearable, slot, slotattrs, wearer, false, (c_t) -> tips.accept(Tooltips.SP1().m_7220_(c_t)));
                }
            }
            {
                // Uses the default locale, so a coverage of 0.75 shows as "75%" in English.
                String protect_pct = NumberFormat.getPercentInstance().format(coverageProfile().coverage(slot));

                tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.uilang(id(), "reduction"),
                        protect_pct)).m_130948_(STAT_STYLE));
            }
            addFireProofingTips(wearable, slot, c, full, tips);
        }
    }

}
