/*
 * Backs the stamper workbench screen. A 3x3 definition grid feeds a recipe preview slot, and
 * together with two stamper slots it also feeds an instruction result slot, while 30 supply slots
 * map directly onto the tile entity's inventory. Each time func_75130_a is called for the grid or
 * stamper inventory, the preview and result stacks are rebuilt through CraftingManager and
 * InstructionsBuilder. The definition and stamper inventories are created per container, opened
 * for the player on construction, and closed on exit; only they are handed to
 * onCloseDropTheseItems on the server. Shift-click routing depends on the slot order built in the
 * constructor.
 */
package org.oblevik.mcmods.smarthoppers.stamper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftTableContainer;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftTableTileEntity;
import org.oblevik.mcmods.smarthoppers.core.PlainSlot;

/**
 * Container for the "WorkBench/Stamper" Contraptions GUI.
 * 
 * <p>Use item list definition inventory to create desired
 * instructions for stamper inventory.</p>
 * 
 * <p>Slot layout: 1 recipe preview, 3x3 definition, 2 stamper,
 * 1 instructions result, 3+3x9 supplies, then the player slots.
 * 
 * @see StampCrafterTileEntity
 */
public class StampCrafterContainer extends CraftTableContainer {

    /**
     * The definition grid is 3x3, which gives local indexes 0-8 in the definition inventory.
     */
    private static final int _DEFN_NROWS = 3;
    private static final int _DEFN_NCOLS = 3;
    
    /**
     * Pixel origin of the definition grid's top-left slot; neighbouring slots are 18 pixels apart.
     */
    private static final int _DEFN_XPOS = 8;
    private static final int _DEFN_YPOS = 17;
    
    /**
     * The result slot sits to the right of the grid at 8+3*18+7 = 69 across and one row down at
     * 17+18 = 35, level with the grid's middle row.
     */
    private static final int _RSLT_XPOS = _DEFN_XPOS+3*18+7;
    private static final int _RSLT_YPOS = _DEFN_YPOS+18;
    
    /**
     * Two stamper slots are stacked in one column at x 116, y 17 and 35; the instructions result
     * goes below them at y 17+2*18 = 53.
     */
    private static final int _STMP_NROWS = 2;
    private static final int _STMP_XPOS = 116;
    private static final int _STMP_YPOS = 17;
    
    /**
     * Supplies use 3 slots in a column at x 152 plus a 3x9 grid starting at x 8, y 79, giving 30
     * in all to match the tile entity's 30 stacks.
     */
    private static final int _SAVE_NROWS = 3;
    private static final int _SAVE_NCOLS = 9;
    private static final int _SAVE_1_XPOS = 152;
    private static final int _SAVE_1_YPOS = 17;
    private static final int _SAVE_2_XPOS = 8;
    private static final int _SAVE_2_YPOS = 79;
    
    
    /**
     * Definition and stamper inventories are built fresh for each container, while the two result
     * inventories each hold one computed stack.
     */
    private   ItemSelectionInventory _definitionInventory;
    private   IInventory             _recipeResult;
    private   InstructionCrafterInventory _instructionsInventory;
    private   IInventory             _instructionResult;
    /**
     * The tile entity passed to the constructor; its stacks back the supply area.
     */
    private   IInventory             _suppliesInventory;
    
    
    public StampCrafterContainer(InventoryPlayer playerInv, World world, CraftTableTileEntity savedStampTE) {
        super(playerInv, world, savedStampTE);
        _definitionInventory = new ItemSelectionInventory(this);
        _recipeResult = new OneByOneResultInventory();
        _instructionsInventory = new InstructionCrafterInventory(this);
        _instructionResult = new OneByOneResultInventory();
        _suppliesInventory = savedStampTE;
        
        // Each inventory is opened here for the same player and closed again in func_75134_a, so
        // open and close calls stay paired.
        _definitionInventory.func_174889_b(playerInv.field_70458_d);
        _instructionsInventory.func_174889_b(playerInv.field_70458_d);
        _suppliesInventory.func_174889_b(playerInv.field_70458_d);
        
        // Workbench slots must be added before player slots, because the index ranges in
        // func_82846_b (12, 43, 70) assume that order.
        addWorkbenchSlots(playerInv);
        addPlayerSlots(playerInv);
        // Runs the change handler once so the preview and instruction result match the grid as
        // soon as the screen opens; it must come after the inventories and slots exist.
        this.func_75130_a(_definitionInventory);
    }

