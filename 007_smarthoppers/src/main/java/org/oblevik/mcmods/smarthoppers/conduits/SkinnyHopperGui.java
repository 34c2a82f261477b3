/*
 * Client-side screen for both skinny hoppers. It builds a SkinnyHopperContainer and passes it, the
 * value 133 and a GUI id to the contraption screen base.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

@SideOnly(Side.CLIENT)
public final class SkinnyHopperGui extends ContraptionGui 
{
    public SkinnyHopperGui(boolean fast, InventoryPlayer playerInventory, SkinnyHopperTileEntity hopperInventory, EntityPlayer player) {
        // The fast flag only picks the GUI id; both variants share the same container and layout.
        super(new SkinnyHopperContainer(playerInventory, hopperInventory, player), 133, playerInventory, hopperInventory, player, 
            fast ? GUIID.SKINNY_FASTER_HOPPER: GUIID.SKINNY_HOPPER);
    }

}
