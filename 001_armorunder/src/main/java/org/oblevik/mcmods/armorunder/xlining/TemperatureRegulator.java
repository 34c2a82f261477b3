/*
 * Defines a lining that is always enabled, runs tamper checks, and describes its effect by the
 * sign of the lining's value: below zero is cooler, above zero warmer, and zero neutral.
 * asContribution supplies that word for the contribution field of the description. addTip adds
 * cooling and warming tooltip lines only when WellnessHelper reports a supported temperature
 * system.
 */
package org.oblevik.mcmods.armorunder.xlining;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristics;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.integration.WellnessHelper;

/**
 * Temperature regulator lining. Its cooling/warming tips are only shown
 * if a supported temperature system is enabled.
 * 
 * @see WellnessHelper
 */
public final class TemperatureRegulator extends LiningBehaviorBase {

    TemperatureRegulator() {
        super(Armory.XLining.TEMPERATURE_REGULATOR, null);
        // Tamper checks are switched on at construction.
        setDoTamperChecks();
        addCharacteristic(NamedCharacteristics.NC_COOLING, NamedCharacteristics.NC_WARMING, NamedCharacteristics.NC_BODY_TEMPERATURE_TUNER);
    }
    /**
     * Enabled for every target regardless of its state.
     */
    @Override
    public boolean isEnabled(final LivingEntity target) { return true; }

    /** Extended description for cooler/warmer contributions affects. */
    @Override
    protected Object asContribution(final String info, final String field, final TraitContext c, final boolean enabled) {
        // For every field, if info is not a default value the result is this empty string, not the
        // base result.
        Object out = "";
        if (Strings.isDefaultValue(info, true)) {
            switch (field) {
            // The sign of c.lining().value() picks the word: -2 gives cooler, 0 neutral, 3 warmer.
            case "contribution":
                out = c.lining().value()==0
                    ? "neutral"
                    : (c.lining().value()<0
                        ? "cooler"
                        : "warmer");
                break;
            default:
                out = super.asContribution(info, field, c, enabled);
                break;
            }
        }
        return out;
    }

    /**
     * Write out warmer/cooler tip, driven by the sign of the lining's value.
     */
    @Override
    public void addTip(final ItemStack wearable, final @Nullable LivingEntity wearer, final TraitContext c, final boolean full, final Consumer<Component> tips) {
        super.addTip(wearable, wearer, c, full, tips);
        EquipmentSlot slot = c.slot().location();
        // Both lines are written whenever a slot and a temperature system exist. Only the line
        // matching the sign gets a suffix, so a value of 0 writes both lines with empty suffixes.
        if (slot!=null && WellnessHelper.isEnabled()) {
            MutableComponent cnote;
            if (c.lining().value()<0) {
                cnote = Strings.translatable(ModInfo.uilang(id(), "cooler"));
            } else {
                cnote = Tooltips.EMPTYSTRING();
            }
            MutableComponent wnote;
            if (c.lining().value()>0) {
                wnote = Strings.translatable(ModInfo.uilang(id(), "warmer"));
            } else {
                wnote = Tooltips.EMPTYSTRING();
            }
            // Each line is indented by Tooltips.SP1() and styled with COOL_STYLE or WARM_STYLE
            // respectively.
            tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("gen.cooling")).m_7220_(cnote)).m_130948_(COOL_STYLE));
            tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("gen.warming")).m_7220_(wnote)).m_130948_(WARM_STYLE));
        }
    }

}
