/*
 * Builds the slot layout for the deluxe crafting table. There are four item inventories: bulk 3x3,
 * supplies 9x3 and a 3x3 crafting grid, which all read and write the tile entity's item array,
 * plus a separate result inventory, followed by the player's slots. Slots are added in a fixed
 * order: bulk 0-8, supplies 9-35, crafting grid 36-44, result 45 and player slots from 46. The JEI
 * helpers and the shift-click code hardcode these numbers. Grid changes come back through
 * func_75130_a, which recomputes the result for slot 45. The constructor opens the inventories and
 * func_75134_a closes the same ones.
 */
package org.oblevik.mcmods.smarthoppers.deluxetable;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCraftResult;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.inventory.SlotCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftTableContainer;

public class DeluxeCrafterContainer extends CraftTableContainer {

    private static final int _DEFN_NROWS = 3; //numrows of crafting matrix
    private static final int _DEFN_NCOLS = 3; //numcols of crafting matrix
    static final int _DEFN_XPOS = 70; //crafting matrix xpos
    private static final int _DEFN_YPOS = 17; //crafting matrix ypos
    private static final int _RSLT_XPOS = 145; //output slot xpos
    private static final int _RSLT_YPOS = 35; //output slot ypos
    private static final int _SUPP_NROWS = 3; //bulk and normal no. of supplies rows
    private static final int _TOP_SUPP_NCOLS = 3; //bulk part of supplies block
    private static final int _MID_SUPP_NCOLS = 9; //just like player's!
    static final int _TOP_SUPP_XPOS = 8; //matches player inventory palette for mm pos
    static final int _MID_SUPP_XPOS = 8; //matches player inventory palette for mm pos
    //pos aliases
    private static final int _TOP_SUPP_YPOS = 17;
    private static final int _MID_SUPP_YPOS = 79;

    /**
     * Holds a LinkedCraftingInventory, so every write to the grid lands in the tile entity's slots
     * 36-44.
     */
    private InventoryCrafting _craftingInventory;
    private InventoryCraftResult _recipeResult;
    private LinkedCraftingInventory _suppliesInventory;
    private LinkedCraftingInventory _bulkInventory;


    public DeluxeCrafterContainer(InventoryPlayer playerInventory, World world, DeluxeCrafterTileEntity savedInventory) {
        super(playerInventory, world, savedInventory);
        // Each linked inventory maps its own 0-based indices onto one of the tile entity's slot
        // arrays; this one-array constructor fixes the grid at 3x3 and requires exactly 9 entries.
        _craftingInventory= new LinkedCraftingInventory(this, savedInventory, savedInventory._crafting_matrix);
        // The result inventory is not linked to the tile entity, so the crafted output is rebuilt
        // from the grid instead of being loaded.
        _recipeResult= new InventoryCraftResult();
        _bulkInventory= new LinkedCraftingInventory(this, savedInventory, 3, 3, savedInventory._bulk_supplies);
        _suppliesInventory= new LinkedCraftingInventory(this, savedInventory, 9, 3, savedInventory._supplies);
        // The same four inventories are passed to func_174886_c in func_75134_a; keep the two
        // lists matching.
        _craftingInventory.func_174889_b(playerInventory.field_70458_d);
        _suppliesInventory.func_174889_b(playerInventory.field_70458_d);
        _bulkInventory.func_174889_b(playerInventory.field_70458_d);
        _tableInventory.func_174889_b(playerInventory.field_70458_d);
        // Workbench slots must be added before player slots, since the hardcoded indices 0-45
        // assume the player slots start at 46.
        addWorkbenchSlots(playerInventory);
        addPlayerSlots(playerInventory);
        // Computes the result once from whatever the saved grid already holds, so a recipe left in
        // the table can be picked up as soon as it is opened.
        func_75130_a(_craftingInventory); //so result slot pickables
    }

    /**
     * Adds the player's inventory and hotbar slots below the table's bulk and supplies areas.
     * 
     * @param playerInventory Player's main inventory.
     */
    @Override
    protected void addPlayerSlots(InventoryPlayer playerInventory) {
        addPlayerSlots(playerInventory, 204, 146);
    }

