/*
 * Implements the drysuit lining, an AirEnvelope subclass that helps a submerged wearer: it raises
 * swim speed through per-slot attribute modifiers, resupplies air, cancels can't-breathe attacks,
 * scales down hurt damage and adjusts block-breaking speed. The lining framework drives it through
 * hooks. onEquipped and onUnequipped apply the MODS swim-speed modifiers, onAddedTo and
 * onRemovedFrom install or remove the linked depth strider and respiration enchantments, and every
 * early tick re-checks those links. When config turns enchantments off, addEnchantmentModifier
 * raises enchantment levels instead. The constructor fills the shared static MODS table once and
 * stores itself in mixinINSTANCE, which is how the static inWaterBreathingBubble reaches a live
 * instance.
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
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristics;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.api.combat.WeightCategory;
import org.oblevik.mcmods.lib.impl.Count;
import org.oblevik.mcmods.lib.impl.Flag;
import org.oblevik.mcmods.lib.integration.WellnessHelper;

/**
 * Standard lining upgrade which protects entity from some of the dangers related to being
 * in contact with water--submersion in particular. It boosts swim speed, supplies air and
 * reduces damage taken while submerged, and links the respiration and depth strider
 * enchantments to the lined armor.
 */
public final class WetnessBarrier extends AirEnvelope {

    /**
     * Shared name carried by all four swim-speed modifiers.
     */
    private static final String MOD_NAME = "Drysuit";

    /**
     * Maps an armor-piece tag to its swim-speed modifier. The map is static and shared by every
     * instance, and the first constructor fills it. Only four entries are ever put.
     */
    private static final Map<TagKey<Item>, AttributeModifier> MODS = new HashMap<>(7);

    private static final void installMods() {
        // Vanilla operation semantics apply here. MULTIPLY_BASE adds base×amount, so a base swim
        // speed of 1.0 gains 0.15 from the chestplate. MULTIPLY_TOTAL multiplies the final value
        // by 1+amount, so the leggings scale whatever total they find by 1.35.
        MODS.put(Armory.Tags.CHESTPLATES, new AttributeModifier(UUID.fromString("92076f24-dc40-4376-b72b-643179053118"), MOD_NAME, 0.15, AttributeModifier.Operation.MULTIPLY_BASE));
        MODS.put(Armory.Tags.LEGGINGS, new AttributeModifier(UUID.fromString("85b84e09-34ca-4666-81a5-bfc82a45be7b"), MOD_NAME, 0.35, AttributeModifier.Operation.MULTIPLY_TOTAL));
        MODS.put(Armory.Tags.BOOTS, new AttributeModifier(UUID.fromString("48af956e-9537-4cec-9193-a88ad6612130"), MOD_NAME, 0.2, AttributeModifier.Operation.MULTIPLY_BASE));
        MODS.put(Armory.Tags.HELMETS, new AttributeModifier(UUID.fromString("2a8ab32c-5b2b-43f0-8285-fe2c53f9ed8e"), MOD_NAME, 0.05, AttributeModifier.Operation.MULTIPLY_BASE));
    }

    public WetnessBarrier() {
        super(Armory.XLining.DRYSUIT, true);
        // The isEmpty guard means later instances reuse the entries already present instead of
        // creating new modifier objects.
        if (MODS.isEmpty()) installMods();
        setDoTamperChecks(); // we alter respiration and depth strider enchs
        addCharacteristic(NamedCharacteristics.NC_INSULATOR, NamedCharacteristics.NC_WARMING, NamedCharacteristics.NC_BODY_TEMPERATURE_TUNER, NamedCharacteristics.NC_AIR_SUPPLY,
                NamedCharacteristics.NC_SPEEDY, NamedCharacteristics.NC_DEPTH_STRIDER, NamedCharacteristics.NC_WATER_AFFINITY);
        // The most recently built instance is kept statically so inWaterBreathingBubble, which has
        // no instance, can query it.
        mixinINSTANCE = this;
    }

    /**
     * A single profile object is shared by all instances and returned unchanged from
     * weightProfile.
     */
    private static final WeightCategory.Profile LAYER_DEPENDENT_WEIGHT = new LayerDependentWeight(Armory.XLining.DRYSUIT);

    @Override
    public @Nonnull WeightCategory.Profile weightProfile() {
        return LAYER_DEPENDENT_WEIGHT;
    }

    // ----------------------------------------------------------------------
    // Actual drysuit feature(s)...

    @Override
    public boolean checkBreathing(LiningContext c) {
        // The wearer needs breathing help only if the parent check passes and neither effect
        // tested in MobEffectUtil_hasWaterBreathing is active. With either effect present,
        // onTickEarly skips air resupply.
        return super.checkBreathing(c) && !MobEffectUtil_hasWaterBreathing(c.wearer());
    }

