package org.oblevik.mcmods.armorunder.xlining;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

import org.oblevik.mcmods.lib.Enchants;
import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristics;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.impl.AttributeSupport;
import org.oblevik.mcmods.lib.impl.Count;

/**
 * Base for exoskeletal linings. Raises the unbreaking level (capped at 20) of
 * receptive armor pieces it is installed in.
 * @see FlexiboneMesh
 */
public class ExoskeletonLining extends AutoforgingLining {

    protected ExoskeletonLining(@Nonnull Armory.XLining lining, boolean listen) {
        super(lining, listen);
        addCharacteristic(NamedCharacteristics.NC_REINFORCING);
    }

    /**
     * Subclasses can override why armor is and isn't receptive/conducive
     * to reinforcement / toughening from exoskeletal lining.
     */
    public boolean isReceptiveArmorpiece(final ItemStack target) {
        return Armory.isLikelyOrganic(target);
    }

    /**
     * This multiplier scales the lining's contribution. A result of 0 turns the unbreaking boost
     * off for non-receptive pieces, and FlexiboneMesh raises it to 2.
     */
    protected int unbreakingMultiplier(final ItemStack lined) {
        return isReceptiveArmorpiece(lined) ? 1 : 0;
    }

    @Override
    public void addEnchantmentModifier(TraitContext c, Enchantment e, Count level) {
        // Mending-tagged enchantments are skipped even when they are also tagged unbreaking.
        // Levels already at 20 are left unchanged.
        if ( !RID.isIn(e, Enchants.Tags.MENDING) && RID.isIn(e, Enchants.Tags.UNBREAKING) && level.value() < 20 ) {
            int m = unbreakingMultiplier(c.lined());
            if ( m > 0 ) {
                int exo_amplifier = AttributeSupport.getReinforcedUnbreakability(c.lined(), m*c.contribution(id()));
                // The result is capped at 20: level 18 with an amplifier of 5 gives 20, not 23.
                level.set(Math.min(20, level.value()+exo_amplifier));
            }
        }
        // Always delegates, so parent modifiers still run after the boost or when it is skipped.
        super.addEnchantmentModifier(c, e, level);
    }
}
