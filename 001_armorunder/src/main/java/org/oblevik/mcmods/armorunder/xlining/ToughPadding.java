/*
 * Implements a padding lining that adds attribute modifiers chosen by the armor piece's tag and
 * cuts incoming damage. onEquipped adds the Attributes.f_22285_ and f_22278_ modifiers while the
 * lining is enabled, and onUnequipped removes them; pieces tagged CHAINMAIL use a second map with
 * smaller f_22285_ amounts. onHurtLate takes twice the context sum off damage the lining shields
 * against, canceling once it reaches zero. The static maps are filled by the first constructor and
 * are shared by every instance.
 */
package org.oblevik.mcmods.armorunder.xlining;

import com.google.common.collect.Multimap;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModTags;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristics;
import org.oblevik.mcmods.lib.api.combat.TraitContext;

public final class ToughPadding extends LiningBehaviorBase {

    private static final String TGH_MOD_NAME = ModInfo.mstring("padding");
    /**
     * Both maps are keyed by armor-type tag; the knockback map has entries only for chestplates
     * and leggings.
     */
    private static final Map<TagKey<Item>,AttributeModifier> TGH_MODS = new HashMap<>(7);
    private static final Map<TagKey<Item>,AttributeModifier> TGH_MODS_MAIL = new HashMap<>(7);
    private static final String KBK_MOD_NAME = TGH_MOD_NAME+".knockback_resistance";
    private static final Map<TagKey<Item>,AttributeModifier> KBK_MODS = new HashMap<>(5);

    /**
     * Each tag uses the same UUID in the plain and mail maps, so the two maps name the same
     * modifier id with different amounts.
     */
    private final static void installMods() {
        TGH_MODS.put(Armory.Tags.CHESTPLATES,new AttributeModifier(UUID.fromString("70dd35db-7277-43cb-bad0-44f60e34622a"),TGH_MOD_NAME,0.60d,AttributeModifier.Operation.ADDITION));
        TGH_MODS.put(Armory.Tags.LEGGINGS,new AttributeModifier(UUID.fromString("84eede09-b5da-4aac-8a84-ddf772878c00"),TGH_MOD_NAME,0.50d,AttributeModifier.Operation.ADDITION));
        TGH_MODS.put(Armory.Tags.BOOTS,new AttributeModifier(UUID.fromString("6f603238-1fdf-46a1-a36b-ecc813cc3fe1"),TGH_MOD_NAME,0.10d,AttributeModifier.Operation.ADDITION));
        TGH_MODS.put(Armory.Tags.HELMETS,new AttributeModifier(UUID.fromString("b8132609-998d-4339-b813-9cbe576bcf33"),TGH_MOD_NAME,0.20d,AttributeModifier.Operation.ADDITION));
        KBK_MODS.put(Armory.Tags.CHESTPLATES,new AttributeModifier(UUID.fromString("897b3ee9-80aa-4b68-a5a0-10b1199e988e"),KBK_MOD_NAME,0.05d,AttributeModifier.Operation.ADDITION));
        KBK_MODS.put(Armory.Tags.LEGGINGS,new AttributeModifier(UUID.fromString("596532b9-2bc2-4a53-9a32-01f660244967"),KBK_MOD_NAME,0.05d,AttributeModifier.Operation.ADDITION));
        // variants for chain mail
        TGH_MODS_MAIL.put(Armory.Tags.CHESTPLATES,new AttributeModifier(UUID.fromString("70dd35db-7277-43cb-bad0-44f60e34622a"),TGH_MOD_NAME,0.40d,AttributeModifier.Operation.ADDITION));
        TGH_MODS_MAIL.put(Armory.Tags.LEGGINGS,new AttributeModifier(UUID.fromString("84eede09-b5da-4aac-8a84-ddf772878c00"),TGH_MOD_NAME,0.30d,AttributeModifier.Operation.ADDITION));
        TGH_MODS_MAIL.put(Armory.Tags.BOOTS,new AttributeModifier(UUID.fromString("6f603238-1fdf-46a1-a36b-ecc813cc3fe1"),TGH_MOD_NAME,0.05d,AttributeModifier.Operation.ADDITION));
        TGH_MODS_MAIL.put(Armory.Tags.HELMETS,new AttributeModifier(UUID.fromString("b8132609-998d-4339-b813-9cbe576bcf33"),TGH_MOD_NAME,0.075d,AttributeModifier.Operation.ADDITION));
    }

