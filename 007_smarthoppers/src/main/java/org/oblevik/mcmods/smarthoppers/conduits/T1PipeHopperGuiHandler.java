/*
 * Links the T1PIPE GUI id to the pipe hopper's container and screen: autoregister, called from the
 * block's installGuiHandler, adds one handler to ContraptionGuiHandlerDispatcher, which then asks
 * it for the server container or client screen of a given tile entity.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

public final class T1PipeHopperGuiHandler implements IContraptionGuiHandler {


    @Override
    public GUIID getGuiID() {
        return GUIID.T1PIPE;
    }

    static final void autoregister() {
        ContraptionGuiHandlerDispatcher.registerGuiHandler(new T1PipeHopperGuiHandler());
    }

    @Override
    public Object getContainer(EntityPlayer player, int z__ignored, TileEntity te) {
        // The exact class comparison rejects subclasses as well as null, and the caller then gets
        // null instead of a container; getGui applies the same test.
        final boolean can= te != null && te.getClass() == T1PipeHopperTileEntity.class;
        return (can) ? new T1PipeHopperContainer(player.field_71071_by, (T1PipeHopperTileEntity)te, player) : null;
    }

    @Override
    public Object getGui(EntityPlayer player, int z__ignored, TileEntity te) {
        final boolean can= te != null && te.getClass() == T1PipeHopperTileEntity.class;
        return (can) ? new T1PipeHopperGui(player.field_71071_by, (T1PipeHopperTileEntity)te, player, getGuiID()) : null;
    }


} /* end-class T1PipeHopperGuiHandler */
