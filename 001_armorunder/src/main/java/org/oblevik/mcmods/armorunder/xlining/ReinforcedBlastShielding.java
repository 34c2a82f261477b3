/*
 * Implements a heavy armour lining with four parts: fixed defence, toughness and
 * knockback-resistance modifiers for each piece type; cut or cancelled damage from blast-related
 * and targeted hits; two blocked effect groups; and lava frosting under lined boots. The modifier
 * tables live in three static AttributeCriterion objects. installMods fills them once, on first
 * construction, and both the equip/unequip hooks and addTip read them. The hooks are driven
 * through LiningContext: onEquipped applies modifiers and cures only while enabled, onUnequipped
 * always removes them, and onHurtLate scales the damage event by the coverage profile. Stacking a
 * toggler onto the feet piece marks the lining suspended, and both onCustomEvent and the tooltip
 * read that flag.
 */
package org.oblevik.mcmods.armorunder.xlining;

import com.google.common.collect.Multimap;

import java.text.NumberFormat;
import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModLinings;
import org.oblevik.mcmods.armorunder.events.ChangedBlockPositionEvent;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristics;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.api.combat.WeightCategory;
import org.oblevik.mcmods.lib.impl.AttributeSupport;
import org.oblevik.mcmods.lib.impl.Count;

/**
 * "Blast shielding" liner offers heavy protection against explosions and
 * knockback, with corresponding weight penalties. The reinforced version
 * has netherite-class defence plus added toughness and knockback resistance,
 * and is also fireproof.
 * <p>
 * Targeted shielding: when the feet are covered, searing floors and lower
 * body piercing damage are fully negated; when the head is covered, head
 * trauma is fully negated. Slow falling and vertical movement effects are
 * blocked.
 * <p>
 * When the boots are lined the wearer frosts lava while moving, as if with
 * the <em>frost walker</em> enchantment. Items in the feet slot can toggle
 * this capability from a toggler.
 */
public final class ReinforcedBlastShielding extends FireproofLining {

    /**
     * Shared modifier name for every blast-shield attribute modifier below; the fixed UUIDs, not
     * this name, tell the modifiers apart.
     */
    private static final String BSMOD_NAME = ModInfo.mstring("blastshield");

    private static final AttributeCriterion KBACK = new AttributeCriterion(AttributeCriterion.KNOCKBACK_RESISTANCE);
    private static final AttributeCriterion DEFENCE = new AttributeCriterion(AttributeCriterion.ARMOR_DEFENCE);
    private static final AttributeCriterion TOUGH = new AttributeCriterion(AttributeCriterion.ARMOR_TOUGHNESS);
    /**
     * Order in which the criteria are equipped and unequipped together; each criterion pairs an
     * attribute with modifiers keyed by armour-piece tag.
     */
    private static final AttributeCriterion[] BSMODS = new AttributeCriterion[]{DEFENCE,TOUGH,KBACK};

