/*
 * Serves the stamp table's GUIs under GUIID.INSTRUCTIONS_CRAFT_TABLE. One handler is registered
 * with the dispatcher, and it builds the server-side container or the client screen for a tile
 * entity. Both are built only when the tile's class is exactly StampCrafterTileEntity.
 */
package org.oblevik.mcmods.smarthoppers.stamper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

/*
 * Stamp table block gui handler.
 */
public final class StampCrafterGuiHandler implements IContraptionGuiHandler {

    public StampCrafterGuiHandler() { }

    @Override
    public GUIID getGuiID() {
        return GUIID.INSTRUCTIONS_CRAFT_TABLE;
    }

    /**
     * Package-private; StampCrafterBlock.installGuiHandler() calls it to hand a fresh handler to the
     * dispatcher.
     */
    final static void autoregister() {
        // Each call registers a new instance, so the block's install step is the one place that
        // should call it.
        ContraptionGuiHandlerDispatcher.registerGuiHandler(new StampCrafterGuiHandler());
    }

    @Override
    public Object getContainer(EntityPlayer player, int unused, TileEntity te) {
        // The exact class test rejects both null and subclasses, and returns null so nothing
        // opens. The int argument is ignored, since the tile already identifies the table.
        if (te != null && te.getClass() == StampCrafterTileEntity.class) {
            return new StampCrafterContainer(player.field_71071_by, player.func_130014_f_(), (StampCrafterTileEntity)te);
        }
        return null;
    }

    @Override
    public Object getGui(EntityPlayer player, int unused, TileEntity te) {
        if (te != null && te.getClass() == StampCrafterTileEntity.class) {
            // The screen gets the same GUIID that getGuiID reports, which keeps the two sides
            // paired.
            return new StampCrafterGui(player.field_71071_by, player, (StampCrafterTileEntity)te, GUIID.INSTRUCTIONS_CRAFT_TABLE);
        }
        return null;
    }
}
