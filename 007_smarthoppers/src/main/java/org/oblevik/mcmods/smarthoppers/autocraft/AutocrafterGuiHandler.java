/*
 * Links the CRAFTER GUI id to the autocrafter's server container and client screen. autoregister,
 * called from AutocrafterBlock.installGuiHandler, gives one handler instance to
 * ContraptionGuiHandlerDispatcher. getContainer and getGui then build the container or the screen
 * for a given tile entity.
 */
package org.oblevik.mcmods.smarthoppers.autocraft;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

/**
 * (Server and client) tells the Minecraft GUI interface system which 
 * GUI container (server) and GUI screen (client) classes correspond 
 * to the Autocrafter's tile entity.
 */
public final class AutocrafterGuiHandler implements IContraptionGuiHandler
{
    @Override
    public GUIID getGuiID() { return GUIID.CRAFTER; }

    /**
     * Package-private, so only code in this package, such as AutocrafterBlock, can register the
     * handler.
     */
    static final void autoregister() {
        ContraptionGuiHandlerDispatcher.registerGuiHandler(new AutocrafterGuiHandler());
    }

    @Override
    public Object getContainer(EntityPlayer player, int placeholder, TileEntity instance)
    {
        // Compares the exact class rather than using instanceof, so a null entity or any other
        // class, including a subclass, yields null.
        return instance==null || instance.getClass()!=AutocrafterTileEntity.class
                ? null
                : new AutocrafterContainer(player.field_71071_by,(AutocrafterTileEntity)instance,player);
    }

    @Override
    public Object getGui(EntityPlayer player, int placeholder, TileEntity instance)
    {
        // Uses the same exact-class guard as getContainer; the screen constructs its own new
        // container.
        return instance==null || instance.getClass()!=AutocrafterTileEntity.class
                ? null
                : new AutocrafterGui(player.field_71071_by,(AutocrafterTileEntity)instance,player);
    }
}
