/*
 * Builds a thin waterloggable column aligned to the X, Y or Z axis that copies another block's
 * properties. Its state holds AXIS and WATERLOGGED. Placement sets the axis from the context's
 * direction and the waterlogged flag from the fluid at the position, and 90-degree rotations swap
 * X and Z. The _glass flag, set from the render hint, changes the three overrides that take a path
 * type, a reader and an adjacent state. Fire values are copied with the derivative rule.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.pathfinding.PathType;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.oblevik.mcmods.lib.impl.block.BlockBase;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.styledblocks.items.ModItem;

/**
 * Thin waterloggable column block along one axis, styled like another block.
 */
public final class ModColumnBlock extends BlockBase implements IWaterLoggable, ITemplateNameable, IFlammable {

    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.field_208148_A;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

    /**
     * Coordinates are in sixteenths of a block: an 8-wide square centred on the axis, running the
     * full length along it.
     */
    protected static final VoxelShape Y_SHAPE = Block.func_208617_a(4.0D, 0.0D, 4.0D, 12.0D, 16.0D, 12.0D);
    protected static final VoxelShape X_SHAPE = Block.func_208617_a(0.0D, 4.0D, 4.0D, 16.0D, 12.0D, 12.0D);
    protected static final VoxelShape Z_SHAPE = Block.func_208617_a(4.0D, 4.0D, 0.0D, 12.0D, 12.0D, 16.0D);

    /**
     * Used only for Y-axis columns by the second shape override. It runs from 0 to 24, reaching
     * half a block above the block's own space.
     */
    protected static final VoxelShape Y_COLLISION = Block.func_208617_a(4.0D, 0.0D, 4.0D, 12.0D, 24.0D, 12.0D);

    public ModColumnBlock(String oid, Block likeBlock) {
        super(oid, AbstractBlock.Properties.func_200950_a(likeBlock), false);
        // The default state must be set after the properties are registered in func_206840_a. Here
        // it is a Y column that is not waterlogged.
        func_180632_j(func_176223_P().func_206870_a(AXIS, Direction.Axis.Y).func_206870_a(WATERLOGGED, false));
        // True when the template has a non-SOLID hint in the shared map.
        _glass = ModBlock.setRLayer(this, likeBlock)!=null;
        // The derivative flag quadruples a ModBlock template's spread speed, so 5 becomes 20, and
        // gives the first material pair speed 20 instead of 5.
        ModBlock.setFlammabilityFrom(likeBlock, this, true);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, or the default-state and placement calls could
        // not set them.
        builder.func_206894_a(new Property[]{AXIS, WATERLOGGED});
    }

    //--- events ---

    public String itemid_prefix() {
        return "stb_";
    }

    @Override
    @Nonnull
    public String pieceid() {
        return "column";
    }

    @Override
    public void setFireinfo(int flammability, int encouragement) {
        this._firespreadspeed = encouragement;
        this._flammability = flammability;
    }

    public int getFlammability(BlockState state, IBlockReader environ, BlockPos pos, Direction face) {
        return this._flammability;
    }

    public int getFireSpreadSpeed(BlockState state, IBlockReader environ, BlockPos pos, Direction face) {
        return this._firespreadspeed;
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        final Direction.Axis axis = state.func_177229_b(AXIS);
        // Any axis other than X or Z, which means Y, takes the default branch.
        switch (axis) {
            case X:  return X_SHAPE;
            case Z:  return Z_SHAPE;
            default: return Y_SHAPE;
        }
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        final Direction.Axis axis = state.func_177229_b(AXIS);
        // Only vertical columns get the taller box; X and Z columns use the superclass shape.
        if (axis == Direction.Axis.Y) {
            return Y_COLLISION;
        }
        return super.func_220071_b(state, world, pos, context);
    }

    @Override
    public FluidState func_204507_t(BlockState state) {
        // A waterlogged state reports the same fluid that placement tests and that update ticks
        // schedule. Otherwise the superclass answer is used.
        return state.func_177229_b(WATERLOGGED)
                ? Fluids.field_204546_a.func_207204_a(false)
                : super.func_204507_t(state);
    }

    @Override
    public boolean func_196266_a(BlockState state, IBlockReader world, BlockPos pos, PathType type) {
        // A non-glass column always answers false, while a glass one defers to the superclass.
        return _glass ? super.func_196266_a(state, world, pos, type) : false;
    }

    @Override
    public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
        // A glass column always answers true; otherwise the answer is true only when the column is
        // not waterlogged.
        return _glass ? true : !state.func_177229_b(WATERLOGGED);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public boolean func_200122_a(BlockState state, BlockState adjacentBlock, Direction side) {
        // Glass columns also answer true next to another block of the same instance. Non-glass
        // columns keep the superclass answer.
        final boolean is_super = super.func_200122_a(state, adjacentBlock, side);
        return _glass ? (adjacentBlock.func_177230_c() == this ? true : is_super) : is_super;
    }

    @Override
    public BlockState func_185499_a(BlockState state, Rotation rot) {
        // Only quarter turns swap X and Z. A Y column, or a half turn, leaves the state as it is,
        // since X stays X after 180 degrees.
        switch (rot) {
            case COUNTERCLOCKWISE_90:
            case CLOCKWISE_90:
                switch (state.func_177229_b(AXIS)) {
                    case X:
                        return state.func_206870_a(AXIS, Direction.Axis.Z);
                    case Z:
                        return state.func_206870_a(AXIS, Direction.Axis.X);
                    default:
                        return state;
                }
            default:
                return state;
        }
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // The axis comes from the context's direction reduced to its axis, so any direction along
        // east or west gives X. The column is waterlogged when the fluid at the target position is
        // the listed fluid.
        final BlockPos blockpos = context.func_195995_a();
        final FluidState fluidstate = context.func_195991_k().func_204610_c(blockpos);
        return this.func_176223_P()
                .func_206870_a(AXIS, context.func_196000_l().func_176740_k())
                .func_206870_a(WATERLOGGED, fluidstate.func_206886_c() == Fluids.field_204546_a);
    }

    /**
     * Schedules a water tick when waterlogged.
     */
    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
        // The tick is scheduled at the fluid's own tick rate before the superclass update runs.
        if (state.func_177229_b(WATERLOGGED)) {
            world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
        }
        return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
    }

    /**
     * Returns the base class's createInstance for this state.
     */
    public ItemStack getItemDropped(BlockState state, Random rng, int fortune) {
        return this.createInstance(state);
    }

    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        return BlockSupport.getBlockDrops(state, builder, false);
    }

    //---- [tile] -----

    public ModColumnBlock autoregister() {
        // Registers under _oid with default item properties and returns this for chaining.
        ModBlock.autoregisterBlock(this, _oid, ModItem.newproperties());
        return this;
    }

    //---- [specific] ---

    /**
     * Create autoregistered non-terrain column shaped recipe block like core block.
     */
    public static final ModColumnBlock simple(String oid, Block forBlock) {
        // Builds the column from forBlock, then registers it.
        final ModColumnBlock block = new ModColumnBlock(oid, forBlock);
        block.autoregister();
        return block;
    }

    /**
     * Set once in the constructor and never changed afterwards.
     */
    private boolean _glass;

    /**
     * Both are 0 unless setFlammabilityFrom matches a case and calls setFireinfo.
     */
    protected int _flammability, _firespreadspeed;
}
