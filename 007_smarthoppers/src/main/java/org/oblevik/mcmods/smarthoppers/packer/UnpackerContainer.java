/*
 * Lays out the unpacker inventory as one row of slots, with control slots at 0 and 1.
 * Shift-clicked player stacks go only into input slot 2.
 */
package org.oblevik.mcmods.smarthoppers.packer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionControlSlot;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftingContraptionContainer;

public class UnpackerContainer extends CraftingContraptionContainer {
  
  public UnpackerContainer(final InventoryPlayer playerInventory, final UnpackerTileEntity unpackerInventory, final EntityPlayer player) {
    super(playerInventory, unpackerInventory, player);
  }

  @Override
  protected void addPlayerSlots(final InventoryPlayer playerInventory, final IInventory unpackerInventory) {
    // The same numbers as PackerContainer are passed on unchanged to the inherited helper.
    addPlayerSlots(playerInventory, unpackerInventory, 109, 51);
  }
  
  @Override
  protected void addContraptionSlots(final IInventory unpackerInventory) {
    Slot slot;
    // Slot count comes from the inventory. With 9 slots the row spans x=8 to x=152 at y=20, and c
    // always equals slot_index.
    for (int c = 0, N = unpackerInventory.func_70302_i_(), slot_index = 0; c < N; c++, slot_index++) {
      if (slot_index == 0 || slot_index == 1) slot = new ContraptionControlSlot(this, unpackerInventory, slot_index, 8 + c * 18, 20);
      else slot = new Slot(unpackerInventory, slot_index, 8 + c * 18, 20);
      func_75146_a(slot);
    }
  }

  @Override
  protected boolean transferFromPlayerToSelf(final EntityPlayer player, final int slot_number, final ItemStack slot_stack) {
    // The end is exclusive, so only slot 2 is a target. Output slots 3 to 8 stay out of
    // shift-click transfers.
    return func_75135_a(slot_stack, 2, 3, false);
  }

}
