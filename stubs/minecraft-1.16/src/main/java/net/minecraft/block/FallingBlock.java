// Stand-in for Minecraft's FallingBlock: a block that falls, as a falling block entity, when nothing holds it up.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.entity.item.FallingBlockEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class FallingBlock extends Block {
    public FallingBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    /** onBlockAdded: checks for a fall after the tick rate. */
    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
        world.func_205220_G_().func_205360_a(pos, this, func_149738_a(world));
    }

    /** updatePostPlacement: checks for a fall after the tick rate. */
    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos pos, BlockPos facingPos) {
        world.func_205220_G_().func_205360_a(pos, this, func_149738_a(world));
        return state;
    }

    /** tick: falls when the block below lets it through. */
    @Override
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        if (func_185759_i(world.func_180495_p(pos.func_177977_b())) && pos.func_177956_o() >= 0) {
            FallingBlockEntity falling = new FallingBlockEntity(world, pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D, world.func_180495_p(pos));
            func_149829_a(falling);
            world.func_217376_c(falling);
        }
    }

    /** tickRate */
    public int func_149738_a(IWorldReader world) {
        return 2;
    }

    /** canFallThrough: air, fire, liquids and replaceable blocks. */
    public static boolean func_185759_i(BlockState state) {
        Material material = state.func_185904_a();
        return state.isAir() || material.func_76224_d() || material.func_76222_j();
    }

    /** onStartFalling */
    protected void func_149829_a(FallingBlockEntity falling) {
    }

    /** onEndFalling */
    public void func_176502_a_(World world, BlockPos pos, BlockState fallingState, BlockState hitState) {
    }

    /** animateTick: the dust of a block about to fall; nothing is drawn. */
    @Override
    public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
    }
}
