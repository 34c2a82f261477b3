/*
 * Serves the Jabba hopper's container and screen for GUIID.JABBA_HOPPER. autoregister places one
 * instance in ContraptionGuiHandlerDispatcher. Both factories accept only a tile entity whose
 * class is exactly JabbaHopperTileEntity and otherwise return null.
 */
package org.oblevik.mcmods.smarthoppers.fattyhopper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

/*
 * Jabba (super) hopper block gui handler.
 */
public final class JabbaHopperGuiHandler implements IContraptionGuiHandler {

	public JabbaHopperGuiHandler() { }

	@Override
	public GUIID getGuiID() {
	    return GUIID.JABBA_HOPPER;
	}

	final static void autoregister() {
	    ContraptionGuiHandlerDispatcher.registerGuiHandler(new JabbaHopperGuiHandler());
	}

    @Override
    public Object getContainer(EntityPlayer player, int unused, TileEntity te) {
        // JabbaHopperTileEntity is final, so the exact class test here accepts the same entities
        // an instanceof test would. A null entity returns null.
        if (te != null && te.getClass() == JabbaHopperTileEntity.class) {
            return new JabbaHopperContainer(player.field_71071_by, (JabbaHopperTileEntity)te, player);
        }
        return null;
    }

    @Override
    public Object getGui(EntityPlayer player, int unused, TileEntity te) {
        if (te != null && te.getClass() == JabbaHopperTileEntity.class) {
            // Picks the three-argument screen constructor, which supplies GUIID.JABBA_HOPPER
            // itself.
            return new JabbaHopperGui(player.field_71071_by, (JabbaHopperTileEntity)te, player);
        }
        return null;
    }
}
