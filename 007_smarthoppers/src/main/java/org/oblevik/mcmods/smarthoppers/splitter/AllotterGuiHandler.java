/*
 * Links the ALLOTTER GUI id to the allotter's container and screen once autoregister has added an
 * instance to ContraptionGuiHandlerDispatcher. Both factories build from the player's
 * field_71071_by inventory and the given tile entity.
 */
package org.oblevik.mcmods.smarthoppers.splitter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

public final class AllotterGuiHandler implements IContraptionGuiHandler {

	public @Override GUIID getGuiID() {
		return GUIID.ALLOTTER;
	}

	static final void autoregister() {
		ContraptionGuiHandlerDispatcher.registerGuiHandler(new AllotterGuiHandler());
	}

	public @Override Object getContainer(final EntityPlayer player, final int guiID, final TileEntity te) {
		// The class must equal AllotterTileEntity exactly, so a null tile entity, any other type
		// or even a subclass yields null.
		if (te!=null && te.getClass()==AllotterTileEntity.class) {
			AllotterTileEntity tec = (AllotterTileEntity)te;
			return new AllotterContainer(player.field_71071_by,tec,player);
		}
		else
			return null;
	}

	public @Override Object getGui(final EntityPlayer player, final int guiID, final TileEntity te) {
		if (te!=null && te.getClass()==AllotterTileEntity.class) {
			AllotterTileEntity tec = (AllotterTileEntity)te;
			return new AllotterGui(player.field_71071_by,tec,player);
		}
		else
			return null;
	}

}
