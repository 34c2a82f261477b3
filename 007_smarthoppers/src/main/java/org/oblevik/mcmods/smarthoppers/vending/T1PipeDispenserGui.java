/*
 * Client-only screen for the pipe dispenser that builds its own T1PipeDispenserContainer from the
 * player and machine inventory and passes it to ContraptionGui with the value 166, the player's
 * inventory and the pipe dispenser GUI id, and then turns on a centered title.
 */
package org.oblevik.mcmods.smarthoppers.vending;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

@SideOnly(Side.CLIENT)
public class T1PipeDispenserGui extends ContraptionGui {
 
    public T1PipeDispenserGui(EntityPlayer player,IInventory machineInventory) {
        super(new T1PipeDispenserContainer(player,machineInventory),
              166,
              player.field_71071_by,
              machineInventory,
              player,
              GUIID.T1PIPE_DISPENSER);
        _centerTitle = true;
    }

}
