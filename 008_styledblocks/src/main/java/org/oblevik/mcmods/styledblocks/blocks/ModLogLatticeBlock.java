/*
 * A low, directional, water-loggable lattice block modeled on another block. Its state holds a
 * facing (field_208157_J) and a waterlogged flag (field_208198_y), and its outline is always the
 * bottom 7 of 16 pixels. Placement takes the facing from the placement context and sets the
 * waterlogged flag when the target position holds Fluids.field_204546_a. That flag then drives the
 * reported fluid state and the fluid ticks scheduled on neighbour updates. Fire values arrive
 * through setFireinfo, drops go through BlockSupport.getBlockDrops, and simple() builds and
 * registers one.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import java.util.List;
import java.util.Random;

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
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;

import org.oblevik.mcmods.lib.impl.block.BlockBase;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.styledblocks.RLayer;
import org.oblevik.mcmods.styledblocks.items.ModItem;

public final class ModLogLatticeBlock extends BlockBase implements IWaterLoggable, IFlammable {

    public ModLogLatticeBlock(String oid, Block forBlock) {
        super(oid,AbstractBlock.Properties.func_200950_a(forBlock).func_226896_b_(),false);
        // Starts from the container's base state, then sets facing NORTH and not waterlogged. Both
        // properties must have been added by func_206840_a below, or these sets would throw.
        func_180632_j(func_176194_O().func_177621_b()
            .func_206870_a(BlockStateProperties.field_208157_J,Direction.NORTH)
            .func_206870_a(BlockStateProperties.field_208198_y,false)
        );
        // Renders with the CUTOUT layer; the model block's fire values are copied with
        // setFlammabilityFrom.
        ModBlock.setRLayer(this,RLayer.CUTOUT);
        ModBlock.setFlammabilityFrom(forBlock,this,true);
    }

    /*override*/
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        // Appends the facing and waterlogged properties after whatever BlockBase declares, giving
        // each lattice state both values.
        builder.func_206894_a(new Property<?>[] { 
            BlockStateProperties.field_208157_J, 
            BlockStateProperties.field_208198_y 
        });
    }
    
    
    /*override*/
    public String itemid_prefix(){ return "stb_"; }
    
    /*IFlammable*/

    /*override*/
    public void setFireinfo(int flammability, int encouragement) {
        // The only writer of both fire fields. Before any call both read 0, so getFlammability and
        // getFireSpreadSpeed report 0 for every face.
        this._flammability = flammability;
        this._firespreadspeed = encouragement;
    }
    
    /*override*/
    public int getFlammability(BlockState state, IBlockReader environ, BlockPos pos, Direction face) {
        return _flammability;
    }

    /*override*/
    public int getFireSpreadSpeed(BlockState state, IBlockReader environ, BlockPos pos, Direction face) {
        return _firespreadspeed;
    }

    /*IWaterLoggable*/

    /*override*/ @SuppressWarnings("deprecation")
    public FluidState func_204507_t(BlockState state) {
        // A waterlogged lattice reports the state of Fluids.field_204546_a, built with false.
        // Otherwise it falls back to the parent's fluid state.
        return (Boolean) state.func_177229_b(BlockStateProperties.field_208198_y) ? 
                Fluids.field_204546_a.func_207204_a(false) : 
                super.func_204507_t(state);
    }

    /*override*/ @SuppressWarnings("deprecation")
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // Returns the same box for every facing and waterlog value, a full 16x16 footprint 7
        // pixels high, so rotation never changes the outline.
        return STANDARD_SHAPE;
    }

    /*override*/
    public BlockState func_196258_a(BlockItemUseContext use) {
        BlockState state = this.func_176223_P();
        // Reads the fluid already at the placement position, so a lattice placed into that fluid
        // starts waterlogged.
        FluidState fluidstate = use.func_195991_k().func_204610_c(use.func_195995_a());
        return state
            .func_206870_a(BlockStateProperties.field_208198_y,fluidstate.func_206886_c()==Fluids.field_204546_a)
            .func_206870_a(BlockStateProperties.field_208157_J,use.func_195992_f());
    }

    /*override*/ @SuppressWarnings("deprecation")
    public boolean func_196266_a(BlockState state, IBlockReader world, BlockPos pos, PathType type) {
        // Passable only for water-type paths, and only where the position currently holds fluid in
        // FluidTags.field_206959_a; every other path type is refused.
        return type == PathType.WATER && world.func_204610_c(pos).func_206884_a(FluidTags.field_206959_a);
    }

    /*override*/ @SuppressWarnings("deprecation")
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
        // While waterlogged, every neighbour change schedules a fluid tick at this position using
        // the fluid's own tick delay for this world, so the contained fluid keeps interacting with
        // its surroundings. The parent update then runs unchanged.
        if (state.func_177229_b(BlockStateProperties.field_208198_y)) {
            world.func_205219_F_().func_205360_a(currentPos,Fluids.field_204546_a,Fluids.field_204546_a.func_205569_a(world));
        }
        return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
    }

    /*override*/
    public BlockState func_185499_a(BlockState state, Rotation rotator) {
        // Rotation only turns the facing; the waterlogged flag is carried over untouched.
        return state.func_206870_a(BlockStateProperties.field_208157_J,rotator.func_185831_a(state.func_177229_b(BlockStateProperties.field_208157_J)));
    }

    /*override*/
    public BlockState func_185471_a(BlockState state, Mirror mirror) {        
        // The mirror yields a Rotation for the current facing, and the state is rotated by it,
        // which leads back to the rotate override above.
        return state.func_185907_a(mirror.func_185800_a(state.func_177229_b(BlockStateProperties.field_208157_J)));
    }

    /*override*/
    public ItemStack getItemDropped(BlockState state, Random rng, int fortune) { return createInstance(state); }

    /*override*/
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) { return BlockSupport.getBlockDrops(state,builder,false); }

    /*
     * !PUBLIC!
     */

    public final ModLogLatticeBlock autoregister() {
        // Registers under _oid with fresh item properties and returns this for chaining.
        ModBlock.autoregisterBlock(this,_oid,ModItem.newproperties());
        return this;
    }

    public static final ModLogLatticeBlock simple(String oid, Block forBlock) {
        // Construct-then-register helper: the returned lattice is already registered.
        ModLogLatticeBlock lattice = new ModLogLatticeBlock(oid,forBlock);
        lattice.autoregister();
        return lattice;
    }

    /*
     * Privates
     */

    private static final VoxelShape STANDARD_SHAPE = Block.func_208617_a(0D, 0D, 0D, 16D, 7D, 16D);
    
    protected int _flammability;
    protected int _firespreadspeed;
}
