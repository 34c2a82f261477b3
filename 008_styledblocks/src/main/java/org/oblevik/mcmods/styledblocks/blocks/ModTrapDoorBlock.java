/*
 * Defines trapdoors modelled on another block, in plain and windowed forms. doorproperties copies
 * the model block's properties and adds rules that never suffocate and never allow mob spawns; the
 * windowed form gets one extra setting and the translucent render layer. The use handler keeps
 * obsidian and powered-trapdoor model blocks from toggling by hand. Fire values come from the
 * model block or from fireproof, and drops follow the glass rule also used by slablets.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.tags.ITag;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.common.Tags;

import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.impl.block.TrapDoorBlockBase;
import org.oblevik.mcmods.styledblocks.ModInfo;
import org.oblevik.mcmods.styledblocks.RLayer;
import org.oblevik.mcmods.styledblocks.StbConfig;
import org.oblevik.mcmods.styledblocks.items.ModItem;

@SuppressWarnings("deprecation")
public class ModTrapDoorBlock extends TrapDoorBlockBase implements ITemplateNameable, IFlammable {

    static final Properties doorproperties(Block forBlock, boolean windowed) {
        Properties bp = Properties.func_200950_a(forBlock);
        // Entities never suffocate inside and mobs never spawn on these trapdoors, whatever the
        // model block allows.
        bp.func_235842_b_(BlockSupport::neverSuffocates)
          .func_235827_a_((state,world,pos,entityType)->BlockSupport.neverAllowSpawn(state,world,pos,entityType));
        if (windowed) {
            // An extra property setting applied only to the windowed form.
            bp.func_226896_b_();
        }
        return bp;
    }

    public ModTrapDoorBlock(String oid, Properties bp, Block forBlock, boolean windowed) {
        super(oid, (bp!=null)?bp:doorproperties(forBlock, windowed), false);
        _likeBlock = ()->forBlock;
        // Only the exact class copies fire values, and only when the config allows flammable
        // doors; subclasses and the disabled case keep the int defaults of 0.
        if (getClass()==ModTrapDoorBlock.class && StbConfig.flammableDoors()) {
            ModBlock.setFlammabilityFrom(forBlock, this, true);
        }
        if (windowed) {
            // Windowed doors always use the translucent layer, whatever the model block's layer
            // is.
            _pieceid = "trapdoor_windowed";
            ModBlock.setRLayer(this, RLayer.TRANSLUCENT);
        } else {
            _pieceid = "trapdoor";
            ModBlock.setRLayer(this, forBlock);
        }
    }

    public ModTrapDoorBlock(String oid, Block forBlock, boolean windowed) {
        this(oid, null, forBlock, windowed);
    }

    public String itemid_prefix() {
        return "stb_";
    }

    @Override
    @Nonnull
    public String pieceid() {
        return _pieceid;
    }

    @Override
    public void setFireinfo(int flammability, int encouragement) {
        _firespreadspeed = encouragement;
        _flammability = flammability;
    }

    public final ModTrapDoorBlock fireproof() {
        // Zeroing both values sets flammability and fire spread to 0; it returns this so it can
        // follow a factory call.
        setFireinfo(0, 0);
        return this;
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
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult target) {
        // Obsidian or powered-trapdoor model blocks pass, so a hand use never reaches the base
        // handler that toggles the door.
        if (_likeBlock.get().func_203417_a(Tags.Blocks.OBSIDIAN)
                    || _likeBlock.get().func_203417_a(_POWERED_TRAPDOOR_BLOCKS)) {
            return ActionResultType.PASS;
        }
        return super.func_225533_a_(state, world, pos, player, hand, target);
    }

    public ItemStack getItemDropped(BlockState state, Random rng, int fortune) {
        return createInstance(state);
    }

    @SuppressWarnings("deprecation") //getDrops
    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        // Glass-like model blocks keep the base drop rules; all others use the shared drop helper.
        if (_likeBlock.get().func_203417_a(Tags.Blocks.GLASS)) {
            return super.func_220076_a(state, builder);
        }
        return BlockSupport.getBlockDrops(state, builder, false);
    }

    // CONSTANTS

    static final ITag.INamedTag<Block> _POWERED_TRAPDOOR_BLOCKS = RID.Tags.forBlocks(ModInfo.rstring("powered_trapdoors_baseblocks"));

    // ATTRIBUTES

    private final Supplier<Block> _likeBlock;
    protected int _flammability;
    protected int _firespreadspeed;
    private final String _pieceid;

    // FACTORY METHODS: Given mapping, creates new block and registers it.

    public ModTrapDoorBlock autoregister() {
        // Registers the block with default item properties and returns this for chaining.
        ModBlock.autoregisterBlock(this, _oid, ModItem.newproperties());
        return this;
    }

    public static ModTrapDoorBlock simple(String oid, Block forBlock) {
        ModTrapDoorBlock trapdoor = new ModTrapDoorBlock(oid, forBlock, false);
        trapdoor.autoregister();
        return trapdoor;
    }

    public static final ModTrapDoorBlock windowed(String oid, Block forBlock) {
        ModTrapDoorBlock trapdoor = new ModTrapDoorBlock(oid, forBlock, true);
        trapdoor.autoregister();
        return trapdoor;
    }
}
