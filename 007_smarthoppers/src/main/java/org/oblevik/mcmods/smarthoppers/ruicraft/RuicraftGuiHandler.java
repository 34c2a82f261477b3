/*
 * Creates the container or the screen for a Ruicraft tile entity once registered with
 * ContraptionGuiHandlerDispatcher under GUIID.RUICRAFTER. Both factory methods check the tile
 * entity the same way and return null for anything else.
 */
package org.oblevik.mcmods.smarthoppers.ruicraft;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

public final class RuicraftGuiHandler implements IContraptionGuiHandler {

    @Override public GUIID getGuiID() { return GUIID.RUICRAFTER; }

    /**
     * Called from RuicraftBlock.installGuiHandler; every call registers a new handler instance.
     */
    static final void autoregister() {
        ContraptionGuiHandlerDispatcher.registerGuiHandler(new RuicraftGuiHandler());
    }

    @Override
    public Object getContainer(EntityPlayer player, int ignored, TileEntity forTileEntity) {
        // The exact class comparison rejects null and any other tile entity; the int argument is
        // never read.
        if (forTileEntity!=null && forTileEntity.getClass()==RuicraftTileEntity.class)
            return new RuicraftContainer(player.field_71071_by,(RuicraftTileEntity)forTileEntity,player);
        else
            return null;
    }
    
    @Override
    public Object getGui(EntityPlayer player, int ignored, TileEntity forTileEntity) {
        if (forTileEntity!=null && forTileEntity.getClass()==RuicraftTileEntity.class)
            return new RuicraftGui(player.field_71071_by,(RuicraftTileEntity)forTileEntity,player);
        else
            return null;
    }

}
