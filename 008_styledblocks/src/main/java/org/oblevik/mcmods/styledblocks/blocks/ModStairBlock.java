/*
 * Defines stair blocks modelled on another block and registered under a piece id of "stairs" or
 * "overhang"; the overhang flag changes nothing but that id. The constructor sets the render layer
 * from the model block, and a layer being set marks the stair as non-solid. That flag then changes
 * the base answers for light, shading and face hiding. Drops always go through the shared helper,
 * and the static factories build and register each instance.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.impl.block.StairsBlockBase;
import org.oblevik.mcmods.styledblocks.items.ModItem;

@SuppressWarnings("deprecation")
public final class ModStairBlock extends StairsBlockBase implements ITemplateNameable, IFlammable {

    ModStairBlock(String oid, Block modelBlock, boolean overhang) {
        super(oid, modelBlock, false);
        // Non-solid only when a render layer was set from the model block.
        _nonsolid = ModBlock.setRLayer(this, modelBlock)!=null;
        _overhang = overhang;
        ModBlock.setFlammabilityFrom(modelBlock, this, false);
    }

    public String itemid_prefix() {
        return "stb_";
    }

    @Override
    @Nonnull
    public String pieceid() {
        // Both kinds share one class, so this id is what tells them apart.
        return _overhang ? "overhang" : "stairs";
    }

    @Override
    public void setFireinfo(int flammability, int encouragement) {
        _firespreadspeed = encouragement;
        _flammability = flammability;
    }

    @Override
    public int getFlammability(BlockState state, IBlockReader environ, BlockPos pos, Direction face) {
        return _flammability;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, IBlockReader environ, BlockPos pos, Direction face) {
        return _firespreadspeed;
    }

    @Override
    public boolean func_200123_i(BlockState state, IBlockReader world, BlockPos pos) {
        // Non-solid stairs always answer true; solid ones keep the base answer.
        return _nonsolid ? true : super.func_200123_i(state, world, pos);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean func_200122_a(BlockState state, BlockState adjacent, Direction side) {
        boolean is_super = super.func_200122_a(state, adjacent, side);
        if (!_nonsolid) return is_super;
        // Unlike slablets there is no half check: any neighbour of this same block hides the
        // shared face.
        return (adjacent.func_177230_c() == this) ? true : is_super;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) {
        // Non-solid stairs return the full value 1.0, so they don't darken nearby faces.
        return _nonsolid ? 1.0f : super.func_220080_a(state, world, pos);
    }

    public ItemStack getItemDropped(BlockState state, Random rng, int fortune) {
        return createInstance(state);
    }

    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        // No glass exception here, so all drops come from the shared helper.
        return BlockSupport.getBlockDrops(state, builder, false);
    }

    // ATTRIBUTES

    private final boolean _overhang;
    protected int _flammability;
    protected int _firespreadspeed;
    protected boolean _nonsolid;

    // FACTORY METHODS: Given mapping, creates new block and registers it.

    public ModStairBlock autoregister() {
        // Registers the block with default item properties and returns this for chaining.
        ModBlock.autoregisterBlock(this, _oid, ModItem.newproperties());
        return this;
    }

    public static final ModStairBlock simple(String oid, Block modelBlock) {
        ModStairBlock stair = new ModStairBlock(oid, modelBlock, false);
        stair.autoregister();
        return stair;
    }

    public static final ModStairBlock overhang(String oid, Block modelBlock) {
        ModStairBlock overhang = new ModStairBlock(oid, modelBlock, true);
        overhang.autoregister();
        return overhang;
    }
}
