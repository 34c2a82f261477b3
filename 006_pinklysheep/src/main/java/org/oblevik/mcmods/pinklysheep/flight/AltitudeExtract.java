/*
 * Registers a plain item named altitude_extract; its only override reports EnumRarity.UNCOMMON for
 * every stack.
 */
package org.oblevik.mcmods.pinklysheep.flight;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.PinklyItem;

public class AltitudeExtract
    extends PinklyItem {
    
    public AltitudeExtract() {
        super("altitude_extract");
        autoregister();
    }
    
    @Override
    public EnumRarity func_77613_e(ItemStack stack) {
        return EnumRarity.UNCOMMON;
    }
}
