/*
 * Opens the plain skinny hopper's container and screen for the SKINNY_HOPPER id. autoregister adds
 * one instance to the contraption dispatcher so that id can be resolved.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

public final class SkinnyHopperGuiHandler implements IContraptionGuiHandler
{
    @Override
    public GUIID getGuiID() { 
        return GUIID.SKINNY_HOPPER; 
    }

    static final void autoregister() { ContraptionGuiHandlerDispatcher.registerGuiHandler(new SkinnyHopperGuiHandler()); }

    @Override
    public Object getContainer(EntityPlayer player, int currentLevel, TileEntity te) {
        // Only the exact SkinnyHopperTileEntity class matches, so a fast skinny hopper is refused
        // here and handled by its own handler. A null entity also gives null.
        final boolean is_right_kind= ( (te!=null) && (te.getClass()==SkinnyHopperTileEntity.class) );
        return is_right_kind ? new SkinnyHopperContainer(player.field_71071_by, (SkinnyHopperTileEntity)te, player): null;
    }

    @Override
    public Object getGui(EntityPlayer player, int currentLevel, TileEntity te) {
        final boolean is_right_kind= ( (te!=null) && (te.getClass()==SkinnyHopperTileEntity.class) );
        return is_right_kind ? new SkinnyHopperGui(false, player.field_71071_by, (SkinnyHopperTileEntity)te, player): null;
    }

}
