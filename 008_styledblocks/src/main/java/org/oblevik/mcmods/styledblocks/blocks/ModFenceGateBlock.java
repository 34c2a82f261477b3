/*
 * Defines a fence gate styled after a model block. The constructor copies the model's render layer
 * and passes the model to setFlammabilityFrom. The piece id is "fence_gate" and the item prefix is
 * "stb_". setFireinfo stores the fire values that the two getters return for any position or face.
 * Loot goes through BlockSupport.getBlockDrops, and simple() builds and registers a gate in one
 * call.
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
import org.oblevik.mcmods.lib.impl.block.FenceGateBlockBase;
import org.oblevik.mcmods.styledblocks.items.ModItem;

/**
 * Fence gate variant adapted for {@linkplain StyledBlocksMod}. Its flammability
 * is taken from the model block.
 */
public final class ModFenceGateBlock extends FenceGateBlockBase implements ITemplateNameable, IFlammable {

    /**
     * Both default to 0 until setFireinfo assigns them.
     */
    protected int _flammability, _firespreadspeed;

    public ModFenceGateBlock(String oid, Block forBlock) {
        super(oid, forBlock, false);
        ModBlock.setRLayer(this, forBlock);
        // true is passed, the same as for fences; ModDoorBlock passes false.
        ModBlock.setFlammabilityFrom(forBlock, this, true);
    }

    public String itemid_prefix() {
        return "stb_";
    }

    @Override
    public @Nonnull String pieceid() {
        return "fence_gate";
    }

    @Override // from IFlammable
    public void setFireinfo(int flammability, int encouragement) {
        // The second parameter becomes the spread speed, so argument order matters to callers.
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

    /**
     * rng and fortune are ignored; the drop is built from the state alone.
     */
    public ItemStack getItemDropped(BlockState state, Random rng, int fortune) {
        return createInstance(state);
    }

    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        // Every state of the gate yields loot through the shared helper.
        return BlockSupport.getBlockDrops(state, builder, false);
    }

    public ModFenceGateBlock autoregister() {
        ModBlock.autoregisterBlock(this, _oid, ModItem.newproperties());
        return this;
    }

    /**
     * Construction and registration happen together; the registered instance is returned.
     */
    public static final ModFenceGateBlock simple(String oid, Block modelBlock) {
        ModFenceGateBlock it = new ModFenceGateBlock(oid, modelBlock);
        return it.autoregister();
    }
}
