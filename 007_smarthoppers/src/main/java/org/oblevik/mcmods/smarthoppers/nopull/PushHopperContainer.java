/*
 * Lays out slots for the push-hopper screen. The player's inventory goes through the base helper
 * with the offsets 109 and 51. Each slot of the hopper inventory gets one slot, all in a single
 * row.
 */
package org.oblevik.mcmods.smarthoppers.nopull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionContainer;

public class PushHopperContainer extends ContraptionContainer {
	
	public PushHopperContainer(InventoryPlayer pi, PushHopperTileEntity hi, EntityPlayer p) { super(pi,hi,p); }

	@Override
	protected void addPlayerSlots(InventoryPlayer pi, IInventory hi) {
		this.addPlayerSlots(pi, hi, 109, 51);
	}

	@Override
	protected void addContraptionSlots(IInventory hi) {
		final int slotCount = hi.func_70302_i_();
		for(int c = 0, slot_index = 0; c < slotCount; c++, slot_index++) {
			// Slots sit 18 pixels apart starting at x 44, y 20; with the five-slot push hopper the
			// last one lands at x 116.
			Slot slot = new Slot(hi, slot_index, 44+(c*18), 20);
        	this.func_75146_a(slot);
		}
	}
}
