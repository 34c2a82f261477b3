// Stand-in for Forge's IFluidBlock: a block of a fluid.
package net.minecraftforge.fluids;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IFluidBlock {
    Fluid getFluid();

    /** How full the block is, 0 to 1. */
    float getFilledPercentage(World world, BlockPos pos);
}
