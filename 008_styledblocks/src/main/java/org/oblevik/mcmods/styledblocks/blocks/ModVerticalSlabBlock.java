/*
 * Implements a half-width slab that stands on one side of its block space and can be merged into a
 * full DOUBLE piece or hold water in its flag property. Each placement starts in func_196258_a,
 * which picks a VerticalSlabType from the click, and func_196253_a decides whether a second slab
 * may merge into an existing one. TYPE drives the shape, the rotation, the drop count and the
 * water checks, and DOUBLE opts out of water and rotation. _nonsolid, taken once from the model
 * block, switches the render, side-culling and brightness overrides. Fire values stay zero until
 * setFireinfo is called.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.pathfinding.PathType;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tags.FluidTags;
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
 * Custom vertical slab. Typically <b>autowired</b> off {@linkplain BlocksBuilder}
 * but can be done solo off static {@linkplain #simple} method.
 */
public final class ModVerticalSlabBlock extends BlockBase implements ITemplateNameable, IWaterLoggable, IFlammable {

    /**
     * Fire values read back by getFlammability and getFireSpreadSpeed; both stay 0 until
     * setFireinfo assigns them.
     */
    protected int _flammability;
    protected int _firespreadspeed;
    /**
     * True when ModBlock.setRLayer returned non-null for the model block; it is fixed at
     * construction and gates the three overrides near the end of the class.
     */
    private final boolean _nonsolid;
    public static final EnumProperty<VerticalSlabType> TYPE = EnumProperty.func_177709_a("type", VerticalSlabType.class);

    public ModVerticalSlabBlock(String oid, Block forBlock) {
        super(oid, ModBlock.modslabproperties(forBlock), false); 
        _nonsolid = ModBlock.setRLayer(this, forBlock)!=null;
        ModBlock.setFlammabilityFrom(forBlock, this, true);
        // The default state must name TYPE and field_208198_y, which func_206840_a adds to the
        // state container, so placement starts from NORTH with the flag cleared.
        func_180632_j(func_176223_P().func_206870_a(TYPE, VerticalSlabType.NORTH)
                                     .func_206870_a(BlockStateProperties.field_208198_y, false));
    }

    public String itemid_prefix() {
        return "stb_";
    }

    /**
     * Piece base translation-key value for this gizmo.
     * Used when creating full ID. For slabs this is <tt>vertslab</tt>.
     */
    @Nonnull
    @Override
    public String pieceid() {
        return "vertslab";
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        builder.func_206894_a(TYPE, BlockStateProperties.field_208198_y);
    }

