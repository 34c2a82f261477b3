/*
 * Fuel item registered as dried_bamboo; burnTime ignores the stack, so every stack reports 400.
 */
package org.oblevik.mcmods.styledblocks.items;

import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.lib.api.IBurnable;

public final class DriedBamboo extends ModItem implements IBurnable {
    public DriedBamboo() { 
        super("dried_bamboo"); 
    }

    @Override
    public int burnTime(ItemStack unused) { 
        return 400;
    }
}
