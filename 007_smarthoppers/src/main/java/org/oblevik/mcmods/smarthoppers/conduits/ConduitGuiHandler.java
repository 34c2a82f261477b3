/*
 * Answers CONDUIT GUI requests for the dispatcher with a conduit container or screen. ConduitBlock
 * calls autoregister during its own setup.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

public final class ConduitGuiHandler implements IContraptionGuiHandler {

    @Override
    public GUIID getGuiID() {
        return GUIID.CONDUIT;
    }

//////////////////////////////
//
//  Implementation...
//

    static final void autoregister() {
        // Each call registers a fresh handler instance.
        ContraptionGuiHandlerDispatcher.registerGuiHandler(new ConduitGuiHandler());
    }

/////////////////////////////
//
//  Implementation...
//

    @Override
    public Object getContainer(final EntityPlayer player, final int unused, final TileEntity te) {
        // An exact class comparison is used rather than instanceof, so subclasses of
        // ConduitTileEntity, and a null tile entity, both get null. The int argument is ignored.
        return te!=null && te.getClass() == ConduitTileEntity.class ? new ConduitContainer(player.field_71071_by, (ConduitTileEntity)te, player) : null;
    }

    @Override
    public Object getGui(final EntityPlayer player, final int unused, final TileEntity te) {
        // The same exact-class check as getContainer applies here, so the screen is built only
        // where a matching container would be.
        return te!=null && te.getClass() == ConduitTileEntity.class ? new ConduitGui(player.field_71071_by, (ConduitTileEntity)te, player) : null;
    }

}

// eof
