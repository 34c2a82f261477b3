// Stand-in for Minecraft's ItemSeeds: seeds that plant a crop on the right soil.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.EnumPlantType;
import net.minecraftforge.common.IPlantable;

public class ItemSeeds extends Item implements IPlantable {
    private final Block crops;

    /**
     * Soil is ignored and no onItemUse plants the crop, unlike Minecraft's seeds.
     */
    public ItemSeeds(Block crops, Block soil) {
        this.crops = crops;
        func_77637_a(net.minecraft.creativetab.CreativeTabs.field_78035_l);
    }

    @Override
    public EnumPlantType getPlantType(IBlockAccess world, BlockPos pos) {
        return EnumPlantType.Crop;
    }

    @Override
    public IBlockState getPlant(IBlockAccess world, BlockPos pos) {
        return crops.func_176223_P();
    }
}
