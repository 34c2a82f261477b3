/*
 * Crafting result slot that only displays a result. The pickup check always returns false, so a
 * player can never take the item, while the client-side enabled check always returns true. The
 * constructor hands every argument straight to SlotCrafting, so the item shown comes from the
 * given output inventory.
 */
package org.oblevik.mcmods.smarthoppers.stamper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.inventory.SlotCrafting;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PreviewResultSlot extends SlotCrafting {

    public PreviewResultSlot(EntityPlayer player,InventoryCrafting crafting_inv,IInventory intermediary_output_inv, int slotIndex,int xPosition, int yPosition) {
        super(player,crafting_inv,intermediary_output_inv,slotIndex,xPosition,yPosition);
    }
    
    /*
     * The preview result can never be taken.
     */
    @Override
    public boolean func_82869_a(EntityPlayer p_82869_1_) {
        return false;
    }
    
    /*
     * The preview slot is always enabled.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_111238_b() {
        return true;
    }
}
