/*
 * A pane block modeled on another block, which can also be built as bars. The constructor derives
 * a render layer and a _solid flag from the model block's layer. That flag turns off pathfinding
 * passage and the parent's adjacent-side check. Drops follow the model block: if it is in the
 * Tags.Blocks.GLASS tag the parent's loot handling is used, otherwise BlockSupport.getBlockDrops.
 * paneproperties builds default properties from the model block, while simple() and bars()
 * construct and register one.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.pathfinding.PathType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.Tags;

import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.impl.block.PaneBlockBase;
import org.oblevik.mcmods.styledblocks.RLayer;
import org.oblevik.mcmods.styledblocks.items.ModItem;

public class ModPaneBlock extends PaneBlockBase implements ITemplateNameable, IFlammable {

    public ModPaneBlock(String oid, boolean bars, @Nonnull Block forBlock, @Nullable AbstractBlock.Properties bp) {
        // Properties supplied by the caller take priority; only a null bp falls back to
        // paneproperties(forBlock).
        super(oid,bp!=null ? bp : paneproperties(forBlock),false);
        this._likeBlock = () -> forBlock;
        RLayer rlayer = ModBlock.layerFrom(forBlock);
        // Cutout when bars were requested, when the model block renders CUTOUT_MIPPED, or when the
        // model block is Blocks.field_222420_lI.
        final boolean cutout = (bars || rlayer==RLayer.CUTOUT_MIPPED || forBlock==Blocks.field_222420_lI);
        // Solid only when the pane is not cutout and the model block has no recorded layer. For
        // example, a model block in CUTOUT gives cutout false but a non-null rlayer, so _solid is
        // false and the next line picks TRANSLUCENT.
        this._solid = !cutout && rlayer==null;
        ModBlock.setRLayer(this,cutout ? RLayer.CUTOUT_MIPPED : (rlayer==null ? RLayer.SOLID : RLayer.TRANSLUCENT));
        // Copies the model block's fire values. Until setFireinfo is called, both fire fields read
        // 0.
        ModBlock.setFlammabilityFrom(forBlock,this,true);
    }

    /*IModBlock*/
    public String itemid_prefix(){ return "stb_"; }
    
    /*override*/@Nonnull
    public String pieceid() { return "pane"; }

    /*IFlammable*/

    /*override*/
    public void setFireinfo(int flammability, int encouragement) {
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
    
    /*override*/
    public boolean func_196266_a(BlockState state, IBlockReader world, BlockPos pos, PathType type) {
        // A solid pane never lets mobs path through it; non-solid panes defer to the parent.
        return _solid ? false : super.func_196266_a(state, world, pos, type);
    }

    /*override*/
    @OnlyIn(Dist.CLIENT)
    public boolean func_200122_a(BlockState state, BlockState adjacentBlockState, Direction side) {
        // Solid panes never report a side as hidden against a neighbour; only non-solid panes use
        // the parent's test.
        return _solid ? false : super.func_200122_a(state, adjacentBlockState, side);
    }
    
    /*override*/
    public ItemStack getItemDropped(BlockState state, Random rng, int fortune) { return createInstance(state); }
    
    /*override*/
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        // The supplier is read at drop time, so the glass-tag check happens on each drop rather
        // than once at construction.
        return _likeBlock.get().func_203417_a(Tags.Blocks.GLASS) ? super.func_220076_a(state, builder) : BlockSupport.getBlockDrops(state, builder, false);
    }

    /*
     * !PUBLIC!
     */

    public final ModPaneBlock autoregister() {
        // Registers under _oid with fresh item properties and returns this for chaining.
        ModBlock.autoregisterBlock(this,_oid,ModItem.newproperties());
        return this;
    }

    public static final ModPaneBlock simple(String oid, Block modelBlock) {
        // Plain pane: bars=false, so the cutout choice depends only on the model block's layer or
        // identity.
        ModPaneBlock pane = new ModPaneBlock(oid,false,modelBlock,null);
        pane.autoregister();
        return pane;
    }
    
    public static final ModPaneBlock bars(String oid, Block modelBlock) {
        // Bars pane: bars=true always forces the CUTOUT_MIPPED layer and leaves _solid false.
        ModPaneBlock bars = new ModPaneBlock(oid,true,modelBlock,null);
        bars.autoregister();
        return bars;
    }
    
    /*
     * Privates
     */
    
    public static final AbstractBlock.Properties paneproperties(Block forBlock) {
        AbstractBlock.Properties bp;
        if (forBlock==null) { 
            // A null model block falls back to the properties of Blocks.field_150410_aZ.
            bp = AbstractBlock.Properties.func_200950_a(Blocks.field_150410_aZ);
        } else {
            bp = AbstractBlock.Properties.func_200950_a(forBlock);
            // Light passes through from the model block's default state. A model block emitting 15
            // gives a pane emitting 15, while 0 leaves the copied properties unchanged.
            final int ll = forBlock.func_176223_P().func_185906_d();
            if (ll>0) bp.func_235838_a_(BlockSupport.lightLevel(ll));
            // func_208770_d is applied only for Blocks.field_222420_lI, the same block that forces
            // the cutout layer in the constructor.
            if (forBlock==Blocks.field_222420_lI) bp.func_208770_d();
        }
        return bp;
    }

    private final boolean _solid;
    protected int _flammability;
    protected int _firespreadspeed;
    private Supplier<Block> _likeBlock; //block this pane is modeled on; decides its drops
}
