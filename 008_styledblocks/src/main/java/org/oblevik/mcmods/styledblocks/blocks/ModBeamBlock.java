/*
 * Beam block lying along one axis, with six per-side boolean properties that record whether a
 * block tagged ALL_BEAMS touches that side, plus field_208198_y for the fluid state. Placement
 * computes all six sides at once. The neighbor-update method recomputes only the changed side by
 * the same rule, using _DIRECTION_TO_PROPERTY to find its property. Shapes depend only on the
 * axis, and the static beam factory builds and registers instances whose properties are derived
 * from a model block.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tags.ITag;
import net.minecraft.util.Direction;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.INonSolidBlock;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.styledblocks.ModInfo;
import org.oblevik.mcmods.styledblocks.RLayer;

/**
 * The mod standard beam-model block. Beams connect to neighboring beams
 * across their axis and can be waterlogged.
 */
public class ModBeamBlock extends ModBlock implements IWaterLoggable, ITemplateNameable, INonSolidBlock {

    public ModBeamBlock(String oid, @Nonnull Block likeBlock, @Nullable AbstractBlock.Properties bp) {
        // A null bp falls back to beamproperties(likeBlock), so a caller passing null gets either
        // the fixed wood defaults or a copy of likeBlock's properties.
        super(oid, likeBlock, bp != null ? bp : beamproperties(likeBlock));
        setRLayer(this, RLayer.CUTOUT);
        // The initial state lies along axis Y with all seven boolean properties false, which
        // matches a lone beam with no fluid.
        func_180632_j(func_176223_P().func_206870_a(field_176298_M, Direction.Axis.Y)
                .func_206870_a(BlockStateProperties.field_208198_y, false)
                .func_206870_a(BlockStateProperties.field_208149_B, false)
                .func_206870_a(BlockStateProperties.field_208150_C, false)
                .func_206870_a(BlockStateProperties.field_208151_D, false)
                .func_206870_a(BlockStateProperties.field_208153_F, false)
                .func_206870_a(BlockStateProperties.field_208152_E, false)
                .func_206870_a(BlockStateProperties.field_208154_G, false));
    }

    @Nonnull @Override
    public String pieceid() { return "beam"; }