    /**
     * Fills the three static tables, keyed by piece tag. Each modifier gets a fixed UUID from
     * UUIDs, so the same modifier can be found and removed again on unequip.
     */
    private static final void installMods() {
        // Midpoint between the DIAMOND and NETHERITE values of m_6651_; chestplate and leggings
        // get it whole, boots a quarter and helmets 45%.
        float TOUGHNESS = ArmorMaterials.DIAMOND.m_6651_() + (ArmorMaterials.NETHERITE.m_6651_()-ArmorMaterials.DIAMOND.m_6651_())/2f;
        TOUGH.MODS.put(Armory.Tags.CHESTPLATES,new AttributeModifier(UUIDs.CHESTPLATE_TOUGHNESS,BSMOD_NAME,TOUGHNESS,AttributeModifier.Operation.ADDITION));
        TOUGH.MODS.put(Armory.Tags.LEGGINGS,new AttributeModifier(UUIDs.LEGGINGS_TOUGHNESS,BSMOD_NAME,TOUGHNESS,AttributeModifier.Operation.ADDITION));
        TOUGH.MODS.put(Armory.Tags.BOOTS,new AttributeModifier(UUIDs.BOOTS_TOUGHNESS,BSMOD_NAME,TOUGHNESS*.25,AttributeModifier.Operation.ADDITION));
        TOUGH.MODS.put(Armory.Tags.HELMETS,new AttributeModifier(UUIDs.HELMET_TOUGHNESS,BSMOD_NAME,TOUGHNESS*.45,AttributeModifier.Operation.ADDITION));
        // Defence copies the NETHERITE m_7366_ value for the matching armour type, piece by piece.
        DEFENCE.MODS.put(Armory.Tags.CHESTPLATES,new AttributeModifier(UUIDs.CHESTPLATE_DEFENCE,BSMOD_NAME,ArmorMaterials.NETHERITE.m_7366_(ArmorItem.Type.CHESTPLATE),AttributeModifier.Operation.ADDITION));
        DEFENCE.MODS.put(Armory.Tags.LEGGINGS,new AttributeModifier(UUIDs.LEGGINGS_DEFENCE,BSMOD_NAME,ArmorMaterials.NETHERITE.m_7366_(ArmorItem.Type.LEGGINGS),AttributeModifier.Operation.ADDITION));
        DEFENCE.MODS.put(Armory.Tags.BOOTS,new AttributeModifier(UUIDs.BOOTS_DEFENCE,BSMOD_NAME,ArmorMaterials.NETHERITE.m_7366_(ArmorItem.Type.BOOTS),AttributeModifier.Operation.ADDITION));
        DEFENCE.MODS.put(Armory.Tags.HELMETS,new AttributeModifier(UUIDs.HELMET_DEFENCE,BSMOD_NAME,ArmorMaterials.NETHERITE.m_7366_(ArmorItem.Type.HELMET),AttributeModifier.Operation.ADDITION));
        // Knockback resistance scales the NETHERITE m_6649_ value: 1.25x for chestplate and
        // leggings, 0.8x for boots, 0.45x for the helmet.
        float KNOCKBACK_RESIST = ArmorMaterials.NETHERITE.m_6649_();
        KBACK.MODS.put(Armory.Tags.CHESTPLATES,new AttributeModifier(UUIDs.CHESTPLATE_KNOCKBACK,BSMOD_NAME,KNOCKBACK_RESIST*1.25,AttributeModifier.Operation.ADDITION));
        KBACK.MODS.put(Armory.Tags.LEGGINGS,new AttributeModifier(UUIDs.LEGGINGS_KNOCKBACK,BSMOD_NAME,KNOCKBACK_RESIST*1.25,AttributeModifier.Operation.ADDITION));
        KBACK.MODS.put(Armory.Tags.BOOTS,new AttributeModifier(UUIDs.BOOTS_KNOCKBACK,BSMOD_NAME,KNOCKBACK_RESIST*0.8,AttributeModifier.Operation.ADDITION));
        KBACK.MODS.put(Armory.Tags.HELMETS,new AttributeModifier(UUIDs.HELMET_KNOCKBACK,BSMOD_NAME,KNOCKBACK_RESIST*.45,AttributeModifier.Operation.ADDITION));
    }

    ReinforcedBlastShielding() {
        super(Armory.XLining.ANTIBLAST_SHIELD,true);
        addCharacteristic(NamedCharacteristics.NC_DEFENCE,NamedCharacteristics.NC_TOUGHNESS,NamedCharacteristics.NC_BODY_TEMPERATURE_TUNER,NamedCharacteristics.NC_BLAST_RESISTANT,NamedCharacteristics.NC_STAND_FIRM,NamedCharacteristics.NC_LAVA_WALKER);
        // The tables are static and shared by every instance; this guard keeps installMods from
        // running again once they hold entries.
        if (DEFENCE.MODS.isEmpty()) installMods();
        
        // Linings that cannot be combined with this one.
        super._incompat = new Armory.XLining[]{Armory.XLining.ANTI_FRICTION,ModLinings.STRETCH_MEMBRANE,ModLinings.AIR_ENVELOPE};
    }
    
    /**
     * Chest and legs count as heavy, head and feet as normal; a null slot is UNKNOWN, and any
     * other slot falls back to SUBSTANCE_PROFILE.
     */
    static final WeightCategory.Profile HEAVYSTUFF = new WeightCategory.Profile() {
        @Override public WeightCategory get(EquipmentSlot eqslot) {
            WeightCategory category;
            if (eqslot==null) category = WeightCategory.UNKNOWN;
            else switch (eqslot) {
            case HEAD:
                category = WeightCategory.NORMAL;
                break;

            case FEET:
                category = WeightCategory.NORMAL;
                break;

            case CHEST:
                category = WeightCategory.HEAVY;
                break;

            case LEGS:
                category = WeightCategory.HEAVY;
                break;

            default:
                category = WeightCategory.SUBSTANCE_PROFILE.get(eqslot);
                break;
            }
            return category;
        }
    };

