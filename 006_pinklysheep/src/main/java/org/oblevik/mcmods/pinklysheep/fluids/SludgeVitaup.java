/*
 * Defines a toxic super fertilizer made from sludge that uses the bad-crop result selector and
 * grows only badwart crops. Because it is an ISuperFertilizer, SludgeBlock.alterStage sends it
 * down the super fertilizer path and can set a sludge block back to age 2.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import net.minecraft.block.IGrowable;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.animaldrops.ToxicManure;
import org.oblevik.mcmods.pinklysheep.apis.IFertilizerResultSelector;
import org.oblevik.mcmods.pinklysheep.apis.ISuperFertilizer;
import org.oblevik.mcmods.pinklysheep.crops.BaddCropFertilizerSelector;

/**
 * Toxic super fertilizer made from sludge.
 */
public final class SludgeVitaup extends ToxicManure implements ISuperFertilizer {

    public SludgeVitaup() {
        super("sludge_vitaup", null, false);
    }

    /**
     * Results are picked by the bad crop fertilizer selector.
     */
    @Override
    public IFertilizerResultSelector getResultSelector(final World world, final BlockPos pos, final IBlockState state) {
        // The same shared selector is returned for every world, position and state.
        return BaddCropFertilizerSelector.instance;
    }

    /**
     * Only grows badwart crops.
     */
    @Override
    public void grow(final IGrowable growable, final World world, final BlockPos pos, final IBlockState state, final ItemStack stack) {
        // Any other crop block is left unchanged.
        if (state.func_177230_c()==PinklyItems.badwarts_cropblock) {
            // Applies the crop's own growth step with the world's random source.
            growable.func_176474_b(world, world.field_73012_v, pos, state);
        }
    }
}
