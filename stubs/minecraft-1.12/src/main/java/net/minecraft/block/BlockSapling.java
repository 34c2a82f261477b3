// Stand-in for Minecraft's BlockSapling: saplings; bone meal takes one a stage on, then grows it into a tree.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenTrees;

public class BlockSapling extends BlockBush implements IGrowable {
    /** STAGE */
    public static final PropertyInteger field_176479_b = PropertyInteger.func_177719_a("stage", 0, 1);

    public BlockSapling() {
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176479_b, 0));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176479_b);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Only bit 8 is read; Minecraft's saplings also keep their wood type in the low three
        // bits.
        return func_176223_P().func_177226_a(field_176479_b, (meta & 8) >> 3);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176479_b) << 3;
    }

    @Override
    public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient) {
        return true;
    }

    @Override
    public boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state) {
        return rand.nextFloat() < 0.45;
    }

    /** grow: the next stage, then a tree where the sapling stood (it stays when there is no room) */
    @Override
    public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state) {
        if (state.func_177229_b(field_176479_b) == 0) {
            world.func_180501_a(pos, state.func_177226_a(field_176479_b, 1), 4);
        } else {
            world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 4);
            // Always a plain oak tree; Minecraft picks the tree by wood type, and for oak makes a
            // big one about one time in ten.
            if (!new WorldGenTrees(true).func_180709_b(world, rand, pos))
                world.func_180501_a(pos, state, 4);
        }
    }
}
