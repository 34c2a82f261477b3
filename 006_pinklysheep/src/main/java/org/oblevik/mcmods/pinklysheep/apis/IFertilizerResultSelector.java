package org.oblevik.mcmods.pinklysheep.apis;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Mask the common plant block selection scenarios behind an API; used
 * to drive the main workflow for {@link ISuperFertilizer}.
 */
public interface IFertilizerResultSelector {
    
    /**
     * Select the proper bonus replacement block for candidate.
     * 
     * @param world host world
     * @param r random source
     * @param pos block pos of existing plant
     * @param origPlantState block at pos position BEFORE fertilizer applied
     * @return appropriate replacement bonus plant block chosen from
     *      original plant (at pos position).
     */
    IBlockState getFertilizerBonusPlantBlock(World world, Random r, BlockPos pos, IBlockState origPlantState);
    
    /**
     * Select the proper preparation block for a super fertilizer.
     * 
     * @param world host world
     * @param r random source
     * @param pos block pos of existing plant
     * @return a prep block for the plant at this pos.
     */
    IBlockState getFertilizerPrepBlock(World world, Random r, BlockPos pos);

    /**
     * Select the normal plant block a fertilizer results in. The normal
     * plant is dependent on the host plant.
     * 
     * @param world host world
     * @param r random source
     * @param pos block pos of existing plant
     * @return a <i>proper</i> plant for the plant at this pos.
     */
    IBlockState getFertilizerBasicPlantBlock(World world, Random r, BlockPos pos);

}
