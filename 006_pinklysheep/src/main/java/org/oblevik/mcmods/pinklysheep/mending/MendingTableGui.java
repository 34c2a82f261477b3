package org.oblevik.mcmods.pinklysheep.mending;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.PinklyGuiContainer;

/**
 * The mending table's screen: the twine grid with the gear to mend in its centre, and the result.
 */
@SideOnly(Side.CLIENT)
public class MendingTableGui extends PinklyGuiContainer {

    public MendingTableGui(MendingTableContainer container, InventoryPlayer playerInventory, EntityPlayer player) {
        super(container, -1, -1, playerInventory, null, "mending_table");
    }
}
