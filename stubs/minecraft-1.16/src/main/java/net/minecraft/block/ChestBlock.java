// Stand-in for Minecraft's ChestBlock: a single chest holding a ChestTileEntity.
package net.minecraft.block;

import javax.annotation.Nullable;

import net.minecraft.inventory.IInventory;
import net.minecraft.tileentity.ChestTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class ChestBlock extends Block {
    public ChestBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    /** getChestInventory: the chest's inventory at pos, or null. */
    @Nullable
    public static IInventory func_226916_a_(ChestBlock block, BlockState state, World world, BlockPos pos, boolean ignoreBlocked) {
        // Minecraft merges a double chest and honours ignoreBlocked; here only this position's
        // chest tile entity is returned.
        TileEntity tile = world.func_175625_s(pos);
        return tile instanceof ChestTileEntity chest ? chest : null;
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new ChestTileEntity();
    }
}
