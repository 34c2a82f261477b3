package org.oblevik.mcmods.pinklysheep.runtime;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.fluids.Fluid;

/**
 * Rendering setup for pinklysheep objects. Each call binds models or state mappers, or throws if
 * the object is not registered.
 */
public interface PinklyRenderingHelper {

    /** 
     * Perform required/explicit rendering setup. Every (visible) pinky game
     * object requires some amount of rendering setup, at least to associate
     * a default image/texture to it.  This call makes it so.
     * <p>
     * <i>Multi-x</i> type items are handled by the multi-x variant using
     * {@code getInventoryRenderingNames} and {@code getInventoryRenderingMetas}.
     * Fails fast if the item is not registered.
     * 
     * @param oid oid of the item itself
     * @param singleton singleton model/instance of same
     */
    void doRenderSetupOrFail(String oid,Item singleton);

    /**
     * Perform required/explicit rendering setup. Every (visible) pinky game
     * object requires some amount of rendering setup, at least to associate
     * a default image/texture to it.  This call makes it so.
     * <p>
     * <i>Multi-x</i> type blocks are handled by the multi-x variant using
     * {@code getInventoryRenderingNames} and {@code getInventoryRenderingMetas}.
     * Fails fast if the block is not registered.
     * 
     * @param oid oid of the block itself
     * @param singleton singleton model/instance of same
     */
    void doRenderSetupOrFail(String oid,Block singleton);

    /** 
     * Do known job-based (multi-x) metadata rendering facade.
     *
     * @param oid oid of the multi-instance item
     * @param singleton singleton model/instance of same
     * @param fmlids fml resource identities
     * @param metas list of supported meta indexes
     * 
     * @see #doRenderSetupOrFail(String, Item)
     */
    void doRenderSetupOrFail(String oid,Item singleton,String fmlids[],int metas[]);

    /** 
     * Do known job-based (multi-x) metadata rendering facade.
     *
     * @param oid oid of the multi-instance block
     * @param singleton singleton model/instance of same
     * @param fmlids fml resource identities
     * @param metas list of supported meta indexes
     * 
     * @see #doRenderSetupOrFail(String, Block)
     */
    void doRenderSetupOrFail(String oid,Block singleton,String fmlids[],int metas[]);

    /** 
     * Do custom rendering setup for fluids and their related block instance.
     *
     * @param oid block id associated with fluid
     * @param singleton singleton model/instance of associated block
     * @param fluid id, metadata, and other info
     * 
     * @see #doRenderSetupOrFail(String, Block)
     */
    void doRenderFluidOrFail(String oid,Block singleton,Fluid fluid);

    
    /**
     * An implementation for a runtime that must do no rendering setup. Every call throws. The tags
     * render_1 to render_5 show which overload was reached, in declaration order.
     */
    PinklyRenderingHelper noINSTANCE = new PinklyRenderingHelper() {

        // Item, single model.
        @Override public void doRenderSetupOrFail(String oid, Item singleton) {
            throw new UnsupportedOperationException("render_1");
        }
        // Block, single model.
        @Override public void doRenderSetupOrFail(String oid, Block singleton) {
            throw new UnsupportedOperationException("render_2");
        }
        // Item, multi-x.
        @Override public void doRenderSetupOrFail(String oid, Item singleton, String[] fmlids, int[] metas) {
            throw new UnsupportedOperationException("render_3");
        }
        // Block, multi-x.
        @Override public void doRenderSetupOrFail(String oid, Block singleton, String[] fmlids, int[] metas) {
            throw new UnsupportedOperationException("render_4");
        }
        // Fluid block.
        @Override public void doRenderFluidOrFail(String oid, Block singleton, Fluid fluid) {
            throw new UnsupportedOperationException("render_5");
        }

    };
}
