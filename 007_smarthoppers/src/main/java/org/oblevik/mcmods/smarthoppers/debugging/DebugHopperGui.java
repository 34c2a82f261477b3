/*
 * Client-only screen for the debug hopper. It builds its own DebugHopperContainer from the given
 * inventories and hands it, with 133, to ContraptionGui. After the base setup it appends a
 * checkbox (id 111) and a small button (id 112). Presses on either only print a marker to standard
 * output.
 */
package org.oblevik.mcmods.smarthoppers.debugging;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraftforge.fml.client.config.GuiButtonExt;
import net.minecraftforge.fml.client.config.GuiCheckBox;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Graphical user interface implementation for contraption usage
 * with custom widgets shown alongside base class layout.
 */
@SideOnly(Side.CLIENT)
public class DebugHopperGui extends ContraptionGui {


    public DebugHopperGui(final InventoryPlayer playerInventory, final IInventory hopperInventory, final EntityPlayer player, final GUIID id) {
        super(new DebugHopperContainer(playerInventory, hopperInventory, player), 133, playerInventory, hopperInventory, player, id);
    }


    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Both controls sit 22 below field_147009_r: the unchecked, unlabelled checkbox at 8
        // across, and the 12 by 8 ".." button at 22 across, so they are side by side.
        _feedMeBtn = new GuiCheckBox(111, this.field_147003_i + 8, this.field_147009_r + 22, null, false);
        this.field_146292_n.add(_feedMeBtn);
        _etcBtn = new GuiButtonExt(112, this.field_147003_i + 22, this.field_147009_r + 22, 12, 8, "..");
        this.field_146292_n.add(_etcBtn);
    }

    @Override
    protected void func_146284_a(final GuiButton button) {
        // Presses are ignored unless field_146124_l is set on the button; the ids checked must
        // match the 111 and 112 given in func_73866_w_, and other ids do nothing.
        if (button.field_146124_l) {
            switch (button.field_146127_k) {
                case 111: { System.out.println("*CHK*"); break; }
                case 112: { System.out.println("*FAT*"); break; }
            }
        }
    }


    private GuiCheckBox _feedMeBtn;
    private GuiButton _etcBtn;
}
