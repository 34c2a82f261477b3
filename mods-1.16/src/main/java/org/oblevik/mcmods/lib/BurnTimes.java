package org.oblevik.mcmods.lib;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeHooks;

/**
 * Furnace burn times.
 */
public final class BurnTimes {

    /**
     * The burn time of the block's item; 0 when it does not burn.
     */
    public static int getFrom(Block block) {
        return Math.max(0, ForgeHooks.getBurnTime(new ItemStack(block)));
    }

    private BurnTimes() {
    }
}