    @Override
    public void onAddedTo(ItemStack out) {
        // Real enchantments are installed only when config enables them; otherwise
        // addEnchantmentModifier raises levels instead. Boots get depth strider and helmets get
        // respiration; chest and leg pieces get neither.
        if (isEnabled() && ModConfig.useEnchantments()) {
            EquipmentSlot slot = Armory.getEquipSlot(out, false);
            if (slot == EquipmentSlot.FEET)
                DEPTH_STRIDER_ENCH.upinstall(out);
            else if (slot == EquipmentSlot.HEAD)
                RESPIRATION_ENCH.upinstall(out);
        }
        super.onAddedTo(out);
    }

    @Override
    public void onRemovedFrom(ItemStack in, ItemStack out) {
        // Both links are uninstalled without checking slot or enabled state, so the item is
        // stripped of whichever link it received.
        RESPIRATION_ENCH.dninstall(out);
        DEPTH_STRIDER_ENCH.dninstall(out);
        super.onRemovedFrom(in, out);
    }

    @Override
    public void onUnequipped(LiningContext c) {
        // The notification is finished only when a modifier was actually taken off, and before the
        // parent runs its own unequip handling.
        if (unequipAttributeModifier(c, ForgeMod.SWIM_SPEED.get(), MODS))
            finishEquippedNotification(c);
        super.onUnequipped(c);
    }

    @Override
    public void onEquipped(LiningContext c) {
        // The slot's MODS entry is added to the SWIM_SPEED attribute only when the lining is
        // enabled for this context.
        if (isEnabled(c) && equipAttributeModifier(c, ForgeMod.SWIM_SPEED.get(), MODS))
            finishEquippedNotification(c);
        super.onEquipped(c);
    }

    @Override
    public void addEnchantmentModifier(TraitContext c, Enchantment e, Count level) {
        // This is the fallback used when real enchantments are off, and it is skipped if the link
        // already installed the enchantment, so the bonus is not counted twice. Example: level 1
        // plus a lining contribution of 2 gives 3, which Enchants.checkedXLevel then bounds for
        // that enchantment.
        if (isEnabled() && !ModConfig.useEnchantments()) {
            boolean upinstall = false;
            if (e==Enchantments.f_44970_)
                upinstall = !RESPIRATION_ENCH.installed(c.lined());
            if (e==Enchantments.f_44973_)
                upinstall = !DEPTH_STRIDER_ENCH.installed(c.lined());
            if (upinstall) {
                int lvl = level.value()+c.lining(id()).contribution();
                lvl = Enchants.checkedXLevel(e,lvl);
                level.set(lvl);
            }
        }
    }

    @SubscribeEvent(priority=EventPriority.LOW)
    public void onCheckBlockBreakSpeedWhenWet(PlayerEvent.BreakSpeed e) {
        // Applies only while the player is submerged. Full coverage of 1.0 gives a multiplier of
        // 1.2, majority coverage gives 1.0, and a lower coverage without majority, such as 0.4, is
        // returned unchanged.
        onCheckBlockBreakSpeedIf(e, (p)->isEnabled(p) && LiningSupport.isSubmerged(p,false), ()->{
            float c = coverageProfile().run(e.getEntity(),super.id);
            return (c >= 1.0f)? 1.2f : (coverageProfile().hasMajorityCoverage(c))? 1.0f : c;
        });
    }

    // ----------------------------------------------------------------------
    // Simulations and helpers...

    @Override
    public void onTickEarly(LiningContext c) {
        if (isEnabled(c)) {
            // When cures apply, choking and the swim slowness effect are removed, and the cure is
            // recorded in c.info.cured.
            if (checkCures(c)) {
                cure("choking",c,true);
                Potions.cure(c.wearer(), "carrots:swim_slowness", true);
                c.info.cured().add("swim_slowness");
            }
            // The result is OR-ed into gulped so an earlier air supply in this tick stays
            // recorded. Resupply requires upper-body coverage.
            if (checkBreathing(c))
                c.info.gulped |= doAirResupply(c, LiningSupport::hasUpperBodyCoverage);
        }
        super.onTickEarly(c);
        // The link checks run after the parent for every lined item in the context, even when the
        // lining is disabled.
        c.get().forEach((e)->{
            RESPIRATION_ENCH.check(e.wearable(),e.slot());
            DEPTH_STRIDER_ENCH.check(e.wearable(),e.slot());
        });
    }

    @Override
    public void onAttacked(LiningContext c) {
        if (isEnabled(c) && LiningSupport.isSubmerged(c.wearer(),false)) {
            LivingAttackEvent e = (LivingAttackEvent)c.event(LivingAttackEvent.class);
            // A can't-breathe attack is cancelled outright when the upper body is covered, so that
            // damage never lands while submerged.
            if (DamageFrom.CANT_BREATH.test(e.getSource(),c.wearer()) && LiningSupport.hasUpperBodyCoverage(c))
                c.cancel();
        }
        super.onAttacked(c);
    }

