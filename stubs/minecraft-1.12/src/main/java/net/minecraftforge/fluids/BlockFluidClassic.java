// Stand-in for Forge's BlockFluidClassic: a fluid that flows like water: a source spreads down, then sideways with less quanta each block, and flowing blocks dry up without a source.
package net.minecraftforge.fluids;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockFluidClassic extends BlockFluidBase {
    protected boolean canCreateSources = false;

    public BlockFluidClassic(Fluid fluid, Material material) {
        super(fluid, material);
    }

    public BlockFluidClassic setFluidStackTag(net.minecraft.nbt.NBTTagCompound tag) {
        return this;
    }

    public boolean isSourceBlock(World world, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        return state.func_177230_c() == this && state.func_177229_b(LEVEL) == 0;
    }

    @Override
    public void func_176213_c(World world, BlockPos pos, IBlockState state) {
        world.func_175684_a(pos, this, tickRate);
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, net.minecraft.block.Block changed, BlockPos from) {
        world.func_175684_a(pos, this, tickRate);
    }

    /** updateTick: flowing blocks take the level their best neighbour allows (or dry up); then the fluid spreads */
    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        int quantaRemaining = quantaPerBlock - state.func_177229_b(LEVEL);
        if (quantaRemaining < quantaPerBlock) {
            int expected = -100;
            if (world.func_180495_p(pos.func_177981_b(densityDir)).func_177230_c() == this)
                expected = quantaPerBlock - 1;
            else
                for (EnumFacing side : EnumFacing.Plane.HORIZONTAL.func_179516_a())
                    expected = Math.max(expected, getQuantaValue(world, pos.func_177972_a(side)) - 1);
            if (expected != quantaRemaining) {
                quantaRemaining = expected;
                if (expected <= 0)
                    world.func_175698_g(pos);
                else {
                    world.func_180501_a(pos, state.func_177226_a(LEVEL, quantaPerBlock - expected), 2);
                    world.func_175684_a(pos, this, tickRate);
                }
                if (expected <= 0)
                    return;
            }
        }
        BlockPos down = pos.func_177981_b(densityDir);
        if (world.func_175623_d(down)) {
            world.func_180501_a(down, func_176223_P().func_177226_a(LEVEL, 1), 3);
            return;
        }
        int flowMeta = quantaPerBlock - quantaRemaining + 1;
        if (flowMeta >= quantaPerBlock)
            return;
        for (EnumFacing side : EnumFacing.Plane.HORIZONTAL.func_179516_a()) {
            BlockPos next = pos.func_177972_a(side);
            if (world.func_175623_d(next))
                world.func_180501_a(next, func_176223_P().func_177226_a(LEVEL, flowMeta), 3);
        }
    }
}
