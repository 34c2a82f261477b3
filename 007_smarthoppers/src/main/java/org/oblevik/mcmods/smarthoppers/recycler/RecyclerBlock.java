/*
 * Defines the standard recycler block: it binds the RECYCLER GUI id, gives every placed block a
 * new RecyclerTileEntity, and installs RecyclerGuiHandler when the base block asks for it.
 */
package org.oblevik.mcmods.smarthoppers.recycler;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Block type for the Smart Recycler.
 * 
 * @see RecyclerTileEntity
 * @see RecyclerContainer
 * @see RecyclerGuiHandler
 */
public final class RecyclerBlock extends ContraptionBlock {

    public RecyclerBlock() {
        super(GUIID.RECYCLER);
        autoregister();
    }

    /**
     * Metadata is ignored; every placed block gets the same tile entity type.
     */
    public TileEntity func_149915_a(World world, int unusedMeta) {
        return new RecyclerTileEntity();
    }

    @Override
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        return (Class<T>) RecyclerTileEntity.class;
    }

    @Override
    protected void installGuiHandler() {
        RecyclerGuiHandler.autoregister();
    }
}
