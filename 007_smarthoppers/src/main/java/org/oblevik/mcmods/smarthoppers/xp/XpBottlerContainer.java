/*
 * Slot layout and shift-click routing for the XP bottler inventory. The bottler's 18 slots form
 * two rows of nine above the player inventory. In the top row, column 7 uses XpConcentrateSlot and
 * column 8 uses XpEmptiesSlot. Shift-clicking from the player inventory sends XP-holding items and
 * empty storage items to different slot ranges.
 */
package org.oblevik.mcmods.smarthoppers.xp;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionContainer;

public final class XpBottlerContainer extends ContraptionContainer {
    public XpBottlerContainer(final InventoryPlayer playerInventory, final IInventory bottlerInventory, EntityPlayer player) {
        super(playerInventory, bottlerInventory, player);
    }

    public XpBottlerContainer(EntityPlayer player, final IInventory bottlerInventory) {
        this(player.field_71071_by, bottlerInventory, player);
    }

    @Override
    protected void addPlayerSlots(final InventoryPlayer playerInventory, final IInventory bottlerInventory) {
        addPlayerSlots(playerInventory, bottlerInventory, 124, 66);
    }

    @Override
    protected void addContraptionSlots(final IInventory bottlerInventory) {
        // slot_index runs continuously across both rows, so the top row is indices 0 to 8 and the
        // bottom row is 9 to 17. For example, column 7 sits at x = 8 + 7 × 18 = 134.
        int c, slot_index=0;
        Slot slot;
        for (c=0; c<9; ++c) {
            if (c==7) {
                slot = new XpConcentrateSlot(bottlerInventory, slot_index, 8 + c * 18, 17);
            } else if (c==8) {
                slot = new XpEmptiesSlot(bottlerInventory, slot_index, 8 + c * 18, 17);
            } else {
                slot = new Slot(bottlerInventory, slot_index, 8 + c * 18, 17);
            }
            func_75146_a(slot);
            ++slot_index;
        }
        // Bottom row at y 35, with plain slots only.
        for (c=0; c<9; ++c) {
            slot = new Slot(bottlerInventory, slot_index, 8 + c * 18, 35);
            func_75146_a(slot);
            ++slot_index;
        }
    }
    
    @Override
    protected boolean transferFromPlayerToSelf(EntityPlayer player, int slot_number, final ItemStack slot_stack) {
        boolean done = false;
        if (!MinecraftGlue.ItemStacks_isEmpty(slot_stack)) {
            IXpStorage xps = XpStorageAdapter.get(slot_stack);
            // The XP is read as a dry run. Items holding at most _MAX_XP merge into slots 0 to 6,
            // since the end index 7 is exclusive. Empty storage items with no XP storage go only
            // to slot 8. Anything else, including XP items over the cap, stays put and returns
            // false. Slot 7 and the bottom row never receive items this way.
            if (xps!=null && xps.getXp(slot_stack, true) <= XpPortionItem._MAX_XP) {
                done = func_75135_a(slot_stack, 0, 7, false);
            } else if (xps==null && XpBottlerTileEntity.is_empty_storage_item(slot_stack)){
                done = func_75135_a(slot_stack, 8, 9, false);
            }
        }
        return done;
    }
}
