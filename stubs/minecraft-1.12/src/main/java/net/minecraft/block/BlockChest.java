// Stand-in for Minecraft's BlockChest: a chest block; two chests side by side are one double chest.
package net.minecraft.block;

import javax.annotation.Nullable;

import net.minecraft.block.material.Material;
import net.minecraft.inventory.InventoryLargeChest;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ILockableContainer;
import net.minecraft.world.World;

public class BlockChest extends BlockContainer {
    public BlockChest() {
        super(Material.field_151575_d);
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntityChest();
    }

    /** getContainer: the chest, joined with a neighbouring chest of the same block */
    @Nullable
    public ILockableContainer func_189418_a(World world, BlockPos pos, boolean allowBlocking) {
        TileEntity te = world.func_175625_s(pos);
        // allowBlocking is ignored. Minecraft returns null when the flag is false and the chest is
        // blocked from above, but this stub always returns the container.
        if (!(te instanceof TileEntityChest))
            return null;
        ILockableContainer container = (TileEntityChest) te;
        for (EnumFacing facing : new EnumFacing[] { EnumFacing.NORTH, EnumFacing.SOUTH, EnumFacing.WEST, EnumFacing.EAST }) {
            BlockPos other = pos.func_177972_a(facing);
            TileEntity ote = world.func_175625_s(other);
            if (world.func_180495_p(other).func_177230_c() == this && ote instanceof TileEntityChest chest) {
                if (facing == EnumFacing.WEST || facing == EnumFacing.NORTH)
                    container = new InventoryLargeChest("container.chestDouble", chest, container);
                else
                    container = new InventoryLargeChest("container.chestDouble", container, chest);
            }
        }
        return container;
    }
}
