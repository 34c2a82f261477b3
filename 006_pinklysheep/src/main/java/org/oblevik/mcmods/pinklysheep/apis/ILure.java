package org.oblevik.mcmods.pinklysheep.apis;

import java.util.Random;

import net.minecraft.item.ItemStack;

/**
 * A lure API calculates an additional lure modifier for a fishing rod.
 */
public interface ILure {

    /**
     * Handle the lure factor for a holder fishing with provided rod.
     * 
     * @param holder thing holding rod
     * @param rod a fishing rod item stack
     * @param r random source
     * @return lure modifier
     */
    float getLureModifier(Object holder, ItemStack rod, Random r);
    
}
