package org.oblevik.mcmods.superblocks.core;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.fluids.Fluid;

import org.oblevik.mcmods.superblocks.common.HcbProfile;

/**
 * Subserves the other HCB rendering methods.
 */
public interface RenderingHelper {

    /**
     * Performs a simple render setup without specialized ModId and metadatas.
     */
    public void doRenderSetupOrFail(final HcbProfile oid, final Item singleton);
    
    /**
     * Performs a simple render setup without specialized ModId and metadatas.
     */
    public void doRenderSetupOrFail(final HcbProfile oid, final Block singleton);
    
    /**
     * Performs a multi-piece render setup that handles multiple metas (and modids).
     */
    public void doRenderSetupOrFail(final HcbProfile oid, final Item singleton, final String[] fmlids, final int[] metas);
    
    /**
     * Performs a multi-piece render setup that handles multiple metas (and modids).
     */
    public void doRenderSetupOrFail(final HcbProfile oid, final Block singleton, final String[] fmlids, final int[] metas);
    
    /**
     * Perform a generic render setup for forge fluids contained in one of our fluid blocks.
     * 
     * @param oid (required) The reported canonical ID/key.
     * @param forgeblock (required) The canonical block for this fluid.
     * @param fluid (required) The intrinsic forge fluid descriptor to use.
     */
    public void doRenderFluidOrFail(final String oid, final Block forgeblock, final Fluid fluid);
    
    
    /**
     * Default helper: each method throws UnsupportedOperationException tagged render_1 to render_5
     * in declaration order. A runtime that leaves getRenderingHelper unoverridden therefore fails
     * at its first render setup instead of skipping it. The message tag tells which overload was
     * reached.
     */
    public static final RenderingHelper noINSTANCE = new RenderingHelper() {
        public void doRenderSetupOrFail(final HcbProfile oid, final Item singleton) { throw new UnsupportedOperationException("render_1"); }
        public void doRenderSetupOrFail(final HcbProfile oid, final Block singleton) { throw new UnsupportedOperationException("render_2"); }
        public void doRenderSetupOrFail(final HcbProfile oid, final Item singleton, final String[] fmlids, final int[] metas) { throw new UnsupportedOperationException("render_3"); }
        public void doRenderSetupOrFail(final HcbProfile oid, final Block singleton, final String[] fmlids, final int[] metas) { throw new UnsupportedOperationException("render_4"); }
        public void doRenderFluidOrFail(final String oid, final Block forgeblock, final Fluid fluid) { throw new UnsupportedOperationException("render_5"); }
    };
}
