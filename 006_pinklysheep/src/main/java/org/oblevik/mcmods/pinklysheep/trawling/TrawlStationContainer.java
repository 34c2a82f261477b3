/*
 * Lays out the trawl station's forty inventory slots on its screen, filtering what the player may
 * put where, and places the player's inventory after them; shift-moves from the player merge only
 * into the first ten station slots.
 */
package org.oblevik.mcmods.pinklysheep.trawling;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyTileContainer;

/**
 * The trawl station's screen: the mode selector, the empty crate, the bait and netting inputs,
 * the quick-take fish, the crate being filled and the catch.
 */
public class TrawlStationContainer extends PinklyTileContainer {

    public TrawlStationContainer(InventoryPlayer playerInventory, TrawlStationTileEntity station, World world, BlockPos blockpos, EntityPlayer player) {
        super(playerInventory, station, world, blockpos, player);
    }

    @Override
    protected void addContraptionSlots(InventoryPlayer playerInventory, IInventory station) {
        // Slot 0 is filtered by TrawlMode's selector items, slot 1 by the trawl crate.
        func_75146_a(new FilteredSlot(this, station, 0, 8, 18, TrawlMode.selectorItems()));
        func_75146_a(new FilteredSlot(this, station, 1, 8, 54, new ItemStack(PinklyItems.trawl_crate)));
        for (int i = 2; i < 10; i++) {
            // Inputs 2 to 9 form a grid four wide and two rows deep, 18 pixels apart: slot 7 is
            // offset 5, so column 1 and row 1, at x 44, y 36. Each is filtered by a
            // FilteredSlot.Dependent built on the same slot index.
            func_75146_a(new FilteredSlot(this, station, i, 26 + ((i - 2) % 4) * 18, 18 + ((i - 2) / 4) * 18, new FilteredSlot.Dependent(this, station, i)));
        }
        for (int i = 10; i < 15; i++) {
            func_75146_a(new Slot(station, i, 8 + (i - 10) * 18, 90));
        }
        func_75146_a(new Slot(station, 15, 116, 90));
        for (int i = 16; i < 40; i++) {
            // The 24 catch slots, 16 to 39, fill three rows of eight from y 108; the check
            // returning false keeps players from putting any stack into them from the screen.
            func_75146_a(new Slot(station, i, 8 + ((i - 16) % 8) * 18, 108 + ((i - 16) / 8) * 18) {
                @Override
                public boolean func_75214_a(ItemStack stack) { return false; }
            });
        }
    }

    @Override
    protected void addPlayerSlots(InventoryPlayer playerInventory) {
        addPlayerSlots(playerInventory, 232, 174);
    }

    /** Shift-moves from the player go to the mode, crate and input slots only. */
    @Override
    protected boolean transferFromPlayerToSelf(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        // The end index 10 is exclusive, so stacks merge into slots 0 to 9, tried from the first
        // slot onward.
        return func_75135_a(slot_stack, 0, 10, false);
    }
}