    @Override
    protected void addPlayerSlots(InventoryPlayer playerInv) {
        addPlayerSlots(playerInv, 204, 146);
    }

    @Override
    protected void addWorkbenchSlots(InventoryPlayer playerInv) {
        // slot_index is shared by several loops. The preview slot uses index 0 and does not
        // advance it, so the stamper slots take indexes 0 and 1 of their own inventory.
        int slot_index = 0;
        Slot     slot = new PreviewResultSlot(playerInv.field_70458_d, _definitionInventory, _recipeResult, slot_index,
                                              _RSLT_XPOS, _RSLT_YPOS);
        this.func_75146_a(slot);
        //definition slots
        for (int r = 0, slot_index2 = 0; r < _DEFN_NROWS; r++) {
            for (int col = 0; col < _DEFN_NCOLS; col++,slot_index2++) {
                slot = new Slot(_definitionInventory, slot_index2, _DEFN_XPOS+col*18, _DEFN_YPOS+r*18);
                this.func_75146_a(slot);
            }
        }
        //paper stamper slots
        for (int r = 0; r < _STMP_NROWS; r++) {
            slot = new PlainSlot(_instructionsInventory, slot_index, _STMP_XPOS, _STMP_YPOS+r*18);
            this.func_75146_a(slot);
            slot_index++;
        }
        // Reset so the result slot and the first supply slot both start at index 0 of their own
        // inventories; the value is not advanced after the result slot.
        slot_index = 0;
        slot = new InstructionsResultSlot(playerInv.field_70458_d, _instructionsInventory, _instructionResult, slot_index, 
                                          _STMP_XPOS, _STMP_YPOS+2*18);
        this.func_75146_a(slot);
        //saved instructions backup area
        for (int r = 0; r < _SAVE_NROWS; r++) {
            slot = new Slot(_suppliesInventory, slot_index, _SAVE_1_XPOS, _SAVE_1_YPOS+r*18);
            this.func_75146_a(slot);
            slot_index++;
        }
        for (int r = 0; r < _SAVE_NROWS; r++) {
            for (int col = 0; col < _SAVE_NCOLS; col++) {
                slot = new Slot(_suppliesInventory, slot_index, _SAVE_2_XPOS+col*18, _SAVE_2_YPOS+r*18);
                this.func_75146_a(slot);
                slot_index++;
            }
        }
    }
    
    /**
     * Moves a stack from any workbench slot (preview, grid, stamper or supplies) into container
     * slots 43 to the end, filling from the first player slot.
     */
    protected boolean transferToPlayerFromCraftingMatrix(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        return this.func_75135_a(slot_stack, 43, this.field_75151_b.size(), false);
    }

    /**
     * A hotbar stack goes to the main player inventory, slots 43-69; the end index 70 is
     * exclusive.
     */
    protected boolean transferFromHotbarToPlayer(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        return this.func_75135_a(slot_stack, 43, 70, false);
    }

    /**
     * A main-inventory stack goes to the hotbar, slots 70 to the end.
     */
    protected boolean transferFromPlayerToHotbar(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        return this.func_75135_a(slot_stack, 70, this.field_75151_b.size(), false);
    }

    /**
     * Uses the same range as the matrix transfer but with the reverse flag set, so the instruction
     * card is merged from the last slot backwards.
     */
    protected boolean transferToPlayerFromInstructionResult(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        return this.func_75135_a(slot_stack, 43, this.field_75151_b.size(), true);
    }
    
    @Override
    public void func_75130_a(IInventory inventory) {
        // A grid change rebuilds both outputs, since the instruction card depends on the grid as
        // well as the stamper. A stamper change rebuilds only the card, and changes reported for
        // any other inventory are ignored.
        if (inventory == _definitionInventory) {
            // Preview of the crafting recipe that matches the grid, stored in slot 0 of its
            // one-slot result inventory.
            ItemStack preview = CraftingManager.func_82787_a(_definitionInventory, this._worldIn); 
            _recipeResult.func_70299_a(0, preview);
            ItemStack  instruction_card = InstructionsBuilder.build(_definitionInventory, _instructionsInventory, this._worldIn);
            _instructionResult.func_70299_a(0, instruction_card);
        } else if (inventory == _instructionsInventory) {
            ItemStack instruction_card = InstructionsBuilder.build(_definitionInventory, _instructionsInventory, this._worldIn);
            _instructionResult.func_70299_a(0, instruction_card);
        }
    }
    
