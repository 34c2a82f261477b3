/*
 * Connects the RECYCLER GUI id to the standard recycler's container and screen. autoregister,
 * called from RecyclerBlock, adds one instance to the dispatcher, and both factories wrap the
 * player's inventory and the given tile entity.
 */
package org.oblevik.mcmods.smarthoppers.recycler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

/**
 * Wiring for displaying the Smart Recyclers' GUI and corresponding container.
 * 
 * @see RecyclerContainer
 * @see RecyclerGui
 * @see RecyclerTileEntity
 * @see RecyclerBlock
 */
public final class RecyclerGuiHandler implements IContraptionGuiHandler {
    
    @Override
    public GUIID getGuiID() { return GUIID.RECYCLER; }
    
    static final void autoregister() {
        ContraptionGuiHandlerDispatcher.registerGuiHandler(new RecyclerGuiHandler());
    }

    @Override
    public Object getContainer(EntityPlayer player, int unusedModifier, TileEntity te) {
        // The exact class test means a FattyRecyclerTileEntity, though a subclass of
        // RecyclerTileEntity, is refused here and gets null; its own handler serves it.
        return (te!=null && te.getClass()==RecyclerTileEntity.class)
                                          ? new RecyclerContainer(player.field_71071_by, (RecyclerTileEntity)te, player) 
                                          : null;
    }

    @Override
    public Object getGui(EntityPlayer player, int unusedModifier, TileEntity te) {
        // This uses the same exact check as getContainer, so the client screen and the container
        // accept the same tile entities.
        return (te!=null && te.getClass()==RecyclerTileEntity.class)
                                          ? new RecyclerGui(player.field_71071_by, (RecyclerTileEntity)te, player)
                                          : null;
    }
}
