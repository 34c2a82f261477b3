package org.oblevik.mcmods.pinklysheep.fluids;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.PinklyConfig;

/**
 * Block that can be aged by an external tick.
 */
public interface IBioSpawnerBlock {

    /**
     * The caller supplies the maturation rate that paces this tick.
     */
    void ageTick(World world, BlockPos blockpos, IBlockState on, PinklyConfig.MaturationFrequency rate);

}
