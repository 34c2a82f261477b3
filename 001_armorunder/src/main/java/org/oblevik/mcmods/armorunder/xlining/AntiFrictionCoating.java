/*
 * Anti-friction lining behavior. On equip it adds MULTIPLY_TOTAL modifiers, keyed by armor tag, to
 * two attributes, and on unequip it removes them. It tops up two enchantments on leg and foot
 * pieces, cancels MakeStuckEvent, and deflects projectiles. On each early tick it passes through
 * isEnabled and canInterfere, then cures and, on the server, strips negative speed modifiers. The
 * two static modifier maps and LUBRICITY_COVERAGE also feed the tooltip and contribution queries.
 */
package org.oblevik.mcmods.armorunder.xlining;

import com.google.common.collect.Multimap;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.events.MakeStuckEvent;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.FloatSupplier;
import org.oblevik.mcmods.lib.api.combat.Alteration;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristics;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.api.combat.WeightCategory;
import org.oblevik.mcmods.lib.impl.Count;
import org.oblevik.mcmods.lib.impl.Flag;

public final class AntiFrictionCoating extends AirEnvelope {

    private static final String MOD_NAME = "AntiFriction";
    /**
     * Shared by all instances and filled once by the first constructor. LOWERBODY_MODS is applied
     * to f_22279_ and UPPERBODY_MODS to f_22280_.
     */
    private static final Map<TagKey<Item>,AttributeModifier> LOWERBODY_MODS = new HashMap<>(5);
    private static final Map<TagKey<Item>,AttributeModifier> UPPERBODY_MODS = new HashMap<>(5);

    /**
     * Fixed UUIDs give each tag's modifier a stable identity across instances. Before any
     * amplification, a MULTIPLY_TOTAL of +0.25 on boots scales the total by 1.25, and +0.025 by
     * 1.025.
     */
    private static final void installMods() {
        UPPERBODY_MODS.put(Armory.Tags.CHESTPLATES,
            new AttributeModifier(UUID.fromString("8a7c8e1c-6973-4ac8-b907-642fcf9dde21"),MOD_NAME,+0.025D,AttributeModifier.Operation.MULTIPLY_TOTAL));
        LOWERBODY_MODS.put(Armory.Tags.LEGGINGS,
            new AttributeModifier(UUID.fromString("b1b0d1e2-f268-4a55-a499-e7ecae1ab74b"),MOD_NAME,+0.025D,AttributeModifier.Operation.MULTIPLY_TOTAL));
        LOWERBODY_MODS.put(Armory.Tags.BOOTS,
            new AttributeModifier(UUID.fromString("481f635c-94cf-4c44-acf5-0767b59c7a33"),MOD_NAME,+0.250D,AttributeModifier.Operation.MULTIPLY_TOTAL));
        UPPERBODY_MODS.put(Armory.Tags.HELMETS,
            new AttributeModifier(UUID.fromString("d6724c12-eb30-45fa-bcef-e4bc323f22e3"),MOD_NAME,+0.100D,AttributeModifier.Operation.MULTIPLY_TOTAL));
    }

    public AntiFrictionCoating() {
        super(Armory.XLining.ANTI_FRICTION,true);
        // installMods fills both maps together, so checking one of them for emptiness is enough to
        // skip reinstalling.
        if (LOWERBODY_MODS.isEmpty())
            installMods();
        addCharacteristic(NamedCharacteristics.NC_SPEEDY,NamedCharacteristics.NC_SNEAKING,NamedCharacteristics.NC_CLEANSING);
    }

