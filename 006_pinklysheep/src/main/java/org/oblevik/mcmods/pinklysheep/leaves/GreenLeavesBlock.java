package org.oblevik.mcmods.pinklysheep.leaves;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

import org.oblevik.mcmods.pinklysheep.PinklyMaterials;

/**
 * Pile of green leaves made of green waste.
 * @see DriedLeavesBlock
 */
public class GreenLeavesBlock extends MixedLeavesBlock {
    /**
     * A plain leaf pile with no active state and no drying tick. Torches are always allowed on
     * top.
     */
    public GreenLeavesBlock() {
        super("green_leaves_block",PinklyMaterials.greenwaste,false,false);
    }

    @Override
    public boolean canPlaceTorchOnTop(IBlockState state, IBlockAccess world, BlockPos pos) {
        return true; //torches may always be placed on top
    }
}
