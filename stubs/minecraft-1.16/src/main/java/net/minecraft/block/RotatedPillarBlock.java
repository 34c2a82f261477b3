// Stand-in for Minecraft's RotatedPillarBlock: a block lying along the axis of the face it was placed on.
package net.minecraft.block;

import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.Rotation;

public class RotatedPillarBlock extends Block {
    /** AXIS */
    public static final EnumProperty<Direction.Axis> field_176298_M = BlockStateProperties.field_208148_A;

    public RotatedPillarBlock(AbstractBlock.Properties properties) {
        super(properties);
        func_180632_j(func_176223_P().func_206870_a(field_176298_M, Direction.Axis.Y));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176298_M);
    }

    @Override
    public BlockState func_185499_a(BlockState state, Rotation rot) {
        if (rot != Rotation.COUNTERCLOCKWISE_90 && rot != Rotation.CLOCKWISE_90)
            return state;
        switch (state.func_177229_b(field_176298_M)) {
            case X: return state.func_206870_a(field_176298_M, Direction.Axis.Z);
            case Z: return state.func_206870_a(field_176298_M, Direction.Axis.X);
            default: return state;
        }
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        return func_176223_P().func_206870_a(field_176298_M, context.func_196000_l().func_176740_k());
    }
}
