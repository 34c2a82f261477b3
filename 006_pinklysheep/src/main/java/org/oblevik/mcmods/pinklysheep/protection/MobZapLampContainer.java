/*
 * Lays out the lamp GUI's slots: the player's inventory at offsets 142 and 84, plus five lamp
 * slots. Slot 0 is an EyeSlot at the centre, (80,38). Slots 1 to 4 are FilterSlots placed left,
 * above, right and below it at 18-pixel steps. Shift-clicking from the player merges into the lamp
 * slots starting at index 1.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.PinklyTileContainer;

public class MobZapLampContainer extends PinklyTileContainer { 

    @SuppressWarnings("hiding")
    public MobZapLampContainer(InventoryPlayer playerInventory,MobZapLampTileEntity lampInventory,World world,BlockPos blockpos,EntityPlayer player) {
        super(playerInventory,lampInventory,world,blockpos,player);
    }

    @Override 
    protected void addPlayerSlots(InventoryPlayer playerInventory) {
        addPlayerSlots(playerInventory,142,84);
    }

    @Override
    protected void addContraptionSlots(InventoryPlayer playerInventory,IInventory contraptionInventory) {
        Slot slot;
        // Slot indexes must match the tile entity, which reads slots 1 to 4 as filter eyes.
        slot=new EyeSlot(contraptionInventory,0,_EYESLOT_XPOS,_EYESLOT_YPOS); func_75146_a(slot);
        slot=new FilterSlot(contraptionInventory,1,_LFTSLOT_XPOS,_EYESLOT_YPOS); func_75146_a(slot);
        slot=new FilterSlot(contraptionInventory,2,_EYESLOT_XPOS,_EYESLOT_YPOS-18); func_75146_a(slot);
        slot=new FilterSlot(contraptionInventory,3,_RGTSLOT_XPOS,_EYESLOT_YPOS); func_75146_a(slot);
        slot=new FilterSlot(contraptionInventory,4,_EYESLOT_XPOS,_EYESLOT_YPOS+18); func_75146_a(slot);
    }

    @Override
    protected boolean transferFromPlayerToSelf(EntityPlayer player,int slot_number,ItemStack slot_stack) {
        // The merge range starts at index 1, so the eye slot 0 is skipped; with five lamp slots it
        // runs from 1 to 5.
        return func_75135_a(slot_stack,1,this._contraptionInventory.func_70302_i_(),false);
    }

    /**
     * The x positions step by 18: 62, 80 and 98, giving left, centre and right.
     */
    private static final int _LFTSLOT_XPOS = 62;
    private static final int _EYESLOT_XPOS = 80;
    private static final int _EYESLOT_YPOS = 38;
    private static final int _RGTSLOT_XPOS = 98;
}
