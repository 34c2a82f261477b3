/*
 * GUI handler for box tile entities, one instance per GUI id, registered with
 * ContraptionGuiHandlerDispatcher; it builds a JabbaHopperContainer and a JabbaHopperGui over the
 * box for a player.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;
import org.oblevik.mcmods.smarthoppers.fattyhopper.JabbaHopperContainer;
import org.oblevik.mcmods.smarthoppers.fattyhopper.JabbaHopperGui;

public final class JabbaBoxGuiHandler implements IContraptionGuiHandler {

    private final GUIID _oid;

    private JabbaBoxGuiHandler(GUIID guiid) {
        this._oid = guiid;
    }

    @Override
    public GUIID getGuiID() {
        return _oid;
    }

    // --- REGISTRATION ---

    static final void autoregister(BoxType type) {
        // LOCK registers JABBA_LOCKBOX, STRONG registers JABBA_STRONGBOX and every other type
        // registers JABBA_WOODBOX.
        JabbaBoxGuiHandler guiHandler;
        switch (type) {
            case LOCK:
                guiHandler = new JabbaBoxGuiHandler(GUIID.JABBA_LOCKBOX);
                break;
                
            case STRONG:
                guiHandler = new JabbaBoxGuiHandler(GUIID.JABBA_STRONGBOX);
                break;

            default:
                guiHandler = new JabbaBoxGuiHandler(GUIID.JABBA_WOODBOX);
                break;
        }
        
        ContraptionGuiHandlerDispatcher.registerGuiHandler(guiHandler);
    }

    // --- GUI HANDLING ---

    @Override
    public Object getContainer(EntityPlayer player, int id, TileEntity te) {
        // Returns null when the tile entity is not a JabbaBoxTileEntity. The same check guards
        // getGui, which also passes this handler's GUI id to the screen.
        return (te instanceof JabbaBoxTileEntity ? new JabbaHopperContainer(player.field_71071_by, (JabbaBoxTileEntity)te, player) : null);
    }

    @Override
    public Object getGui(EntityPlayer player, int id, TileEntity te) {
        return (te instanceof JabbaBoxTileEntity ? new JabbaHopperGui(player.field_71071_by, (JabbaBoxTileEntity)te, player,_oid) : null);
    }

}
