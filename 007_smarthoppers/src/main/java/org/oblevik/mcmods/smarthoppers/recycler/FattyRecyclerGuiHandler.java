/*
 * Connects the FATTY_RECYCLER GUI id to the larger recycler's container and screen. autoregister,
 * called from the block, adds one instance to the dispatcher, and both factory methods build their
 * object around the player's inventory and the given tile entity, or return null when it doesn't
 * match.
 */
package org.oblevik.mcmods.smarthoppers.recycler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

/**
 * Wiring for displaying the Smart Fatty Recyclers' GUI and corresponding container.
 * 
 * @see FattyRecyclerContainer
 * @see FattyRecyclerGui
 * @see FattyRecyclerTileEntity
 * @see FattyRecyclerBlock
 */
public final class FattyRecyclerGuiHandler implements IContraptionGuiHandler {
    
    @Override
    public GUIID getGuiID() { return GUIID.FATTY_RECYCLER; }
    
    static final void autoregister() {
        ContraptionGuiHandlerDispatcher.registerGuiHandler(new FattyRecyclerGuiHandler());
    }

    @Override
    public Object getContainer(EntityPlayer player, int unusedModifier, TileEntity te) {
        // The class test is exact, so a null tile entity or any subclass of
        // FattyRecyclerTileEntity gets null instead of this container.
        return (te!=null && te.getClass()==FattyRecyclerTileEntity.class)
                                          ? new FattyRecyclerContainer(player.field_71071_by, (FattyRecyclerTileEntity)te, player) 
                                          : null;
    }

    @Override
    public Object getGui(EntityPlayer player, int unusedModifier, TileEntity te) {
        return (te!=null && te.getClass()==FattyRecyclerTileEntity.class)
                                          ? new FattyRecyclerGui(player.field_71071_by, (FattyRecyclerTileEntity)te, player)
                                          : null;
    }
}
