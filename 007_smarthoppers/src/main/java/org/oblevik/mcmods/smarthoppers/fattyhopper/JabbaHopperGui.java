/*
 * Builds the client screen for the Jabba hopper. A general constructor takes any GUI id and
 * creates a JabbaHopperContainer over the two inventories. A three-argument convenience
 * constructor fixes the id to GUIID.JABBA_HOPPER.
 */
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
 * invoked when a Jabba Hopper is right-clicked. See also Container.
 * 
 * @see org.oblevik.mcmods.smarthoppers.fattyhopper.JabbaHopperContainer
 */
@SideOnly(Side.CLIENT)
public final class JabbaHopperGui extends ContraptionGui {

    public JabbaHopperGui(InventoryPlayer playerInv, IInventory contraptionInv, EntityPlayer player, GUIID guiid) {
        // Unlike the fatty and hungry screens, which pass one size value of 166, this one passes
        // two values, 240 and 248, to ContraptionGui along with the new container.
        super(new JabbaHopperContainer(playerInv,contraptionInv,player),240,248,playerInv,contraptionInv,player,guiid);
    }

    public JabbaHopperGui(InventoryPlayer playerInv, JabbaHopperTileEntity hopperInv, EntityPlayer player) {
        // JabbaHopperGuiHandler uses this constructor, so the screen always opens under
        // JABBA_HOPPER there.
        this(playerInv,hopperInv,player,GUIID.JABBA_HOPPER);
    }
}
