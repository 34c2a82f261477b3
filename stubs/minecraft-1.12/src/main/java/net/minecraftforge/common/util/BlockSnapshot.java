// Stand-in for Forge's BlockSnapshot: a block's state and tile data at a place, kept to be put back.
package net.minecraftforge.common.util;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockSnapshot {
    private final World world;
    private final BlockPos pos;
    private final IBlockState replacedBlock;
    @Nullable
    private final NBTTagCompound nbt;

    public BlockSnapshot(World world, BlockPos pos, IBlockState state, @Nullable NBTTagCompound nbt) {
        this.world = world;
        this.pos = pos;
        this.replacedBlock = state;
        this.nbt = nbt;
    }

    public static BlockSnapshot getBlockSnapshot(World world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        return new BlockSnapshot(world, pos, world.func_180495_p(pos), te == null ? null : te.func_189515_b(new NBTTagCompound()));
    }

    /** Puts the block (and its tile data) back when the place still holds the same block, or always when forced. */
    public boolean restore(boolean force, boolean notifyNeighbors) {
        if (world.func_180495_p(pos).func_177230_c() != replacedBlock.func_177230_c() && !force)
            return false;
        world.restoringBlockSnapshots = true;
        world.func_180501_a(pos, replacedBlock, notifyNeighbors ? 3 : 2);
        world.restoringBlockSnapshots = false;
        TileEntity te = world.func_175625_s(pos);
        if (nbt != null && te != null)
            te.func_145839_a(nbt);
        return true;
    }

    public World getWorld() {
        return world;
    }

    public BlockPos getPos() {
        return pos;
    }

}
