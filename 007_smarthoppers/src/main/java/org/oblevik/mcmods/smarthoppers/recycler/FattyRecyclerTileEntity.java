package org.oblevik.mcmods.smarthoppers.recycler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;

import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Larger recycler with more input and output slots.
 * 
 * @see FattyRecyclerBlock
 */
public class FattyRecyclerTileEntity extends RecyclerTileEntity {

    /** constructor to support forge reinstantiation from disk */
    public FattyRecyclerTileEntity() {
        super(GUIID.FATTY_RECYCLER);
    }
    
    @Override
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        return new FattyRecyclerContainer(playerInventory, this, player);
    }
    
    @Override
    protected void defineSlotConfiguration(GUIID oid) {
        // Inputs are indices 1-8 and outputs 9-26, so 1+8+18 covers all 27 slots with no gap or
        // overlap.
        defineSlotConfiguration(27, 8, 1, 18, 9); // 27 slots: card, 8 input, 18 output
    }
}
