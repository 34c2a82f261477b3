package org.oblevik.mcmods.pinklysheep.leaves;

import net.minecraft.block.material.EnumPushReaction;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;

/**
 * Dried leaves variant that cannot be used as fuel and is destroyed
 * when pushed.
 */
public final class RottedLeavesBlock extends DriedLeavesBlock {

    public RottedLeavesBlock() {
        super("rotted_leaves_block", true);
    }

    /**
     * A burn time of -1 replaces the inherited value; per the class note this variant is not fuel.
     */
    @Override
    public int burnTime(final ItemStack stack) { return -1; }

    @Override
    public EnumPushReaction func_149656_h(final IBlockState state) {
        return EnumPushReaction.DESTROY;
    }

}
