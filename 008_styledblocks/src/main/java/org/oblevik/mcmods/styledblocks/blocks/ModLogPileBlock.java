/*
 * A slab-based log pile modeled on another block, which adds a facing taken from the placement
 * context and turned by rotation and mirroring. Outside test mode it keeps the parent slab's
 * shapes; in test mode it picks BOTTOM_SHAPE, TOP_SHAPE or PILE_SHAPE from the slab type. It
 * renders in the CUTOUT layer, copies fire behaviour from the model block, and is left out of
 * creative tab listings. pile() builds and registers one with test mode off.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.SlabType;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.NonNullList;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

import org.oblevik.mcmods.styledblocks.RLayer;

public final class ModLogPileBlock extends ModSlabBlock {

    public ModLogPileBlock(String oid, Block forBlock, boolean testing) {
        super(oid,AbstractBlock.Properties.func_200950_a(forBlock).func_226896_b_());
        // Adds facing NORTH on top of the default state the slab parent already set, so the slab
        // type keeps its parent default.
        func_180632_j(func_176223_P().func_206870_a(BlockStateProperties.field_208157_J,Direction.NORTH)); 
        // Sets the parent's _nonsolid flag; whatever it changes is handled in ModSlabBlock.
        this._nonsolid = true;
        this._testmode = testing;
        ModBlock.setRLayer(this,RLayer.CUTOUT);
        ModBlock.setFlammabilityFrom(forBlock,this,true);
    }
    
    /*override*/
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        // Keeps the slab properties from the parent and appends the facing.
        builder.func_206894_a(new Property<?>[] { BlockStateProperties.field_208157_J });
    }

    /*override*/ @SuppressWarnings("deprecation")
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        if (!_testmode) return super.func_220053_a(state, world, pos, context);
        // Test-mode shapes by slab type: DOUBLE covers y 0 to 14, TOP covers y 9 to 16, and
        // BOTTOM, or any other value, covers y 0 to 7.
        switch ((SlabType) state.func_177229_b(field_196505_a)) {
            case DOUBLE: return PILE_SHAPE;
            case TOP: return TOP_SHAPE;
            case BOTTOM: default: return BOTTOM_SHAPE;
        }
    }

    /*override*/
    public BlockState func_196258_a(BlockItemUseContext use) {
        // The parent decides the slab type and its other properties first; only the facing is
        // overlaid afterwards, from the placement context.
        BlockState state = super.func_196258_a(use);

        return state.func_206870_a(BlockStateProperties.field_208157_J,use.func_195992_f());
    }

    /*override*/
    public BlockState func_185499_a(BlockState state, Rotation rotator) {
        // Rotation changes only the facing; the slab type stays as it was.
        return state.func_206870_a(BlockStateProperties.field_208157_J,rotator.func_185831_a(state.func_177229_b(BlockStateProperties.field_208157_J)));
    }

    /*override*/
    public BlockState func_185471_a(BlockState state, Mirror mirror) {
        // The mirror is turned into a Rotation for the current facing and applied to the whole
        // state.
        return state.func_185907_a(mirror.func_185800_a(state.func_177229_b(BlockStateProperties.field_208157_J)));
    }

    /*
     * !PUBLIC!
     */

    /*override*/
    public void func_149666_a(ItemGroup tab, NonNullList<ItemStack> list) { } //not listed in creative tabs

    public static final ModLogPileBlock pile(String oid, Block forBlock) {
        // Passes false for testing, so registered piles use the parent slab's shapes.
        ModLogPileBlock logpile = new ModLogPileBlock(oid,forBlock,false);
        logpile.autoregister();
        return logpile;
    }
    
    
    /*
     * Privates
     */

    static final VoxelShape STANDARD_SHAPE = Block.func_208617_a(0D, 0D, 0D, 16D, 7D, 16D);
    /**
     * The bottom and top shapes are each 7 pixels thick and leave a gap from y 7 to y 9. The
     * double pile stops at 14 rather than filling the whole block.
     */
    static final VoxelShape BOTTOM_SHAPE = Block.func_208617_a(0D, 0D, 0D, 16D, 7D, 16D);
    static final VoxelShape TOP_SHAPE = Block.func_208617_a(0D, 9D, 0D, 16D, 16D, 16D);
    static final VoxelShape PILE_SHAPE = Block.func_208617_a(0D, 0D, 0D, 16D, 14D, 16D);
    
    protected int _flammability;
    protected int _firespreadspeed;
    private final boolean _testmode;
}
