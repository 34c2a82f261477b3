package org.oblevik.mcmods.smarthoppers.filter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

/**
 * Handler class for opening "Tier I Contraption" GUI in standard release.
 * 
 * @see FilterGuiHandler
 * @see LFilterGuiHandler
 */
public final class L1FilterGuiHandler implements IContraptionGuiHandler {

    //
    //STATICS...
    //

    static final void autoregister() {
        ContraptionGuiHandlerDispatcher.registerGuiHandler(new L1FilterGuiHandler());
    }

    //
    //INSTANCE...
    //

    @Override
    public GUIID getGuiID() {
        return GUIID.T1FILTER;
    }

    @Override
    public Object getContainer(EntityPlayer player, int unused_guidata, TileEntity te) {
        // Class.equals on Class objects behaves like ==, so only an exact L1FilterTileEntity
        // passes; null or anything else gives null rather than a failed cast. The int argument is
        // ignored.
        return ((te!=null) && L1FilterTileEntity.class.equals(te.getClass())) ? new L1FilterContainer(player.field_71071_by,(L1FilterTileEntity)te,player) : null;
    }

    @Override
    public Object getGui(EntityPlayer player, int unused_guidata, TileEntity te) {
        // Same test as getContainer, so the client screen is made only where the container would
        // be.
        return ((te!=null) && L1FilterTileEntity.class.equals(te.getClass())) ? new L1FilterGui(player.field_71071_by,(L1FilterTileEntity)te,player) : null;
    }

}