    //

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        // Every boolean property that the constructor, placement and update methods set must be
        // declared here; the axis property field_176298_M is not added here, so it has to come
        // from super.
        builder.func_206894_a(BlockStateProperties.field_208149_B, BlockStateProperties.field_208150_C, BlockStateProperties.field_208151_D, BlockStateProperties.field_208153_F, BlockStateProperties.field_208152_E, BlockStateProperties.field_208154_G, BlockStateProperties.field_208198_y);
    }

    //

    protected static final VoxelShape BEAM_VERTICAL_AABB = Block.func_208617_a(4.0D, 0.0D, 4.0D, 12.0D, 16.0D, 12.0D);
    /**
     * Each box is an 8-unit square core (4 to 12) that runs the full 16 units along one axis: this
     * one along Z, BEAM_EW_AABB along X and the vertical box along Y.
     */
    protected static final VoxelShape BEAM_NS_AABB = Block.func_208617_a(4.0D, 4.0D, 0.0D, 12.0D, 12.0D, 16.0D);
    protected static final VoxelShape BEAM_EW_AABB = Block.func_208617_a(0.0D, 4.0D, 4.0D, 16.0D, 12.0D, 12.0D);
    /**
     * Returned after the axis switch; each of X, Y and Z is handled, so this fallback only
     * satisfies Java's need for a return after a switch that has no default.
     */
    private static final VoxelShape _UNKNOWN_AXIS_AABB = BEAM_EW_AABB;

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        Direction.Axis beamaxis = state.func_177229_b(field_176298_M);
        switch(beamaxis) {
        case X: return BEAM_EW_AABB;
        case Z: return BEAM_NS_AABB;
        case Y: return BEAM_VERTICAL_AABB;
        }
        return _UNKNOWN_AXIS_AABB;
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // Returns the same per-axis box as func_220053_a, so both shape queries agree for every
        // state.
        Direction.Axis beamaxis = state.func_177229_b(field_176298_M);
        switch(beamaxis) {
        case X: return BEAM_EW_AABB;
        case Z: return BEAM_NS_AABB;
        case Y: return BEAM_VERTICAL_AABB;
        }
        return _UNKNOWN_AXIS_AABB;
    }

    @Override
    public FluidState func_204507_t(BlockState state) {
        // When field_208198_y is true, the state reports the fluid state of Fluids.field_204546_a,
        // built with false; otherwise the superclass decides.
        return state.func_177229_b(BlockStateProperties.field_208198_y) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
    }

    //

    protected static final Map<Direction, BooleanProperty> _DIRECTION_TO_PROPERTY;
    public static final AbstractBlock.Properties beamproperties(Block forBlock) {
        AbstractBlock.Properties bp;
        // With no model block, fixed wood-style defaults are used: SharedGlue.Material_wood, 2.0F
        // and the wood sound type.
        if (forBlock == null) {
            bp = AbstractBlock.Properties.func_200945_a(SharedGlue.Material_wood)
                    .func_200943_b(2.0F)
                    .func_200947_a(SharedGlue.Block_soundType_Wood);
        } else {
            bp = AbstractBlock.Properties.func_200950_a(forBlock);
            int ll = forBlock.func_176223_P().func_185906_d();
            // Only a positive func_185906_d value from the model's default state is passed to
            // BlockSupport.lightLevel; zero leaves the copied properties as they are.
            if (ll>0) bp.func_235838_a_(BlockSupport.lightLevel(ll));
        }
        return bp;
    }

    //

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        World world = context.func_195991_k();
        BlockPos beampos = context.func_195995_a();
        FluidState fluidstate = world.func_204610_c(beampos);
        Direction.Axis axis = context.func_196000_l().func_176740_k();
        // Each neighbor is tested only against the ALL_BEAMS tag, so any tagged block counts,
        // whatever its own axis.
        boolean connect_up = world.func_180495_p(beampos.func_177984_a()).func_177230_c().func_203417_a(ALL_BEAMS);
        boolean connect_down = world.func_180495_p(beampos.func_177977_b()).func_177230_c().func_203417_a(ALL_BEAMS);
        boolean connect_north = world.func_180495_p(beampos.func_177978_c()).func_177230_c().func_203417_a(ALL_BEAMS);
        boolean connect_south = world.func_180495_p(beampos.func_177968_d()).func_177230_c().func_203417_a(ALL_BEAMS);
        boolean connect_east = world.func_180495_p(beampos.func_177974_f()).func_177230_c().func_203417_a(ALL_BEAMS);
        boolean connect_west = world.func_180495_p(beampos.func_177976_e()).func_177230_c().func_203417_a(ALL_BEAMS);
        // A side connects only when its neighbor is tagged and the side is not along the beam's
        // axis. For example, axis Y with tagged blocks on both Y sides and on one other side sets
        // only that other side's property true. field_208198_y is true only when the fluid already
        // at the position is exactly Fluids.field_204546_a.
        return func_176223_P().func_206870_a(field_176298_M, axis)
                .func_206870_a(BlockStateProperties.field_208198_y, fluidstate.func_206886_c() == Fluids.field_204546_a)
                .func_206870_a(BlockStateProperties.field_208149_B, connect_up && axis != Direction.Axis.Y)
                .func_206870_a(BlockStateProperties.field_208150_C, connect_down && axis != Direction.Axis.Y)
                .func_206870_a(BlockStateProperties.field_208151_D, connect_north && axis != Direction.Axis.Z)
                .func_206870_a(BlockStateProperties.field_208153_F, connect_south && axis != Direction.Axis.Z)
                .func_206870_a(BlockStateProperties.field_208152_E, connect_east && axis != Direction.Axis.X)
                .func_206870_a(BlockStateProperties.field_208154_G, connect_west && axis != Direction.Axis.X);
    }

    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
        // This runs on every neighbor change while field_208198_y is set, before the side is
        // recomputed.
        if (state.func_177229_b(BlockStateProperties.field_208198_y)) world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
        // Only the side named by facing is recomputed, by the same rule as placement (a tagged
        // neighbor on a side not along the beam's axis); the other five properties keep their
        // values.
        boolean connected = facingState.func_177230_c().func_203417_a(ALL_BEAMS) && (facing.func_176740_k() != state.func_177229_b(field_176298_M));
        // The map holds all six Direction values, so this lookup never yields null.
        return state.func_206870_a(_DIRECTION_TO_PROPERTY.get(facing), connected);
    }

    //

    @Override
    public ItemStack getItemDropped(BlockState state, Random rng, int fortune) {
        // The drop comes from createInstance with the current state rather than from a fixed item.
        return createInstance(state);
    }

    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        return BlockSupport.getBlockDrops(state, builder, false);
    }

    @Override
    public void func_149666_a(ItemGroup tab, NonNullList<ItemStack> list) {
        // Not listed in any item group
    }

    //

    public static final ModBeamBlock beam(String oid, Block modelBlock) {
        // Passing null properties makes the constructor derive them from modelBlock through
        // beamproperties, before autoregister is called on the new beam.
        ModBeamBlock beam = new ModBeamBlock(oid, modelBlock, null);
        beam.autoregister();
        return beam;
    }

    //

    public static final ITag.INamedTag<Block> ALL_BEAMS = RID.Tags.forBlocks(ModInfo.rstring("beams"));

    //

    static {
        Map<Direction, BooleanProperty> m = new EnumMap<>(Direction.class);
        m.put(Direction.UP, BlockStateProperties.field_208149_B);
        m.put(Direction.DOWN, BlockStateProperties.field_208150_C);
        m.put(Direction.NORTH, BlockStateProperties.field_208151_D);
        m.put(Direction.SOUTH, BlockStateProperties.field_208153_F);
        m.put(Direction.EAST, BlockStateProperties.field_208152_E);
        m.put(Direction.WEST, BlockStateProperties.field_208154_G);
        // The map is wrapped as unmodifiable after it is filled, so the per-side lookup used by
        // the update method cannot be changed later.
        _DIRECTION_TO_PROPERTY = Collections.unmodifiableMap(m);
    }
}