    /**
     * Each grid is laid out row by row at 18-pixel spacing, and slot_index counts from 0 within
     * its own inventory. For example, bulk row 1, column 2 gets index 5 at x 8+36=44, y 17+18=35.
     */
    @Override
    protected void addWorkbenchSlots(InventoryPlayer playerInventory) {
        // Bulk supplies (3x3)
        for (int r = 0, slot_index = 0; r < _SUPP_NROWS; ++r) {
            for (int c = 0; c < _TOP_SUPP_NCOLS; ++c, ++slot_index) {
                Slot slot= new Slot(_bulkInventory, slot_index, (_TOP_SUPP_XPOS+c*18), (_TOP_SUPP_YPOS+r*18));
                func_75146_a(slot);
            }
        }
        // Supplies (9x3)
        for (int r = 0, slot_index = 0; r < _SUPP_NROWS; ++r) {
            for (int c = 0; c < _MID_SUPP_NCOLS; ++c, ++slot_index) {
                Slot slot= new Slot(_suppliesInventory, slot_index, (_MID_SUPP_XPOS+c*18), (_MID_SUPP_YPOS+r*18));
                func_75146_a(slot);
            }
        }
        // Crafting inputs (3x3)
        for (int r = 0, slot_index = 0; r < _DEFN_NCOLS; ++r) {
            for (int c = 0; c < _DEFN_NROWS; ++c, ++slot_index) {
                Slot slot= new Slot(_craftingInventory, slot_index, (_DEFN_XPOS+c*18), (_DEFN_YPOS+r*18));
                func_75146_a(slot);
            }
        }
        // And the pickable output
        {
            int slot_index= 0;
            // The result slot is index 0 of _recipeResult and, being added last among the
            // workbench slots, becomes container index 45.
            Slot slot = new SlotCrafting(playerInventory.field_70458_d, _craftingInventory, _recipeResult, slot_index, _RSLT_XPOS, _RSLT_YPOS);
            func_75146_a(slot);
        }
    }

    /**
     * Identifies slots for just the crafting matrix for the JEI mod.
     * 
     * @param slots The workbench and storage/player slots in the container.
     */
    @Override
    public void addWorkbenchJEICraftingMatrixSlots(@Nonnull List<Slot> slots) {
        for(int i= 36 ; i < 45 ; ++i) {  //45 is results slot index
            slots.add(func_75139_a(i)); 
        }
    }

    /**
     * Identifies slots for all storage, supplies and player inventories but -not- the workbench crafting matrix slots, as required by the JEI mod.
     * 
     * @param slots The normal workbench and storage/player slots in the base contraption container.
     */
    @Override
    public void addWorkbenchJEIInventorySupplySlots(@Nonnull List<Slot> slots) {
        // Skips 36-45 so that JEI treats bulk, supplies and the player slots as sources, but not
        // the grid or the result.
        int slot_count= field_75151_b.size();
        for(int i= 0 ; i < 36 ; ++i) { //storage slots
            slots.add(func_75139_a(i)); 
        }
        for(int i= 46 ; i < slot_count ; ++i) { //player slots
            slots.add(func_75139_a(i)); 
        }
    }

    @Override
    protected void func_192389_a(World world, EntityPlayer player, InventoryCrafting craftmatrix, InventoryCraftResult result) {
        // 45 tells the shared helper which container slot holds the crafted result.
        slotChangedCraftingGrid(world, player, craftmatrix, result, 45);
    }

    @Override
    public void func_75130_a(IInventory inventory) {
        // The bulk and supplies inventories also report their changes here through
        // LinkedCraftingInventory, but they are ignored because only the grid decides the recipe.
        if (inventory == _craftingInventory) {
            func_192389_a(_worldIn, _playerIn, _craftingInventory, _recipeResult);
        }
    }

    protected boolean transferToPlayerFromCraftingInputs(EntityPlayer player, int slot_number, ItemStack slot_stack) { 
        // 46 up to the slot count covers every player slot, main inventory and hotbar alike.
        return func_75135_a(slot_stack, 46, field_75151_b.size(), false); 
    }
    protected boolean transferFromHotbarToPlayer(EntityPlayer player, int slot_number, ItemStack slot_stack) { 
        // 46-72 are the 27 main player slots; 73 onward is the hotbar.
        return func_75135_a(slot_stack, 46, 73, false); 
    }
    protected boolean transferFromPlayerToHotbar(EntityPlayer player, int slot_number, ItemStack slot_stack) { 
        return func_75135_a(slot_stack, 73, field_75151_b.size(), false); 
    }
    protected boolean transferToPlayerFromCraftingResult(EntityPlayer player, int slot_number, ItemStack slot_stack) { 
        return func_75135_a(slot_stack, 46, field_75151_b.size(), true);
    }