    @Override
    @Nonnull
    public WeightCategory.Profile weightProfile() {return HEAVYSTUFF;}

    @Override
    public void onUnequipped(LiningContext c) {
        // Removal is not gated on isEnabled, so modifiers added while enabled still come off after
        // the lining is disabled; the notification is finished only when something actually
        // changed.
        if (unequipAttributeModifiers(c, BSMODS)) finishEquippedNotification(c);
        super.onUnequipped(c);
    }

    @Override
    public void onEquipped(LiningContext c) {
        // Modifiers and cures apply only while enabled; the superclass hook runs either way.
        if (isEnabled(c)) {
            if (equipAttributeModifiers(c, BSMODS)) finishEquippedNotification(c);
            doCures(c);
        }
        super.onEquipped(c);
    }

    /**
     * Besides the inherited cures, strips any active f_19620_ effect and cures the move_vertical
     * group, matching what onPreapplyEffect denies.
     */
    @Override
    protected void doCures(LiningContext c) {
        super.doCures(c);
        Potions.removePotionEffectUnconditionally(c.wearer(),MobEffects.f_19620_);
        cure("move_vertical",c,false);
    }
    
    @Override
    public void addEnchantmentModifier(TraitContext c, Enchantment e, Count level) {
        // Raises the counted level of enchantment f_44968_ by 8 on a large piece and 5 otherwise,
        // before the superclass adds its own share.
        if (e==Enchantments.f_44968_) {
            level.add(c.slot().isLargepiece() ? 8 : 5);
        }
        super.addEnchantmentModifier(c, e, level);
    }
    
    @Override
    public void onCustomEvent(LiningContext c) {
        // Frosts lava on each block-position change, but only through the feet slot: an empty feet
        // cell returns early, and a suspended lining (toggled off in onStackedOn) skips the
        // spread.
        if (c.event() instanceof ChangedBlockPositionEvent && isEnabled(c)) {
            LiningContext.Slot slot = c.slot(feetEquipped).orElse(LiningContext.Slot.EMPTY);
            if (slot.cell().isEmptyInstance()) return;
            boolean suspended = slot.lining(id()).isSuspended();
            if (!suspended) checkForFrostedLavaSpread(c,2);
        }
    }

    /**
     * True when the feet are covered and the hit is a searing floor or lower-body piercing, or
     * when the head is covered and the hit is head trauma; onHurtLate then zeroes the hit whatever
     * the coverage fraction.
     */
    private final boolean isTargetedShield(LiningContext c) {
        return ifCoveredAnd(c, EquipmentSlot.FEET, DamageFrom.SEARING_FLOOR.or(DamageFrom.THING_PIERCING_LOWER_BODY)) ||
               ifCoveredAnd(c, EquipmentSlot.HEAD, DamageFrom.HEAD_TRAUMA);
    }

    @Override
    public void onHurtLate(LiningContext c) {
        if (isEnabled(c) && !c.isCanceled()) {
            LivingDamageEvent e = (LivingDamageEvent)c.event(LivingDamageEvent.class);
            LivingEntity wearer = c.wearer();
            CoverageProfile cvp = coverageProfile();
            // The tough-skin modifier is floored to an int. A value of 0 or more widens the
            // profile through custom(cvp, bonus+1), so 2.7 becomes 2 and passes 3. A negative
            // value keeps the plain profile.
            int toughskin_bonus = Mth.m_14143_(AttributeSupport.getToughSkinModifier(wearer)); //add 'thick skinned' bonus if present
            if (toughskin_bonus >= 0) cvp = CoverageProfile.custom(cvp,toughskin_bonus+1);
            boolean special = isTargetedShield(c);
            final float coverage;
            // Only targeted or blast-related damage is considered, and coverage is computed only
            // then; a coverage of 0 leaves the damage untouched.
            if ((special||DamageFrom.isBlastShieldingRelated(e.getSource())) && (coverage=cvp.run(c))>0) {
                float amount = e.getAmount();
                // With coverage 0.4, a hit of 2 is zeroed on about 40% of rolls, while a hit of 10
                // always takes the partial path.
                if (coverage>=1 || special || (amount<=3 && c.nextRandomF()<coverage)) { //full coverage, targeted threat, or small hit passing the coverage roll
                    e.setAmount(0);
                    c.cancel();
                } else {
                    // Partial coverage removes that fraction, so 10 damage at 0.6 coverage leaves
                    // 4. A remainder under 1, such as 2.5 at 0.7 leaving 0.75, is zeroed and the
                    // event cancelled.
                    float nullified=e.getAmount()*coverage;
                    e.setAmount(e.getAmount()-nullified);
                    if (e.getAmount()<1) { e.setAmount(0); c.cancel(); }
                }            
            }
        }
        super.onHurtLate(c);
    }
    
