/*
 * Hands out the fatty hopper's container and client screen under GUIID.FATTY_HOPPER. autoregister
 * puts one instance into ContraptionGuiHandlerDispatcher. Both factory methods return null unless
 * the tile entity they receive is exactly a FattyHopperTileEntity.
 */
package org.oblevik.mcmods.smarthoppers.fattyhopper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

/*
 * Fat hopper block gui handler.
 */
public final class FattyHopperGuiHandler implements IContraptionGuiHandler {

	public FattyHopperGuiHandler() { }

	@Override
	public GUIID getGuiID() {
		return GUIID.FATTY_HOPPER;
	}

	final static void autoregister() {
	    ContraptionGuiHandlerDispatcher.registerGuiHandler(new FattyHopperGuiHandler());
	}

    @Override
    public Object getContainer(EntityPlayer player, int unused, TileEntity te) {
        // This compares exact classes, not instanceof, so subclasses such as
        // HungryHopperTileEntity are refused here and served by their own handler. A null or
        // foreign entity yields null.
        if (te != null && te.getClass() == FattyHopperTileEntity.class) {
            return new FattyHopperContainer(player.field_71071_by, (FattyHopperTileEntity)te, player);
        }
        return null;
    }

    @Override
    public Object getGui(EntityPlayer player, int unused, TileEntity te) {
        if (te != null && te.getClass() == FattyHopperTileEntity.class) {
            // The screen builds its own FattyHopperContainer over the same player inventory and
            // hopper.
            return new FattyHopperGui(player.field_71071_by, (FattyHopperTileEntity)te, player);
        }
        return null;
    }
}
