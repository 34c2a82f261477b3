/*
 * Opens the tiered filter GUI: autoregister, called from LFilterBlock.installGuiHandler, registers
 * one instance with ContraptionGuiHandlerDispatcher under GUIID.TFILTER, and the builders make the
 * container or screen for a given tile entity.
 */
package org.oblevik.mcmods.smarthoppers.filter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

/**
 * Handler class for opening tiered filter GUI in standard release.
 * 
 * @see FilterGuiHandler
 * @see L1FilterGuiHandler
 */
public final class LFilterGuiHandler implements IContraptionGuiHandler {

    //
    //STATICS...
    //

    static final void autoregister() {
        ContraptionGuiHandlerDispatcher.registerGuiHandler(new LFilterGuiHandler());
    }

    //
    //INSTANCE...
    //

    @Override
    public GUIID getGuiID() {
        return GUIID.TFILTER;
    }

    @Override
    public Object getContainer(EntityPlayer player, int unused_guidata, TileEntity te) {
        // Exact class match: an L1FilterTileEntity, though a subclass, is refused here and falls
        // to its own handler; null or other types give null.
        return ((te!=null) && LFilterTileEntity.class.equals(te.getClass())) ? new LFilterContainer(player.field_71071_by,(LFilterTileEntity)te,player) : null;
    }

    @Override
    public Object getGui(EntityPlayer player, int unused_guidata, TileEntity te) {
        // Same exact-class test as getContainer, so the screen and the container accept the same
        // tile entities.
        return ((te!=null) && LFilterTileEntity.class.equals(te.getClass())) ? new LFilterGui(player.field_71071_by,(LFilterTileEntity)te,player) : null;
    }

}
