/*
 * Opens the fast skinny hopper under its own GUI id while reusing the plain skinny hopper's
 * container and screen. autoregister adds one instance to the dispatcher so that id can be
 * resolved.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

public final class SkinnyFastHopperGuiHandler implements IContraptionGuiHandler
{
    @Override
    public GUIID getGuiID() { 
        return GUIID.SKINNY_FASTER_HOPPER; 
    }

    static final void autoregister() { ContraptionGuiHandlerDispatcher.registerGuiHandler(new SkinnyFastHopperGuiHandler()); }

    @Override
    public Object getContainer(EntityPlayer player, int currentLevel, TileEntity te) {
        // Only the exact fast class matches, so a plain skinny hopper gets null here. The cast to
        // SkinnyHopperTileEntity holds because the fast entity extends it.
        final boolean is_right_kind= ( (te!=null) && (te.getClass()==SkinnyFastHopperTileEntity.class) );
        return is_right_kind ? new SkinnyHopperContainer(player.field_71071_by, (SkinnyHopperTileEntity)te, player): null;
    }

    @Override
    public Object getGui(EntityPlayer player, int currentLevel, TileEntity te) {
        final boolean is_right_kind= ( (te!=null) && (te.getClass()==SkinnyFastHopperTileEntity.class) );
        // Passing true makes the shared screen use the fast hopper's GUI id.
        return is_right_kind ? new SkinnyHopperGui(true, player.field_71071_by, (SkinnyHopperTileEntity)te, player): null;
    }

}