    /**
     * Projectile impacts and living knockback both go through the STAND_FIRM profile at low
     * priority; these handlers check the context-free isEnabled().
     */
    @SubscribeEvent(priority=EventPriority.LOW)
    public void onProjectileImpactKnockback(ProjectileImpactEvent e) {
        if (isEnabled()) {
            handleProjectileDeflection(e,CoverageProfile.STAND_FIRM);
        }        
    }
    
    @SubscribeEvent(priority=EventPriority.LOW)
    public void onKnockback(LivingKnockBackEvent e) {
        if (isEnabled()) {
            handleKnockback(e,CoverageProfile.STAND_FIRM);
        }
    }
    
    @Override
    public void onPreapplyEffect(LiningContext c) {
        if (isEnabled(c)) {
            MobEffectEvent.Applicable e = (MobEffectEvent.Applicable)c.event(MobEffectEvent.Applicable.class);
            MobEffect me = e.getEffectInstance().m_19544_();
            // Denies f_19620_ and any effect tagged VERTICAL_MOVEMENT before it is applied.
            if (me == MobEffects.f_19620_ || RID.isIn(me,Potions.Tags.VERTICAL_MOVEMENT)) e.setResult(Event.Result.DENY);
        }
        super.onPreapplyEffect(c);
    }

    @Override
    public boolean onStackedOn(TraitContext uc, ItemStack by) {
        boolean used=false;
        // Toggling works only on the feet piece and only when a parent interaction exists. A
        // successful toggle cancels that parent so the stacking is consumed, and the resulting
        // flag is what onCustomEvent and the frost tooltip check.
        if (uc.parent()!=null && uc.slot().location()==EquipmentSlot.FEET) {
            used = isToggledFromToggler(uc, by, "lava_walking");
            if (used) uc.parent().cancel();
        }
        return used;
    }

    @Override
    public void addTip(ItemStack wearable, @Nullable LivingEntity wearer, TraitContext c, boolean full, Consumer<Component> tips) {
        super.addTip(wearable, wearer, c, full, tips);
        EquipmentSlot slot = c.slot().location();
        if (slot!=null) {
            int contribution = c.contribution();
            Multimap<Attribute,AttributeModifier> slotattrs = null;
            // Each lookup picks the modifier for this item's piece tag and scales it by
            // contribution; the map stays null if none applies, and then no attribute lines print.
            slotattrs = addToInfoMap(slotattrs,LiningSupport.modifierFor(wearable,DEFENCE.MODS),DEFENCE.attribute(),contribution);
            slotattrs = addToInfoMap(slotattrs,LiningSupport.modifierFor(wearable,TOUGH.MODS),TOUGH.attribute(),contribution);
            slotattrs = addToInfoMap(slotattrs,LiningSupport.modifierFor(wearable,KBACK.MODS),KBACK.attribute(),contribution);
            if (slotattrs!=null) Armory.addModifierInformation(wearable, slot, slotattrs, wearer, false, (ln)->tips.accept(Tooltips.SP1().m_7220_(ln)));            
            // The same coverage percentage for this slot is shown twice, under this lining's
            // reduction key and under HeatShielding's.
            String protect_pct = NumberFormat.getPercentInstance().format(coverageProfile().coverage(slot));
            tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.uilang(id(),"reduction"),protect_pct)).m_130948_(STAT_STYLE));
            tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.uilang(HeatShielding.LINING_ID,"reduction"),protect_pct)).m_130948_(STAT_STYLE));
            addFireProofingTips(wearable, slot, c, full, tips);
            if (slot==EquipmentSlot.FEET) {
                String frost_tip = ModInfo.uilang(id(),"frost");
                // A suspended lining switches the frost line to the .off key.
                if (c.lining().isSuspended()) frost_tip += ".off";
                tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(frost_tip)).m_130948_(STAT_STYLE));
            }
        }
    }

}
