/*
 * Client-only screen for the autocrafter. It builds a new AutocrafterContainer from the same
 * player inventory, tile entity and player, then hands it to the shared contraption screen
 * together with 148 and the CRAFTER GUI id.
 */
package org.oblevik.mcmods.smarthoppers.autocraft;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * The autocrafter GUI.
 */
@SideOnly(Side.CLIENT)
public final class AutocrafterGui extends ContraptionGui
{
    /**
     * 148 is 15 more than the light crafter's 133, the same gap as between their player-slot
     * offsets 51 and 66.
     */
    public AutocrafterGui(InventoryPlayer playerInventory, AutocrafterTileEntity crafterInventory, EntityPlayer player) {
        super(new AutocrafterContainer(playerInventory,crafterInventory,player), 148, playerInventory, crafterInventory, player, GUIID.CRAFTER);
    }
}
