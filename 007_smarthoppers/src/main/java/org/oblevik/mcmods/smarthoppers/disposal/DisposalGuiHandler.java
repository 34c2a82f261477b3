/*
 * Links the disposal GUI id to its container and screen: autoregister adds one handler instance to
 * the shared dispatcher, and both factory methods build their object only for a disposal tile
 * entity.
 */
package org.oblevik.mcmods.smarthoppers.disposal;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

public final class DisposalGuiHandler implements IContraptionGuiHandler {

    @Override
    public GUIID getGuiID() {
        return GUIID.DISPOSAL;
    }

    static final void autoregister() {
        ContraptionGuiHandlerDispatcher.registerGuiHandler(new DisposalGuiHandler());
    }

    @Override
    public Object getContainer(EntityPlayer player, int unused, TileEntity te) {
        // Exact class comparison rather than instanceof, so a null tile, another tile type or a
        // subclass of DisposalTileEntity all yield null.
        return (te==null||te.getClass()!=DisposalTileEntity.class)?null: new DisposalContainer(player.field_71071_by, (DisposalTileEntity)te,player);
    }

    @Override
    public Object getGui(EntityPlayer player, int unused, final TileEntity te) {
        return (te==null||te.getClass()!=DisposalTileEntity.class)?null: new DisposalGui(player.field_71071_by, (DisposalTileEntity)te,player);
    }
}
