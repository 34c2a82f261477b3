// Stand-in for Minecraft's DoorBlock: a two-block-tall door; players open wooden doors, not iron ones.
package net.minecraft.block;

import javax.annotation.Nullable;

import net.minecraft.block.material.Material;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoorHingeSide;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;

public class DoorBlock extends Block {
    /** FACING */
    public static final DirectionProperty field_176520_a = HorizontalBlock.field_185512_D;
    /** OPEN */
    public static final BooleanProperty field_176519_b = BlockStateProperties.field_208193_t;
    /** HINGE */
    public static final EnumProperty<DoorHingeSide> field_176521_M = BlockStateProperties.field_208142_aq;
    /** POWERED */
    public static final BooleanProperty field_176522_N = BlockStateProperties.field_208194_u;
    /** HALF */
    public static final EnumProperty<DoubleBlockHalf> field_176523_O = BlockStateProperties.field_208163_P;

    public DoorBlock(AbstractBlock.Properties properties) {
        super(properties);
        func_180632_j(func_176223_P().func_206870_a(field_176523_O, DoubleBlockHalf.LOWER));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176523_O, field_176520_a, field_176519_b, field_176521_M, field_176522_N);
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        BlockPos pos = context.func_195995_a();
        // Minecraft also refuses the top build limit and works out hinge side and power; here only
        // the block above is checked.
        if (!context.func_195991_k().func_180495_p(pos.func_177984_a()).func_196953_a(context))
            return null;
        return func_176223_P().func_206870_a(field_176520_a, context.func_195992_f()).func_206870_a(field_176523_O, DoubleBlockHalf.LOWER);
    }

    /** onBlockPlacedBy: the upper half goes above. */
    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        world.func_180501_a(pos.func_177984_a(), state.func_206870_a(field_176523_O, DoubleBlockHalf.UPPER), 3);
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        if (field_149764_J == Material.field_151573_f)
            return ActionResultType.PASS;
        state = state.func_206870_a(field_176519_b, !state.func_177229_b(field_176519_b));
        world.func_180501_a(pos, state, 10);
        // Minecraft sets only the clicked half, lets the other copy it on its shape update, and
        // plays a sound; this stub writes both halves itself and plays none.
        BlockPos other = state.func_177229_b(field_176523_O) == DoubleBlockHalf.LOWER ? pos.func_177984_a() : pos.func_177977_b();
        BlockState half = world.func_180495_p(other);
        if (half.func_203425_a(this))
            world.func_180501_a(other, half.func_206870_a(field_176519_b, state.func_177229_b(field_176519_b)), 10);
        return ActionResultType.SUCCESS;
    }
}
