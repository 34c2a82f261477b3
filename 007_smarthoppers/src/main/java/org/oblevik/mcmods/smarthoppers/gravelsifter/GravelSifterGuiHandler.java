/*
 * GUI handler keyed by GUIID.GRAVEL_SIFTER. Each call to autoregister() adds a new instance to
 * ContraptionGuiHandlerDispatcher, and both factory methods build sifter objects only for a
 * matching tile entity.
 */
package org.oblevik.mcmods.smarthoppers.gravelsifter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

public final class GravelSifterGuiHandler implements IContraptionGuiHandler {

	@Override
	public GUIID getGuiID() {
		return GUIID.GRAVEL_SIFTER;
	}

	static final void autoregister() {
		ContraptionGuiHandlerDispatcher.registerGuiHandler(new GravelSifterGuiHandler());
	}

	@Override
	public Object getContainer(EntityPlayer player, int unused, TileEntity te) {
		// Comparing classes exactly means subclasses of GravelSifterTileEntity, like null or other
		// tile entities, get null; the int argument is ignored.
		if (te!=null && te.getClass()==GravelSifterTileEntity.class)
			return new GravelSifterContainer(player.field_71071_by, (GravelSifterTileEntity)te, player);
		return null;
	}

	@Override
	public Object getGui(EntityPlayer player, int unused, TileEntity te) {
		// Mirrors getContainer's test, so a screen is only made where a container would be.
		if (te!=null && te.getClass()==GravelSifterTileEntity.class)
			return new GravelSifterGui(player.field_71071_by, (GravelSifterTileEntity)te, player);
		return null;
	}

}
