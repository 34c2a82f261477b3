package org.oblevik.mcmods.smarthoppers.fattyhopper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/*
 * The player-side GUI for player/hopper transactions typically
 * invoked when a "Hungry" Hopper is right-clicked. See also
 * Container.
 *
 * @see org.oblevik.mcmods.smarthoppers.fattyhopper.HungryHopperContainer
 */
@SideOnly(Side.CLIENT)
public final class HungryHopperGui extends ContraptionGui {

    /**
     * Creates its own HungryHopperContainer over the same inventories. It reports HUNGRY_HOPPER,
     * the id HungryHopperGuiHandler answers to.
     */
    public HungryHopperGui(InventoryPlayer playerInv, HungryHopperTileEntity hopperInv, EntityPlayer player) {
        super(new HungryHopperContainer(playerInv,hopperInv,player),166,playerInv,hopperInv,player,GUIID.HUNGRY_HOPPER);
    }
}
