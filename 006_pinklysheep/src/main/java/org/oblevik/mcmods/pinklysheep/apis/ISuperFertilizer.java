package org.oblevik.mcmods.pinklysheep.apis;

import javax.annotation.Nullable;

import net.minecraft.block.IGrowable;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * An enriched fertilizer whose results are chosen by a
 * {@link IFertilizerResultSelector}.
 * 
 * @see IFertilizer
 */
public interface ISuperFertilizer extends IFertilizer {

    /**
     * @param world host world
     * @param pos fertilized position
     * @param growable (optional) fertilized plant block (before effects applied); might be null
     * @return applicable selector for this enriched fertilizer
     */
    IFertilizerResultSelector getResultSelector(World world, BlockPos pos, @Nullable IBlockState growable);

    /**
     * Apply enriched growth fertilization to plant.
     * 
     * @param plant plant to be grown
     * @param world host world
     * @param pos location of plant
     * @param state current (before application) growth block state
     * @param fertilizer applied fertilizer
     */
    void grow(IGrowable plant, World world, BlockPos pos, IBlockState state, ItemStack fertilizer);

    /**
     * Every super fertilizer reports itself as enriched, unless an implementation overrides this
     * again.
     */
    @Override
    default boolean isEnriched() {
        return true;
    }

}
