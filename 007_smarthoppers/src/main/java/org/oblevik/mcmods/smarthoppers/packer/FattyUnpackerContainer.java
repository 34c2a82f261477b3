/*
 * Builds the slot grid for the 27-slot unpacker screen. Slots 0 and 1 become
 * ContraptionControlSlot, matching the constituent and glue definition slots of
 * UnpackerTileEntity. All other slots are plain Slots. Shift-clicked stacks from the player go
 * only to the single input slot 2.
 */
package org.oblevik.mcmods.smarthoppers.packer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionControlSlot;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftingContraptionContainer;

public class FattyUnpackerContainer extends CraftingContraptionContainer {
  
  public FattyUnpackerContainer(final InventoryPlayer playerInventory, final FattyUnpackerTileEntity unpackerInventory, final EntityPlayer player) {
    super(playerInventory, unpackerInventory, player);
  }

  @Override
  protected void addPlayerSlots(final InventoryPlayer playerInventory, final IInventory unpackerInventory) {
    // The two numbers are passed unchanged to the inherited helper and differ from the 109, 51
    // used by the 9-slot containers.
    addPlayerSlots(playerInventory, unpackerInventory, 142, 84);
  }

  @Override
  protected void addContraptionSlots(final IInventory unpackerInventory) {
    Slot slot;
    int slot_index = 0;
    // Three rows of nine give 27 slots, which is the size set by FattyUnpackerTileEntity. For r=1,
    // c=2 the index is 11 and the slot sits at x=44, y=35.
    for (int r = 0; r < 3; r++) {
      for (int c = 0; c < 9; c++) {
        slot_index = r*9+c;
        // Index 0 holds the constituent definition and index 1 the glue definition. Only these two
        // get the control slot type.
        if (slot_index == 0 || slot_index == 1) {
          slot = new ContraptionControlSlot(this, unpackerInventory, slot_index, 8 + c * 18, 17 + r * 18);
        }
        else slot = new Slot(unpackerInventory, slot_index, 8 + c * 18, 17 + r * 18);
        func_75146_a(slot);
      }
    }
  }

  @Override
  protected boolean transferFromPlayerToSelf(final EntityPlayer player, final int slot_number, final ItemStack slot_stack) {
    // The end index of the inherited merge is exclusive, so the range 2..3 covers only slot 2, the
    // input slot. Output slots 3 to 26 never receive a shift-clicked stack.
    return func_75135_a(slot_stack, 2, 3, false);
  }

}
