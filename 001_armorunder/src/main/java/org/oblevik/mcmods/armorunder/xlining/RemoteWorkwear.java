/*
 * Implements a lining that adds block and attack reach modifiers per armour piece and softens
 * falls and teleport damage. installMods fills the two reach tables and FALL_NEGATION once, on
 * first construction. onEquipped and onUnequipped apply and remove the reach modifiers, and addTip
 * reads the same tables. For falls, onEnvironVs gathers the contribution of each checked armour
 * slot. It then either zeroes the fall outright or subtracts a weighted height and a weighted
 * share of the damage.
 */
package org.oblevik.mcmods.armorunder.xlining;

import com.google.common.collect.Multimap;

import java.util.HashMap;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingFallEvent;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModLinings;
import org.oblevik.mcmods.armorunder.events.EventSelector;
import org.oblevik.mcmods.armorunder.events.TeleportedEvent;
import org.oblevik.mcmods.lib.Effects;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.TraitContext;

/**
 * "Stretch membrane" liner gives the wearer a minor reach boost for mining and
 * attacking, and fall protection based on which pieces are covered. With legs
 * or feet covered, teleport damage is prevented.
 * 
 * @see ReinforcedBlastShielding
 */
public class RemoteWorkwear extends LiningBehaviorBase {
    
    /**
     * Shared name of the reach modifiers; the fixed UUIDs below tell them apart.
     */
    private static final String WWMOD_NAME = ModInfo.mstring("moreach");
    private static final AttributeCriterion MINING_REECH = new AttributeCriterion(AttributeCriterion.BLOCK_REACH_DISTANCE);
    private static final AttributeCriterion ATTACK_REECH = new AttributeCriterion(AttributeCriterion.ATTACK_REACH_DISTANCE);
    private static final AttributeCriterion[] MODS = new AttributeCriterion[]{MINING_REECH,ATTACK_REECH};
    /**
     * Blocks of fall height negated per unit of contribution in each armour slot; the fall handler
     * and the tooltip both read it.
     */
    private static final HashMap<EquipmentSlot,Integer> FALL_NEGATION = new HashMap<>();
    
    /**
     * Reach bonus per piece is 1 for the chestplate, 1.25 for leggings, 0.75 for boots and 0.3 for
     * the helmet, equal for mining and attack. The fixed UUIDs let unequip find the same modifiers
     * again.
     */
    private static final void installMods() {
        MINING_REECH.MODS.put(Armory.Tags.CHESTPLATES,new AttributeModifier(UUID.fromString("40d95eae-1cc0-4c24-90e1-56190bc8fdd8"),WWMOD_NAME,1,AttributeModifier.Operation.ADDITION));
        MINING_REECH.MODS.put(Armory.Tags.LEGGINGS,new AttributeModifier(UUID.fromString("1601d1c2-baf7-461e-95af-31aaa41a9958"),WWMOD_NAME,1.25,AttributeModifier.Operation.ADDITION));
        MINING_REECH.MODS.put(Armory.Tags.BOOTS,new AttributeModifier(UUID.fromString("061b1b1f-8a6e-4f39-b0a5-6508cf24c8a5"),WWMOD_NAME,0.75,AttributeModifier.Operation.ADDITION));
        MINING_REECH.MODS.put(Armory.Tags.HELMETS,new AttributeModifier(UUID.fromString("33d58b30-cf8c-42d7-aa3f-b21cb2325a1b"),WWMOD_NAME,.3,AttributeModifier.Operation.ADDITION));
        ATTACK_REECH.MODS.put(Armory.Tags.CHESTPLATES,new AttributeModifier(UUID.fromString("08002384-19c9-4248-932c-51c154c2f5e7"),WWMOD_NAME,1,AttributeModifier.Operation.ADDITION));
        ATTACK_REECH.MODS.put(Armory.Tags.LEGGINGS,new AttributeModifier(UUID.fromString("56063cd3-7195-4c4e-819c-478312794564"),WWMOD_NAME,1.25,AttributeModifier.Operation.ADDITION));
        ATTACK_REECH.MODS.put(Armory.Tags.BOOTS,new AttributeModifier(UUID.fromString("da1c42df-b6fd-403f-8dd2-d7ba335c4356"),WWMOD_NAME,0.75,AttributeModifier.Operation.ADDITION));
        ATTACK_REECH.MODS.put(Armory.Tags.HELMETS,new AttributeModifier(UUID.fromString("1b0a38bb-4584-4e4c-b7d6-65a6e660bc34"),WWMOD_NAME,.3,AttributeModifier.Operation.ADDITION));
        FALL_NEGATION.put(EquipmentSlot.HEAD,  1);
        FALL_NEGATION.put(EquipmentSlot.CHEST, 4);
        FALL_NEGATION.put(EquipmentSlot.LEGS, 24);
        FALL_NEGATION.put(EquipmentSlot.FEET,  8);
    }

    public RemoteWorkwear() {
        super(ModLinings.STRETCH_MEMBRANE,false);
        // The tables are static and shared; this guard keeps installMods from filling them a
        // second time.
        if (MINING_REECH.MODS.isEmpty()) installMods();
        
        // Excludes the blast-shield lining, which in turn lists this lining as incompatible.
        super._incompat = new Armory.XLining[]{Armory.XLining.ANTIBLAST_SHIELD};
    }

