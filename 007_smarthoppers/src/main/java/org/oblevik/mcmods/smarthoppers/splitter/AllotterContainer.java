/*
 * Lays out the allotter's slots on an 18-pixel grid five columns wide and gives each slot an
 * index. Slots are added in the same order as the tile entity's inventory indices, 0 to 28. The
 * first five rows start with a control slot on the left, and the player slots use the two y
 * offsets declared at the bottom.
 */
package org.oblevik.mcmods.smarthoppers.splitter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.contraptions.CraftingContraptionContainer;

public class AllotterContainer extends CraftingContraptionContainer {

	public AllotterContainer(final InventoryPlayer playerInventory, final AllotterTileEntity allotterInventory, final EntityPlayer player) {
		super(playerInventory,allotterInventory,player);
	}

	protected @Override void addPlayerSlots(final InventoryPlayer playerInventory, final IInventory allotterInventory) {
		addPlayerSlots(playerInventory,allotterInventory,_HOTBAR_YPOS,_PLAYER_YPOS);
	}

	protected @Override void addContraptionSlots(final IInventory allotterInventory) {
		Slot slot;
		int r=0,c=0;
		int slot_index=0;
		// definition
		slot = new AllotControlSlot(this,allotterInventory,slot_index,_XPOS,_YPOS);
		func_75146_a(slot);
		// inputs
		for (c=1,++slot_index; c<_NCOLS; ++c,++slot_index) {
			slot = new Slot(allotterInventory,slot_index,_XPOS+c*18,_YPOS);
			func_75146_a(slot);
		}
		// allotment rows: control slot then its outputs
		for (r=1; r<_NCOLS; ++r) {
			// Allotment row r takes indices 5r to 5r+4, with column 0 as its control slot; for
			// example r=2, c=2 is index 12 at x 80, y 53.
			for (c=0; c<_NCOLS; ++c,++slot_index) {
				if (c==0)
					slot = new AllotControlSlot(this,allotterInventory,slot_index,_XPOS+c*18,_YPOS+r*18);
				else
					slot = new Slot(allotterInventory,slot_index,_XPOS+c*18,_YPOS+r*18);
				func_75146_a(slot);
			}
		}
		// outputs
		for (c=1; c<_NCOLS; ++c,++slot_index) {
			slot = new Slot(allotterInventory,slot_index,_XPOS+c*18,_YPOS+r*18);
			func_75146_a(slot);
		}
	}

	protected @Override boolean transferFromPlayerToSelf(final EntityPlayer player, final int slot_number, final ItemStack slot_stack) {
		return func_75135_a(slot_stack,1,5,false);
	}
	
//_____

	static final int _PLAYER_YPOS = 138;
	static final int _HOTBAR_YPOS = 196;
	private static final int _XPOS = 44;
	private static final int _YPOS = 17;
	private static final int _NCOLS = 5;

}
