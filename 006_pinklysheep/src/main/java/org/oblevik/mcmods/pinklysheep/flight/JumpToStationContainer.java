/*
 * Menu that lays out the station's nine slots in a grid with the player's inventory below, and
 * leaves slot acceptance to the station.
 */
package org.oblevik.mcmods.pinklysheep.flight;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.PinklyTileContainer;

/**
 * The jump-to station's screen: its nine pearl slots.
 */
public class JumpToStationContainer extends PinklyTileContainer {

    public JumpToStationContainer(InventoryPlayer playerInventory, JumpToStationTileEntity station, World world, BlockPos blockpos, EntityPlayer player) {
        super(playerInventory, station, world, blockpos, player);
    }

    @Override
    protected void addContraptionSlots(InventoryPlayer playerInventory, IInventory station) {
        for (int i = 0; i < 9; i++) {
            // The slots form a 3 by 3 grid in 18-pixel steps: index 4 is column 1, row 1, at (80,
            // 35). Each slot asks the station's inventory whether a stack fits, so the pearl-only
            // rule lives in one place.
            func_75146_a(new Slot(station, i, 62 + (i % 3) * 18, 17 + (i / 3) * 18) {
                @Override
                public boolean func_75214_a(ItemStack stack) { return field_75224_c.func_94041_b(getSlotIndex(), stack); }
            });
        }
    }

    @Override
    protected void addPlayerSlots(InventoryPlayer playerInventory) {
        addPlayerSlots(playerInventory, 142, 84);
    }
}
