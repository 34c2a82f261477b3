/*
 * Defines a straight fence post (large) or pole (small) that can lie along any axis and hold
 * water. Outline shapes come from one of two shared four-slot tables, chosen once by size and
 * indexed by the AXIS state. The _glass flag is taken from the render-layer setup. It then changes
 * pathfinding, light passing, face hiding between neighbours of the same block, and, for small
 * poles, how loot is produced. Placement takes the axis from the context's direction and
 * waterlogging from the fluid already there. A 90-degree rotation swaps X and Z.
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
 * Fence post (large) or pole (small) variants adapted for {@linkplain StyledBlocksMod}.
 * Each piece lies along an axis and can be waterlogged.
 */
public final class ModFencePoleBlock extends BlockBase implements IWaterLoggable, ITemplateNameable, IFlammable {

    /**
     * Axis the piece lies along; Y means upright.
     */
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.field_208148_A;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

    /**
     * Slot indices into the four-entry shape tables; Y_COLLISION is a separate slot even though it
     * currently holds the same shape as Y_SHAPE.
     */
    private static final int Y_SHAPE = 0, X_SHAPE = 1, Z_SHAPE = 2, Y_COLLISION = 3;
    private static final VoxelShape[] _DIMS_LARGE=new VoxelShape[4], _DIMS_SMALL=new VoxelShape[4];

    static {
        VoxelShape shape;
        // Coordinates are in pixels from 0 to 16. The large post is 4x4 pixels (6..10) in
        // cross-section, and the small pole is 2x2 (7..9); both run the full block length.
        shape = Block.func_208617_a(6,0,6, 10,16,10);
        _DIMS_LARGE[Y_SHAPE] = shape;
        _DIMS_LARGE[Y_COLLISION] = shape;
        shape = Block.func_208617_a(0,6,6, 16,10,10); _DIMS_LARGE[X_SHAPE] = shape;
        shape = Block.func_208617_a(6,6,0, 10,10,16); _DIMS_LARGE[Z_SHAPE] = shape;
        shape = Block.func_208617_a(7, 0,7, 9,16,9);
        _DIMS_SMALL[Y_SHAPE] = shape;
        _DIMS_SMALL[Y_COLLISION] = shape;
        shape = Block.func_208617_a(0,7,7, 16,9,9); _DIMS_SMALL[X_SHAPE] = shape;
        shape = Block.func_208617_a(7,7,0, 9,9,16); _DIMS_SMALL[Z_SHAPE] = shape;
    }

    /**
     * Points at one of the shared static tables, so every instance of the same size reads the same
     * shape objects.
     */
    private final VoxelShape[] _dims;
    private final String _pieceid;
    protected int _flammability, _firespreadspeed;
    /**
     * _pole mirrors the small flag. _glass is true only when ModBlock.setRLayer returns non-null
     * for the model block.
     */
    private boolean _glass=false, _pole=false;

    protected ModFencePoleBlock(String oid, Block likeBlock, boolean small) {
        super(oid, AbstractBlock.Properties.func_200950_a(likeBlock), false);
        this._dims = small ? _DIMS_SMALL : _DIMS_LARGE;
        this._pole=small;
        this._pieceid = small ? "pole" : "post";
        // New pieces default to upright and dry; placement overrides both values.
        func_180632_j(func_176223_P()
                .func_206870_a(AXIS,Direction.Axis.Y)
                .func_206870_a(WATERLOGGED,false));
        this._glass = ModBlock.setRLayer(this, likeBlock)!=null;
        ModBlock.setFlammabilityFrom(likeBlock, this, true);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, or setting AXIS or WATERLOGGED on any state
        // would fail.
        builder.func_206894_a(AXIS, WATERLOGGED);
    }

    public String itemid_prefix() {
        return "stb_";
    }

    @Override
    public @Nonnull String pieceid() {
        return this._pieceid;
    }

    @Override // from IFlammable
    public void setFireinfo(int flammability, int encouragement) {
        this._firespreadspeed = encouragement;
        this._flammability = flammability;
    }