    @Override
    public void addEnchantmentModifier(TraitContext c, Enchantment e, Count level) {
        // Only these two enchantments, and only below level 5, on leg or foot slots. A
        // contribution above 1 lifts the level to min(5, m_6586_()); otherwise the contribution
        // itself is added. At level 2 with m_6586_ returning 3: contribution 2 adds 1 (giving 3),
        // contribution 1 also gives 3, and contribution 0 leaves it at 2.
        if ((e==Enchantments.f_44976_ || e==Enchantments.f_220304_) && (level.value()<5)) {
            if (legsOrFeet(c.slot().location())) {
                final int contribution = c.contribution(id());
                final int max = Math.min(5,e.m_6586_());
                level.add(contribution>1?(max-level.value()):contribution);
            }
        }
        super.addEnchantmentModifier(c,e,level);
    }

    @Override
    public void onUnequipped(LiningContext c) {
        // Removal is not gated on isEnabled, so modifiers are taken off even if the lining was
        // disabled after being equipped. `|=` is non-short-circuit, so both removals always run.
        boolean changed = unequipAttributeModifier(c,Attributes.f_22279_,LOWERBODY_MODS);
        changed |= unequipAttributeModifier(c,Attributes.f_22280_,UPPERBODY_MODS);
        finishEquippedNotification(c,changed);
        super.onUnequipped(c);
    }

    @Override
    public void onEquipped(LiningContext c) {
        if (isEnabled(c)) {
            // `|=` ensures the second attribute is processed even when the first call already
            // reported a change.
            boolean changed = equipAttributeModifier(c,Attributes.f_22279_,LOWERBODY_MODS,USE_VALUE_AS_AMPLIFIER);
            changed |= equipAttributeModifier(c,Attributes.f_22280_,UPPERBODY_MODS,USE_VALUE_AS_AMPLIFIER);
            finishEquippedNotification(c,changed);
        }
        super.onEquipped(c);
    }

    @Override
    public WeightCategory.Profile weightProfile() { return WeightCategory.AIR.profile(); }

    @Override
    @Nonnull
    public CoverageProfile coverageProfile() { return SLOWDOWN_NEUTRALIZING_COVERAGE; }

    /**
     * The default location for slots that report none. It matches no armor case in the switches
     * below, so such slots fall through to default.
     */
    private static final EquipmentSlot _NOSLOT = EquipmentSlot.MAINHAND;

    // True only if every armor slot carries an upgraded (contribution above 1) lining
    private final boolean airEnvelopeEquipped(LiningContext c) {
        // A location missing from checked_slots keeps 0 and fails the check. If a location appears
        // more than once, the last slot seen wins.
        int head=0,chest=0,legs=0,feet=0;
        for (LiningContext.Slot slot: c.checked_slots()) {
            switch(slot.location(_NOSLOT)) {
            case HEAD:  head=slot.lining(id).contribution(); break;
            case CHEST: chest=slot.lining(id).contribution(); break;
            case LEGS:  legs=slot.lining(id).contribution(); break;
            case FEET:  feet=slot.lining(id).contribution(); break;
                default: break;
            }
        }
        return (head>1 && chest>1 && legs>1 && feet>1);
    }

    /**
     * Refuses on any of these wearer checks: m_213877_, m_5803_, or m_5791_ together with m_6147_.
     * It also refuses when the full weight is heavier than HEAVY, unless all four slots carry
     * upgraded linings.
     */
    private boolean canInterfere(LiningContext c) {
        final LivingEntity wearer = c.wearer();
        if (wearer.m_213877_())
            return false;
        else if (wearer.m_5803_())
            return false;
        else if (wearer.m_5791_() && wearer.m_6147_())
            return false;
        else if (c.fullweight().isHeavier(WeightCategory.HEAVY) && !airEnvelopeEquipped(c))
            return false;
        //
        else return true;
    }

    @Override
    public void onCustomEvent(LiningContext c) {
        // Already-canceled events are left alone. A feet lining cancels any MakeStuckEvent, while
        // a legs lining cancels only the briar variant.
        if (c.event() instanceof MakeStuckEvent e) {
            if (!c.isCanceled() && isEnabled(c)) {
                if (c.slot(feetEquipped).isPresent())
                    c.cancel();
                else if (e.isBriar() && c.slot(legsEquipped).isPresent())
                    c.cancel();
            }
        }
    }