    // slots: 0-11 preview/definition/stamper, 12 instructions result, 13-42 supplies,
    // 43-69 player inventory, 70-78 hotbar
    public ItemStack func_82846_b(EntityPlayer player, int slot_number) {
        // An empty return tells the caller nothing moved, so its repeat shift-click loop stops.
        ItemStack   itemstack_out = MinecraftGlue.ItemStacks_NULLSTACK();
        Slot slot = (Slot) this.field_75151_b.get(slot_number);
        if (slot != null && slot.func_75216_d()) {
            ItemStack slot_itemstack = slot.func_75211_c();
            // The copy is taken before merging so its count can be compared afterwards to see
            // whether anything moved.
            itemstack_out = slot_itemstack.func_77946_l();
            // Slots 0-11 are the preview, the grid and the stamper.
            if (slot_number < 12) {
                if (!transferToPlayerFromCraftingMatrix(player, slot_number, slot_itemstack)) {
                    return MinecraftGlue.ItemStacks_NULLSTACK();
                }
            }
            if (slot_number == 12) {
                if (!transferToPlayerFromInstructionResult(player, slot_number, slot_itemstack)) {
                    return MinecraftGlue.ItemStacks_NULLSTACK();
                }
                // Passes the remainder and the original copy to the slot's change hook, which can
                // work out how much of the card was taken.
                slot.func_75220_a(slot_itemstack, itemstack_out);
            }
            if (slot_number >= 13 && slot_number < 43) {
                if (!transferToPlayerFromCraftingMatrix(player, slot_number, slot_itemstack)) {
                    return MinecraftGlue.ItemStacks_NULLSTACK();
                }
            }
            // Player-side stacks only move between main inventory and hotbar; shift-clicking from
            // the player never puts items into workbench slots.
            if (slot_number >= 43 && slot_number < 70) {
                if (!transferFromPlayerToHotbar(player, slot_number, slot_itemstack)) {
                    return MinecraftGlue.ItemStacks_NULLSTACK();
                }
            } else if (slot_number >= 70 && slot_number < 79) {
                if (!transferFromHotbarToPlayer(player, slot_number, slot_itemstack)) {
                    return MinecraftGlue.ItemStacks_NULLSTACK();
                }
            }
            // The merge calls shrink slot_itemstack in place. An emptied slot is cleared;
            // otherwise the slot is marked as changed.
            if (MinecraftGlue.ItemStacks_isEmpty(slot_itemstack)) {
                slot.func_75215_d(MinecraftGlue.ItemStacks_NULLSTACK());
            } else {
                slot.func_75218_e();
            }
            // An unchanged count means the merge found no room, for example when the player
            // inventory is full, so nothing is reported as moved.
            if (MinecraftGlue.ItemStacks_getSize(slot_itemstack) == MinecraftGlue.ItemStacks_getSize(itemstack_out)) {
                return MinecraftGlue.ItemStacks_NULLSTACK();
            }
            // The pickup hook runs only after a partial or full move, and receives the leftover
            // stack.
            MinecraftGlue.Slot_onPickupFromSlot(slot, player, slot_itemstack);
        }
        return itemstack_out;
    }
    
    @Override
    public boolean func_94530_a(ItemStack item, Slot slot) {
        // Rejects slots whose inventory is either result inventory, so double-click collection
        // never pulls stacks from the preview or instruction result.
        return slot.field_75224_c != _recipeResult && slot.field_75224_c != _instructionResult? 
                super.func_94530_a(item, slot) : false;
    }
    
    @Override
    public void func_75134_a(EntityPlayer player) {
        // Base handling runs first, then each inventory opened in the constructor is closed.
        super.func_75134_a(player);
        _definitionInventory.func_174886_c(player);
        _instructionsInventory.func_174886_c(player);
        _suppliesInventory.func_174886_c(player);
        // Items are handed off only on the server. The supplies inventory is not passed because it
        // is the tile entity rather than a per-container inventory.
        if (!_worldIn.field_72995_K) {
            onCloseDropTheseItems(player, _definitionInventory);
            onCloseDropTheseItems(player, _instructionsInventory);
        }
    }
    
    /**
     * Labels read by the GUI for the definition and stamper areas.
     */
    final ITextComponent getItemListAreaDisplayName() { return _definitionInventory.func_145748_c_(); }
    
    final ITextComponent getStamperAreaDisplayName() { return _instructionsInventory.func_145748_c_(); }

}
