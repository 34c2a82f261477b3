/*
 * Defines a trapdoor variant used as paneling. It reuses the trapdoor state properties, and unless
 * built thick it swaps in outline shapes one pixel thick. Placement works out facing and half from
 * the use context. If the panel is powerable and the spot is already powered, it is placed open.
 * Neighbour-change handling is inherited only for powerable panels, so other panels never react to
 * neighbour updates. The simple factory builds a thin, unwindowed, non-powerable panel.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.properties.Half;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * Paneling variant of a trapdoor. Unless built thick, its closed shape is a
 * 1 pixel high horizontal slab and its open shape a 1 pixel thin vertical panel.
 *
 * @see ModTrapDoorBlock
 */
public class ModFlipPanelBlock extends ModTrapDoorBlock {

    /**
     * Each open panel sits on the side opposite its facing. For example, EAST facing occupies x
     * 0..1, the west edge of the block.
     */
    protected static final VoxelShape PANEL_EAST_OPEN_AABB = Block.func_208617_a(0,0,0, 1,16,16);
    protected static final VoxelShape PANEL_WEST_OPEN_AABB = Block.func_208617_a(15,0,0, 16,16,16);
    protected static final VoxelShape PANEL_SOUTH_OPEN_AABB = Block.func_208617_a(0,0,0, 16,16,1);
    protected static final VoxelShape PANEL_NORTH_OPEN_AABB = Block.func_208617_a(0,0,15, 16,16,16);
    /**
     * Closed panels lie flat: one pixel at the floor for the bottom half, or one pixel at the
     * ceiling (15..16) for the top half.
     */
    protected static final VoxelShape PANEL_BOTTOM_AABB = Block.func_208617_a(0,0,0, 16,1,16);
    protected static final VoxelShape PANEL_TOP_AABB = Block.func_208617_a(0,15,0, 16,16,16);

    protected final boolean _thick; // true uses the regular trapdoor shapes
    protected final boolean _powerable; // whether redstone signals open and close the panel

    /**
     * Thickness and powerability are fixed at construction, so changing them means registering a
     * different block.
     */
    public ModFlipPanelBlock(String oid, Block forBlock, boolean windowed, boolean thick, boolean powerable) {
        super(oid, forBlock, windowed);
        this._thick=thick;
        this._powerable=powerable;
    }

    public ModFlipPanelBlock(String oid, Block forBlock, boolean windowed) {
        this(oid, forBlock, windowed, false, false);
    }

    @Override
    public @Nonnull String pieceid() {
        return "paneling";
    }

    /**
     * A paneling type-aware version of {@linkplain TrapDoorBlock#func_220053_a(BlockState, IBlockReader, BlockPos, ISelectionContext)}.
     */
    @Override
    @SuppressWarnings("deprecation")
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldr, BlockPos pos, ISelectionContext context) {
        if (this._thick) {
            // Thick panels use exactly the inherited trapdoor shapes.
            return super.func_220053_a(state, worldr, pos, context);
        } else {
            // A closed panel depends only on its half, not on its facing.
            if (!state.func_177229_b(field_176283_b)) {
                return state.func_177229_b(field_176285_M)== Half.TOP ? PANEL_TOP_AABB : PANEL_BOTTOM_AABB;
            }
            // An open panel depends only on facing; NORTH and any unmatched value share the
            // north-edge shape.
            switch (state.func_177229_b(field_185512_D)) {
                case SOUTH:
                    return PANEL_SOUTH_OPEN_AABB;
                case WEST:
                    return PANEL_WEST_OPEN_AABB;
                case EAST:
                    return PANEL_EAST_OPEN_AABB;
                case NORTH:
                default:
                    return PANEL_NORTH_OPEN_AABB;
            }
        }
    }

    /**
     * A paneling type-aware version of {@linkplain TrapDoorBlock#getStateForPlacement(BlockItemUseContext)}.
     */
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        BlockState state = this.func_176223_P();
        Direction direction = context.func_196000_l();
        // For a horizontal direction, when the context flag checked here is false, facing takes
        // that direction and the half comes from the hit height within the block. Example: a hit
        // at y 64.7 on a block at y 64 gives 0.7 > 0.5, so TOP.
        if (!context.func_196012_c() && direction.func_176740_k().func_176722_c()) {
            state = state.func_206870_a(field_185512_D, direction).func_206870_a(field_176285_M, context.func_221532_j().field_72448_b - (double)context.func_195995_a().func_177956_o() > 0.5D ? Half.TOP : Half.BOTTOM);
        } else {
            // Otherwise facing is the opposite of the context's other direction. The half is
            // BOTTOM only when the direction is UP, and TOP in every other case.
            state = state.func_206870_a(field_185512_D, context.func_195992_f().func_176734_d()).func_206870_a(field_176285_M, direction == Direction.UP ? Half.BOTTOM : Half.TOP);
        }
        // Only powerable panels check power. If the position is powered, both the open and powered
        // properties are set, so the panel starts open and in step with its signal.
        if (this._powerable) if (context.func_195991_k().func_175640_z(context.func_195995_a())) {
            state = state.func_206870_a(field_176283_b, true).func_206870_a(field_196381_c, true);
        }
        FluidState fluidstate = context.func_195991_k().func_204610_c(context.func_195995_a());
        // Waterlogging is applied last so it is kept whichever placement branch ran.
        return state.func_206870_a(field_204614_t, fluidstate.func_206886_c()== Fluids.field_204546_a);
    }

    /**
     * A paneling type-aware version of {@linkplain TrapDoorBlock#onNeighborChanged(BlockState, World, BlockPos, Block, BlockPos, boolean)}.
     * Uses base to make powered state correct when <code>_powerable</code> is true.
     *
     * @see #_powerable
     */
    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block neighbor, BlockPos neighborpos, boolean isMoving) {
        // Non-powerable panels skip the inherited handler entirely, so their open state changes
        // only by other means.
        if (this._powerable) {
        super.func_220069_a(state, world, pos, neighbor, neighborpos, isMoving);
        }
    }

    /**
     * All extra flags are false: not windowed, thin shapes and no redstone reaction.
     */
    public static final ModFlipPanelBlock simple(String oid, Block modelBlock) {
        ModFlipPanelBlock it = new ModFlipPanelBlock(oid, modelBlock, false, false, false);
        it.autoregister();
        return it;
    }
}
