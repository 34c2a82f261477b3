/*
 * Lays out the furnace feeder GUI: card slot 0, fuel-only slot 1 with slot 2 beside it, and slots
 * 3 and 4 further right. Shift-clicking from the player inventory sends fuel to slot 1 and
 * anything else to slot 2.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionControlSlot;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftingContraptionContainer;

/**
 * UI for furnace feeder block(s).
 */
public class FurnaceFeederContainer extends CraftingContraptionContainer
{
	
	public FurnaceFeederContainer(InventoryPlayer playerInventory, IInventory conduitInventory, EntityPlayer player) {
		super(playerInventory,conduitInventory,player);
	}
	
	/**
	 * Overridden to place the player slots for this UI's layout.
	 */
	@Override
	protected void addPlayerSlots(InventoryPlayer playerInventory, IInventory conduitInventory) {
		addPlayerSlots(playerInventory,conduitInventory,109,51);
	}
	
	/** Slot x positions; 18px=1 slot width */
	static final int _XPOS_INPUTS=62;
	/**
	 * Works out to 134, putting slots 3 and 4 at x 134 and x 152.
	 */
	static final int _XPOS_OUTPUTS=(_XPOS_INPUTS + 20 + 52);
	
	@Override
	protected void addContraptionSlots(IInventory conduitInventory) {
		addCardSlot(0,conduitInventory);
		// Slot 1 accepts only what is_fuel allows, enforced by FuelSlot.
		FuelSlot fuel_slot=new FuelSlot(conduitInventory,1,_XPOS_INPUTS,20);
		func_75146_a(fuel_slot);
		Slot slot1=new Slot(conduitInventory,2,_XPOS_INPUTS + 18,20);
		func_75146_a(slot1);
		slot1=new Slot(conduitInventory,3,_XPOS_OUTPUTS,20);
		func_75146_a(slot1);
		slot1=new Slot(conduitInventory,4,_XPOS_OUTPUTS+18,20);
		func_75146_a(slot1);
	}
	
	protected void addCardSlot(int slot_index, IInventory conduitInventory) {
		// The card slot sits at x 8, y 20 and accepts COMMAND category cards.
		Slot slot=new ContraptionControlSlot(this,conduitInventory,slot_index,8,20,ISmartHoppersRegistrar.Category.COMMAND,true);
		func_75146_a(slot);
	}
	
	@Override
	protected boolean transferFromPlayerToSelf(EntityPlayer player, int slot_number, ItemStack slot_stack) {
		boolean is_fuel=FurnaceFeederTileEntity.is_fuel(slot_stack);
		int i=(is_fuel ? 1 : 2);
		// The merge range is i to i+1, so the stack can only go into that single slot. The card
		// occupies container index 0, so container indices 1 and 2 line up with conduit slots 1
		// and 2.
		return func_75135_a(slot_stack,i,i+1,false);
	}
	
}
