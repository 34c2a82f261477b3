package org.oblevik.mcmods.pinklysheep.mending;

import javax.annotation.Nonnull;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCraftResult;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * Container for the magical table that does the mending. 
 * <p> 
 * The 3x3 grid holds the item to mend in the center, twine in the four edge
 * slots and nothing in the corners. The result slot is recomputed whenever the
 * grid changes.
 * <p>
 * Container slot numbers: 0 is the result, 1-9 the grid, 10-36 the player's
 * main inventory and 37-45 the hotbar.
 * 
 */
public class MendingTableContainer extends Container {
    private static int _HIGH_REPAIR_COST = 25;          // repair cost at or above which an item is too expensive to mend
    /**
     * Only items with the mending enchantment reach this check with a cost of 25 or more, since
     * isMendable rejects all other items at that cost.
     */
    private static int _X_REPAIR_COST = 51;             // full mends below this repair cost reset the cost
    
    private InventoryCrafting _craftingInventory;       // the ingredient slots
    private InventoryCraftResult _recipeResult;         // the output slot
    private final World _world;
    private BlockPos _blockpos;

    /**
     * Makes a new container for the table. Used on both the client and the server.
     * 
     * @param playerInventory The player's inventory.
     * @param world The world the table is in.
     * @param blockpos The table's block position.
     */
    public MendingTableContainer(InventoryPlayer playerInventory, World world, BlockPos blockpos) {
        _world = world;
        _blockpos = blockpos;
        // Grid indices 0 to 8 map to container slots 1 to 9.
        _craftingInventory = new InventoryCrafting(this, 3, 3);
        _recipeResult = new InventoryCraftResult();

        // Paired with the call in func_75134_a when the container closes.
        _craftingInventory.func_174889_b(playerInventory.field_70458_d);              // register me with the associated player 

        // This must run before addPlayerSlots so the result and grid take container slots 0 to 9,
        // which the shift-click ranges rely on.
        addWorkbenchSlots(playerInventory);                           // adds the result slot and the nine grid slots
        addPlayerSlots(playerInventory);                             // adds the player's inventory and hotbar slots
        // Runs after every slot exists, so a result preview is present when the screen opens.
        func_75130_a(_craftingInventory);   // compute the initial result
    }

    private void addPlayerSlots(InventoryPlayer playerInventory) {
        // the player's main inventory, laid out as in vanilla containers
        for (int r = 0; r < 3; ++r) {
            for (int c = 0; c < 9; ++c) {
                // Player inventory indices 9 to 35 become container slots 10 to 36.
                int slot_index = /* 9: skip hotbar */ 9 + r * 9 + c;
                Slot slot = new Slot(playerInventory, slot_index, 8 + c * 18, /* y: slot height 18*/ 84 + r * 18);
                func_75146_a(slot);
            }
        }

        // the hotbar slots
        int c = 0, slot_index = 0;
        while (c < 9) {
            // Indices 0 to 8 become container slots 37 to 45. A y of 142 leaves a gap below the
            // last main row, which is at y 120.
            Slot slot = new Slot(playerInventory, slot_index, 8 + c * 18, /* y: below the last inventory row */ 58 + 84);
            func_75146_a(slot);
            ++c;
            ++slot_index;
        }
    }

