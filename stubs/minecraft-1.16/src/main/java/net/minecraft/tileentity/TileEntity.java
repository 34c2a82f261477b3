// Stand-in for Minecraft's TileEntity: block data kept at one position; nothing is saved.
package net.minecraft.tileentity;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileEntity {
    private World world;
    private BlockPos pos;

    public void setWorldAndPos(World world, BlockPos pos) {
        this.world = world;
        this.pos = pos;
    }

    /** markDirty: the data changed and would be saved. */
    public void func_70296_d() {
    }
}
