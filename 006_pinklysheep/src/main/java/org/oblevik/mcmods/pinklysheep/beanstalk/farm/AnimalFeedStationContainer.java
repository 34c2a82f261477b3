/*
 * Builds the feed station's slot layout: eight feed slots that each accept only golden feed, and
 * one unfiltered custom-drop slot. Shift-clicks from the player's inventory send feed into the
 * eight feed slots only.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk.farm;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.PinklyTileContainer;

/**
 * The feed station's screen: eight feed slots and the custom drop slot.
 */
public class AnimalFeedStationContainer extends PinklyTileContainer {

    public AnimalFeedStationContainer(InventoryPlayer playerInventory, AnimalFeedStationTileEntity station, World world, BlockPos blockpos, EntityPlayer player) {
        super(playerInventory, station, world, blockpos, player);
    }

    @Override
    protected void addContraptionSlots(InventoryPlayer playerInventory, IInventory station) {
        for (int i = 0; i < 8; i++) {
            // Two rows of four slots, 18 pixels apart. For example, i = 5 gives x = 26 + 1*18 = 44
            // and y = 26 + 1*18 = 44.
            func_75146_a(new Slot(station, i, 26 + (i % 4) * 18, 26 + (i / 4) * 18) {
                @Override
                public boolean func_75214_a(ItemStack stack) { return AnimalFeedStationTileEntity.isFeed(stack); }
            });
        }
        // Takes any item, because whatever sits here becomes the drop handed out by
        // getCustomDropFor.
        func_75146_a(new Slot(station, AnimalFeedStationTileEntity.CUSTOM_DROP_SLOT, 134, 35));
    }

    @Override
    protected void addPlayerSlots(InventoryPlayer playerInventory) {
        addPlayerSlots(playerInventory, 142, 84);
    }

    @Override
    protected boolean transferFromPlayerToSelf(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        // The upper bound of 8 is exclusive, so shift-clicking never fills the custom-drop slot;
        // items that are not feed are refused.
        return AnimalFeedStationTileEntity.isFeed(slot_stack) && func_75135_a(slot_stack, 0, 8, false);
    }
}
