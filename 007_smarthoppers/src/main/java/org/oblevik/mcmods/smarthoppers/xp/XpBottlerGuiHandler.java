/*
 * Registers with the contraption GUI dispatcher under the XP bottler id and builds the matching
 * container or screen. It answers only when the tile entity is exactly an XpBottlerTileEntity.
 */
package org.oblevik.mcmods.smarthoppers.xp;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

public final class XpBottlerGuiHandler implements IContraptionGuiHandler {
    @Override
    public GUIID getGuiID() { return GUIID.XP_BOTTLER; }

    static final void autoregister() {
        ContraptionGuiHandlerDispatcher.registerGuiHandler(new XpBottlerGuiHandler());
    }

    @Override
    public Object getContainer(EntityPlayer player, int unused, TileEntity te) {
        // The check compares exact classes, so subclasses and null yield null; the int argument is
        // ignored.
        return (te==null || te.getClass()!=XpBottlerTileEntity.class) ? null : new XpBottlerContainer(player, (XpBottlerTileEntity)te);
    }

    @Override
    public Object getGui(EntityPlayer player, int unused, TileEntity te) {
        return (te==null || te.getClass()!=XpBottlerTileEntity.class) ? null : new XpBottlerGui(player, (XpBottlerTileEntity)te);
    }
}
