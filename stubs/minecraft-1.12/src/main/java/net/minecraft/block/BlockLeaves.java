// Stand-in for Minecraft's BlockLeaves: leaves (the old and new kinds as one class).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraftforge.common.IShearable;

public class BlockLeaves extends Block implements IShearable {
    public BlockLeaves(Material material) {
        super(material);
    }

    @Override
    public boolean isLeaves(net.minecraft.block.state.IBlockState state, net.minecraft.world.IBlockAccess world, net.minecraft.util.math.BlockPos pos) {
        return true;
    }
}
