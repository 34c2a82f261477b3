/*
 * A very thin paver tile built on ModSlabletBlock, with 0.15f as its slablet value and piece id
 * "paver". It uses the model block's render layer, or CUTOUT_MIPPED when the model block has none.
 * The outline is a half-pixel plate inset half a pixel from each side, sitting at the bottom or
 * the top of the block space according to HALF. Collision reuses the bounding box of the matching
 * outline.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.state.properties.Half;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

import org.oblevik.mcmods.styledblocks.RLayer;

public class ModPathPaverBlock extends ModSlabletBlock {
    
    public ModPathPaverBlock(String oid, @Nonnull Block modelBlock) {
        super(oid,modelBlock,0.15f);
        RLayer rlayer = ModBlock.layerFrom(modelBlock);
        // A model block with no recorded layer falls back to CUTOUT_MIPPED instead of SOLID.
        ModBlock.setRLayer(this,rlayer == null ? RLayer.CUTOUT_MIPPED : rlayer);
    }
    
    /*override*/@Nonnull
    public String pieceid() { return "paver"; }

    /*override*/ @SuppressWarnings("deprecation")
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // The HALF state alone picks the plate: TOP gives the upper plate, and anything else gives
        // the bottom one.
        return state.func_177229_b(HALF)==Half.TOP ? PAVER_TOP_AABB : PAVER_BOTTOM_AABB;
    }

    /*override*/ @SuppressWarnings("deprecation")
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return state.func_177229_b(HALF)==Half.TOP ? PAVER_TOP_COLL : PAVER_BOTTOM_COLL;
    }

    /*
     * Privates
     */
    
    public static final VoxelShape PAVER_BOTTOM_AABB = Block.func_208617_a(0.5D, 0D, 0.5D, 15.5D, 0.5D, 15.5D);
    public static final VoxelShape PAVER_TOP_AABB = Block.func_208617_a(0.5D, 15.5D, 0.5D, 15.5D, 16D, 15.5D);
    /**
     * Each collision shape is built from the bounding box of its outline. Each outline is a single
     * box, so collision covers the same plate.
     */
    private static final VoxelShape PAVER_BOTTOM_COLL = VoxelShapes.func_197881_a(PAVER_BOTTOM_AABB.func_197752_a());
    private static final VoxelShape PAVER_TOP_COLL = VoxelShapes.func_197881_a(PAVER_TOP_AABB.func_197752_a());
}
