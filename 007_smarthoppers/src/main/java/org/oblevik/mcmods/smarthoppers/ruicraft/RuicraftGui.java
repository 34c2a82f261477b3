/*
 * Client-only screen for the Ruicraft crafter: it builds its own RuicraftContainer from the same
 * player inventory, tile entity and player and hands that container, along with 166 and
 * GUIID.RUICRAFTER, to ContraptionGui.
 */
package org.oblevik.mcmods.smarthoppers.ruicraft;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

@SideOnly(Side.CLIENT)
public final class RuicraftGui extends ContraptionGui {

    public RuicraftGui(InventoryPlayer playerInventory, RuicraftTileEntity crafterInventory, EntityPlayer player) {
        super(new RuicraftContainer(playerInventory, crafterInventory, player),
                166, playerInventory,crafterInventory,player,GUIID.RUICRAFTER);
    }

}
