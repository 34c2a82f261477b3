/*
 * Client-only screen for a conduit, built over its own ConduitContainer.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

@SideOnly(Side.CLIENT)
public final class ConduitGui extends ContraptionGui {

    public ConduitGui(final InventoryPlayer playerInventory, final ConduitTileEntity conduitInventory, final EntityPlayer player) {
        // It builds the same ConduitContainer that ConduitGuiHandler.getContainer returns, so both
        // lay out identical slots. The value 133 and the CONDUIT ID are passed to the base class.
        super(new ConduitContainer(playerInventory, conduitInventory, player), 133, playerInventory, conduitInventory, player, GUIID.CONDUIT);
    }
}
