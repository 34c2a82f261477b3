// Stand-in for Minecraft's FenceGateBlock: a gate that players open and close.
package net.minecraft.block;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;

public class FenceGateBlock extends HorizontalBlock {
    /** OPEN */
    public static final BooleanProperty field_176466_a = BlockStateProperties.field_208193_t;
    /** POWERED */
    public static final BooleanProperty field_176465_b = BlockStateProperties.field_208194_u;
    /** IN_WALL */
    public static final BooleanProperty field_176467_M = BlockStateProperties.field_208189_p;

    public FenceGateBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_185512_D, field_176466_a, field_176465_b, field_176467_M);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // IN_WALL and POWERED stay at their defaults here, unlike Minecraft.
        return func_176223_P().func_206870_a(field_185512_D, context.func_195992_f());
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // Minecraft turns a closed gate to open away from the player and plays a sound; here only
        // OPEN flips.
        world.func_180501_a(pos, state.func_206870_a(field_176466_a, !state.func_177229_b(field_176466_a)), 10);
        return ActionResultType.SUCCESS;
    }
}
