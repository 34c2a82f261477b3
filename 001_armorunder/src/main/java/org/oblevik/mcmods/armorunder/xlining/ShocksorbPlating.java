/*
 * Defines a lining that, while worn, adds flat ADDITION attribute modifiers to Attributes.f_22284_
 * and Attributes.f_22278_, keyed by armor-piece tag, and lists those modifiers in the item
 * tooltip. The static modifier tables are filled once, on first construction, and are then shared
 * by onEquipped, onUnequipped and addTip. The lining improves PADDING, is incompatible with
 * FLEXIBONE_MESH, and reports a weight profile that depends on its layer.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModLinings;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristics;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.api.combat.WeightCategory;

/**
 * AKA Shocksorber. Adds armor and knockback resistance modifiers by armor
 * piece, with a layer-dependent weight.
 */
public final class ShocksorbPlating extends LiningBehaviorBase {
    private static final String DMG_MOD_NAME = ModInfo.mstring("shocksorber");
    /**
     * Maps each armor-piece tag to its modifier for Attributes.f_22284_. All entries share
     * DMG_MOD_NAME, but each has its own UUID, so the pieces' modifiers stay distinct.
     */
    private static final Map<TagKey<Item>,AttributeModifier> DMG_MODS = new HashMap<>(7);

    private static final String KBK_MOD_NAME = DMG_MOD_NAME+".knockback_resistance";
    private static final Map<TagKey<Item>,AttributeModifier> KBK_MODS = new HashMap<>(5);

    /**
     * Called only from the constructor, and only while DMG_MODS is empty. Helmets get 1.25,
     * chestplates 3.0, leggings 2.0 and boots 1.0, each added directly.
     */
    private static final void installMods() {
        DMG_MODS.put(Armory.Tags.CHESTPLATES, new AttributeModifier(UUIDs.EXOSKEL_CHESTPLATE_DEFENCE, DMG_MOD_NAME, 3.0D, AttributeModifier.Operation.ADDITION));
        DMG_MODS.put(Armory.Tags.LEGGINGS, new AttributeModifier(UUIDs.EXOSKEL_LEGGINGS_DEFENCE, DMG_MOD_NAME, 2.0D, AttributeModifier.Operation.ADDITION));
        DMG_MODS.put(Armory.Tags.BOOTS, new AttributeModifier(UUIDs.EXOSKEL_BOOTS_DEFENCE, DMG_MOD_NAME, 1.0D, AttributeModifier.Operation.ADDITION));
        DMG_MODS.put(Armory.Tags.HELMETS, new AttributeModifier(UUIDs.EXOSKEL_HELMET_DEFENCE, DMG_MOD_NAME, 1.25D, AttributeModifier.Operation.ADDITION));

        // Only chestplates and leggings get a knockback modifier. ADDITION adds the amount
        // directly, so the chestplate adds 0.10.
        KBK_MODS.put(Armory.Tags.CHESTPLATES, new AttributeModifier(UUID.fromString("2127f213-a15d-46b0-a497-2acec716620e"), KBK_MOD_NAME, 0.10, AttributeModifier.Operation.ADDITION));
        // Leggings add 0.15, more than the chestplate's 0.10. Helmets and boots have no entry, so
        // no knockback modifier is keyed for them.
        KBK_MODS.put(Armory.Tags.LEGGINGS, new AttributeModifier(UUID.fromString("72f6564d-3735-4c5f-928b-33ce7bf9f35f"), KBK_MOD_NAME, 0.15, AttributeModifier.Operation.ADDITION));
    }

    ShocksorbPlating() {
        super(Armory.XLining.SHOCK_ABSORBER, false);
        super._improves = new Armory.XLining[] { Armory.XLining.PADDING };
        super._incompat = new Armory.XLining[] { ModLinings.FLEXIBONE_MESH };
        // The tables are static and shared across instances, so only the first construction fills
        // them. That must happen before any equip or tip call reads them.
        if (DMG_MODS.isEmpty()) installMods();
        addCharacteristic(NamedCharacteristics.NC_DEFENCE, NamedCharacteristics.NC_REINFORCING);
    }

    /**
     * Shared by every instance. It is built from SUBSTANCE_PROFILE and tied to the SHOCK_ABSORBER
     * lining, so the weight varies with the layer.
     */
    private static final WeightCategory.Profile LAYER_DEPENDENT_WEIGHT = new LayerDependentWeight(Armory.XLining.SHOCK_ABSORBER, WeightCategory.SUBSTANCE_PROFILE);
    
    @Override
    public @Nonnull WeightCategory.Profile weightProfile() { return LAYER_DEPENDENT_WEIGHT; }

    @Override
    public void onUnequipped(final LiningContext c) {
        // Removal is not gated on isEnabled, unlike onEquipped, so modifiers come off even if the
        // lining became disabled while worn. The |= keeps both calls running, where || would skip
        // the knockback table once the first call returned true.
        boolean dirty = unequipAttributeModifier(c, Attributes.f_22284_, DMG_MODS);
        dirty |= unequipAttributeModifier(c, Attributes.f_22278_, KBK_MODS);
        if (dirty) finishEquippedNotification(c, dirty);
        super.onUnequipped(c);
    }

    @Override
    public void onEquipped(final LiningContext c) {
        if (isEnabled(c)) {
            // Modifiers are added only while isEnabled(c) holds; the base call below runs either
            // way.
            boolean dirty = equipAttributeModifier(c, Attributes.f_22284_, DMG_MODS);
            dirty |= equipAttributeModifier(c, Attributes.f_22278_, KBK_MODS);
            if (dirty) finishEquippedNotification(c, dirty);
        }
        super.onEquipped(c);
    }

    @Override
    public void addTip(final ItemStack wearable, final @Nullable LivingEntity wearer, final TraitContext c, final boolean full, final Consumer<Component> tips) {
        super.addTip(wearable, wearer, c, full, tips);
        // Without a slot location only the base tip is written.
        EquipmentSlot slot = c.slot().location();
        if (slot != null) {
            final int contribution = c.contribution();
            Multimap<Attribute,AttributeModifier>slotattrs = null;
            // slotattrs starts null and is passed through both addToInfoMap calls together with
            // the slot's contribution. Modifier lines, indented by Tooltips.SP1(), are written
            // only if it comes back non-null.
            slotattrs = addToInfoMap(slotattrs, LiningSupport.modifierFor(wearable, DMG_MODS), Attributes.f_22284_, contribution);
            slotattrs = addToInfoMap(slotattrs, LiningSupport.modifierFor(wearable, KBK_MODS), Attributes.f_22278_, contribution);
            if (slotattrs != null) {
                Armory.addModifierInformation(wearable, slot, slotattrs, wearer, false, ln -> tips.accept(Tooltips.SP1().m_7220_(ln)));
            }
        }
    }

}