    @SuppressWarnings("deprecation")
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldr, BlockPos pos, ISelectionContext unused) {
        // Each VerticalSlabType carries its own shape, so the state alone picks the outline and
        // the world position is not consulted.
        return ((VerticalSlabType)state.func_177229_b(TYPE)).shape;
    }

    @SuppressWarnings("deprecation")
    public boolean func_220074_n(BlockState state) {
        // Only a single-sided slab answers true; a DOUBLE fills the whole block space.
        return state.func_177229_b(TYPE)!=VerticalSlabType.DOUBLE;
    }

    @Override
    public void setFireinfo(int flammability, int encouragement) {
        // The second argument goes to the spread speed and the first to flammability, so callers
        // must keep that order.
        _firespreadspeed = encouragement;
        _flammability = flammability;
    }

    public int getFlammability(BlockState state, IBlockReader environ, BlockPos pos, Direction face) {
        return _flammability;
    }

    public int getFireSpreadSpeed(BlockState state, IBlockReader environ, BlockPos pos, Direction face) {
        return _firespreadspeed;
    }

    @SuppressWarnings("deprecation")
    @Override
    public FluidState func_204507_t(BlockState state) {
        // With the flag set the block reports a Fluids.field_204546_a state built with false;
        // otherwise the superclass decides.
        return state.func_177229_b(BlockStateProperties.field_208198_y) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
    }

    @Override
    public boolean func_204509_a(IWorld iworld, BlockPos pos, BlockState state, FluidState fluid) {
        // A DOUBLE slab never accepts fluid; single slabs defer to the IWaterLoggable default.
        return state.func_177229_b(TYPE)!=VerticalSlabType.DOUBLE && IWaterLoggable.super.func_204509_a(iworld, pos, state, fluid);
    }

    @Override
    public boolean func_204510_a(IBlockReader worldr, BlockPos pos, BlockState state, Fluid fluid) {
        // Same DOUBLE rule as the method above, so a full slab can neither take nor give up fluid.
        return state.func_177229_b(TYPE)!=VerticalSlabType.DOUBLE && IWaterLoggable.super.func_204510_a(worldr, pos, state, fluid);
    }

    @SuppressWarnings("deprecation")
    public BlockState func_196258_a(BlockItemUseContext use) {
        BlockPos pos = use.func_195995_a();
        BlockState state = use.func_195991_k().func_180495_p(pos);
        // Clicking an existing slab of this block merges it: the result is DOUBLE with the flag
        // cleared, so a merged slab drops any water it held.
        if (state.func_177230_c()==this) {
            return state.func_206870_a(TYPE, VerticalSlabType.DOUBLE).func_206870_a(BlockStateProperties.field_208198_y, false);
        }
        FluidState fluidstate = use.func_195991_k().func_204610_c(pos);
        // For a fresh slab the flag is set only when the fluid already at the target position is
        // Fluids.field_204546_a.
        state = func_176223_P().func_206870_a(BlockStateProperties.field_208198_y, fluidstate.func_206886_c()==Fluids.field_204546_a);
        Direction playerHorizontalFacing = use.func_196010_d(); 
        Direction facing = use.func_196000_l();
        double xPos = use.func_221532_j().func_82615_a() - (double) pos.func_177958_n();
        double zPos = use.func_221532_j().func_82616_c() - (double) pos.func_177952_p();
        // By default the slab side comes from the player's horizontal facing passed through
        // func_176734_d.
        Direction direction = playerHorizontalFacing.func_176734_d();
        // When the clicked face's axis passes func_200128_b, the hit point inside the block
        // overrides the facing: with an EAST or WEST facing, xPos 0.7 gives WEST and xPos 0.3
        // gives EAST; otherwise zPos above 0.5 gives NORTH and anything else SOUTH.
        if (facing.func_176740_k().func_200128_b()){
            if (direction==Direction.EAST || direction==Direction.WEST) {
                if (xPos>0.5) 
                    direction = Direction.WEST;
                else 
                    direction = Direction.EAST;
            }
            else if (zPos>0.5) 
                direction = Direction.NORTH;
            else
                direction = Direction.SOUTH;
        }
        VerticalSlabType type = VerticalSlabType.fromDirectionOrNull(direction);
        // If no VerticalSlabType maps to the direction, TYPE keeps the default state's value,
        // which the constructor set to NORTH.
        if (type!=null) {
            state = state.func_206870_a(TYPE, type);
        }
        return state;
    }

    public boolean func_196253_a(BlockState state, BlockItemUseContext use) {
        ItemStack with = use.func_195996_i();
        VerticalSlabType type = (VerticalSlabType) state.func_177229_b(TYPE);
        // Merging needs a single slab and the same item that this block produces.
        if (type == VerticalSlabType.DOUBLE || with.func_77973_b()!=func_199767_j())
            return false;
        // When func_196012_c is false, any matching slab is accepted without checking where it was
        // hit.
        if (!use.func_196012_c())
            return true;
        boolean got_space;
        // got_space is true when the hit point lies in the empty half: for EAST the x offset must
        // exceed 0.5 (0.8 passes, 0.3 fails), for WEST it must be below 0.5, for SOUTH the z
        // offset must exceed 0.5, and every other type, NORTH included, needs z below 0.5.
        switch (type) {
        case EAST:
            got_space = use.func_221532_j().func_82615_a() - (double)use.func_195995_a().func_177958_n() > 0.5D;
            break;
        case WEST:
            got_space = use.func_221532_j().func_82615_a() - (double)use.func_195995_a().func_177958_n() < 0.5D;
            break;
        case SOUTH:
            got_space = use.func_221532_j().func_82616_c() - (double)use.func_195995_a().func_177952_p() > 0.5D;
            break;
        default:
            got_space = use.func_221532_j().func_82616_c() - (double)use.func_195995_a().func_177952_p() < 0.5D;
            break;
        }
        Direction direction = use.func_196000_l();
        // A click on the face matching the slab's own direction always merges; otherwise the hit
        // must be in the empty half and on a face whose axis passes func_200128_b.
        return (direction==type.direction || (got_space && direction.func_176740_k().func_200128_b()));
    }

    @SuppressWarnings("deprecation")
    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
            BlockPos facingPos) {
        // While the flag is set, a fluid tick is scheduled at this position on each neighbour
        // update, before the superclass computes the returned state.
        if (state.func_177229_b(BlockStateProperties.field_208198_y)){
            world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
        }
        return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
    }

    @Override
    public boolean func_196266_a(BlockState state, IBlockReader worldr, BlockPos pos, PathType type) {
        // Only PathType.WATER can report true, and only when the fluid here carries the
        // field_206959_a tag.
        return type==PathType.WATER && worldr.func_204610_c(pos).func_206884_a(FluidTags.field_206959_a);
    }

    @SuppressWarnings("deprecation")
    public BlockState rotate(BlockState state, IWorld worldr, BlockPos pos, Rotation direction) {
        VerticalSlabType type = (VerticalSlabType) state.func_177229_b(TYPE);
        // DOUBLE slabs, and any rotation other than the two quarter turns, return the state
        // unchanged.
        if (type!=VerticalSlabType.DOUBLE)
            switch (direction) {
            case CLOCKWISE_90:
                // A clockwise quarter turn maps the slab's direction through func_176746_e and
                // looks up the matching type; the counter-clockwise case uses func_176735_f.
                return state.func_206870_a(TYPE, VerticalSlabType.fromDirectionOrNull(type.direction.func_176746_e()));
            case COUNTERCLOCKWISE_90:
                return state.func_206870_a(TYPE, VerticalSlabType.fromDirectionOrNull(type.direction.func_176735_f()));
            default:
                break;   
            }
        return state;
    }

    public ItemStack getItemDropped(BlockState state, Random rng, int fortune) {
        int n = 1;
        // A DOUBLE slab holds two pieces, so n becomes 2 and the stack has two items; a single
        // slab gives 1.
        if (state.func_177229_b(TYPE)==VerticalSlabType.DOUBLE) n += 1;
        return createInstance(state, n);
    }

    @SuppressWarnings("deprecation")
    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        return BlockSupport.getBlockDrops(state, builder, false);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean func_200123_i(BlockState state, IBlockReader world, BlockPos pos) {
        // Non-solid slabs always answer true here; solid ones defer to the superclass.
        return _nonsolid ? true : super.func_200123_i(state, world, pos);
    }

    @OnlyIn(Dist.CLIENT)
    @SuppressWarnings("deprecation")
    @Override
    public boolean func_200122_a(BlockState state, BlockState adjacent, Direction side) {
        boolean is_super = super.func_200122_a(state, adjacent, side);
        // The && binds tighter than ||. For non-solid slabs this is true when the neighbour is
        // this block with an equal TYPE value, or when the superclass says true.
        return _nonsolid ? adjacent.func_177230_c()==this && adjacent.func_177229_b(TYPE)==state.func_177229_b(TYPE) || is_super : is_super;
    }

    @SuppressWarnings("deprecation")
    @OnlyIn(Dist.CLIENT)
    @Override
    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) {
        // Non-solid slabs always report full brightness, 1.0F.
        return _nonsolid ? 1.0F : super.func_220080_a(state, world, pos);
    }

    public ModVerticalSlabBlock autoregister() {
        // Registers this block under the _oid kept by the base class, together with a block item
        // made from fresh ModItem properties.
        ModBlock.autoregisterBlock(this, _oid, ModItem.newproperties());
        return this;
    }

    /**
     * Builds and registers a slab in one call, for use outside the builder.
     */
    public static final ModVerticalSlabBlock simple(String oid, Block forBlock) {
        ModVerticalSlabBlock slab = new ModVerticalSlabBlock(oid, forBlock);
        slab.autoregister();
        return slab;
    }

}