    @Override
    public void onUnequipped(LiningContext c) {
        // Removal runs even when the lining is disabled, so modifiers added earlier still come
        // off.
        if (unequipAttributeModifiers(c, MODS)) finishEquippedNotification(c);
        super.onUnequipped(c);
    }

    @Override
    public void onEquipped(LiningContext c) {
        if (isEnabled(c) && equipAttributeModifiers(c,MODS)) finishEquippedNotification(c);
        super.onEquipped(c);
    }
    
    @Override
    public void onEnvironVs(LiningContext c) {
        if (isEnabled(c)) {
            if (EventSelector.FALL.is(c)) {
                int sum=0;
                int head=0, chest=0, legs=0, feet=0;
                // sum counts checked slots in the four armour locations whatever their
                // contribution; a slot without a location is read as OFFHAND and skipped.
                for (LiningContext.Slot slot : c.checked_slots()) {
                    int contribution = slot.lining(id()).contribution();
                    switch (slot.location(EquipmentSlot.OFFHAND)) {
                      case HEAD:head = contribution; ++sum; continue;
                      case CHEST:chest = contribution; ++sum; continue;
                      case LEGS:legs = contribution; ++sum; continue;
                      case FEET:feet = contribution; ++sum; continue;
                      default: continue;
                    }
                }
                boolean fallprotect = chest>0 || legs>0 || feet>0;
                LivingFallEvent e = (LivingFallEvent)c.event(LivingFallEvent.class);
                float fall_h = e.getDistance();
                // The fall is negated outright in two cases: all four armour slots are checked, or
                // the fall is under 4 blocks with chest, legs or feet contributing. The event is
                // cancelled only if the height exceeds the entity's m_274421_() value.
                if (sum>3 || (fall_h<4 && fallprotect)) {
                    e.setDistance(0);
                    e.setDamageMultiplier(0);
                    if (fall_h > e.getEntity().m_274421_()) c.cancel();
                } else {                
                    // Otherwise height and damage are both reduced. With legs and feet at
                    // contribution 1, a 40-block fall drops by 24+8=32 to 8, and the damage
                    // multiplier is scaled by 1-(0.5+0.25)=0.25. The damage share is capped at 1.
                    int negated_h = head*FALL_NEGATION.get(EquipmentSlot.HEAD) + chest*FALL_NEGATION.get(EquipmentSlot.CHEST) + legs*FALL_NEGATION.get(EquipmentSlot.LEGS) + feet*FALL_NEGATION.get(EquipmentSlot.FEET);
                    float negated_dmg = Math.min(1,(chest*.15f)+(legs*.5f)+(feet*.25f));
                    e.setDistance(Math.max(0,fall_h-negated_h));
                    // A fall reduced to 0 gets multiplier 0 and is cancelled.
                    e.setDamageMultiplier(e.getDistance()==0 ? 0 : Math.max(0,e.getDamageMultiplier() * (1.0f-negated_dmg)));
                    if (e.getDistance()==0) c.cancel();
                }                                   
            } else if (EventSelector.TP_HIT.is(c)) {
                // Teleport damage is prevented only when legs or feet are lined and the event is a
                // TeleportedEvent, whose entity is cast to Player. The effect call gets 1 and 0.8
                // plus 0.4 times a random draw.
                if (c.slot(legsOrFeet).isPresent() && c.event() instanceof TeleportedEvent) {
                    TeleportedEvent tpe = (TeleportedEvent)c.event();
                    Player player = (Player)tpe.getEntity();
                    Effects.playMagicalInteraction(player.m_9236_(),player,1,0.8f+0.4f*player.m_217043_().m_188501_());
                    tpe.preventDamage();
                }
            }
        }
        super.onEnvironVs(c);
    }

    @Override
    public void addTip(ItemStack wearable, @Nullable LivingEntity wearer, TraitContext c, boolean full, Consumer<Component> tips) {
        super.addTip(wearable, wearer, c, full, tips);
        EquipmentSlot slot = c.slot().location();
        if (slot!=null) {
            int contribution = c.contribution();
            Multimap<Attribute,AttributeModifier> slotattrs = null;
            slotattrs = addToInfoMap(slotattrs,LiningSupport.modifierFor(wearable,MINING_REECH.MODS),MINING_REECH.attribute(),contribution);
            slotattrs = addToInfoMap(slotattrs,LiningSupport.modifierFor(wearable,ATTACK_REECH.MODS),ATTACK_REECH.attribute(),contribution);
            if (slotattrs!=null) Armory.addModifierInformation(wearable, slot, slotattrs, wearer, false, (ln)->tips.accept(Tooltips.SP1().m_7220_(ln)));
            // The fall figure is the raw table value for the slot, not scaled by contribution as
            // the reach lines are.
            int negation = FALL_NEGATION.get(slot);
            tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.uilang(id(),"fallprotect"), negation)).m_130948_(STAT_STYLE));
        }
    }

}
