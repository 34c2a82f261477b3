/*
 * Declares the render setup calls for items and blocks. Each takes an object id and the object,
 * with optional parallel name and meta arrays for multi-textured cases.
 */
package org.oblevik.mcmods.styledblocks.runtime;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

public interface ModRenderingHelper {

    void doRenderSetupOrFail(final String oid, final Item singleton);
    void doRenderSetupOrFail(final String oid, final Block singleton);
    void doRenderSetupOrFail(final String oid, final Item singleton, final String[] fmlids, final int[] metas);
    void doRenderSetupOrFail(final String oid, final Block singleton, final String[] fmlids, final int[] metas);

    /**
     * Fallback where every method throws UnsupportedOperationException tagged render_1 to
     * render_4, so setup asked of a runtime without rendering fails at once.
     */
    static ModRenderingHelper noINSTANCE = new ModRenderingHelper() {
        public void doRenderSetupOrFail(final String oid, final Block singleton) { throw new UnsupportedOperationException("render_2"); }
        public void doRenderSetupOrFail(final String oid, final Item singleton) { throw new UnsupportedOperationException("render_1"); }
        public void doRenderSetupOrFail(final String oid, final Item singleton, final String[] fmlids, final int[] metas) { throw new UnsupportedOperationException("render_3"); }
        public void doRenderSetupOrFail(final String oid, final Block singleton, final String[] fmlids, final int[] metas) { throw new UnsupportedOperationException("render_4"); }
    };    
}
