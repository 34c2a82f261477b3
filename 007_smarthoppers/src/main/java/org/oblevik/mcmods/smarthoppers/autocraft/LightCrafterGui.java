/*
 * Client-only screen for the light crafter. It creates a LightCrafterContainer from the player
 * inventory, tile entity and player, then passes it to the shared contraption screen with 133 and
 * the LIGHT_CRAFTER id.
 */
package org.oblevik.mcmods.smarthoppers.autocraft;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * The light crafter GUI.
 */
@SideOnly(Side.CLIENT)
public final class LightCrafterGui extends ContraptionGui
{
    /**
     * 133 is 15 less than the autocrafter's 148, the same gap as between their player-slot offsets
     * 51 and 66.
     */
    public LightCrafterGui(InventoryPlayer playerInventory, LightCrafterTileEntity crafterInventory, EntityPlayer player) {
        super(new LightCrafterContainer(playerInventory,crafterInventory,player), 133, playerInventory, crafterInventory, player, GUIID.LIGHT_CRAFTER);
    }
}