    @Override
    public int getFlammability(BlockState state, IBlockReader environ, BlockPos pos, Direction face){
        return this._flammability;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, IBlockReader environ, BlockPos pos, Direction face){
        return this._firespreadspeed;
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // X and Z map to their horizontal slots; Y and any unexpected value fall back to the
        // upright shape.
        Direction.Axis axis = state.func_177229_b(AXIS);
        switch (axis) {
            case X: return this._dims[X_SHAPE];
            case Z: return this._dims[Z_SHAPE];
            case Y:
            default:
                return this._dims[Y_SHAPE];
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        Direction.Axis axis = state.func_177229_b(AXIS);
        // Only upright pieces collide with their own table shape. Horizontal X or Z pieces use the
        // inherited collision shape, not their outline.
        if (axis==Direction.Axis.Y) {
            return this._dims[Y_COLLISION];
        } else {
            return super.func_220071_b(state, world, pos, context);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public FluidState func_204507_t(BlockState state) {
        // A waterlogged piece reports the same fluid that placement tests for, with false passed
        // to func_207204_a; a dry piece defers to the base class.
        return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false)
                                                : super.func_204507_t(state);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean func_196266_a(BlockState state, IBlockReader world, BlockPos pos, PathType type) {
        // Non-glass pieces always answer false to this pathfinding query for any path type; glass
        // pieces defer to the base class.
        return this._glass ? super.func_196266_a(state, world, pos, type) : false;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
        // Glass pieces always return true; other pieces return true only while not waterlogged.
        return this._glass ? true
                           : !state.func_177229_b(WATERLOGGED);
    }

    @OnlyIn(Dist.CLIENT)
    @SuppressWarnings("deprecation")
    @Override
    public boolean func_200122_a(BlockState state, BlockState adjacentBlock, Direction side) {
        final boolean is_super = super.func_200122_a(state, adjacentBlock, side);
        // For glass, a neighbour of this exact block instance always gives true, so touching glass
        // poles of the same type treat the shared face alike. Any other neighbour, and every
        // non-glass piece, uses the base result.
        return this._glass ? (adjacentBlock.func_177230_c()==this) ? true
                                                                   : is_super
                           : is_super;
    }

    @SuppressWarnings("deprecation")
    @Override
    public BlockState func_185499_a(BlockState state, Rotation rot) {
        // Only quarter turns change the state. Example: an X-axis pole rotated CLOCKWISE_90
        // becomes Z-axis, and a Y-axis pole falls through the inner switch to the default branch
        // and is returned unchanged.
        switch (rot) {
            case COUNTERCLOCKWISE_90:
            case CLOCKWISE_90: // 90 or 270
                switch (state.func_177229_b(AXIS)) {
                    case X:
                        return state.func_206870_a(AXIS, Direction.Axis.Z);
                    case Z:
                        return state.func_206870_a(AXIS, Direction.Axis.X);
                }
            default: // 0 or 180
                return state;
        }
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        BlockPos blockpos = context.func_195995_a();
        FluidState fluidstate = context.func_195991_k().func_204610_c(blockpos);
        // The axis is that of the context's direction, so a direction along X yields a horizontal
        // X-axis piece. WATERLOGGED is set only when the fluid at the target position is that same
        // fluid.
        return this.func_176223_P()
                    .func_206870_a(AXIS, context.func_196000_l().func_176740_k())
                    .func_206870_a(WATERLOGGED, fluidstate.func_206886_c() == Fluids.field_204546_a);
    }

    @SuppressWarnings("deprecation")
    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
        // While waterlogged, each neighbour update schedules a tick for the contained fluid at
        // this position, using that fluid's own delay, so the water keeps reacting to changes.
        if (state.func_177229_b(WATERLOGGED)) {
            world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
        }
        return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
    }

    /**
     * rng and fortune are ignored; the drop is built from the state alone.
     */
    public ItemStack getItemDropped(BlockState state, Random rng, int fortune) {
    	return createInstance(state);
    }

    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        // Only small glass poles use the inherited loot logic; large posts and non-glass poles use
        // BlockSupport.
        if (this._pole && this._glass) {
            return super.func_220076_a(state, builder);
        } else {
            return BlockSupport.getBlockDrops(state, builder, false);
        }
    }

    public ModFencePoleBlock autoregister() {
        ModBlock.autoregisterBlock(this, _oid, ModItem.newproperties());
        return this;
    }

    /**
     * Builds and registers the 4x4-pixel post variant.
     */
    public static final ModFencePoleBlock large(String oid, Block modelBlock) {
        ModFencePoleBlock it = new ModFencePoleBlock(oid, modelBlock, false);
        return it.autoregister();
    }

    /**
     * Builds and registers the 2x2-pixel pole variant.
     */
    public static final ModFencePoleBlock small(String oid, Block modelBlock) {
        ModFencePoleBlock it = new ModFencePoleBlock(oid, modelBlock, true);
        return it.autoregister();
    }
}
