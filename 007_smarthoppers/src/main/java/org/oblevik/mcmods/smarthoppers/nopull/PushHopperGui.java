/*
 * Client-only screen for push hoppers, built on a new PushHopperContainer over the same
 * inventories, with 133 and the GUI ID passed to the base screen class.
 */
package org.oblevik.mcmods.smarthoppers.nopull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

@SideOnly(Side.CLIENT)
public class PushHopperGui extends ContraptionGui {

    public PushHopperGui(InventoryPlayer pi, PushHopperTileEntity hi, EntityPlayer p, GUIID gid) {
        super(new PushHopperContainer(pi,hi,p), 133, pi, hi, p, gid);
    }
}
