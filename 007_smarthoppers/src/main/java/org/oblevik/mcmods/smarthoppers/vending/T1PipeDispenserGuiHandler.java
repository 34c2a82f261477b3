/*
 * Maps GUIID.T1PIPE_DISPENSER to a container or a client screen for a given tile entity.
 * autoregister hands one instance to ContraptionGuiHandlerDispatcher, the same dispatcher the
 * block's click calls with this id.
 */
package org.oblevik.mcmods.smarthoppers.vending;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

public final class T1PipeDispenserGuiHandler implements IContraptionGuiHandler {

    @Override
    public GUIID getGuiID() { return GUIID.T1PIPE_DISPENSER; }

    static final void autoregister() {
        ContraptionGuiHandlerDispatcher.registerGuiHandler(new T1PipeDispenserGuiHandler());
    }

    @Override
    public Object getContainer(EntityPlayer player,int unused,TileEntity te) {
        // The exact class comparison rejects null and any subclass of T1PipeDispenserTileEntity
        // alike, returning null instead of a container.
        return (te==null || te.getClass()!=T1PipeDispenserTileEntity.class) ? null
                : new T1PipeDispenserContainer(player,(T1PipeDispenserTileEntity)te);
    }

    @Override
    public Object getGui(EntityPlayer player,int unused,TileEntity te) {
        // Uses the same exact-class check as getContainer, so the container and the screen accept
        // exactly the same tile entities.
        return (te==null || te.getClass()!=T1PipeDispenserTileEntity.class) ? null
                : new T1PipeDispenserGui(player,(T1PipeDispenserTileEntity)te);
    }

}
