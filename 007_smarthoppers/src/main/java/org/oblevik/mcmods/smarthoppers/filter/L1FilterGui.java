package org.oblevik.mcmods.smarthoppers.filter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * "Tier I filter" GUI for SmartHoppers.
 *
 * @see L1FilterGuiHandler
 */
@SideOnly(Side.CLIENT)
public final class L1FilterGui extends ContraptionGui {

    /**
     * Taller than the 133 of the other filter screens, because L1FilterContainer adds a row of
     * nine filtered slots at y 35 and pushes the main rows to y 66 and the hotbar to y 124.
     */
    private static final int L1_GUI_H = 148;    //depends on container's slot offsets

    public L1FilterGui(InventoryPlayer basePlayerInventory, L1FilterTileEntity enclosedContraptionInventory /* extends IInventory*/, EntityPlayer owningPlayer) {
        super(new L1FilterContainer(basePlayerInventory,enclosedContraptionInventory,owningPlayer),L1_GUI_H,basePlayerInventory,enclosedContraptionInventory,owningPlayer,GUIID.T1FILTER);
    }

}