    ToughPadding() {
        super(Armory.XLining.PADDING,false);
        // The maps are filled only when TGH_MODS is still empty, so later constructors reuse them.
        if (TGH_MODS.isEmpty()) installMods();
        addCharacteristic(NamedCharacteristics.NC_DEFENCE,NamedCharacteristics.NC_TOUGHNESS,NamedCharacteristics.NC_REINFORCING,NamedCharacteristics.NC_PRICKLIES_SHIELD);
    }

    private Map<TagKey<Item>,AttributeModifier> TGH_MODS(ItemStack wearable) {
        // Choosing the map by the CHAINMAIL tag of the same item on equip and unequip makes the
        // removed modifier match the added one.
        return wearable.m_204117_(ModTags.CHAINMAIL) ? TGH_MODS_MAIL : TGH_MODS;
    }

    @Override
    public void onUnequipped(final LiningContext $c) {
        // Removal runs whether or not the lining is enabled, so modifiers added while it was
        // enabled still come off; the two results are combined so the notification is sent once.
        boolean dirty = unequipAttributeModifier($c,Attributes.f_22285_,TGH_MODS($c.item()));
        dirty |= unequipAttributeModifier($c,Attributes.f_22278_,KBK_MODS);
        if (dirty) finishEquippedNotification($c,dirty);
        super.onUnequipped($c);
    }
    
    @Override
    public void onEquipped(final LiningContext $c) {
        if (isEnabled($c)) {
            boolean dirty = equipAttributeModifier($c,Attributes.f_22285_,TGH_MODS($c.item()));
            dirty |= equipAttributeModifier($c,Attributes.f_22278_,KBK_MODS);
            if (dirty) finishEquippedNotification($c,dirty);
        }
        super.onEquipped($c);
    }

    @Override
    public void onHurtLate(final LiningContext $c) {
        // Skipped when the lining is disabled or an earlier handler canceled the context.
        if (isEnabled($c) && !$c.isCanceled()) {
            final LivingDamageEvent e = (LivingDamageEvent)$c.event(LivingDamageEvent.class);
            if (isShieldAgainst($c,e.getSource())) {
                float d = e.getAmount();
                // Damage drops by twice the context sum and is floored at 0, e.g. 5 with sum 2
                // becomes 1, while sum 3 gives -1, stored as 0, and cancels the context.
                d -= $c.sum()*2;
                e.setAmount(d <= 0 ? 0.0f : d);
                if (e.getAmount()==0) $c.cancel();
                // The healed flag is set whenever shielding applied, even when some damage
                // remains.
                $c.info.healed = true;
            }
        }
        super.onHurtLate($c);
    }

    @Override
    public void addTip(final ItemStack $wearable, final @Nullable LivingEntity $wearer, final TraitContext $c, final boolean $full, final Consumer<Component> $tips) {
        super.addTip($wearable,$wearer,$c,$full,$tips);
        final EquipmentSlot slot = $c.slot().location();
        if (slot != null) {
            // The piece's contribution is handed to addToInfoMap with each modifier, so the
            // tooltip can reflect this piece's share.
            final int contribution = $c.contribution();
            Multimap<Attribute,AttributeModifier> slotattrs = null;
            slotattrs = addToInfoMap(slotattrs,LiningSupport.modifierFor($wearable,TGH_MODS($wearable)),Attributes.f_22285_,contribution);
            slotattrs = addToInfoMap(slotattrs,LiningSupport.modifierFor($wearable,KBK_MODS),Attributes.f_22278_,contribution);
            if (slotattrs != null) Armory.addModifierInformation($wearable,slot,slotattrs,$wearer,false,ln->$tips.accept(Tooltips.SP1().m_7220_(ln)));
            // Legs and feet get the pricklies line, matching the extra BERRY_WHACKED cases in
            // isShieldAgainst.
            if (legsOrFeet(slot))
                $tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("gen.pricklies"))).m_130948_(STAT_STYLE));
        }
    }

    @Override
    public final boolean isShieldAgainst(final LiningContext $c, final DamageSource $from) {
        // Extends the base shielding with BERRY_WHACKED damage when ifCoveredAnd holds for FEET or
        // for LEGS.
        return super.isShieldAgainst($c,$from) || ifCoveredAnd($c,EquipmentSlot.FEET,DamageFrom.BERRY_WHACKED) || ifCoveredAnd($c,EquipmentSlot.LEGS,DamageFrom.BERRY_WHACKED);
    }

}
