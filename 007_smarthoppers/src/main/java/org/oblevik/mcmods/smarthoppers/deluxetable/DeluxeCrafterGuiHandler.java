/*
 * Serves the deluxe crafting table's GUIs. One handler is registered with the dispatcher under its
 * GUIID, and it builds the server-side container or the client screen for a tile entity. Both are
 * built only when the tile's class is exactly DeluxeCrafterTileEntity.
 */
package org.oblevik.mcmods.smarthoppers.deluxetable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

/*
 * Deluxe crafting table block gui handler.
 */
public final class DeluxeCrafterGuiHandler implements IContraptionGuiHandler {

    public DeluxeCrafterGuiHandler() { }

    @Override
    public GUIID getGuiID() {
        return GUIID.DELUXE_CRAFT_TABLE;
    }

    /**
     * Package-private; DeluxeCrafterBlock.installGuiHandler() calls it to hand a fresh handler to the
     * dispatcher.
     */
    final static void autoregister() {
        // Each call registers a new instance, so the block's install step is the one place that
        // should call it.
        ContraptionGuiHandlerDispatcher.registerGuiHandler(new DeluxeCrafterGuiHandler());
    }

    @Override
    public Object getContainer(EntityPlayer player, int unused, TileEntity te) {
        // The exact class test rejects both null and subclasses, and returns null so nothing
        // opens. The int argument is ignored, since the tile already identifies the table.
        if (te != null && te.getClass() == DeluxeCrafterTileEntity.class) {
            return new DeluxeCrafterContainer(player.field_71071_by, player.func_130014_f_(), (DeluxeCrafterTileEntity)te);
        }
        return null;
    }

    @Override
    public Object getGui(EntityPlayer player, int unused, TileEntity te) {
        if (te != null && te.getClass() == DeluxeCrafterTileEntity.class) {
            // The screen gets the same GUIID that getGuiID reports, which keeps the two sides
            // paired.
            return new DeluxeCrafterGui(player.field_71071_by, player, (DeluxeCrafterTileEntity)te, GUIID.DELUXE_CRAFT_TABLE);
        }
        return null;
    }
}
