// Stand-in for Minecraft's BlockReed: sugar cane, which grows beside water.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.EnumPlantType;
import net.minecraftforge.common.IPlantable;

/**
 * No age property here; Minecraft's sugar cane uses one to pace its growth.
 */
public class BlockReed extends Block implements IPlantable {
    public BlockReed() {
        super(Material.field_151585_k);
        func_149675_a(true);
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public EnumPlantType getPlantType(IBlockAccess world, BlockPos pos) {
        return EnumPlantType.Beach;
    }

    @Override
    public IBlockState getPlant(IBlockAccess world, BlockPos pos) {
        return func_176223_P();
    }
}
