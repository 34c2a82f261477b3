/*
 * Client-only screen for the lamp container, 166 pixels high with a centered title, built on
 * PinklyGuiContainer with the "mob_zapper" name and -1.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.PinklyGuiContainer;

@SideOnly(Side.CLIENT)
public class MobZapLampGui extends PinklyGuiContainer {

    @SuppressWarnings("hiding")
    public MobZapLampGui(Container container,InventoryPlayer playerInventory,MobZapLampTileEntity lampInventory) {
        super(container,_GUI_HEIGHT,-1,playerInventory,lampInventory,"mob_zapper");
        this._centerTitle = true;
    }
    
    /**
     * Passed as the GUI height to the superclass constructor.
     */
    private static int _GUI_HEIGHT = 166;
}