    private void addWorkbenchSlots(InventoryPlayer playerInventory) {
        // -------------
        // add in output slot (crafting results)
        int slot_index = 0;
        final int slot_size = 18;
        // A y of 35 lines the result up with the middle grid row, since the rows sit at 17, 35 and
        // 53. The result lives at index 0 of _recipeResult.
        Slot slot = new MendingSlot(playerInventory.field_70458_d, _craftingInventory, _recipeResult, slot_index, 124, /* one grid square down */ slot_size + 17);
        func_75146_a(slot);
    
        // -------------
        slot_index = 0;
        
        // -------------
        // add in the 3x3 crafting grid
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                final int slot_matrix_x_pos = 30 + col * slot_size;
                final int slot_matrix_y_pos = 17 + row * slot_size;
    
                // slot_index restarts at 0 after the result slot because the grid has its own
                // inventory. Index 4 is the center.
                switch (slot_index) {
                    case 0:
                    case 2:
                    case 6:
                    case 8:
                        // corner slots are unused and accept nothing
                        slot = new DeadSlot(_craftingInventory, slot_index, slot_matrix_y_pos);
                        break;
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                        // edge slots hold the twine
                        slot = new TwineSlot(_craftingInventory, slot_index, slot_matrix_x_pos, slot_matrix_y_pos);
                        break;
                    default:
                        // center slot (index 4) holds the item to mend; any item works
                        slot = new Slot(_craftingInventory, slot_index, slot_matrix_x_pos, slot_matrix_y_pos);
                        break;
                }
                func_75146_a(slot);
                               
                ++slot_index;
            }
        }
    }

    /**
     * Can this player keep using the table block. If not true, the gui must be closed.
     * 
     * @param player The player.
     * @return True if the table is still there and the player is within 8 blocks of it.
     */
    @Override
    public boolean func_75145_c(EntityPlayer player) {
        // The block check comes first, so the container closes as soon as the table is gone. The
        // limit of 64 is 8 squared, measured from the block center.
        return _world.func_180495_p(_blockpos).func_177230_c() != PinklyItems.mending_table ? false : player.func_70092_e(/*0.5 center offset*/ _blockpos.func_177958_n() + 0.5, _blockpos.func_177956_o() + 0.5, _blockpos.func_177952_p() + 0.5) <= 64; /*8 blocks away*/
    }

    /**
     * Sets the result in the output slot whenever the crafting grid changes.
     * 
     * @param inventory The inventory changed.
     */
    @Override
    public void func_75130_a(IInventory inventory) {
        if (inventory == _craftingInventory) {
            // Only grid changes recompute the preview.
            _recipeResult.func_70299_a(0, getMendedResult(_craftingInventory, _world));
        }
    }
    
    /**
     * Shift-clicks an ingredient stack from the crafting grid to the player inventory.
     * 
     * @param player The player.
     * @param slot_number The slot.
     * @param slot_stack The item in slot.
     * @return True if transferred. False otherwise.
     */
    private boolean transferToPlayerFromCraftingMatrix(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        // The target range runs from slot 10 to the slot count, covering the main inventory and
        // then the hotbar.
        return func_75135_a(slot_stack, /*slot 10*/ 10, /*slot size*/ field_75151_b.size(), false);
    }

    /**
     * Shift-clicks an item in the hotbar to send it to the player's main inventory. 
     * 
     * @param player The player.
     * @param slot_number The slot.
     * @param slot_stack The item in slot.
     * @return True if successful. False otherwise.
     */
    private boolean transferFromHotbarToPlayer(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        // The target range 10 to 37 covers only the main inventory.
        return func_75135_a(slot_stack, /*slot 10*/ 10, /*hotbar start*/ 37, false);
    }

    /**
     * Shift-clicks an item from the player's main inventory and sends it to the hotbar. 
     * 
     * @param player The player.
     * @param slot_number The slot.
     * @param slot_stack The item in slot.
     * @return True if successful. False otherwise.
     */
    private boolean transferFromPlayerToHotbar(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        // The target range from 37 to the slot count covers only the hotbar.
        return func_75135_a(slot_stack, /*hotbar start*/ 37, /*slot size*/ field_75151_b.size(), false);
    }

    /**
     * Shift-clicks the crafting result into the player inventory, filling from the end. 
     * 
     * @param player The player.
     * @param slot_number The slot.
     * @param slot_stack The item in slot.
     * @return True if transfer successful.
     */
    private boolean transferToPlayerFromCraftingResult(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        // Uses the same range as the grid case. Only the true flag differs.
        return func_75135_a(slot_stack, /*slot 10*/ 10, /*slot size*/ field_75151_b.size(), true);
    }
    
    /**
     * Handles a shift-click on the given slot.
     * 
     * @param player The player.
     * @param slot_number The slot.
     * @return The result of the transfer.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slot_number) {
        ItemStack itemstack_out = MinecraftGlue.ItemStacks_NULLSTACK(); // copy of the original stack, returned to the caller
        Slot slot = (Slot) this.field_75151_b.get(slot_number);  // get slot the player clicked. Can be null
        if ((slot != null) && slot.func_75216_d()) {      // is there an item in the slot? It could be empty
            
            ItemStack slot_itemstack = slot.func_75211_c();
            // The copy must be taken before any move, because the size check below compares it
            // with what remains.
            itemstack_out = slot_itemstack.func_77946_l();       // kept for comparison later to count changes

            // ----------
            // shift-click from result to player inventory
            if (slot_number == 0) { 
                // Runs before the move, on the stack still in the result slot.
                slot_itemstack.func_77973_b().func_77622_d(slot_itemstack, _world, player);
                // A failed move returns early, so no ingredients are used and no XP is charged.
                if (!transferToPlayerFromCraftingResult(player, slot_number, slot_itemstack)) {
                    return MinecraftGlue.ItemStacks_NULLSTACK();
                }
                slot.func_75220_a(slot_itemstack, itemstack_out);
            }

            // ----------
            // shift-click from grid
            else if (slot_number != 0 && 
                    slot_number < /*10*/ 10
            ) {
                // Grid slots are container slots 1 to 9.
                if (!transferToPlayerFromCraftingMatrix(player, slot_number, slot_itemstack)) {
                    return MinecraftGlue.ItemStacks_NULLSTACK();
                }
            }

            // ----------
            // shift-click from main inventory to hotbar
            else if (slot_number >= /*10*/ 10 && 
                    slot_number < /*end main inventory*/ 37
            ) {
                if (!transferFromPlayerToHotbar(player, slot_number, slot_itemstack)) {
                    return MinecraftGlue.ItemStacks_NULLSTACK();
                }
            }
            
            // ----------
            // shift-click from hotbar to main inventory
            else if (slot_number >= /*hotbar start*/ 37 && 
                    slot_number < /*slot size*/ 46
            ) {
                if (!transferFromHotbarToPlayer(player, slot_number, slot_itemstack)) {
                    return MinecraftGlue.ItemStacks_NULLSTACK();
                }
            }
            
            // ----------
            // Update the slot as needed.
            
            if (MinecraftGlue.ItemStacks_getSize(slot_itemstack) == 0) {
                slot.func_75215_d(MinecraftGlue.ItemStacks_NULLSTACK()); // nothing left
            } else {
                slot.func_75218_e();
            }
            if (MinecraftGlue.ItemStacks_getSize(slot_itemstack) == MinecraftGlue.ItemStacks_getSize(itemstack_out)) {
                return MinecraftGlue.ItemStacks_NULLSTACK();                          // nothing transferred
            }

            // For the result slot this runs MendingSlot's path once per shift-click: the crafting
            // event, the XP charge and one of each ingredient used.
            ItemStack extras = slot.func_190901_a(/*SENDER*/ player, /*STACK*/ slot_itemstack);  

            if (slot_number == 0) {
                player.func_71019_a(extras, /*throwDownInWorld*/ false); 
            }
        }
        return itemstack_out;
    }
    
    /**
     * Prevents double-click collection from pulling items out of the result slot. 
     * 
     * @param stack The stack.
     * @param slot The slot.
     * @return True unless the slot is the result slot.
     */
    @Override
    public boolean func_94530_a(ItemStack stack, Slot slot) {
        return (slot.field_75224_c != _recipeResult) && super.func_94530_a(stack, slot);
    }

    /**
     * Handles container close event. Leftover grid items are dropped on the server only.
     * 
     * @param player The client or server player.
     */
    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        _craftingInventory.func_174886_c(player);
        // The client closes the container too, but only the server drops the leftovers, so they
        // are not duplicated.
        if (!_world.field_72995_K) {
            onCloseDropTheseItems(player, _craftingInventory); // give back whatever is left in the grid
        }
    }

    /**
     * Empties the given inventory, dropping each leftover stack from the player.
     * 
     * @param player The player.
     * @param someInventory The grid in particular.
     */
    private static void onCloseDropTheseItems(EntityPlayer player, IInventory someInventory) {
        for (int i = 0; i < someInventory.func_70302_i_(); ++i) {
            ItemStack leftover = someInventory.func_70304_b(i);
            if (!MinecraftGlue.ItemStacks_isEmpty(leftover)) {
                player.func_71019_a(leftover, /*throwDownInWorld*/ false);
            }
        }
    }

    /**
     * Only leather boots surrounded by lift twine in all four edge slots, at
     * full mending strength, become flight boots.
     * 
     * @param middle The item in the center slot.
     * @param by The mending strength.
     * @param inventory The crafting grid to check for special items.
     * @param world The world.
     * @return True if the flight recipe is detected.
     */
    private static boolean isFlightEnchant(ItemStack middle, float by, IInventory inventory, World world) {
        boolean is = false;
        // by reaches 1 only with four mending twines, so this matches only if lift_twine's item is
        // a MendingTwine. The boots must also be in the center, with lift twine in edge slots 1,
        // 3, 5 and 7.
        if ((by == 1f) && (middle.func_77973_b() == MinecraftGlue.Items_leather_boots)) {
            Item twine1 = inventory.func_70301_a(1).func_77973_b();
            Item twine3 = inventory.func_70301_a(3).func_77973_b();
            Item twine5 = inventory.func_70301_a(5).func_77973_b();
            Item twine7 = inventory.func_70301_a(7).func_77973_b();
            Item lift_twine  = PinklyItems.lift_twine;
            is = (
                (twine1 == lift_twine) &&
                (twine3 == lift_twine) && 
                (twine5 == lift_twine) && 
                (twine7 == lift_twine)
            );
        }
        return is;
    }

    /**
     * If the item is mending twine, adds a quarter to the mending amount.
     * 
     * @param twine The stack to check. 
     * @param current The current mending amount already found.
     * @return The possibly increased mending amount.
     */
    private static float addMendingAmount(ItemStack twine, float current) {
        float out = current;
        if (!MinecraftGlue.ItemStacks_isEmpty(twine)) {
            if (twine.func_77973_b() instanceof MendingTwine) {
                // Quarters add exactly in float, so four of them give by exactly 1f and the by ==
                // 1f tests hold.
                out += 0.25F;
            }
        }
        return out;
    }
    
    public static boolean isMendEnchanted(@Nonnull ItemStack item) {
        // Any mending level of 1 or more counts.
        return EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_mending, item) > 0;
    }
    
    /**
     * A damaged item can be mended if it is repairable and not too expensive to
     * repair, or if it carries the mending enchantment.
     * 
     * @param item The item.
     * @return True if item can be healed in a mending table.
     */
    public static boolean isMendable(@Nonnull ItemStack item) {
        if (
            (!MinecraftGlue.ItemStacks_isEmpty(item)) &&
            (item.func_77951_h()) /* is damaged */
        ) {
            // Repairable items qualify only below a repair cost of 25. Items with the mending
            // enchantment qualify at any cost.
            boolean is = (item.func_77973_b().isRepairable() && (item.func_82838_A() < _HIGH_REPAIR_COST));
            if (!is) {
                is = isMendEnchanted(item);
            }
            return is;
        }
        return false;
    }

    /**
     * Checks if the item has a big repair cost.
     * 
     * @param item The item.
     * @return True if the item's repair cost is at or above the high cap.
     */
    public static boolean isTooExpensiveToRepair(@Nonnull ItemStack item) {
        return (item.func_82838_A() >= _HIGH_REPAIR_COST);
    }

    /**
     * Creates a single mended copy of the item, healed by the given fraction of its
     * max damage. A full mend resets the repair cost to 1 unless it is very high.
     * 
     * @param item The item to mend.
     * @param by The fraction of max damage to heal.
     * @return The mended copy, or an empty stack if nothing would be healed.
     */
    private static ItemStack createMendedVersion(ItemStack item, float by) {
        ItemStack mended = MinecraftGlue.ItemStacks_NULLSTACK();
        int damage = item.func_77952_i(); 
        // The heal amount is truncated. Max damage 250 at by 0.25 heals 62, while max damage 3 at
        // 0.25 heals 0.
        int mended_damage = (int)(item.func_77958_k() * by);
        // This holds only when the heal amount is positive, so a zero heal or a by of zero leaves
        // the result empty.
        if ((damage - mended_damage) < damage) {
            damage -= mended_damage;
            // Over-healing clamps to zero, so damage 40 with a heal of 125 gives 0.
            if (damage < 0) {
                damage = 0;
            }
            
            mended = item.func_77946_l();
            // The center slot may hold a stack, but each preview and craft yields one item.
            MinecraftGlue.ItemStacks_setSize(mended, 1); // result is always a single item
            mended.func_77964_b(damage);
            // Only a full mend resets the cost to 1, and only for costs from 2 to 50. Costs of 51
            // or more stay as they are.
            if ((by == 1f) && (mended.func_82838_A() > 1) && (item.func_82838_A() < _X_REPAIR_COST)) {
                mended.func_82841_c(1);
            }
        }
        return mended;
    }

    /**
     * Mends the given item in place by the given fraction of its max damage. A full
     * mend resets the repair cost to 1 unless it is very high.
     * 
     * @param item The item to mend; it is changed.
     * @param by The fraction of max damage to heal.
     * @return True if any damage was healed. False otherwise.
     */
    public static boolean mendItemBy(ItemStack item, float by) {
        boolean mended = false;
        int damage = item.func_77952_i(); 
        int mended_damage = (int)(item.func_77958_k() * by);
        // Follows the same positive-heal rule as createMendedVersion, but changes the given stack
        // directly.
        if ((damage - mended_damage) < damage) {
            damage -= mended_damage;
            if (damage < 0) {
                damage = 0;
            }
            item.func_77964_b(damage);
            if ((by == 1f) && (item.func_82838_A() > 1) && (item.func_82838_A() < _X_REPAIR_COST)) {
                item.func_82841_c(1);
            }
            mended = true;
        }
        return mended;
    }

    /**
     * Creates an enchanted book with unbreaking, at a level based on the mending
     * strength. Works on books and on enchanted books that lack unbreaking.
     * 
     * @param original The original book.
     * @param strength The mending strength.
     * @return The enchanted book, or an empty stack if the original already has unbreaking.
     */
    private static ItemStack createEnchantedBook(ItemStack original, float strength) {
        ItemStack enchbook = MinecraftGlue.ItemStacks_NULLSTACK();
        Enchantment it = MinecraftGlue.Enchantment_unbreaking;
        // A book that already has unbreaking yields no result.
        if (EnchantmentHelper.func_82781_a(original).get(it) == null) {
            // Plain and writable books become a new enchanted book without their data. An
            // enchanted book is copied and keeps its enchantments.
            enchbook = (original.func_77973_b() != MinecraftGlue.Items_enchanted_book) ? new ItemStack(MinecraftGlue.Items_enchanted_book) : original.func_77946_l();
            int level;
            // When the max level is 1, the strength is ignored.
            if (it.func_77325_b() == 1) {
                level = 1; 
            } else if (strength > .75) {
                level = MinecraftGlue.Enchantment_unbreaking.func_77325_b() + 2;
            } else if (strength > .50) {
                level = MinecraftGlue.Enchantment_unbreaking.func_77325_b();
            } else if (strength > .25) {
                level = MinecraftGlue.Enchantment_unbreaking.func_77325_b() - 1;
            } else {
                level = MinecraftGlue.Enchantment_unbreaking.func_77319_d();
            }
            ItemEnchantedBook.func_92115_a(enchbook, new EnchantmentData(it, level));
            // Only the max plus 2 branch reaches here, which takes four twines.
            if (level > it.func_77325_b()) {
                // above the vanilla max level: mark the book as specially enchanted
                NBTTagCompound instr = MinecraftGlue.Instructions.create(enchbook, 1, "pinklysheep");
                PinklyItem.stampXEnchanted(instr, 5, -1);
                MinecraftGlue.ItemStacks_setStackUnlocalizedName(enchbook, "item.pnk_enchantedBook.name");
            }
        }
        return enchbook;
    }

    /**
     * Creates a new pair of flight boots.
     * 
     * @param original The leather boots.
     * @param strength The mending strength.
     * @return The flight boots.
     */
    private static ItemStack createFlightEnchant(ItemStack original, float strength) {
        return new ItemStack(PinklyItems.flight_boots);
    }

    /**
     * Calculates the result for the current grid. The item in the center slot is
     * combined with the mending twine in slots 1, 3, 5 and 7, each adding a
     * quarter to the mending strength. Books become unbreaking books, leather
     * boots with four lift twines become flight boots, and other mendable items
     * are healed.
     *     
     * @param inventory The grid.
     * @param world The world.
     * @return The result to preview to the user.
     */
    private static ItemStack getMendedResult(IInventory inventory, World world) {
        ItemStack copy = MinecraftGlue.ItemStacks_NULLSTACK();               // default: empty
        
        ItemStack item = inventory.func_70301_a(4);                         // the center item
        if (!MinecraftGlue.ItemStacks_isEmpty(item)) {
            float by = 0;
            by = addMendingAmount(inventory.func_70301_a(1), by);
            by = addMendingAmount(inventory.func_70301_a(3), by);
            by = addMendingAmount(inventory.func_70301_a(5), by);
            by = addMendingAmount(inventory.func_70301_a(7), by);
            // Without mending twine there is no result at all, even for a flight-boots layout.
            if (by > 0) {
                Item itemitem = item.func_77973_b();
                // Books are checked first, so a book is never healed.
                if (itemitem == MinecraftGlue.Items_book || itemitem == MinecraftGlue.Items_enchanted_book || itemitem == MinecraftGlue.Items_writable_book) {
                    copy = createEnchantedBook(item, by);
                } else if (isFlightEnchant(item, by, inventory, world)) {
                    copy = createFlightEnchant(item, by);
                } else if (isMendable(item)) {
                    copy = createMendedVersion(item, by);
                }
            }
        }
        return copy;
    }
}
