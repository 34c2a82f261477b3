/*
 * Opens the furnace feeder's container and screen for the FURNACE_FEEDER GUI id. autoregister adds
 * one instance to the contraption dispatcher so that id can be resolved. Each factory checks the
 * tile entity first, then builds the object over the player's inventory and the feeder.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

public final class FurnaceFeederGuiHandler implements IContraptionGuiHandler
{
    @Override
    public GUIID getGuiID() { 
        return GUIID.FURNACE_FEEDER; 
    }

    static final void autoregister() { ContraptionGuiHandlerDispatcher.registerGuiHandler(new FurnaceFeederGuiHandler()); }

    @Override
    public Object getContainer(EntityPlayer player, int currentLevel, TileEntity te) {
        // Only an exact FurnaceFeederTileEntity matches. For a null entity or any other kind, both
        // factories return null, so the cast below never sees a wrong type.
        final boolean is_right_kind= ( (te!=null) && (te.getClass()==FurnaceFeederTileEntity.class) );
        return is_right_kind ? new FurnaceFeederContainer(player.field_71071_by, (FurnaceFeederTileEntity)te, player): null;
    }

    @Override
    public Object getGui(EntityPlayer player, int currentLevel, TileEntity te) {
        final boolean is_right_kind= ( (te!=null) && (te.getClass()==FurnaceFeederTileEntity.class) );
        return is_right_kind ? new FurnaceFeederGui(player.field_71071_by, (FurnaceFeederTileEntity)te, player): null;
    }
}
