/*
 * Client-only screen for the FattyRuicraft crafter: it builds its own FattyRuicraftContainer from
 * the same player inventory, tile entity and player and hands that container, along with 202 and
 * GUIID.FATTY_RUICRAFTER, to ContraptionGui.
 */
package org.oblevik.mcmods.smarthoppers.ruicraft;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

@SideOnly(Side.CLIENT)
public final class FattyRuicraftGui extends ContraptionGui {

    public FattyRuicraftGui(InventoryPlayer playerInventory, FattyRuicraftTileEntity crafterInventory, EntityPlayer player) {
        super(new FattyRuicraftContainer(playerInventory,crafterInventory,player),
                    202, playerInventory,crafterInventory,player, 
                    GUIID.FATTY_RUICRAFTER);
    }

}
