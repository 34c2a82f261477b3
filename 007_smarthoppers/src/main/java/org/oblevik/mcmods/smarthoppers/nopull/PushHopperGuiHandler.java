/*
 * Supplies the container and client screen for the push-hopper GUI ID, and autoregister hands one
 * instance to the dispatcher. Both factories accept the block entity only when its class is
 * exactly PushHopperTileEntity, and otherwise return null.
 */
package org.oblevik.mcmods.smarthoppers.nopull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

public final class PushHopperGuiHandler implements IContraptionGuiHandler {

	@Override
	public GUIID getGuiID() { return GUIID.PUSH_HOPPER; }

	static final void autoregister() { ContraptionGuiHandlerDispatcher.registerGuiHandler(new PushHopperGuiHandler()); }

    @Override
    public Object getContainer(EntityPlayer player, int world, TileEntity te) {

        // NoPullHopperTileEntity extends PushHopperTileEntity, so this exact match rejects no-pull
        // entities, which their own handler serves instead.
        return ((te != null)&&(te.getClass()==PushHopperTileEntity.class))?
                new PushHopperContainer(player.field_71071_by, (PushHopperTileEntity)te, player):null;
    }

    @Override
    public Object getGui(EntityPlayer player, int world, TileEntity te) {

        return ((te != null)&&(te.getClass()==PushHopperTileEntity.class))?
                new PushHopperGui(player.field_71071_by, (PushHopperTileEntity)te, player, getGuiID()):null;
    }
}
