package org.oblevik.mcmods.smarthoppers.debugging;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

/**
 * Handler that provides access to the contraption GUI and container
 * instances without any additional processing or special capabilities.
 */
public final class DebugHopperGuiHandler implements IContraptionGuiHandler {


    @Override
    public GUIID getGuiID() {
        // This must match the GUIID passed by DebugHopperBlock and DebugHopperTileEntity so the
        // dispatcher routes to this handler.
        return GUIID.DEBUG_HOPPER;
    }

    /**
     * Adds a new instance of this handler to the global dispatcher.
     */
    final static void autoregister() {
        ContraptionGuiHandlerDispatcher.registerGuiHandler(new DebugHopperGuiHandler());
    }


    @Override
    public Object getContainer(final EntityPlayer player, final int data, final TileEntity te) {
        // The class check is exact, so subclasses are rejected. A null or other tile gives null
        // rather than a wrong container.
        return (te != null && te.getClass() == DebugHopperTileEntity.class)? new DebugHopperContainer(player.field_71071_by, (DebugHopperTileEntity) te, player) : null;
    }

    @Override
    public Object getGui(final EntityPlayer player, final int data, final TileEntity te) {
        // This uses the same exact-class check as getContainer, so client and server agree on
        // which tiles open this GUI.
        return (te != null && te.getClass() == DebugHopperTileEntity.class)? new DebugHopperGui(player.field_71071_by, (DebugHopperTileEntity) te, player, this.getGuiID()) : null;
    }
}
