// Stand-in for Minecraft's WallBlock: a wall post joined low to its horizontal neighbours, waterloggable.
package net.minecraft.block;

import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.WallHeight;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;

public class WallBlock extends Block implements IWaterLoggable {
    /** UP */
    public static final BooleanProperty field_235612_b_ = BlockStateProperties.field_208149_B;
    /** WALL_HEIGHT_EAST */
    public static final EnumProperty<WallHeight> field_235613_c_ = BlockStateProperties.field_235908_S_;
    /** WALL_HEIGHT_NORTH */
    public static final EnumProperty<WallHeight> field_235614_d_ = BlockStateProperties.field_235909_T_;
    /** WALL_HEIGHT_SOUTH */
    public static final EnumProperty<WallHeight> field_235615_e_ = BlockStateProperties.field_235910_U_;
    /** WALL_HEIGHT_WEST */
    public static final EnumProperty<WallHeight> field_235616_f_ = BlockStateProperties.field_235911_V_;
    /** WATERLOGGED */
    public static final BooleanProperty field_235617_g_ = BlockStateProperties.field_208198_y;

    public WallBlock(AbstractBlock.Properties properties) {
        super(properties);
        func_180632_j(func_176223_P().func_206870_a(field_235612_b_, true));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_235612_b_, field_235613_c_, field_235614_d_, field_235615_e_, field_235616_f_, field_235617_g_);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        BlockPos pos = context.func_195995_a();
        BlockState state = func_176223_P().func_206870_a(field_235617_g_, context.func_195991_k().func_204610_c(pos).func_206886_c() == Fluids.field_204546_a);
        Direction[] sides = { Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.WEST };
        EnumProperty<?>[] props = { field_235613_c_, field_235614_d_, field_235615_e_, field_235616_f_ };
        for (int i = 0; i < sides.length; i++) {
            BlockPos at = pos.func_177972_a(sides[i]);
            BlockState next = context.func_195991_k().func_180495_p(at);
            boolean joins = next.func_177230_c() instanceof WallBlock || next.isSolidCube(context.func_195991_k(), at);
            @SuppressWarnings("unchecked")
            EnumProperty<WallHeight> side = (EnumProperty<WallHeight>) props[i];
            // Each side is only ever LOW or NONE, and UP stays as the constructor set it, while
            // the game's wall also picks TALL when the block above covers that side, can drop the
            // post, and joins fence gates.
            state = state.func_206870_a(side, joins ? WallHeight.LOW : WallHeight.NONE);
        }
        return state;
    }

    @Override
    public FluidState func_204507_t(BlockState state) {
        return state.func_177229_b(field_235617_g_) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
    }
}
