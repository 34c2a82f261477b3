/*
 * Lays out the packer inventory as one row of slots and routes shift-clicked player stacks into
 * it. The first two slots are ContraptionControlSlots and the rest are plain Slots.
 */
package org.oblevik.mcmods.smarthoppers.packer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionControlSlot;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftingContraptionContainer;

public class PackerContainer extends CraftingContraptionContainer {
  
  public PackerContainer(final InventoryPlayer playerInventory, final IInventory packerInventory, final EntityPlayer player) {
    super(playerInventory, packerInventory, player);
  }
  
  @Override
  protected void addPlayerSlots(final InventoryPlayer playerInventory, final IInventory packerInventory) {
    // The numbers are passed as-is to the inherited helper; the unpacker container passes the same
    // pair.
    addPlayerSlots(playerInventory, packerInventory, 109, 51);
  }

  @Override
  protected void addContraptionSlots(final IInventory packerInventory) {
    Slot slot;
    // The slot count comes from the inventory itself, and c and slot_index always stay equal. With
    // 9 slots the row spans x=8 to x=152 at y=20.
    for (int c = 0, N = packerInventory.func_70302_i_(), slot_index = 0; c < N; c++, slot_index++) {
      if (slot_index == 0 || slot_index == 1) slot = new ContraptionControlSlot(this, packerInventory, slot_index, 8 + c * 18, 20);
      else slot = new Slot(packerInventory, slot_index, 8 + c * 18, 20);
      func_75146_a(slot);
    }
  }

  @Override
  protected boolean transferFromPlayerToSelf(final EntityPlayer player, final int slot_number, final ItemStack slot_stack) {
    // The end is exclusive, so with 9 slots the range is 2 to 8: input slots 2 to 6 and glue slot
    // 7. Control slots 0 and 1 and output slot 8 are left out.
    return func_75135_a(slot_stack, 2, this._contraptionInventory.func_70302_i_()-1, false);
  }

}
