/*
 * Defines a slab that takes its slab properties, render layer and flammability from a template
 * block. A non-null render layer result marks the slab non-solid, which switches on light
 * pass-through, hiding of faces between matching slabs, and full shade brightness; solid slabs
 * defer to the parent for all three. Drops are built so that a double slab returns two items.
 * simple() creates a slab and registers it with its item.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.SlabType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.impl.block.SlabBlockBase;
import org.oblevik.mcmods.styledblocks.items.ModItem;

/**
 * Slab block textured like a template block.
 * <p>If the template uses a non-solid render layer, the slab is
 * rendered as non-solid too.
 */
public class ModSlabBlock extends SlabBlockBase implements ITemplateNameable, IFlammable {

    /**
     * Copies nothing from a template: render layer, flammability and the non-solid flag keep their
     * defaults of false and 0 unless a subclass sets them.
     */
    protected ModSlabBlock(String oid, AbstractBlock.Properties bp) {
        super(oid, bp, false);
    }
    
    public ModSlabBlock(final String oid, final Block forBlock) {
    	super(oid, ModBlock.modslabproperties(forBlock), false);
    	// Only a non-null result from setting the render layer marks the slab non-solid.
    	this._nonsolid = ModBlock.setRLayer(this, forBlock)!=null;
    	ModBlock.setFlammabilityFrom(forBlock, this, true);
    }
    
	public String itemid_prefix() {
        return "stb_";
    }
    
    @Override @Nonnull
    public String pieceid() {
    	return "slab";
    }
    
    @Override
    public void setFireinfo(final int flammability, final int encouragement) {
        this._firespreadspeed = encouragement;
        this._flammability = flammability;
    }

    @Override
    public int getFlammability(BlockState state, IBlockReader environ, BlockPos pos, Direction face) {
        return this._flammability;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, IBlockReader environ, BlockPos pos, Direction face) {
        return this._firespreadspeed;
    }

    @Override
    public ItemStack getItemDropped(BlockState state, Random rng, int fortune) {
    	// Counts halves: a DOUBLE slab drops 2 items, while a TOP or BOTTOM slab drops 1.
    	final int n = (state.func_177229_b(field_196505_a)==SlabType.DOUBLE) ? 2: 1;
    	return this.createInstance(state, n);
    }
    
    @Override
    public List<ItemStack> func_220076_a(final BlockState state, final LootContext.Builder builder) {
        return BlockSupport.getBlockDrops(state, builder, false);
    }
    
    // Non-solid slabs: let light through, hide faces between matching slabs, full brightness
    
    @Override
    public boolean func_200123_i(final BlockState state, final IBlockReader world, final BlockPos pos) {
    	return this._nonsolid ? true : super.func_200123_i(state, world, pos);
    }
    
    @Override @OnlyIn(Dist.CLIENT)
    public boolean func_200122_a(final BlockState state, final BlockState adjacentBlock, final Direction side) {
    	// Non-solid slabs hide a face only when the neighbour is this same block with an equal
    	// value of the checked state property; any other neighbour falls back to the parent's
    	// answer.
    	boolean is_super = super.func_200122_a(state, adjacentBlock, side);
    	return this._nonsolid 
    	          ? ((adjacentBlock.func_177230_c()==this) && (adjacentBlock.func_177229_b(BlockStateProperties.field_208145_at)==state.func_177229_b(BlockStateProperties.field_208145_at))) 
    	               ? true : is_super
    	          : is_super;
    }
    
    @Override @OnlyIn(Dist.CLIENT)
    public float func_220080_a(final BlockState state, final IBlockReader world, final BlockPos pos) {
    	// Full brightness keeps non-solid slabs from being shaded dark.
    	return this._nonsolid ? 1.0F : super.func_220080_a(state, world, pos);
    }

    /**
     * Registers the slab with its item under the oid and returns this for chaining.
     */
    public ModSlabBlock autoregister() {
    	ModBlock.autoregisterBlock(this, this._oid, ModItem.newproperties());
    	return this;
    }
    
    public static final ModSlabBlock simple(final String oid, final Block forBlock) {
    	ModSlabBlock slab = new ModSlabBlock(oid, forBlock);
    	slab.autoregister();
    	return slab;
    }

    
    protected int _flammability;
    protected int _firespreadspeed;
    /**
     * Set only by the template constructor; false means solid behaviour from the parent.
     */
    protected boolean _nonsolid;
	
}
