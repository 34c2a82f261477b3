/*
 * Defines the conduit block: it ties itself to the CONDUIT GUI ID, makes a new ConduitTileEntity
 * on each func_149915_a call and installs the conduit GUI handler.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class ConduitBlock extends ContraptionBlock {

    public ConduitBlock() {
        super(GUIID.CONDUIT);
        autoregister();
    }

    public TileEntity func_149915_a(final World world, final int meta) {
        return new ConduitTileEntity();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        // The unchecked cast lets the one ConduitTileEntity class serve whatever T the caller
        // infers.
        return (Class<T>)ConduitTileEntity.class;
    }

    @Override
    protected void installGuiHandler() {
        // Registration goes through ConduitGuiHandler so the dispatcher can look it up by the
        // CONDUIT ID.
        ConduitGuiHandler.autoregister();
    }
}
