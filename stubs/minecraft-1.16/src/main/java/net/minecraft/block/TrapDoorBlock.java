// Stand-in for Minecraft's TrapDoorBlock: a hatch that players or redstone open, except iron ones by hand; waterloggable.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.Half;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class TrapDoorBlock extends HorizontalBlock implements IWaterLoggable {
    /** OPEN */
    public static final BooleanProperty field_176283_b = BlockStateProperties.field_208193_t;
    /** HALF */
    public static final EnumProperty<Half> field_176285_M = BlockStateProperties.field_208164_Q;
    /** POWERED */
    public static final BooleanProperty field_196381_c = BlockStateProperties.field_208194_u;
    /** WATERLOGGED */
    public static final BooleanProperty field_204614_t = BlockStateProperties.field_208198_y;
    private static final VoxelShape BOTTOM = Block.func_208617_a(0, 0, 0, 16, 3, 16);
    private static final VoxelShape TOP = Block.func_208617_a(0, 13, 0, 16, 16, 16);
    private static final VoxelShape EAST_OPEN = Block.func_208617_a(0, 0, 0, 3, 16, 16);
    private static final VoxelShape WEST_OPEN = Block.func_208617_a(13, 0, 0, 16, 16, 16);
    private static final VoxelShape SOUTH_OPEN = Block.func_208617_a(0, 0, 0, 16, 16, 3);
    private static final VoxelShape NORTH_OPEN = Block.func_208617_a(0, 0, 13, 16, 16, 16);

    public TrapDoorBlock(AbstractBlock.Properties properties) {
        super(properties);
        func_180632_j(func_176223_P().func_206870_a(field_185512_D, Direction.NORTH).func_206870_a(field_176285_M, Half.BOTTOM));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_185512_D, field_176283_b, field_176285_M, field_196381_c, field_204614_t);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        if (!state.func_177229_b(field_176283_b))
            return state.func_177229_b(field_176285_M) == Half.TOP ? TOP : BOTTOM;
        switch (state.func_177229_b(field_185512_D)) {
            case SOUTH: return SOUTH_OPEN;
            case WEST: return WEST_OPEN;
            case EAST: return EAST_OPEN;
            default: return NORTH_OPEN;
        }
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        if (field_149764_J == Material.field_151573_f)
            return ActionResultType.PASS;
        // Toggles silently and returns SUCCESS on both sides, while the game's trapdoor also plays
        // an open or close sound, schedules a water tick when waterlogged, and returns SUCCESS
        // only on the client and CONSUME on the server.
        world.func_180501_a(pos, state.func_206870_a(field_176283_b, !state.func_177229_b(field_176283_b)), 2);
        return ActionResultType.SUCCESS;
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean isMoving) {
        if (!world.field_72995_K) {
            boolean powered = world.func_175640_z(pos);
            // Unlike the game, no sound plays and no water tick is scheduled when redstone flips
            // the hatch.
            if (powered != state.func_177229_b(field_196381_c))
                world.func_180501_a(pos, state.func_206870_a(field_176283_b, powered).func_206870_a(field_196381_c, powered), 2);
        }
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        BlockState state = func_176223_P();
        Direction face = context.func_196000_l();
        BlockPos pos = context.func_195995_a();
        if (!context.func_196012_c() && face.func_176740_k().func_176722_c())
            state = state.func_206870_a(field_185512_D, face).func_206870_a(field_176285_M, context.func_221532_j().field_72448_b - pos.func_177956_o() > 0.5D ? Half.TOP : Half.BOTTOM);
        else
            state = state.func_206870_a(field_185512_D, context.func_195992_f().func_176734_d()).func_206870_a(field_176285_M, face == Direction.UP ? Half.BOTTOM : Half.TOP);
        if (context.func_195991_k().func_175640_z(pos))
            state = state.func_206870_a(field_176283_b, true).func_206870_a(field_196381_c, true);
        return state.func_206870_a(field_204614_t, context.func_195991_k().func_204610_c(pos).func_206886_c() == Fluids.field_204546_a);
    }

    @Override
    public FluidState func_204507_t(BlockState state) {
        return state.func_177229_b(field_204614_t) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
    }
}
