// Stand-in for Minecraft's SlabBlock: half blocks that stack into a double, placed by the hit half; waterloggable.
package net.minecraft.block;

import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.SlabType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;

/**
 * Unlike the game's slab, there is no shape-update override, so a waterlogged slab schedules no
 * water tick when a neighbour changes.
 */
public class SlabBlock extends Block implements IWaterLoggable {
    /** TYPE */
    public static final EnumProperty<SlabType> field_196505_a = BlockStateProperties.field_208145_at;
    /** WATERLOGGED */
    public static final BooleanProperty field_204512_b = BlockStateProperties.field_208198_y;
    private static final VoxelShape BOTTOM_SHAPE = Block.func_208617_a(0, 0, 0, 16, 8, 16);
    private static final VoxelShape TOP_SHAPE = Block.func_208617_a(0, 8, 0, 16, 16, 16);

    public SlabBlock(AbstractBlock.Properties properties) {
        super(properties);
        func_180632_j(func_176223_P().func_206870_a(field_196505_a, SlabType.BOTTOM).func_206870_a(field_204512_b, false));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_196505_a, field_204512_b);
    }

    @Override
    public boolean func_220074_n(BlockState state) {
        return state.func_177229_b(field_196505_a) != SlabType.DOUBLE;
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        switch (state.func_177229_b(field_196505_a)) {
            case DOUBLE: return VoxelShapes.func_197868_b();
            case TOP: return TOP_SHAPE;
            default: return BOTTOM_SHAPE;
        }
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        BlockPos pos = context.func_195995_a();
        BlockState there = context.func_195991_k().func_180495_p(pos);
        if (there.func_203425_a(this))
            return there.func_206870_a(field_196505_a, SlabType.DOUBLE).func_206870_a(field_204512_b, false);
        BlockState state = func_176223_P().func_206870_a(field_196505_a, SlabType.BOTTOM)
                .func_206870_a(field_204512_b, context.func_195991_k().func_204610_c(pos).func_206886_c() == Fluids.field_204546_a);
        Direction face = context.func_196000_l();
        return face != Direction.DOWN && (face == Direction.UP || !(context.func_221532_j().field_72448_b - pos.func_177956_o() > 0.5D))
                ? state : state.func_206870_a(field_196505_a, SlabType.TOP);
    }

    @Override
    public boolean func_196253_a(BlockState state, BlockItemUseContext context) {
        ItemStack stack = context.func_195996_i();
        SlabType type = state.func_177229_b(field_196505_a);
        if (type == SlabType.DOUBLE || stack.func_77973_b() != func_199767_j())
            return false;
        if (!context.func_196012_c())
            return true;
        boolean upper = context.func_221532_j().field_72448_b - context.func_195995_a().func_177956_o() > 0.5D;
        Direction face = context.func_196000_l();
        return type == SlabType.BOTTOM ? face == Direction.UP || upper && face.func_176740_k().func_176722_c()
                : face == Direction.DOWN || !upper && face.func_176740_k().func_176722_c();
    }

    @Override
    public FluidState func_204507_t(BlockState state) {
        return state.func_177229_b(field_204512_b) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
    }

    @Override
    public boolean func_204509_a(IWorld world, BlockPos pos, BlockState state, FluidState fluid) {
        return state.func_177229_b(field_196505_a) != SlabType.DOUBLE && IWaterLoggable.super.func_204509_a(world, pos, state, fluid);
    }

    @Override
    public boolean func_204510_a(IBlockReader world, BlockPos pos, BlockState state, Fluid fluid) {
        return state.func_177229_b(field_196505_a) != SlabType.DOUBLE && IWaterLoggable.super.func_204510_a(world, pos, state, fluid);
    }
}
