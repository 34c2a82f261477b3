/*
 * A thin horizontal bar plate built on ModSlabletBlock, with piece id "horiz_bar" and the
 * CUTOUT_MIPPED render layer. Its shape is a 2-pixel-thick slab near the bottom or the top of the
 * block space, picked by the HALF state. Pathfinding treats it as passable for every path type.
 * horiz() constructs and registers one.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.pathfinding.PathType;
import net.minecraft.state.properties.Half;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

import org.oblevik.mcmods.styledblocks.RLayer;

public class ModHorizontalBarsBlock extends ModSlabletBlock {

    public ModHorizontalBarsBlock(String oid, @Nonnull Block forBlock) {
        // Builds properties from the model block with blockproperties(forBlock,0.f), applies
        // func_226896_b_, and passes 0.0f as the slablet value.
        super(oid, forBlock, 0.0f, blockproperties(forBlock,0.f).func_226896_b_());
        this._pieceid = "horiz_bar";
        ModBlock.setRLayer(this,RLayer.CUTOUT_MIPPED);
    }

   /*override*/@SuppressWarnings("deprecation")
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return state.func_177229_b(HALF)==Half.TOP ? BARS_TOP_AABB : BARS_BOTTOM_AABB;
    }

    /*override*/@SuppressWarnings("deprecation")
    public boolean func_196266_a(BlockState state, IBlockReader world, BlockPos pos, PathType type) {
        // Always true, so mobs may route through the bars whatever the path type or position.
        return true;
    }

    public static final ModHorizontalBarsBlock horiz(String oid, Block modelBlock) {
        ModHorizontalBarsBlock bars = new ModHorizontalBarsBlock(oid,modelBlock);
        bars.autoregister();
        return bars;
    }

    /**
     * The bottom bar spans y 2 to 4 of 16 pixels and the top one spans 12 to 14, so each sits 2
     * pixels in from its outer face across the full 16x16 footprint.
     */
    public static final VoxelShape BARS_BOTTOM_AABB = Block.func_208617_a(0D, 2D, 0D, 16D, 4D, 16D);
    public static final VoxelShape BARS_TOP_AABB = Block.func_208617_a(0D, 12D, 0D, 16D, 14D, 16D);
}
