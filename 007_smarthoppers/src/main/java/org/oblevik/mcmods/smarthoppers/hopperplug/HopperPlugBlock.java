/*
 * Shared base for the hopper-plug slab blocks: the constructor sets the common stone sound, name
 * and redstone creative tab, and ties the block to its SmartItemOid profile. Both variants drop
 * the Contraptions.hopperplug item and forward block events to a HopperPlugTileEntity at their
 * position. Client-side face culling draws a face when the bounding box is inset on that side, and
 * otherwise asks the neighbour whether it hides the face. Subclasses supply func_149915_a and the
 * func_176552_j answer, and HopperPlugSlabBlock extends autoregister to register the whole family.
 */
package org.oblevik.mcmods.smarthoppers.hopperplug;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.BlockStoneSlab;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.SoundType;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionImpl;
import org.oblevik.mcmods.smarthoppers.core.PlainBlock;

/**
 * Contraption blocks built on a slab core. See <code>Contraptions</code> for canonical variants.
 * Only the outer side faces of the block are rendered; see block_shouldSideBeRendered().
 */
public abstract class HopperPlugBlock extends BlockStoneSlab implements ITileEntityProvider, IContraptionImpl {

    /**
     * Profile returned by profile(); its fmlid is the id used by autoregister.
     */
    protected final SmartItemOid _oid;

    public HopperPlugBlock(SmartItemOid oid) {
        this.field_149758_A=true;
        this._oid=oid;
        Contraptions.init_hopperplug_strength(this);
        func_149672_a(MinecraftGlue.Block_soundType_Stone);
        // Both subclasses get this same name, built from the single-slab id whatever _oid is
        // passed in.
        func_149663_c("hord_"+SmartItemOid.HopperPlugSSlab.fmlid());
        func_149647_a(MinecraftGlue.CreativeTabs_redstone);
        func_149649_H();
    }
    
    /**
     * Returns this so a call can be chained onto construction; subclasses that override it call
     * this first.
     */
    public BlockStoneSlab autoregister() {
        PlainBlock.autoregisterBlock(this, _oid.fmlid(), null);
        return this;
    }
    
    @Override
    public final SmartItemProfile profile() {
        return this._oid;
    }
    
    @Override
    public String func_150002_b(int meta) {
        // Ignores meta, so every meta value yields the same name string.
        return super.func_149739_a(); 
    }
        
    @Override
    public IProperty<?>[] getBlockstateExcludedProperties() { //KILL THE VARIANT STATE!!!
        // A one-element array holding the stone-slab variant property, which HopperPlugFullBlock
        // pins to STONE in its default state.
        IProperty<?>[] excls = new IProperty<?>[1];
        excls[0]= BlockStoneSlab.field_176556_M;
        return excls;
    }
    
    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune)
    {
        // Ignores state, rand and fortune, so breaking either variant gives the same item.
        return Item.func_150898_a(Contraptions.hopperplug);
    }
    
    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        super.func_180663_b(world, pos, state);
        world.func_175713_t(pos);
    }
    
    @Override
    public Block func_149672_a(SoundType sound) { //widened to public
        return super.func_149672_a(sound);
    }
    
    @Override
    public boolean func_189539_a(IBlockState state, World world, BlockPos pos, int eventID, int eventParam) {
        super.func_189539_a(state, world, pos, eventID, eventParam);
        TileEntity tileentity = world.func_175625_s(pos);
        // Returns false when the tile entity at pos is missing or of another type; otherwise that
        // tile entity's func_145842_c decides.
        return !(tileentity instanceof HopperPlugTileEntity) ? false : tileentity.func_145842_c(eventID, eventParam);
    }
    
    @Override
    public void func_149666_a(CreativeTabs tabs, NonNullList<ItemStack> resultList) {
        if (!func_176552_j()) {
            resultList.add(new ItemStack(this)); //i.e. only the single slab shows in tab
        }
    }
    
    @SideOnly(Side.CLIENT)
    boolean block_shouldSideBeRendered(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        // Checks run in order DOWN, UP, NORTH, SOUTH, WEST, EAST. A side returns true when its
        // matching box bound lies strictly inside the 0..1 range; for UP, a box whose
        // field_72337_e is 0.5 is drawn whatever sits above. Only when that bound touches the cell
        // edge is the neighbour at pos.func_177972_a(side) asked whether it blocks rendering on
        // the facing side.
        AxisAlignedBB aabb=state.func_185900_c(world, pos);
        return side==EnumFacing.DOWN && aabb.field_72338_b>0.0D ? true
                : (side==EnumFacing.UP && aabb.field_72337_e<1.0D ? true
                        : (side==EnumFacing.NORTH && aabb.field_72339_c>0.0D ? true
                                : (side==EnumFacing.SOUTH && aabb.field_72334_f<1.0D ? true
                                        : (side==EnumFacing.WEST && aabb.field_72340_a>0.0D ? true : 
                                            (side==EnumFacing.EAST && aabb.field_72336_d<1.0D ? true : !world.func_180495_p(pos.func_177972_a(side)).doesSideBlockRendering(world, pos.func_177972_a(side), side.func_176734_d()))))));
    }
    
    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_176225_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        // Full blocks go straight to the helper; for the slab, a horizontal side the helper
        // rejects returns false at once, and every other case ends in the helper's answer.
        if (func_176552_j()) return block_shouldSideBeRendered(state,world,pos,side);
        else if (side!=EnumFacing.UP && side!=EnumFacing.DOWN && !block_shouldSideBeRendered(state,world,pos,side)) return false;
        else return block_shouldSideBeRendered(state,world,pos,side);
    }
    
    @SideOnly(Side.CLIENT)
    protected static boolean isHalfSlab(IBlockState state) {
        Block block=state.func_177230_c();
        // True when the static BlockSlab check accepts the state, or when the block is a BlockSlab
        // whose func_176552_j is false.
        return BlockSlab.func_185675_i(state) || (block instanceof BlockSlab) && !((BlockSlab)block).func_176552_j();
    }
}
