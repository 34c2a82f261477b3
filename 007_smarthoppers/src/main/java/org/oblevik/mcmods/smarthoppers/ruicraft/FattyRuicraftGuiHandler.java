/*
 * Creates the container or the screen for a FattyRuicraft tile entity once registered with
 * ContraptionGuiHandlerDispatcher under GUIID.FATTY_RUICRAFTER. Both factory methods check the
 * tile entity the same way and return null for anything else.
 */
package org.oblevik.mcmods.smarthoppers.ruicraft;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

public final class FattyRuicraftGuiHandler implements IContraptionGuiHandler {

    @Override public GUIID getGuiID() { return GUIID.FATTY_RUICRAFTER; }

    /**
     * Called from FattyRuicraftBlock.installGuiHandler; every call registers a new handler
     * instance.
     */
    static final void autoregister() {
        ContraptionGuiHandlerDispatcher.registerGuiHandler(new FattyRuicraftGuiHandler());
    }

    @Override
    public Object getContainer(EntityPlayer player, int ignored, TileEntity forTileEntity) {
        // The exact class comparison rejects null and any other tile entity; the int argument is
        // never read.
        if (forTileEntity!=null && forTileEntity.getClass()==FattyRuicraftTileEntity.class)
            return new FattyRuicraftContainer(player.field_71071_by,(FattyRuicraftTileEntity)forTileEntity,player);
        else
            return null;
    }
    
    @Override
    public Object getGui(EntityPlayer player, int ignored, TileEntity forTileEntity) {
        if (forTileEntity!=null && forTileEntity.getClass()==FattyRuicraftTileEntity.class)
            return new FattyRuicraftGui(player.field_71071_by,(FattyRuicraftTileEntity)forTileEntity,player);
        else
            return null;
    }

}
