/*
 * Plain crafting item built with a fixed id and autoregistered when constructed; every stack of it
 * reports uncommon rarity.
 */
package org.oblevik.mcmods.pinklysheep.crops;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.PinklyItem;

/**
 * Simple uncommon crafting item.
 */
public class FecundityExtract extends PinklyItem {

    public FecundityExtract() {
        super("fecundity_extract");
        autoregister();
    }

    /**
     * The stack argument is ignored, so count and data never change the rarity.
     */
    @Override
    public EnumRarity func_77613_e(ItemStack stack) {
        return EnumRarity.UNCOMMON;
    }
}
