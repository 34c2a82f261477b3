/*
 * Implements the line crafting table's container. The table's saved 15-slot inventory is split
 * into nine supply slots and six drop-off slots. A private 3x3 crafting grid and a result
 * inventory live only as long as the container. Slot indices are fixed by the order in which slots
 * are added. Supplies take 0-8, drop-off takes 9-14, the result takes 15, the grid takes 16-24 and
 * player slots start at 25. The JEI helpers, the shift-click routing and the result recomputation
 * all hard-code these numbers. Changes to the grid trigger a recomputation of the result, and
 * closing the container returns the grid items to the player.
 */
package org.oblevik.mcmods.smarthoppers.linetable;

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
import org.oblevik.mcmods.smarthoppers.contraptions.CraftTableTileEntity;

public class LineCrafterContainer extends CraftTableContainer {

    /**
     * Slot grids are laid out at 18-pixel pitch from these origins. For example, the grid slot at
     * row 1, column 2 sits at (68+36, 17+18) = (104, 35).
     */
    private static final int _DEFN_NROWS = 3;
    private static final int _DEFN_NCOLS = 3;
    static final int _DEFN_XPOS = 68;
    private static final int _DEFN_YPOS = 17;
    private static final int _RSLT_XPOS = 143;
    private static final int _RSLT_YPOS = 35;

    private static final int _DROP_NROWS = 3;
    private static final int _DROP_NCOLS = 2;
    static final int _DROP_XPOS = 170;
    private static final int _DROP_YPOS = 17;

    private static final int _SUPP_NROWS = 3;
    private static final int _SUPP_NCOLS = 3;
    final static int _SUPP_XPOS = 8;
    private static final int _SUPP_YPOS = 17;

    /**
     * Both inventories belong to this container instance only and are not saved with the tile
     * entity.
     */
    private InventoryCrafting _craftingInventory = new InventoryCrafting(this,_DEFN_NROWS, _DEFN_NCOLS);
    private InventoryCraftResult _recipeResult = new InventoryCraftResult();

    /**
     * Workbench slots must be added before player slots so that player slots start at index 25.
     * The last call runs the grid-change handler once, so the result slot matches the grid's
     * starting contents.
     */
    public LineCrafterContainer(final InventoryPlayer playerInventory, final World world, final CraftTableTileEntity savedInventory) {
        super(playerInventory, world, savedInventory);
        _craftingInventory.func_174889_b(playerInventory.field_70458_d);
        _tableInventory.func_174889_b(playerInventory.field_70458_d);
        addWorkbenchSlots(playerInventory);
        addPlayerSlots(playerInventory);
        func_75130_a(_craftingInventory);
    }

    @Override
    protected void addPlayerSlots(InventoryPlayer playerInventory) {
        addPlayerSlots(playerInventory, 26, 155-13, 26, 84);
    }

    @Override
    protected void addWorkbenchSlots(InventoryPlayer playerInventory) {
        // SUPPLIES
        int slot_index = 0;
        // Supplies map container slots 0-8 onto table inventory indices 0-8, row by row.
        for (int r = 0; r<_SUPP_NROWS; ++r) {
            for (int c = 0; c<_SUPP_NCOLS; ++c) {
                final Slot slot = new Slot(_tableInventory, slot_index, _SUPP_XPOS+c*18, _SUPP_YPOS+r*18);
                func_75146_a(slot);
                ++slot_index;
            }
        }

        // DROP-OFF
        for (int r = 0; r<_DROP_NROWS; ++r) {
            // slot_index continues from 9, so drop-off slots 9-14 map to table inventory indices
            // 9-14, matching the tile entity's output slots.
            for (int c = 0; c<_DROP_NCOLS; ++c) {
                final Slot slot = new Slot(_tableInventory, slot_index, _DROP_XPOS+c*18, _DROP_YPOS+r*18);
                func_75146_a(slot);
                ++slot_index;
            }
        }

        // RECIPES: THE OUTPUT SLOT
        slot_index = 0;
        // This is container slot 15 but index 0 of _recipeResult. slot_index is reset to 0 for
        // that reason, and again below for the grid.
        Slot slot = new SlotCrafting(playerInventory.field_70458_d, _craftingInventory, _recipeResult, slot_index, _RSLT_XPOS, _RSLT_YPOS);
        func_75146_a(slot);

        // RECIPES: THE INPUT SLOTS
        slot_index = 0;
        // Grid slots become container slots 16-24, backed by grid indices 0-8.
        for (int r = 0; r<_DEFN_NROWS; ++r) {
            for (int c = 0; c<_DEFN_NCOLS; ++c) {
                slot = new Slot(_craftingInventory, slot_index, _DEFN_XPOS+c*18, _DEFN_YPOS+r*18);
                func_75146_a(slot);
                ++slot_index;
            }
        }
    }

    @Override
    public void addWorkbenchJEICraftingMatrixSlots(final @Nonnull List<Slot> slots) {
        // The range 16 to 25 (exclusive) covers exactly the nine grid slots.
        for (int i = 16; i<25; ++i) {
            slots.add(func_75139_a(i));
        }
    }

