// Stand-in for Minecraft's BlockLog: logs.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockLog extends Block {
    public BlockLog(Material material) {
        super(material);
    }

    @Override
    public boolean isWood(net.minecraft.world.IBlockAccess world, net.minecraft.util.math.BlockPos pos) {
        return true;
    }
}
