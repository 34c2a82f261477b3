/*
 * Lays out the auto-fisher's screen slots and sends shift-moved items from the player's inventory
 * only into the fisher's slots 2 to 5. Its six fisher slots run in index order across three rows
 * of two columns, each wrapped in a FilteredSlot.
 */
package org.oblevik.mcmods.pinklysheep.trawling;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.PinklyTileContainer;

/**
 * Container for tile inventory.
 */
public class AutoFisherContainer extends PinklyTileContainer {

    public AutoFisherContainer(InventoryPlayer playerInventory, AutoFisherTileEntity fisherTile, World world, BlockPos blockpos, EntityPlayer player) {
        super(playerInventory, fisherTile, world, blockpos, player);
    }

    @Override protected void addPlayerSlots(InventoryPlayer playerInventory) {
        // Both numbers are handed to the base class's slot layout as they stand.
        addPlayerSlots(playerInventory, 142, 84);
    }

    @Override protected void addContraptionSlots(InventoryPlayer playerInventory, IInventory contraptionInventory) {
        final int X = _XPOS;
        Slot slot;
        int slot_index = 0;
        for (int r = 0; r<3; r++) {
            for (int c = 0; c<2; c++) {
                // Slot index grows row by row, so indices 0 and 1 form the top row. Example: index
                // 3 is row 1, column 1, placed at x 71+18=89, y 17+18=35.
                slot = new FilteredSlot(this, contraptionInventory, slot_index, X+c*18, 17+r*18, new FilteredSlot.Dependent(this, contraptionInventory, slot_index));
                this.func_75146_a(slot);
                slot_index++;
            }
        }
    }

    private static final int _XPOS = 71;

    /**
     * Items moved in from the player inventory go to the bait slots only.
     */
    @Override protected boolean transferFromPlayerToSelf(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        final int _NONFUEL=2;
        final int _FUELS=4;
        // The merge range is 2 up to 6 exclusive, so only slots 2 to 5 (the tile's input slots)
        // receive items. The rod slots 0 and 1 are never filled this way.
        return func_75135_a(slot_stack, _NONFUEL, _NONFUEL+_FUELS, false);
    }
}