    @Override
    public void addWorkbenchJEIInventorySupplySlots(final @Nonnull List<Slot> slots) {
        // JEI may pull from the supplies (0-8) and from the player slots, but not from the
        // drop-off slots or the result slot.
        for (int i = 0; i<9; ++i) {
            slots.add(func_75139_a(i));
        }
        // The player inventory slots follow the recipe slots.
        final int first_inventory = 25;
        for (int i = first_inventory; i<field_75151_b.size(); ++i) {
            slots.add(func_75139_a(i));
        }
    }

    @Override
    protected void func_192389_a(World world, EntityPlayer player, InventoryCrafting craftmatrix, InventoryCraftResult result) {
        // 15 is the container index of the result slot.
        slotChangedCraftingGrid(world, player, craftmatrix, result, 15);
    }

    @Override
    public void func_75130_a(IInventory inventory) {
        // Only changes to the grid recompute the result; changes to the table inventory are
        // ignored here.
        if (inventory==_craftingInventory) {
            func_192389_a(_worldIn, _playerIn, _craftingInventory, _recipeResult);
        }
    }

    protected boolean transferToPlayerFromCraftingMatrix(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        // The index ranges passed to func_75135_a are end-exclusive. 25 up to the slot count
        // covers the player slots, 9-15 the drop-off and 16-25 the grid.
        return func_75135_a(slot_stack, 25, field_75151_b.size(), false);
    }

    protected boolean transferToDropoffFromCraftingResult(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        return func_75135_a(slot_stack, 9, 15, false);
    }

    protected boolean transferToPlayerFromCraftingResult(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        // Same range as moving from the grid to the player, but with the last argument true
        // instead of false.
        return func_75135_a(slot_stack, 25, field_75151_b.size(), true);
    }

    protected boolean transferToCraftingMatrix(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        return func_75135_a(slot_stack, 16, 25, false);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slot_number) {
        ItemStack itemstack_out = MinecraftGlue.ItemStacks_NULLSTACK();
        Slot slot = (Slot)field_75151_b.get(slot_number);
        if (slot!=null && slot.func_75216_d()) {
            ItemStack slot_itemstack = slot.func_75211_c();
            itemstack_out = slot_itemstack.func_77946_l();
            if (slot_number<9) {                   // sup --> crafting form
                if (!transferToCraftingMatrix(player, slot_number, slot_itemstack))
                    return MinecraftGlue.ItemStacks_NULLSTACK();
            }
            if (slot_number>=9 && slot_number<15) { // drp --> player inv
                if (!transferToPlayerFromCraftingResult(player, slot_number, slot_itemstack))
                    return MinecraftGlue.ItemStacks_NULLSTACK();
            }
            if (slot_number==15) {                   // cft --> dropoff
                if (!transferToDropoffFromCraftingResult(player, slot_number, slot_itemstack)) {
                    return MinecraftGlue.ItemStacks_NULLSTACK();
                } else {
                    slot.func_75220_a(slot_itemstack, itemstack_out);
                }
            }
            if (slot_number>=16 && slot_number<25) { // crafting --> player inv
                if (!transferToPlayerFromCraftingMatrix(player, slot_number, slot_itemstack))
                    return MinecraftGlue.ItemStacks_NULLSTACK();
            }
            if (slot_number>=25 && slot_number<61) { // player inv --> crafting matrix
                if (!transferToCraftingMatrix(player, slot_number, slot_itemstack))
                    return MinecraftGlue.ItemStacks_NULLSTACK();
            }
            if (MinecraftGlue.ItemStacks_isEmpty(slot_itemstack)) {
                slot.func_75215_d(MinecraftGlue.ItemStacks_NULLSTACK());
            } else {
                slot.func_75218_e();
            }
            if (MinecraftGlue.ItemStacks_getSize(slot_itemstack)==MinecraftGlue.ItemStacks_getSize(itemstack_out)) {
                return MinecraftGlue.ItemStacks_NULLSTACK();
            }
            MinecraftGlue.Slot_onPickupFromSlot(slot, player, slot_itemstack);
        }
        return itemstack_out;
    }

    @Override
    public boolean func_94530_a(ItemStack stack, Slot slot) {
        // The result inventory is excluded as a source, and every other slot defers to the base
        // class.
        return slot.field_75224_c != _recipeResult &&     // refuse to be a source for result
               super.func_94530_a(stack, slot);
    }


    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        _craftingInventory.func_174886_c(player);
        _tableInventory.func_174886_c(player);
        // Grid items are handed to onCloseDropTheseItems only when _worldIn.field_72995_K is
        // false. The drop-off and supplies stay in the table inventory.
        if (!_worldIn.field_72995_K) {
            onCloseDropTheseItems(player, _craftingInventory);
        }
    }

    private final ITextComponent getAreaDisplayName(final String id) {
        return new TextComponentTranslation("contraption.line_table."+id+".inventory");
    }

    /**
     * Uses the table's own display name when func_145818_k_ reports one, and otherwise the
     * translation key "contraption.line_table.main.inventory".
     */
    final ITextComponent getCraftingDisplayName() {
        return _tableInventory.func_145818_k_() ? _tableInventory.func_145748_c_() : getAreaDisplayName("main");
    }

    final ITextComponent getSuppliesDisplayName() {
        return getAreaDisplayName("supplies");
    }

    final ITextComponent getDropOffDisplayName() {
        return getAreaDisplayName("dropoff");
    }

}
