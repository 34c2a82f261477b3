// Stand-in for Minecraft's AbstractButtonBlock: pressed by a player, it powers redstone until it springs back (30 ticks wooden, 20 stone).
package net.minecraft.block;

import java.util.Random;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.AttachFace;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public abstract class AbstractButtonBlock extends HorizontalFaceBlock {
    /** POWERED */
    public static final BooleanProperty field_176584_b = BlockStateProperties.field_208194_u;
    private final boolean wooden;

    protected AbstractButtonBlock(boolean wooden, AbstractBlock.Properties properties) {
        super(properties);
        this.wooden = wooden;
        func_180632_j(func_176223_P().func_206870_a(field_185512_D, Direction.NORTH).func_206870_a(field_196366_M, AttachFace.WALL));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_185512_D, field_176584_b, field_196366_M);
    }

    /** getActiveDuration */
    private int func_235471_c_() {
        return wooden ? 30 : 20;
    }

    /**
     * Minecraft also plays the click sound and updates the block the button hangs on; this stub
     * does neither.
     */
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        if (state.func_177229_b(field_176584_b))
            return ActionResultType.CONSUME;
        world.func_180501_a(pos, state.func_206870_a(field_176584_b, true), 3);
        world.func_205220_G_().func_205360_a(pos, this, func_235471_c_());
        return ActionResultType.SUCCESS;
    }

    /**
     * Unlike Minecraft, a wooden button here springs back even while an arrow is stuck in it.
     */
    @Override
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        if (state.func_177229_b(field_176584_b))
            world.func_180501_a(pos, state.func_206870_a(field_176584_b, false), 3);
    }

    @Override
    public int func_180656_a(BlockState state, IBlockReader world, BlockPos pos, Direction side) {
        return state.func_177229_b(field_176584_b) ? 15 : 0;
    }
}