    /**
     * Moves the stack in slot_number to another area and returns itemstack_out, taken before the
     * move, or the null stack when nothing could move. Slots 0-44 go to any player slot, and the
     * result slot 45 does the same with the last argument true. Main player slots go to the
     * hotbar, and hotbar slots go to the main inventory. No branch moves player items back into
     * the table.
     */
    public ItemStack func_82846_b(EntityPlayer player, int slot_number) {
        ItemStack itemstack_out= MinecraftGlue.ItemStacks_NULLSTACK();
        Slot slot = (Slot)field_75151_b.get(slot_number);
        if (slot != null && slot.func_75216_d()) {
            ItemStack slot_itemstack = slot.func_75211_c();
            itemstack_out = slot_itemstack.func_77946_l();
            // Crafting inputs, player transfers
            if (slot_number < 45) { //45 is result slot index
                if (!transferToPlayerFromCraftingInputs(player, slot_number, slot_itemstack)) { 
                    return MinecraftGlue.ItemStacks_NULLSTACK();
                }
            }
            if (slot_number == 45 ) { //result slot index
                if (!transferToPlayerFromCraftingResult(player, slot_number, slot_itemstack)) {
                    return MinecraftGlue.ItemStacks_NULLSTACK();
                }
                slot.func_75220_a(slot_itemstack, itemstack_out);
            }
            if (slot_number >= 46 && slot_number < 73) { //player inventory slots
                if (!transferFromPlayerToHotbar(player, slot_number, slot_itemstack)) {
                    return MinecraftGlue.ItemStacks_NULLSTACK();
                }
            }
            else if (slot_number >= 73 && slot_number < 82) { //hotbar slots
                if (!transferFromHotbarToPlayer(player, slot_number, slot_itemstack)) {
                    return MinecraftGlue.ItemStacks_NULLSTACK();
                }
            }
            // A stack drained to nothing is cleared from the slot rather than left behind as an
            // empty stack.
            if (MinecraftGlue.ItemStacks_isEmpty(slot_itemstack)) {
                slot.func_75215_d(MinecraftGlue.ItemStacks_NULLSTACK());
            }
            else {
                slot.func_75218_e();
            }
            // An unchanged size means the move placed nothing; for example, 64 items with no room
            // anywhere stay 64, and the caller gets the null stack.
            if (MinecraftGlue.ItemStacks_getSize(slot_itemstack) == MinecraftGlue.ItemStacks_getSize(itemstack_out)) {
                return MinecraftGlue.ItemStacks_NULLSTACK();
            }
            MinecraftGlue.Slot_onPickupFromSlot(slot, player, slot_itemstack);
        }
        return itemstack_out;
    }

    @Override
    public boolean func_94530_a(ItemStack stack, Slot slot) {
        // Gives false for any stack in the result slot, whatever the parent rule says.
        return (slot.field_75224_c != _recipeResult) && super.func_94530_a(stack, slot);
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);        
        _craftingInventory.func_174886_c(player);
        _bulkInventory.func_174886_c(player);
        _suppliesInventory.func_174886_c(player);
        _tableInventory.func_174886_c(player);
    }

    //--- gui display support

    private final ITextComponent getAreaDisplayName(String id) {
        // Builds a translation key from the area id, so "suppliesT" gives
        // contraption.deluxe_table.suppliesT.inventory.
        return new TextComponentTranslation("contraption.deluxe_table."+id+".inventory");
    }

    final ITextComponent getCraftingDisplayName() {
        // The crafting label prefers the table inventory's own name when func_145818_k_ is true;
        // otherwise it falls back to the "main" key.
        return _tableInventory.func_145818_k_() ? _tableInventory.func_145748_c_() : getAreaDisplayName("main");
    }

    final ITextComponent getSuppliesDisplayName() {
        return getAreaDisplayName("suppliesT");
    }
}