    private void neutralizeSlowdown(LiningContext c) {
        final LivingEntity wearer = c.wearer();
        final Player player = c.player();
        // A full set strips negative modifiers from all three attributes whatever the wearer is
        // doing. Partial sets go through the per-half checks below.
        if (c.fullyEquipped()) {
            neutralizeWalkspeedSlowdown(c);
            neutralizeSwimspeedSlowdown(c);
            neutralizeFlyspeedSlowdown(c);
        }
        else {
            Flag upper_neutralize = Flag.ofFalse();
            Flag lower_neutralize = Flag.ofFalse();
            // Chest and legs linings always enable their half. Head and feet enable it only when
            // their lining is maxedOut in that slot's cell, so a lone unmaxed head lining enables
            // nothing.
            c.slots().forEach(s -> {
                final boolean maxed = s.lining(id()).maxedOut(s.cell());
                switch (s.location(_NOSLOT)) {
                case HEAD: upper_neutralize.or(maxed); break;
                case CHEST: upper_neutralize.setTrue(); break;
                case LEGS: lower_neutralize.setTrue(); break;
                case FEET: lower_neutralize.or(maxed); break;
                    default: break;
                }
            });
            if (upper_neutralize.isTrue()) {
                // The upper half clears either the fly attribute (player with f_35935_ set) or the
                // swim attribute (all three wearer checks true), never both in one tick.
                if (player!=null && player.m_150110_().f_35935_) {
                    neutralizeFlyspeedSlowdown(c);
                }
                else if (wearer.m_6069_() && wearer.m_5842_() && wearer.m_6067_()) {
                    neutralizeSwimspeedSlowdown(c);
                }
            }
            // The walk attribute is cleared only while SharedGlue does not report the wearer as
            // off the ground.
            if (lower_neutralize.isTrue() && !SharedGlue.isEntityOffGround(wearer)) {
                neutralizeWalkspeedSlowdown(c);
            }
        }
    }

    @Override
    public void onTickEarly(LiningContext c) {
        if (isEnabled(c) && canInterfere(c)) {
            if (checkCures(c))
                cure("move_slowness",c,true);
            // Curing runs on both sides; modifier stripping runs only in a server world.
            if (c.isaServerWorld())
                neutralizeSlowdown(c);
        }
        // The base tick runs even when this lining is disabled or cannot interfere.
        super.onTickEarly(c);
    }

    /**
     * Runs at LOW priority and uses the no-argument isEnabled, with the lubricity profile deciding
     * deflection coverage.
     */
    @SubscribeEvent(priority=EventPriority.LOW)
    public void onProjectileImpactKnockback(ProjectileImpactEvent e) {
        if (isEnabled())
            handleProjectileDeflection(e,LUBRICITY_COVERAGE);
    }

    public static final boolean isUpgradeable(ItemStack lining, Alteration wut) {
        final int base_tier = Armory.XLining.ANTI_FRICTION.defaultValue();
        // Upgrades are refused for reversal alterations and once the stored tier reaches
        // ANTI_FRICTION's value limit; base_tier is passed to InstanceData as the default.
        return !Alteration.isReversal(wut) && (InstanceData.getTier(lining, 0, base_tier) < Armory.XLining.ANTI_FRICTION.getValueLimit());
    }

