/*
 * Defines the larger recycler block: it binds the FATTY_RECYCLER GUI id, gives every placed block
 * a new FattyRecyclerTileEntity, and installs the matching GUI handler when the base block asks
 * for it.
 */
package org.oblevik.mcmods.smarthoppers.recycler;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Block type for the Smart Fatty Recycler.
 * 
 * @see FattyRecyclerTileEntity
 * @see FattyRecyclerContainer
 * @see FattyRecyclerGuiHandler
 */
public final class FattyRecyclerBlock extends ContraptionBlock {

    public FattyRecyclerBlock() {
        super(GUIID.FATTY_RECYCLER);
        autoregister();
    }

    /**
     * Metadata is ignored, so every placed block gets the same fresh tile entity type.
     */
    public TileEntity func_149915_a(World world, int unusedMeta) {
        return new FattyRecyclerTileEntity();
    }

    @Override
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        return (Class<T>) FattyRecyclerTileEntity.class;
    }

    @Override
    protected void installGuiHandler() {
        FattyRecyclerGuiHandler.autoregister();
    }
}
