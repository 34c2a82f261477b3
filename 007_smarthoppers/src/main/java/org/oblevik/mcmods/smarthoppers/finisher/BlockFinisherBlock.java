/*
 * Block type for the block finisher: the constructor binds it to GUIID.BLOCK_FINISHER and calls
 * autoregister(). Its tile entities are BlockFinisherTileEntity instances, and its GUI is wired by
 * registering BlockFinisherGuiHandler.
 */
package org.oblevik.mcmods.smarthoppers.finisher;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class BlockFinisherBlock extends ContraptionBlock {

    public BlockFinisherBlock() {
        super(GUIID.BLOCK_FINISHER);
        autoregister();
    }

    /**
     * Ignores world and meta; every call returns a fresh tile entity.
     */
    public TileEntity func_149915_a(World world, int meta) {
        return new BlockFinisherTileEntity();
    }

    @Override
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        return (Class<T>) BlockFinisherTileEntity.class;
    }

    @Override
    protected void installGuiHandler() {
        BlockFinisherGuiHandler.autoregister();
    }

}
