/*
 * Declares the rendering hookups the runtime needs for each object id: inventory models for items
 * or blocks, optionally one per metadata value, and fluid rendering. Implementations report
 * failure by throwing, not by a return value, and noINSTANCE is the variant whose every call
 * fails.
 */
package org.oblevik.mcmods.smarthoppers.runtime;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.fluids.Fluid;

/**
 * Rendering setups split out from the big-monolith runtime api object.
 */
public interface RenderingHelper {
    
    void doRenderSetupOrFail(String oid, Item singleton);
    void doRenderSetupOrFail(String oid, Block singleton);
    /**
     * RenderingHelperSP pairs fmlids with metas by index, except that for items a single fmlids
     * entry is shared by every meta.
     */
    void doRenderSetupOrFail(String oid, Item singleton, String[] fmlids, int[] metas);
    void doRenderSetupOrFail(String oid, Block singleton, String[] fmlids, int[] metas);
    void doRenderFluidOrFail(String oid, Block singleton, Fluid fluid);

    /**
     * Placeholder implementation for when mod is in UI-less state; every
     * rendering request fails.
     */
    RenderingHelper noINSTANCE = new RenderingHelper() {
        @Override
        public void doRenderFluidOrFail(final String oid, final Block singleton, final Fluid fluid) {
            // Each method throws with its own code, render_1 to render_5, so a stack trace shows
            // which overload was reached.
            throw new UnsupportedOperationException("render_5");
        }
        @Override
        public void doRenderSetupOrFail(final String oid, final Item singleton) {
            throw new UnsupportedOperationException("render_1");
        }
        @Override
        public void doRenderSetupOrFail(final String oid, final Block singleton) {
            throw new UnsupportedOperationException("render_2");
        }
        @Override
        public void doRenderSetupOrFail(final String oid, final Item singleton, final String[] fmlids, final int[] metas) {
            throw new UnsupportedOperationException("render_3");
        }
        @Override
        public void doRenderSetupOrFail(final String oid, final Block singleton, final String[] fmlids, final int[] metas) {
            throw new UnsupportedOperationException("render_4");
        }
    };
    
}
