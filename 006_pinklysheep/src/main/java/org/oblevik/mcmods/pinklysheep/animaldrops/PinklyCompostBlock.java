/*
 * Defines a storage block of pinkly compost, configured with a stack of nine compost items. It
 * never drops squirmies and accepts crop and plains plants on its upper face. Every other case is
 * deferred to ManureBlock.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.EnumPlantType;
import net.minecraftforge.common.IPlantable;

import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * Block of pinkly compost that sustains crop and plains plants on its top.
 */
public final class PinklyCompostBlock extends ManureBlock
{
    public PinklyCompostBlock() {
        super("pinkly_poop_block", new ItemStack(PinklyItems.pinklypoop, 9), 9);
    }
    
    @Override
    protected boolean canSquirmiesDrop(IBlockAccess world, BlockPos pos, IBlockState state) {
        // Always false, whatever the state, so this block never yields squirmies.
        return false;
    }
    @Override
    public boolean canSustainPlant(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing direction, IPlantable plantable) {
        // Only the top face is widened: Crop and Plains plants there are accepted outright, and
        // anything else, including other plant types on top, falls through to the parent's rules.
        if (direction==EnumFacing.UP) {
            final EnumPlantType plantType = plantable.getPlantType(world, pos);
            if (plantType==EnumPlantType.Crop || plantType==EnumPlantType.Plains) return true;
        }
        return super.canSustainPlant(state, world, pos, direction, plantable);
    }
}
