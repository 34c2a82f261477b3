/*
 * Builds the packed item block variant marked INonSolidBlock. It returns false from func_220081_d,
 * func_229869_c_ and canDropFromExplosion, and renders with RenderType.func_228643_e_ on the
 * client. Its shorter constructor uses Blocks.field_196642_W as the like-block.
 */
package org.oblevik.mcmods.superblocks.blocks;

import java.util.function.Supplier;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.oblevik.mcmods.lib.BlockXyz;
import org.oblevik.mcmods.lib.api.INonSolidBlock;
import org.oblevik.mcmods.superblocks.common.HcbProfile;

/**
 * Packed item block rendered as a non-solid cutout.
 */
public final class HcbPackedItemCutoutBlock extends HcbPackedItemBlock implements INonSolidBlock {

    public HcbPackedItemCutoutBlock(HcbProfile oid, Block likeBlock, @Nonnull Block.Properties bp, Supplier<ItemStack> constituent, boolean shatters) {
        super(oid,likeBlock,bp,constituent,shatters);
    }
    
    public HcbPackedItemCutoutBlock(HcbProfile oid, @Nonnull Block.Properties bp, Supplier<ItemStack> constituent, boolean shatters) {
        // Supplies Blocks.field_196642_W explicitly, so the parent's default like-block never
        // applies here.
        this(oid,Blocks.field_196642_W,bp,constituent,shatters);
    }

    /* ==== OVERRIDES ==== */
    
    public boolean func_220081_d(BlockState state, IBlockReader worldr, BlockPos pos) {
        return false;
    }
    
    public boolean func_229869_c_(BlockState state, IBlockReader worldr, BlockPos pos) { 
        return false; 
    }
    
    @Override
    protected boolean canDropFromExplosion(BlockXyz fullstate) {
        // Returns false for every state, so the parent's explosion-drop check always gets a
        // refusal.
        return false;
    }
    
    @SuppressWarnings("deprecation")
    @Override
    @OnlyIn(Dist.CLIENT)
    public RenderType getCacheRenderType() {
        // Same render type that HcbGlassSuperBlock uses for its uncolored variants.
        return RenderType.func_228643_e_();
    }

}
