/*
 * Tile entity for the packer, which has 9 slots. Slot 0 defines the constituent and slot 1 the
 * glue. Slots 2 to 6 are inputs, slot 7 holds glue and slot 8 is the output. The comparator slots
 * are the inputs followed by the glue slot. The face-slot lookup can swap the glue slot for the
 * inputs when the glue item has an unlimited form.
 */
package org.oblevik.mcmods.smarthoppers.packer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftingContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IUpReserving;
import org.oblevik.mcmods.smarthoppers.core.SmartHopperRecipes;

public class PackerTileEntity extends CraftingContraptionTileEntity implements IUpReserving {

  public PackerTileEntity() {
    super(GUIID.PACKER);
  }
  
  @Override
  public Container func_174876_a(final InventoryPlayer playerInventory, final EntityPlayer player) {
    return new PackerContainer(playerInventory, this, player);
  }
  
  @Override
  protected void defineSlotConfiguration(final GUIID oid) {
    // Every slot array below indexes into this 9-stack inventory.
    this._inventory = MinecraftGlue.Inventory_newStackArray(9);
    this._input_slots = new int[] { 2, 3, 4, 5, 6, };
    this._glue_slots = new int[] { 7 };
    int j = 0;
    // The array is sized to fit the inputs and the glue slots, 5 + 1 = 6 entries, and the two
    // loops fill it as {2,3,4,5,6,7}.
    this._comparator_slots = new int[_input_slots.length + _glue_slots.length];
    for (int k = 0; k < _input_slots.length; k++) this._comparator_slots[j++] = _input_slots[k];
    for (int m = 0; m < _glue_slots.length; m++) this._comparator_slots[j++] = _glue_slots[m];
    // Slots 0 and 1 are the definition slots that PackerContainer turns into control slots.
    this._constituent_defslot = new int[] { 0 };
    this._glue_defslot = new int[] { 1 };
    this._output_slots = new int[] { 8 };
    check_all_slots_inited(_NO_SLOTS);
  }
  
  /*
   * Override to support multi-mode unlimited glue feature.
   */
  @Override
  public int[] func_180463_a(final EnumFacing side) {
    int[] indices = super.func_180463_a(side);
    // The identity comparison matches only when the superclass returned this very array, not a
    // copy with the same contents.
    if (indices == this._glue_slots) {
      final ItemStack binder = func_70301_a(_glue_slots[0]);
      // If slot 7 holds an item for which SmartHopperRecipes.toUnlimited returns non-null, the
      // side that would get the glue slot is given input slots 2 to 6 instead.
      if (SmartHopperRecipes.toUnlimited(binder) != null) indices = _input_slots;
    }
    return indices;
  }

}
