package org.oblevik.mcmods.smarthoppers.fattyhopper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/*
 * The player-side GUI for player/hopper transactions typically
 * invoked when a Fatty is right-clicked. See also Container.
 * 
 * @see org.oblevik.mcmods.smarthoppers.fattyhopper.FattyHopperContainer
 */
@SideOnly(Side.CLIENT)
public class FattyHopperGui extends ContraptionGui {

    /**
     * Builds its own FattyHopperContainer over the same inventories. It reports the FATTY_HOPPER
     * id, the same one FattyHopperGuiHandler returns.
     */
    public FattyHopperGui(InventoryPlayer playerInv, IInventory hopperInv, EntityPlayer player) {
        super(new FattyHopperContainer(playerInv,hopperInv,player), 166, playerInv, hopperInv, player, GUIID.FATTY_HOPPER);
    }
}
