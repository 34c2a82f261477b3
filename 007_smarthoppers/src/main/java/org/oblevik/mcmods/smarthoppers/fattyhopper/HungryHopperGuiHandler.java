/*
 * Supplies the hungry hopper's container and screen for GUIID.HUNGRY_HOPPER. autoregister adds one
 * instance to ContraptionGuiHandlerDispatcher. Each factory checks the tile entity's exact class,
 * casts it, and hands the player's field_71071_by inventory along with it.
 */
package org.oblevik.mcmods.smarthoppers.fattyhopper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionGuiHandler;

/*
 * Hungry hopper block gui handler.
 */
public final class HungryHopperGuiHandler implements IContraptionGuiHandler {

    public HungryHopperGuiHandler() { }

    @Override
    public GUIID getGuiID() {
        return GUIID.HUNGRY_HOPPER;
    }

    final static void autoregister() {
        ContraptionGuiHandlerDispatcher.registerGuiHandler(new HungryHopperGuiHandler());
    }

    @Override
    public Object getContainer(EntityPlayer player, int unused, TileEntity te) {
        // An exact class match means a JabbaHopperTileEntity, though it is a subclass, gets null
        // here and is left to JabbaHopperGuiHandler. Null input also yields null.
        if (te != null && te.getClass() == HungryHopperTileEntity.class) {
            return new HungryHopperContainer(player.field_71071_by, (HungryHopperTileEntity)te, player);
        }
        return null;
    }

    @Override
    public Object getGui(EntityPlayer player, int unused, TileEntity te) {
        if (te != null && te.getClass() == HungryHopperTileEntity.class) {
            // Creates the client screen, which in turn constructs a HungryHopperContainer over the
            // same hopper.
            return new HungryHopperGui(player.field_71071_by, (HungryHopperTileEntity)te, player);
        }
        return null;
    }
}
