/*
 * Gives a lining that adds flat modifiers to Attributes.f_22286_ on lined armor pieces and denies
 * certain harmful effects. Chestplates and leggings get a larger value than boots, helmets and
 * gloves. All modifiers sit in one static map keyed by armor tag, filled by the first constructor
 * call. onEquipped and onUnequipped apply or remove the entry for the piece's tag,
 * onPreapplyEffect vetoes effects through the MobEffectEvent.Applicable result, and addTip shows
 * the same entry. Subclasses can supply another map by overriding LUCK_MODS.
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
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

import org.oblevik.mcmods.armorunder.ModLinings;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristics;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.api.combat.WeightCategory;

public class LuckyLining extends LiningBehaviorBase {

    /**
     * Shared by every instance and keyed by armor-type tag, so the piece's tag picks its modifier;
     * seven is an initial capacity, and five entries are installed.
     */
    private static final Map<TagKey<Item>, AttributeModifier> _MODS = new HashMap<>(7);

    /**
     * Puts one ADDITION modifier per armor tag into the map, large_luck for chestplates and
     * leggings and small_luck for boots, helmets and gloves. Each has its own fixed UUID, so the
     * same modifier can be found again when it is removed. put replaces any earlier entry for a
     * tag.
     */
    static final void installMods(Map<TagKey<Item>, AttributeModifier> typeMODS, double large_luck, double small_luck) {
        typeMODS.put(Armory.Tags.CHESTPLATES, new AttributeModifier(UUIDs.CHESTPLATE_LUCK, "Heart Luck", large_luck, AttributeModifier.Operation.ADDITION));
        typeMODS.put(Armory.Tags.LEGGINGS, new AttributeModifier(UUIDs.LEGGINGS_LUCK, "Leggy Luck", large_luck, AttributeModifier.Operation.ADDITION));
        typeMODS.put(Armory.Tags.BOOTS, new AttributeModifier(UUIDs.BOOTS_LUCK, "Sock Luck", small_luck, AttributeModifier.Operation.ADDITION));
        typeMODS.put(Armory.Tags.HELMETS, new AttributeModifier(UUIDs.HELMET_LUCK, "Head Luck", small_luck, AttributeModifier.Operation.ADDITION));
        typeMODS.put(Armory.Tags.GLOVES, new AttributeModifier(UUID.fromString("d49edfe9-6d21-4b55-916f-6f4e7c829726"), "Handy Luck", small_luck, AttributeModifier.Operation.ADDITION));
    }

    /**
     * The default lining also marks LUCKY_LASTSTANDER as incompatible; the two-argument
     * constructor leaves _incompat untouched.
     */
    LuckyLining() { 
        this(Armory.XLining.LUCKY_LINER, false); 
        super._incompat = new Armory.XLining[] { ModLinings.LUCKY_LASTSTANDER }; 
    }

    /**
     * The static map is filled on first construction with 1.0 and 0.5, so a lined chestplate adds
     * 1.0 and lined boots add 0.5; the isEmpty check stops later constructions from refilling it.
     */
    LuckyLining(@Nonnull Armory.XLining lining, boolean listen) {
        super(lining, listen);
        if (_MODS.isEmpty())
            installMods(_MODS, 1.0D, 0.5D);
        addCharacteristic(NamedCharacteristics.NC_LUCKY);
    }

    /**
     * Equip, unequip and tooltip code all read through this method, so an override changes all
     * three together.
     */
    protected Map<TagKey<Item>, AttributeModifier> LUCK_MODS() { 
        return _MODS; 
    }

    @Override
    public WeightCategory.Profile weightProfile() {
        return WeightCategory.AIR.profile();
    }

    @Override
    public void onUnequipped(LiningContext c) {
        // Removal does not check isEnabled, so a modifier added while enabled is still taken off
        // after the lining is disabled.
        if (unequipAttributeModifier(c, Attributes.f_22286_, LUCK_MODS()))
            finishEquippedNotification(c);
        super.onUnequipped(c);
    }

    @Override
    public void onEquipped(LiningContext c) {
        if (isEnabled(c)) {
            // The notification is finished only when equipAttributeModifier returns true.
            if (equipAttributeModifier(c, Attributes.f_22286_, LUCK_MODS()))
                finishEquippedNotification(c);
            // Also clears active effects matched by the "unluck" name through the CURATIVE cure
            // profile, alongside the pre-application veto below.
            Potions.CureProfiles.applyAll(c.wearer(), Potions.CureProfiles.CURATIVE, new String[] { "unluck" } );
        }
        super.onEquipped(c);
    }
    
    /** Return TRUE if wearer has more than one large piece lined, or one large piece and enough absorption as a player */
    protected boolean shouldBlockBadJuju(LiningContext c, boolean preapply) {
        // Example: two lined large pieces always block; one lined large piece blocks only for a
        // Player whose m_36336_() is at least 3; a non-player with one large piece never blocks.
        // The preapply flag is not read.
        boolean blockable = false;
        long n_large = c.largepieces().count();
        if (n_large > 1 || (n_large == 1 && (c.wearer() instanceof Player p) && (p.m_36336_() >= 3)))
            blockable = true;
        return blockable;
    }

    @Override
    public void onPreapplyEffect(LiningContext c) {
        if (isEnabled(c)) {
            // The cast requires this hook to be dispatched with a MobEffectEvent.Applicable event.
            MobEffectEvent.Applicable e = (MobEffectEvent.Applicable) c.event(MobEffectEvent.Applicable.class);
            MobEffect me = e.getEffectInstance().m_19544_();
            // Effects matched by Potions.isIn against MobEffects.f_19590_ or the UNLUCK tag are
            // always denied; those matched against MobEffects.f_19594_ or BAD_JUJU are denied only
            // when shouldBlockBadJuju agrees.
            if (Potions.isIn(me, MobEffects.f_19590_, Potions.Tags.UNLUCK))
                e.setResult(Event.Result.DENY);
            else if (Potions.isIn(me, MobEffects.f_19594_, Potions.Tags.BAD_JUJU)) {
                if (shouldBlockBadJuju(c, true))
                    e.setResult(Event.Result.DENY);
            }
        }
        // super runs whether the lining is disabled or the effect was denied.
        super.onPreapplyEffect(c);
    }
    
    @Override
    public void addTip(ItemStack wearable, @Nullable LivingEntity wearer, TraitContext c, boolean full, Consumer<Component> tips) {
        super.addTip(wearable, wearer, c, full, tips);
        final EquipmentSlot slot = c.slot().location();
        if (slot != null) {
            // Builds an attribute map holding only this piece's modifier from LUCK_MODS, combined
            // with the slot's contribution; when addToInfoMap returns null no line is added.
            final Multimap<Attribute, AttributeModifier> slotattrs = addToInfoMap(null, LiningSupport.modifierFor(wearable, LUCK_MODS()), Attributes.f_22286_, c.contribution());
            if (slotattrs != null) {
                // Each formatted line is prefixed with the Tooltips.SP1() component.
                Armory.addModifierInformation(wearable, slot, slotattrs, wearer, false, ln -> tips.accept(Tooltips.SP1().m_7220_(ln)));
            }
        }
    }

}