    @Override
    public void onHurtEarly(LiningContext c) {
        if (isEnabled(c) && !c.isCanceled() && LiningSupport.isSubmerged(c.wearer(),true)) {
            LivingHurtEvent e = (LivingHurtEvent)c.event(LivingHurtEvent.class);
            // Needs a blockable source and more than one large piece. Example: c.sum() of 5 gives
            // m = 0.1, so 10 damage becomes 9. A result below 1 is zeroed and the event cancelled,
            // so small hits vanish entirely.
            if (!DamageFrom.isUnblockable(e.getSource()) && c.largepieces().count() > 1L) {
                float m = c.sum()*SUBMERGED_DAMAGE_REDUCTION_PER_LAYER;
                float dmg = e.getAmount();
                dmg -= m*dmg;
                e.setAmount(dmg);
                if (dmg<1.0f) {
                    e.setAmount(0);
                    c.cancel();
                }
            }
        }
        super.onHurtEarly(c);
    }

    @Override
    public boolean isUnaltered(ItemStack lined,LiningContext.Slot slot) {
        // Only the feet and head slots can report alteration, through their own link's sus check;
        // chest and leg slots always count as unaltered.
        boolean sus = false;
        if (slot.location() == EquipmentSlot.FEET)
            sus |= DEPTH_STRIDER_ENCH.sus(lined);
        if (slot.location() == EquipmentSlot.HEAD)
            sus |= RESPIRATION_ENCH.sus(lined);
        return !sus;
    }

    @Override
    public void addTip(ItemStack wearable, @Nullable LivingEntity wearer, TraitContext c, boolean full, Consumer<Component> tips) {
        super.addTip(wearable, wearer, c, full, tips);
        final EquipmentSlot slot = c.slot().location();
        // Tip lines appear only when the slot is known. They show the swim-speed modifier scaled
        // by the contribution, a warming note for torso or legs when the wellness integration is
        // on, and an affinity line. Level 1 shows no numeral; higher levels show a roman numeral.
        if (slot != null) {
            Multimap<Attribute,AttributeModifier> slotattrs = addToInfoMap(null,LiningSupport.modifierFor(wearable,MODS),ForgeMod.SWIM_SPEED.get(),c.contribution());
            if (slotattrs != null)
                Armory.addModifierInformation(wearable,slot,slotattrs,wearer,false,(ln)->tips.accept(Tooltips.SP1().m_7220_(ln)));
            if (WellnessHelper.isEnabled()) {
                if (torsoOrLegs(slot))
                    tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("gen.warming"))).m_130948_(WARM_STYLE));
            }
            String affinity = (c.lining().value() > 1)? Strings.romanNumeralify(c.lining().value()) : "";
            tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.uilang(id(),"affinity"),affinity)).m_130948_(STAT_STYLE));
        }
    }

    // ----------------------------------------------------------------------
    // Implementation support...

    private static boolean MobEffectUtil_hasWaterBreathing(LivingEntity e) {
        return (e.m_21023_(MobEffects.f_19608_)||e.m_21023_(MobEffects.f_19592_));
    }

    /* Whether the target's drysuit gives enough upper body coverage
     * to keep it from drowning.
    */
    public static final boolean inWaterBreathingBubble(LivingEntity target) {
        final Flag is = Flag.ofFalse();
        // Returns false when no instance exists or the lining is disabled for the target. The
        // callback writes into a Flag because a lambda cannot assign a local variable.
        if (mixinINSTANCE != null && mixinINSTANCE.isEnabled(target)) {
            // dispatch a synthetic tick event to evaluate the drysuit coverage
            XLiningEventsHandler.eventDispatch(new LivingEvent.LivingTickEvent(target),Armory.XLining.DRYSUIT,c->is.set(LiningSupport.hasUpperBodyCoverage(c)));
        }
        return is.isTrue();
    }

    /**
     * Each instance holds its own pair of links, both tied to DRYSUIT but with separate feature
     * flag names.
     */
    private final EnchantmentLink DEPTH_STRIDER_ENCH = new EnchantmentLink(Armory.XLining.DRYSUIT,EquipmentSlot.FEET,Enchantments.f_44973_,FEATURE_LINKED_FLAG(Armory.XLining.DRYSUIT.name(),"depth_strider"));
    private final EnchantmentLink RESPIRATION_ENCH = new EnchantmentLink(Armory.XLining.DRYSUIT,EquipmentSlot.HEAD,Enchantments.f_44970_,FEATURE_LINKED_FLAG(Armory.XLining.DRYSUIT.name(),"respiration"));

    private static @Nonnull WetnessBarrier mixinINSTANCE;

    /**
     * Multiplied by the context's summed layers; for example, a sum of 10 gives a 20% cut in hurt
     * damage.
     */
    static final float SUBMERGED_DAMAGE_REDUCTION_PER_LAYER = 0.02f;
}
