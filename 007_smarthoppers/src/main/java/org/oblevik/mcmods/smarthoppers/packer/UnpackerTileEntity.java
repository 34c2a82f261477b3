/*
 * Tile entity that unpacks. For each run it looks up the recipe for the defined constituent and
 * glue, takes enough of the single packed result out of input slot 2, and merges a copy of the
 * constituent stack into the output slots. If the outputs are full, it rolls the input back.
 * check_definition clears the remembered packed result and check_recipe sets it again. While it is
 * set, input slot 2 accepts only stacks that can represent it. Subclasses choose the inventory
 * size through the two-argument defineSlotConfiguration.
 */
package org.oblevik.mcmods.smarthoppers.packer;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftingContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.core.SmartHopperRecipes;

public class UnpackerTileEntity extends CraftingContraptionTileEntity {
  
  public UnpackerTileEntity() {
    super(GUIID.UNPACKER);
  }
  
  /**
   * Lets subclasses such as FattyUnpackerTileEntity pass their own GUI id.
   */
  protected UnpackerTileEntity(final GUIID guiid) {
    super(guiid);
  }
  
  @Override
  public Container func_174876_a(final InventoryPlayer playerInventory, final EntityPlayer player) {
    return new UnpackerContainer(playerInventory, this, player);
  }
  
  /**
   * Fixed layout: 0 is the constituent definition, 1 the glue definition, 2 the input, and every
   * remaining slot an output. inventory_size must be at least 3, or the output array gets a
   * negative length. With 9 slots the outputs are 3 to 8.
   */
  protected final void defineSlotConfiguration(final GUIID oid, final int inventory_size) {
    this._inventory = MinecraftGlue.Inventory_newStackArray(inventory_size);
    this._input_slots = new int[] { 2, };
    // The comparator slots share the very same array as the inputs.
    this._comparator_slots = this._input_slots;
    this._glue_slots = _NO_SLOTS;
    this._constituent_defslot = new int[] { 0 };
    this._glue_defslot = new int[] { 1 };
    this._output_slots = new int[inventory_size-3];
    // Fills outputs with consecutive indices from 3 onward; for size 27 that is 3 to 26.
    for (int i = 0, index = 3; i < this._output_slots.length; i++, index++) this._output_slots[i] = index;
    check_all_slots_inited(_NO_SLOTS);
  }
  
  @Override
  protected void defineSlotConfiguration(final GUIID oid) {
    defineSlotConfiguration(oid, 9);
  }
  
  @Override
  public int[] func_180463_a(final EnumFacing side) {
    // The bottom face gets all output slots and every other face gets only input slot 2.
    return (side == EnumFacing.DOWN ? this._output_slots : this._input_slots);
  }
  
  /*
   * Remembers the packed result for the defined constituent. If the recipe
   * gives more than one result, it can't be supported (is invalid).
   */
  @Override
  protected void check_recipe() {
    ItemStack inputs = func_70301_a(this._constituent_defslot[0]);
    // When the constituent slot is empty, neither the valid flag nor _packed_result is changed
    // here.
    if (!MinecraftGlue.ItemStacks_isEmpty(inputs)) {
      final ItemStack packed = SmartHopperRecipes.getResult(getRecipesCategory(), inputs, func_70301_a(this._glue_defslot[0]));
      // A recipe is valid only when its result is a single stack. If it is not, the flag goes
      // false and _packed_result keeps whatever value it had, which is empty after
      // check_definition.
      this._recipe_validFlag = MinecraftGlue.ItemStacks_isSingle(packed);
      if (this._recipe_validFlag) this._packed_result = packed;
    }
  }
  
  @Override
  protected void check_definition(final String from) {
    // Cleared before the inherited check. Since only check_recipe assigns this private field
    // afterwards, an earlier definition's result cannot linger.
    this._packed_result = MinecraftGlue.ItemStacks_NULLSTACK();
    super.check_definition(from);
  }
  
  @Override
  public boolean func_94041_b(final int iindex, final ItemStack stack) {
    // Only while a packed result is remembered does input slot 2 accept just stacks that can
    // represent it. Every other slot, and every slot when no result is remembered, falls through
    // to the inherited rule.
    if (!MinecraftGlue.ItemStacks_isEmpty(this._packed_result)) {
      for (int i = 0; i < this._input_slots.length; i++) {
        if (this._input_slots[i] == iindex) return can_represent(_packed_result, stack);
      }
    }
    return super.func_94041_b(iindex, stack);
  }
  
  @Override
  protected int process_item() {
    // Return codes: -2 when not workable or when the recipe does not give a single result, -4 when
    // intake is empty or too little is available, -1 when no constituent is defined, -6 when the
    // outputs are full, and 0 on success.
    if (!inWorkableState()) return -2;
    if (is_intake_empty()) return -4;
    ItemStack inputs = func_70301_a(this._constituent_defslot[0]);
    if (MinecraftGlue.ItemStacks_isEmpty(inputs)) return -1;
    // The recipe is looked up again on each run instead of read from _packed_result.
    ItemStack packed = SmartHopperRecipes.getResult(getRecipesCategory(), inputs, func_70301_a(this._glue_defslot[0]));
    boolean proceed = MinecraftGlue.ItemStacks_isSingle(packed);
    if (!proceed) return -2;
    // A null result means the input slots could not supply enough of the packed item. The
    // snapshots record the input slots so they can be restored.
    List<MinecraftGlue.ItemStackSnapshot> snapshots = splitoff_enough(packed, this._input_slots);
    proceed = snapshots != null;
    if (!proceed) return -4;
    // A copy is merged so that the stack in definition slot 0 is not itself handed to the output
    // merge.
    inputs = inputs.func_77946_l();
    proceed = merge_output_stack(this, inputs, this._output_slots, false);
    if (!proceed) {
      // output is full: restore the input slots from their snapshots
      for (final MinecraftGlue.ItemStackSnapshot snapshot : snapshots) {
        func_70299_a(snapshot.iindex, snapshot.savedstack);
        // Clearing the saved stack drops the snapshot's reference once it has been put back.
        snapshot.savedstack = null;
      }
      return -6;
    }
    // On success the rollback data is thrown away.
    snapshots.clear();
    return 0;
  }
  
  // ================================================================
  // Data members
  // ================================================================
  
  private ItemStack _packed_result = MinecraftGlue.ItemStacks_NULLSTACK();

}