    @Override
    public void addTip(ItemStack wearable, @Nullable LivingEntity wearer, TraitContext c, boolean full, Consumer<Component> tips) {
        super.addTip(wearable,wearer,c,full, tips);
        final EquipmentSlot slot = c.slot().location();
        if (slot!=null) {
            final int contribution = c.contribution();
            final boolean upgraded = contribution>1;
            // Stays null unless addToInfoMap returns a map, so the modifier block is printed only
            // when one of the two maps yields something for this wearable.
            Multimap<Attribute,AttributeModifier> slotattrs = null;
            slotattrs = addToInfoMap(slotattrs,LiningSupport.modifierFor(wearable,UPPERBODY_MODS),Attributes.f_22280_,contribution);
            slotattrs = addToInfoMap(slotattrs,LiningSupport.modifierFor(wearable,LOWERBODY_MODS),Attributes.f_22279_,contribution);
            if (slotattrs!=null)
                Armory.addModifierInformation(wearable,slot,slotattrs,wearer,false,ln->tips.accept(Tooltips.SP1().m_7220_(ln)));
            // Numeral 3 for upgraded linings, otherwise an empty argument; the feet branch
            // recomputes the same value.
            String level = upgraded ? Strings.romanNumeralify(3) : "";
            if (legsEquipped(slot))
                tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("gen.swift_sneak"),level)).m_130948_(STAT_STYLE));
            if (feetEquipped(slot)) {
                level = upgraded ? Strings.romanNumeralify(3) : "";
                tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("gen.speedy_soul"),level)).m_130948_(STAT_STYLE));
            }
            // The extra stat line appears only when contribution exceeds 1, the same threshold
            // airEnvelopeEquipped uses per slot.
            if (upgraded)
                tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("gen.air_surround"))).m_130948_(STAT_STYLE));
        }
    }

    @Override
    protected void addNameTip(TraitContext c, boolean enabled, Consumer<Component> tips, Object value, Object contribution, Object max, Object contribute_max, Object quality_grade) {
        super.addNameTip(c,enabled,tips,value,contribution,max,contribute_max,quality_grade);
        // Appends a coverage line built from the contribution argument, after the base name tip.
        tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.uilang(id(),"coverage"),contribution)).m_130948_(STAT_STYLE));
    }

    @Override
    protected Object asContribution(String info, String field, TraitContext c, boolean enabled) {
        // For default info, "value" and "limit" are answered by the base implementation as though
        // "contribution" and "contribution_limit" were asked. Those two fields are computed here,
        // from HCLF coverage under LUBRICITY_COVERAGE and a fixed 100 percent. Every other case
        // goes to super.
        if (Strings.isDefaultValue(info,true)) {
            switch(field) {
            case "value":             return super.asContribution(info,"contribution",c,enabled);
            case "limit":             return super.asContribution(info,"contribution_limit",c,enabled);
            case "contribution":      return LiningSupport.getHCLFContribution(c.lined(),LUBRICITY_COVERAGE);
            case "contribution_limit":return LiningSupport._100PERCENT;
            }
        }
        return super.asContribution(info,field,c,enabled);
    }

    /**
     * The five weights sum to 1.0. Minimum body coverage needs at least chest(), a majority needs
     * chest()+legs(), and enough coverage uses run(c) against a fixed 0.399 threshold.
     */
    private final CoverageProfile SLOWDOWN_NEUTRALIZING_COVERAGE = new CoverageProfile(0.1F,0.4F,0.4F,0.1F,0F) {

        @Override
        public boolean isMinBodyCoverage(float coverage) { return coverage>=chest(); }

        @Override
        public boolean hasEnoughCoverage(LiningContext c) { return hasEnoughCoverage(run(c), ()->0.399F); }

        @Override
        public boolean hasMajorityCoverage(float coverage) { return coverage>=(chest()+legs()); }
    };

    /**
     * The four weights sum to 1.0. Here enough coverage ignores the threshold supplier and reduces
     * to the minimum body check.
     */
    private final CoverageProfile LUBRICITY_COVERAGE = new CoverageProfile.FourPartCoverageProfile(0.1F,0.425F,0.425F,0.05F) {

        @Override
        public boolean isMinBodyCoverage(float coverage) { return coverage>=chest(); }

        @Override
        public boolean hasEnoughCoverage(float coverage, FloatSupplier ignored) { return isMinBodyCoverage(coverage); }

        @Override
        public boolean hasMajorityCoverage(float coverage) { return coverage>=(chest()+legs()); }
    };
}
