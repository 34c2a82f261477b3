/*
 * Defines door blocks styled after a model block, either plain or windowed. The constructor takes
 * the block properties it is given, or builds them from the model block and the windowed flag. It
 * then picks the piece id and render layer from the windowed flag, and may copy flammability from
 * the model. The static factories build a door and register it in one step. Fire values are stored
 * by setFireinfo and returned unchanged by both fire getters. Only the lower half of a door
 * produces loot; the upper half yields an empty list.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.impl.block.DoorBlockBase;
import org.oblevik.mcmods.styledblocks.RLayer;
import org.oblevik.mcmods.styledblocks.StbConfig;
import org.oblevik.mcmods.styledblocks.items.ModItem;

/**
 * Door type variants adapted for {@linkplain StyledBlocksMod}.
 */
public final class ModDoorBlock extends DoorBlockBase implements ITemplateNameable, IFlammable {

    /**
     * Both values stay 0 until setFireinfo is called, and that 0 is what the getters then return
     * for every position and face.
     */
    protected int _flammability, _firespreadspeed;
    private final String _pieceid;

    public ModDoorBlock(String oid, @Nullable AbstractBlock.Properties bp, Block modelBlock, boolean windowed) {
        // A null bp means the properties are derived from modelBlock and windowed via
        // ModTrapDoorBlock.doorproperties; a non-null bp is used as given.
        super(oid, (bp!=null ? bp : ModTrapDoorBlock.doorproperties(modelBlock, windowed)), false);
        // The exact-class check means subclasses never copy flammability here, even when the
        // config enables flammable doors; passing false differs from the fence pieces, which pass
        // true.
        if ((getClass() == ModDoorBlock.class) && StbConfig.flammableDoors()) ModBlock.setFlammabilityFrom(modelBlock, this, false);
        // Windowed doors always render translucent whatever the model block uses; plain doors copy
        // the model block's render layer.
        if (windowed) {
            this._pieceid = "door_windowed";
            ModBlock.setRLayer(this, RLayer.TRANSLUCENT);
        } else {
            this._pieceid = "door";
            ModBlock.setRLayer(this, modelBlock);
        }
    }

    public ModDoorBlock(String oid, Block modelBlock, boolean windowed) {
        this(oid, null, modelBlock, windowed);
    }

    public String itemid_prefix() {
        return "stb_";
    }

    @Override
    public @Nonnull String pieceid() {
        return _pieceid;
    }

    /**
     * The second argument is stored as the fire spread speed, so callers must pass flammability
     * first.
     */
    @Override // from IFlammable
    public void setFireinfo(int flammability, int encouragement) {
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

    /**
     * rng and fortune are ignored; the dropped stack is whatever createInstance builds from the
     * state.
     */
    public ItemStack getItemDropped(BlockState state, Random rng, int fortune) {
    	return createInstance(state);
    }

    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        // Example: breaking a door whose upper half is in field_176523_O returns an empty list,
        // while the lower half goes through BlockSupport.getBlockDrops.
        return state.func_177229_b(field_176523_O)==DoubleBlockHalf.LOWER ? BlockSupport.getBlockDrops(state, builder, false)
                                                                          : new ArrayList<>();
    }

    /**
     * Returns this so the factories can build and register in one expression.
     */
    public ModDoorBlock autoregister() {
        ModBlock.autoregisterBlock(this, _oid, ModItem.newproperties());
        return this;
    }

    public static final ModDoorBlock simple(String oid, Block modelBlock) {
        ModDoorBlock it = new ModDoorBlock(oid, modelBlock, false);
        return it.autoregister();
    }

    public static final ModDoorBlock windowed(String oid, Block modelBlock) {
        ModDoorBlock it = new ModDoorBlock(oid, modelBlock, true);
        return it.autoregister();
    }

    /**
     * Return the instance registered using a start visibility set by <code>start_hidden</code>.
     * @param oid       obj id of model
     * @param modelBlock what to copy
     * @param start_hidden true to hide the door by default
     * @return new instance
     */
    public static final ModDoorBlock windowed(String oid, Block modelBlock, boolean start_hidden) {
        // Registration happens inside windowed(oid, modelBlock) before the hidden flag is set, so
        // the flag is applied to an already registered instance.
        ModDoorBlock it = windowed(oid, modelBlock);
        it.setHiddenByDefault(start_hidden);
        return it;
    }

    /** Return new windowed or simple door made of metal material. */
    public static final ModDoorBlock metalic(String oid, Block modelBlock, boolean windowed) {
        // Properties come from the model block but with the material replaced by
        // Material.field_151573_f.
        AbstractBlock.Properties bp = BlockSupport.blockproperties(modelBlock, Material.field_151573_f);
        if (windowed) bp.func_226896_b_();
        // Because bp is non-null here, the constructor skips doorproperties and uses these metal
        // properties.
        ModDoorBlock it = new ModDoorBlock(oid, bp, modelBlock, windowed);
        return it.autoregister();
    }
}
