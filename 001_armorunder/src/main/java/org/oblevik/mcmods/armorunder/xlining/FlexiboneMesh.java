/*
 * Exoskeletal lining that reinforces receptive armor twice as strongly as its base, adds armor
 * defence through per-tag attribute modifiers, and periodically clears repair costs on the
 * context's items. The static DEFENCE criterion is shared by all instances and filled by the first
 * constructor call. onEquipped applies its modifiers only while enabled, and onUnequipped removes
 * them. Tooltips restate the unbreaking boost, the piece's defence modifier and the repair note.
 */
package org.oblevik.mcmods.armorunder.xlining;

import com.google.common.collect.Multimap;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModLinings;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.IEndemicallyEnchanted;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristics;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.impl.item.ToolSupport;

/**
 * Flexible exoskeletal mesh: adds armor defence, doubles the unbreaking boost on
 * receptive armor and clears repair costs of worn items.
 */
public final class FlexiboneMesh extends ExoskeletonLining {

    private static final String FBMOD_NAME = ModInfo.mstring("flexibone");

    private static final AttributeCriterion DEFENCE = new AttributeCriterion(AttributeCriterion.ARMOR_DEFENCE);

    private static final void installMods() {
        DEFENCE.MODS.put(Armory.Tags.CHESTPLATES, new AttributeModifier(UUIDs.EXOSKEL_CHESTPLATE_DEFENCE, FBMOD_NAME, 1.2, AttributeModifier.Operation.ADDITION));
        DEFENCE.MODS.put(Armory.Tags.LEGGINGS, new AttributeModifier(UUIDs.EXOSKEL_LEGGINGS_DEFENCE, FBMOD_NAME, 0.8, AttributeModifier.Operation.ADDITION));
        DEFENCE.MODS.put(Armory.Tags.BOOTS, new AttributeModifier(UUIDs.EXOSKEL_BOOTS_DEFENCE, FBMOD_NAME, 0.5, AttributeModifier.Operation.ADDITION));
        DEFENCE.MODS.put(Armory.Tags.HELMETS, new AttributeModifier(UUIDs.EXOSKEL_HELMET_DEFENCE, FBMOD_NAME, 0.5, AttributeModifier.Operation.ADDITION));
    }

    public FlexiboneMesh() {
        super(ModLinings.FLEXIBONE_MESH, false);
        // Marks padding as improved by this lining and shock absorber as incompatible with it,
        // replacing whatever arrays the base class set.
        super._improves = new Armory.XLining[]{ Armory.XLining.PADDING };
        super._incompat = new Armory.XLining[]{ Armory.XLining.SHOCK_ABSORBER };
        // The map is static, so only the first construction fills it. Later instances find it
        // non-empty and reuse the same modifiers.
        if ( DEFENCE.MODS.isEmpty() ) installMods();
        addCharacteristic(NamedCharacteristics.NC_DEFENCE, NamedCharacteristics.NC_FREELOADER);
    }

    /*
     * Statics
     * --------------------------------------------
     */

    public static final boolean canInstall(ItemStack wearable, final ItemStack lining) {
        // Only the wearable decides; the lining stack plays no part.
        return Armory.isLikelyOrganic(wearable);
    }

    /*
     * Implementation
     * --------------------------------------------
     */

    static final boolean checkRepairCost(LiningContext c) {
        // True only on the server, when c.info.forged is unset and the wearer's
        // _PASSIVE_AUTOMEND_CHECK_MODULO interval has elapsed. This throttles the repair-cost
        // sweep in onTickLate.
        return c.isaServerWorld() && !c.info.forged && SharedGlue.intervalElapsed(c.wearer(), IEndemicallyEnchanted._PASSIVE_AUTOMEND_CHECK_MODULO);
    }

    /*
     * Overrides
     * --------------------------------------------
     */

    @Override
    protected int unbreakingMultiplier(final ItemStack lined) {
        // Doubles the base rule: with contribution 3, ExoskeletonLining passes 6 instead of 3 to
        // getReinforcedUnbreakability. Non-receptive pieces still get 0.
        return isReceptiveArmorpiece(lined) ? 2 : 0;
    }

    @Override
    public void onUnequipped(LiningContext c) {
        // Removal does not test isEnabled, so modifiers added while enabled are still taken off
        // after the lining is disabled. The notification follows only when
        // unequipAttributeModifiers returns true.
        if ( unequipAttributeModifiers(c, DEFENCE) ) finishEquippedNotification(c);
        super.onUnequipped(c);
    }

    @Override
    public void onEquipped(LiningContext c) {
        if ( isEnabled(c) && equipAttributeModifiers(c, DEFENCE) ) finishEquippedNotification(c);
        super.onEquipped(c);
    }

    @Override
    public void onTickLate(LiningContext c) {
        // On ticks that pass checkRepairCost, each context item with a repair cost has it cleared.
        if ( isEnabled(c) && checkRepairCost(c) )
            c.items().filter(ToolSupport::hasRepairCost).forEach(ToolSupport::clearRepairCost);
        super.onTickLate(c);
    }

    @Override
    public void addTip(ItemStack wearable, @Nullable LivingEntity wearer, TraitContext c, boolean full, Consumer<Component> tips) {
        super.addTip(wearable, wearer, c, full, tips);
        EquipmentSlot slot = c.slot().location();
        if ( slot != null ) {
            int contribution = c.contribution();
            // Shown value is multiplier times contribution: a receptive piece with contribution 2
            // shows 4, and a non-receptive piece shows 0.
            String unbreaking = ""+(unbreakingMultiplier(wearable)*contribution);
            tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("xlining.reinforced.N"), unbreaking)).m_130948_(STAT_STYLE));
            // The defence line is built from this piece's modifier in DEFENCE.MODS and the
            // contribution. Nothing is added when addToInfoMap returns null.
            Multimap<Attribute,AttributeModifier> slotattrs = addToInfoMap(null, LiningSupport.modifierFor(wearable,DEFENCE.MODS), DEFENCE.attribute(), contribution);
            if ( slotattrs != null ) Armory.addModifierInformation(wearable, slot, slotattrs, wearer, false, ln -> tips.accept(Tooltips.SP1().m_7220_(ln)));
            tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("gen.repair_freeload"))).m_130948_(STAT_STYLE));
        }
    }

}
