/*
 * Defines the shared block behaviour for the contraption blocks, using the vanilla hopper's facing
 * and enabled properties. The state is packed into metadata: the low three bits hold the facing
 * index and bit 3 is set only when the block is disabled. Placement picks a facing from the
 * clicked face, and both block addition and neighbour changes recompute the enabled flag from
 * redstone power. Rotation through rotateBlock or rotateHopper follows a fixed five-step facing
 * cycle that skips UP.
 */
package org.oblevik.mcmods.smarthoppers.contraptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHopper;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.stats.StatList;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Base block implementation for all smarthopper related blocks.
 */
public abstract class ContraptionBlock extends BlockContainerSkeleton {

    protected ContraptionBlock(GUIID oid){
        super(oid,MinecraftGlue.Material_metal);
        // The default state faces DOWN and is enabled, matching what placement produces when the
        // clicked face gives no sideways direction.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(BlockHopper.field_176430_a,EnumFacing.DOWN).func_177226_a(
            BlockHopper.field_176429_b,true));
        func_149672_a(MinecraftGlue.Block_soundType_Metal);
        Contraptions.init_hopper_strength(this);
        func_149647_a(MinecraftGlue.CreativeTabs_redstone); //HOPPER in vanilla
    }

    // metadata helpers (note, the specific bit usage + meaning is from the vanilla hopper block)

    public static EnumFacing getFacing(int meta){
        // Masks off the enabled bit so that only the facing index is decoded; for meta 13 the
        // result is 13 & 7 = 5.
        return EnumFacing.func_82600_a(meta & 0x07);
    }

    public static boolean isEnabled(int meta){
        // Bit 3 is inverted: a clear bit means enabled, so meta 13 (bit 3 set) reads as disabled
        // and meta 5 reads as enabled.
        return (meta & 0x08) != 0x08;
    }

    // min view required overrides

    @Override protected BlockStateContainer func_180661_e(){
        return new BlockStateContainer(this,new IProperty[]{BlockHopper.field_176430_a,BlockHopper.field_176429_b});
    }

    /**
     * Meta-to-state decoding relies on both static helpers, so it must stay the exact inverse of
     * the state-to-meta encoder below.
     */
    @Override public IBlockState func_176203_a(int bits){
        return func_176223_P().func_177226_a(BlockHopper.field_176430_a,getFacing(bits)).func_177226_a(BlockHopper.field_176429_b,isEnabled(bits));
    }

    /**
     * Facing EAST (index 5) while disabled encodes to 5 | 8 = 13, and the decoder above restores
     * both values from that number.
     */
    @Override public int func_176201_c(IBlockState istate){
        int bits = 0;
        bits |= ((EnumFacing)istate.func_177229_b(BlockHopper.field_176430_a)).func_176745_a();
        if(!(Boolean)istate.func_177229_b(BlockHopper.field_176429_b)) bits |= 0x08; //false is disabled is 1
        return bits;
    }

    // bounding box & collisions defns (from vanilla hopper)

    @Override public AxisAlignedBB func_185496_a(IBlockState istate,IBlockAccess world,BlockPos pos){
        return ContraptionMeasurements.SMHOPPER_BLOCK_AABB;
    }

    @Override public void func_185477_a(IBlockState istate,World world,BlockPos pos,AxisAlignedBB entityBox,List<AxisAlignedBB> collidingBoxes,
            @Nullable Entity entity,boolean unused){
        // Each part box is tested separately against the entity box, so the collision shape is the
        // union of five boxes rather than the single selection box.
        func_185492_a(pos,entityBox,collidingBoxes,ContraptionMeasurements.HOPPER_BASE_AABB);
        func_185492_a(pos,entityBox,collidingBoxes,ContraptionMeasurements.HOPPER_EAST_AABB);
        func_185492_a(pos,entityBox,collidingBoxes,ContraptionMeasurements.HOPPER_WEST_AABB);
        func_185492_a(pos,entityBox,collidingBoxes,ContraptionMeasurements.HOPPER_SOUTH_AABB);
        func_185492_a(pos,entityBox,collidingBoxes,ContraptionMeasurements.HOPPER_NORTH_AABB);
    }
    
    // misc optional overrides
    
    @Override public IBlockState func_180642_a(World world,BlockPos pos,EnumFacing facing,float hitX,float hitY,float hitZ,int meta,EntityLivingBase placer){
        // The facing is the opposite of the clicked face. Clicking the side of a block to the east
        // gives EAST. Clicking the underside of a block gives UP as the opposite, which is
        // replaced by DOWN.
        EnumFacing opposite_face = facing.func_176734_d();
        if(opposite_face == EnumFacing.UP){
            opposite_face = EnumFacing.DOWN;  //can't be up
        }
        return func_176223_P().func_177226_a(BlockHopper.field_176430_a,opposite_face).func_177226_a(BlockHopper.field_176429_b,true); //powered assumes world will scan it and figure out powered 
    }
    
    @Override protected void onGuiOpened(World world,BlockPos pos,IBlockState istate,EntityPlayer player){
        player.func_71029_a(StatList.field_188084_R);
    }
    
    @Override public void func_176213_c(World world,BlockPos pos,IBlockState istate){
        // Runs when the block is added so that a block placed next to a powered source starts out
        // disabled.
        updateState(world,pos,istate);
    }
    
    @Override public void func_189540_a(IBlockState istate,World world,BlockPos pos,Block whatblock,BlockPos neighbor){
        updateState(world,pos,istate);
    }
    
    private void updateState(World world,BlockPos pos,IBlockState istate){
        // Enabled is the inverse of redstone power: a powered block becomes disabled.
        boolean powered_flag = !world.func_175640_z(pos);
        // Writes only when the value actually changes, so a neighbour update that leaves power the
        // same causes no new state write.
        if(powered_flag!=(Boolean)istate.func_177229_b(BlockHopper.field_176429_b)){
            world.func_180501_a(pos,istate.func_177226_a(BlockHopper.field_176429_b,powered_flag),4);
        }
    }
    
    // from vanilla hopper
    
    @Override public boolean func_185481_k(IBlockState istate){return true;}

    // model render state
    
    @Override public boolean func_149686_d(IBlockState istate){return false;}
    
    @Override public boolean func_149662_c(IBlockState istate){return false;}  //needs cutout layer

    @Override @SideOnly(Side.CLIENT) public boolean func_176225_a(IBlockState istate,IBlockAccess world,BlockPos pos,EnumFacing side){
        return true;
    }

    @Override public EnumBlockRenderType func_149645_b(IBlockState istate){
        return EnumBlockRenderType.MODEL;
    }

    @Override @SideOnly(Side.CLIENT) public BlockRenderLayer func_180664_k(){
        return BlockRenderLayer.CUTOUT_MIPPED;
    }
    
    @Override public boolean isSideSolid(IBlockState base_state,IBlockAccess world,BlockPos pos,EnumFacing side){
        // The top face always reports solid; every other side uses the parent's answer.
        return side==EnumFacing.UP ? true : super.isSideSolid(base_state,world,pos,side);
    }
    
    @Override public MapColor func_180659_g(IBlockState istate,IBlockAccess aworld,BlockPos pos){ //from vanilla hopper
        return MinecraftGlue.MapColor_STONE;
    }

    // block rotation & mirror support

    /**
     * Rotates the block with 'rot' angle about the y axis (the vertical).
     */
    @Override public IBlockState func_185499_a(IBlockState istate,Rotation rot){
        // Only the facing is turned; the enabled flag carries over unchanged.
        return istate.func_177226_a(BlockHopper.field_176430_a,rot.func_185831_a((EnumFacing)istate.func_177229_b(BlockHopper.field_176430_a)));
    }
    
    /**
     * Mirrors the block's facing using 'mirrorIn'.
     */
    @Override public IBlockState func_185471_a(IBlockState istate,Mirror mirrorIn){
        // Converts the mirror into a rotation for the current facing and applies it, which goes
        // back through the rotate method above.
        return istate.func_185907_a(mirrorIn.func_185800_a((EnumFacing)istate.func_177229_b(BlockHopper.field_176430_a)));
    }

    /**
     * Maps each facing to its successor in the rotation cycle. UP is never a key, so it falls
     * through to the default in rotateHopper.
     */
    static final Map<EnumFacing,EnumFacing> _HOPPER_ROTATIONS = new HashMap<>();

    static {
        _HOPPER_ROTATIONS.put(EnumFacing.NORTH,EnumFacing.DOWN);
        _HOPPER_ROTATIONS.put(EnumFacing.DOWN,EnumFacing.EAST);
        _HOPPER_ROTATIONS.put(EnumFacing.EAST,EnumFacing.SOUTH);
        _HOPPER_ROTATIONS.put(EnumFacing.SOUTH,EnumFacing.WEST);
        _HOPPER_ROTATIONS.put(EnumFacing.WEST,EnumFacing.NORTH);
    }

    /**
     * Rotates the hopper found at 'pos' to the next facing in the
     * NORTH, DOWN, EAST, SOUTH, WEST cycle.
     */
    public static void rotateHopper(World world,BlockPos pos){
        final IBlockState istate = world.func_180495_p(pos);
        // A hopper facing UP, or any facing missing from the map, moves to NORTH; from there the
        // cycle runs NORTH, DOWN, EAST, SOUTH, WEST and back to NORTH.
        final EnumFacing next = _HOPPER_ROTATIONS.getOrDefault(istate.func_177229_b(BlockHopper.field_176430_a),EnumFacing.NORTH);
        world.func_175656_a(pos,istate.func_177226_a(BlockHopper.field_176430_a,next));
    }

    /**
     * Rotates this block to its next hopper facing.
     * @param ignored Requested face; ignored as hoppers follow their own rotation cycle
     * @return Always true
     */
    @Override public boolean rotateBlock(World world,BlockPos pos,EnumFacing ignored){
        // Reports success even though the requested face is ignored, because the cycle alone picks
        // the next facing.
        rotateHopper(world,pos);
        return true;
    }
}
