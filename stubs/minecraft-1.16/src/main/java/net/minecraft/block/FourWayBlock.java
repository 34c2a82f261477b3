// Stand-in for Minecraft's FourWayBlock: a post joined to its horizontal neighbours (fences, panes, bars), waterloggable.
package net.minecraft.block;

import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;

/**
 * Rotation and mirroring don't swap the side flags here, unlike Minecraft.
 */
public abstract class FourWayBlock extends Block implements IWaterLoggable {
    /** NORTH */
    public static final BooleanProperty field_196409_a = BlockStateProperties.field_208151_D;
    /** EAST */
    public static final BooleanProperty field_196411_b = BlockStateProperties.field_208152_E;
    /** SOUTH */
    public static final BooleanProperty field_196413_c = BlockStateProperties.field_208153_F;
    /** WEST */
    public static final BooleanProperty field_196414_y = BlockStateProperties.field_208154_G;
    /** WATERLOGGED */
    public static final BooleanProperty field_204514_u = BlockStateProperties.field_208198_y;

    protected FourWayBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_196409_a, field_196411_b, field_196413_c, field_196414_y, field_204514_u);
    }

    /** Whether the post joins the neighbour: one of its own kind, or a solid full block. */
    protected boolean connectsTo(BlockState neighbor, IBlockReader world, BlockPos pos) {
        // In Minecraft a nether brick fence does not join wooden ones, and fences join fence
        // gates; here the same class or a solid cube decides.
        return neighbor.func_177230_c().getClass() == getClass() || neighbor.isSolidCube(world, pos);
    }

    private static BooleanProperty side(Direction d) {
        switch (d) {
            case NORTH: return field_196409_a;
            case EAST: return field_196411_b;
            case SOUTH: return field_196413_c;
            default: return field_196414_y;
        }
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        BlockState state = func_176223_P().func_206870_a(field_204514_u, context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a);
        for (Direction d : new Direction[] { Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST }) {
            BlockPos at = context.func_195995_a().func_177972_a(d);
            state = state.func_206870_a(side(d), connectsTo(context.func_195991_k().func_180495_p(at), context.func_195991_k(), at));
        }
        return state;
    }

    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
        // Minecraft also schedules a water tick for a waterlogged post here.
        return facing.func_176740_k().func_176722_c() ? state.func_206870_a(side(facing), connectsTo(facingState, world, facingPos)) : state;
    }

    @Override
    public FluidState func_204507_t(BlockState state) {
        return state.func_177229_b(field_204514_u) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
    }
}
