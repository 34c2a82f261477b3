/*
 * A stateless singleton that tells the super fertilizer which states to place for badwarts. The
 * prep block is darkened soul sand, the basic plant is a fresh age-0 crop, and the bonus plant is
 * one already ripe.
 */
package org.oblevik.mcmods.pinklysheep.crops;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.IFertilizerResultSelector;

/**
 * What the bad-crop super fertilizer grows: badwarts on darkened soul sand, ripe as the bonus.
 */
public final class BaddCropFertilizerSelector implements IFertilizerResultSelector {

    /**
     * Shared instance; the private constructor keeps it the only one.
     */
    public static final BaddCropFertilizerSelector instance = new BaddCropFertilizerSelector();

    private BaddCropFertilizerSelector() {}

    @Override
    public IBlockState getFertilizerBonusPlantBlock(World world, Random r, BlockPos pos, IBlockState origPlantState) {
        // Age 3 is the crop's top age, so the bonus plant can be harvested at once for the full
        // ripe drop.
        return PinklyItems.badwarts_cropblock.func_176223_P().func_177226_a(BaddWartsBlock.AGE, 3);
    }

    @Override
    public IBlockState getFertilizerPrepBlock(World world, Random r, BlockPos pos) {
        return PinklyItems.darkened_soulsand_block.func_176223_P();
    }

    @Override
    public IBlockState getFertilizerBasicPlantBlock(World world, Random r, BlockPos pos) {
        return PinklyItems.badwarts_cropblock.func_176223_P();
    }
}
