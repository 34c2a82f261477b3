// Stand-in for Minecraft's BlockSkull: mob heads.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockSkull extends BlockContainer {
    public BlockSkull() {
        super(Material.field_151594_q);
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return null;
    }
}
