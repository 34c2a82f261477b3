/*
 * Wall piece that copies its render layer and fire behaviour from a model block and drops a single
 * copy of itself. Fire values start at zero and are changed only through setFireinfo.
 * autoregister, or the static simple shortcut, registers the block with its item.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.impl.block.WallBlockBase;
import org.oblevik.mcmods.styledblocks.items.ModItem;

/**
 * Custom wall block. Typically <b>autowired</b> off {@linkplain BlocksBuilder}
 * but can be done solo also via static {@link #simple} method.
 */
public final class ModWallBlock extends WallBlockBase implements ITemplateNameable, IFlammable {

    /**
     * Both values read 0 until setFireinfo assigns them; the getters return them for every state,
     * position and face.
     */
    protected int _flammability;
    protected int _firespreadspeed;

    public ModWallBlock(String oid, Block modelBlock) {
        super(oid, modelBlock, false);
        // Unlike the vertical slab, the result of setRLayer is not kept, so the wall has no
        // non-solid render overrides.
        ModBlock.setRLayer(this, modelBlock);
        ModBlock.setFlammabilityFrom(modelBlock, this, false);
    }

    public String itemid_prefix() {
        return "stb_";
    }

    /**
     * Piece base translation-key value for this gizmo.
     * Used when creating full ID. For walls this is <tt>wall</tt>.
     */
    @Nonnull
    @Override
    public String pieceid() {
        return "wall";
    }

    @Override
    public void setFireinfo(int flammability, int encouragement) {
        // The second argument becomes the spread speed and the first the flammability.
        _firespreadspeed = encouragement;
        _flammability = flammability;
    }

    public int getFlammability(BlockState state, IBlockReader environ, BlockPos pos, Direction face) {
        return _flammability;
    }

    public int getFireSpreadSpeed(BlockState state, IBlockReader environ, BlockPos pos, Direction face) {
        return _firespreadspeed;
    }

    public ItemStack getItemDropped(BlockState state, Random rng, int fortune) {
        // A wall always drops exactly one instance of itself, whatever the state.
        return createInstance(state);
    }

    @SuppressWarnings("deprecation")
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        return BlockSupport.getBlockDrops(state, builder, false);
    }

    public ModWallBlock autoregister() {
        ModBlock.autoregisterBlock(this, _oid, ModItem.newproperties());
        return this;
    }

    public static final ModWallBlock simple(String oid, Block modelBlock) {
        // Builds and registers the wall in one call, bypassing the builder.
        ModWallBlock wall = new ModWallBlock(oid, modelBlock);
        wall.autoregister();
        return wall;
    }
}
