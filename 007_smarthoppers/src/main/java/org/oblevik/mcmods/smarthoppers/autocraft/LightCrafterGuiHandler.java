/*
 * Supplies the container and the GUI for the light crafter under GUIID.LIGHT_CRAFTER, and adds
 * itself to ContraptionGuiHandlerDispatcher through autoregister.
 */
package org.oblevik.mcmods.smarthoppers.autocraft;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

final public class LightCrafterGuiHandler implements IContraptionGuiHandler {

    @Override
    public GUIID getGuiID() {
        return GUIID.LIGHT_CRAFTER;
    }
    
    @SuppressWarnings("CastToConcreteClass")
    @Override
    public Object getContainer(EntityPlayer player, int unused, TileEntity te) {
        // The check uses exact class equality, so a subclass of LightCrafterTileEntity, or any
        // other tile, gives null here and in getGui. The int argument is ignored.
        final LightCrafterTileEntity tile_te = ((null!=te)&&te.getClass()==LightCrafterTileEntity.class) ? ((LightCrafterTileEntity) te) : null;
        return (tile_te != null) ? new LightCrafterContainer(player.field_71071_by, tile_te, player) : null;
    }

    @SuppressWarnings("CastToConcreteClass")
    @Override
    public Object getGui(EntityPlayer player, int unused, TileEntity te) {
        final LightCrafterTileEntity tile_te = ((null!=te)&&te.getClass()==LightCrafterTileEntity.class) ? ((LightCrafterTileEntity) te) : null;
        return (tile_te != null) ? new LightCrafterGui(player.field_71071_by, tile_te, player) : null;
    }

    /**
     * Registers a new handler instance each time it is called.
     */
    final static void autoregister() {
        ContraptionGuiHandlerDispatcher.registerGuiHandler(new LightCrafterGuiHandler());
    }

}
