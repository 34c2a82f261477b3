/*
 * Supplies the container and client screen for the no-pull hopper's GUI ID, and autoregister hands
 * one instance to the dispatcher. Both factories reuse the push-hopper container and screen. They
 * accept the block entity only when its class is exactly NoPullHopperTileEntity; a null or any
 * other entity yields null.
 */
package org.oblevik.mcmods.smarthoppers.nopull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

public final class NoPullHopperGuiHandler implements IContraptionGuiHandler {

	@Override
	public GUIID getGuiID() { return GUIID.NOPULL_HOPPER; }

	static final void autoregister() { ContraptionGuiHandlerDispatcher.registerGuiHandler(new NoPullHopperGuiHandler()); }

    @Override
    public Object getContainer(EntityPlayer player, int world, TileEntity te) {
        // The exact class comparison, rather than instanceof, means a subclass of
        // NoPullHopperTileEntity is refused here.
        return ((te != null)&&(te.getClass()==NoPullHopperTileEntity.class))?
                new PushHopperContainer(player.field_71071_by, (NoPullHopperTileEntity)te, player):null;
    }

    @Override
    public Object getGui(EntityPlayer player, int world, TileEntity te) {
        return ((te != null)&&(te.getClass()==NoPullHopperTileEntity.class))?
                new PushHopperGui(player.field_71071_by, (NoPullHopperTileEntity)te, player, getGuiID()):null;
    }
}
