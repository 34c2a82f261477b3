/*
 * Opens the basic filter's GUI: autoregister, called from FilterBlock.installGuiHandler, adds one
 * instance to ContraptionGuiHandlerDispatcher, getGuiID reports GUIID.FILTER, and the two builders
 * make the server container or the client screen.
 */
package org.oblevik.mcmods.smarthoppers.filter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

/**
 * Handler class for opening "Inventory and hotbar slots filter" GUI in standard release.
 * 
 * @see LFilterGuiHandler
 * @see L1FilterGuiHandler
 */
public final class FilterGuiHandler implements IContraptionGuiHandler {

    //
    //STATICS...
    //

    static final void autoregister() {
        ContraptionGuiHandlerDispatcher.registerGuiHandler(new FilterGuiHandler());
    }

    //
    //INSTANCE...
    //

    @Override
    public GUIID getGuiID() {
        return GUIID.FILTER;
    }

    @Override
    public Object getContainer(EntityPlayer player, int unused_guidata, TileEntity te) {
        // Exact class comparison: null, or any tile entity whose class is not exactly
        // FilterTileEntity, yields null instead of a ClassCastException; the int argument is
        // ignored.
        return ((te!=null) && (te.getClass()==FilterTileEntity.class)) ? new FilterContainer(player.field_71071_by,(FilterTileEntity)te,player) : null;
    }

    @Override
    public Object getGui(EntityPlayer player, int unused_guidata, TileEntity te) {
        // Same check as getContainer, so a screen is built only for a tile entity the container
        // would also accept.
        return ((te!=null) && (te.getClass()==FilterTileEntity.class)) ? new FilterGui(player.field_71071_by,(FilterTileEntity)te,player) : null;
    }

}
