// Stand-in for Minecraft's AbstractPressurePlateBlock: entities on the plate power it; it rechecks every 20 ticks while powered.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public abstract class AbstractPressurePlateBlock extends Block {
    /** PRESSURE_AABB: the space above the plate where entities press it. */
    protected static final AxisAlignedBB field_185511_c = new AxisAlignedBB(0.125D, 0.0D, 0.125D, 0.875D, 0.25D, 0.875D);

    protected AbstractPressurePlateBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    /** getRedstoneStrength */
    protected abstract int func_176576_e(BlockState state);

    /** setRedstoneStrength */
    protected abstract BlockState func_176575_a(BlockState state, int strength);

    /** computeRedstoneStrength */
    protected abstract int func_180669_e(World world, BlockPos pos);

    @Override
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        int strength = func_176576_e(state);
        if (strength > 0)
            updateState(world, pos, state, strength);
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        if (!world.field_72995_K && func_176576_e(state) == 0)
            updateState(world, pos, state, 0);
    }

    /**
     * Minecraft also updates neighbours and plays the press or release sound here. It reschedules
     * after the plate's own powered duration (ten ticks for weighted plates), not a fixed 20.
     */
    protected void updateState(World world, BlockPos pos, BlockState state, int oldStrength) {
        int strength = func_180669_e(world, pos);
        if (oldStrength != strength)
            world.func_180501_a(pos, func_176575_a(state, strength), 2);
        if (strength > 0)
            world.func_205220_G_().func_205360_a(pos, this, 20);
    }

    @Override
    public int func_180656_a(BlockState state, IBlockReader world, BlockPos pos, Direction side) {
        return func_176576_e(state);
    }
}
