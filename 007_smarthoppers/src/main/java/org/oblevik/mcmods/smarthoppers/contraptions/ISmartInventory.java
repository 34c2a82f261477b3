package org.oblevik.mcmods.smarthoppers.contraptions;

import net.minecraft.block.state.IBlockState;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.Oidable;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;

public interface ISmartInventory extends IInventory, Oidable {

    /**
     * Set the custom name for this object, if supported.
     *
     * @param custom_name The new name (or null for 'none')
     */
    void setCustomName(String custom_name);

    @Override
    SmartItemProfile profile();

    /**
     * Is the indicated item a slot plug for this inventory?
     *
     * @param item Targeted item
     * @return <code>true</code> if a slot plug
     */
    boolean isSlotPlug(final ItemStack item);

    /**
     * Slot indices that feed comparator output for the given state.
     */
    int[] getComparatorAffectingInventory(IBlockState state);

    /**
     * Bit 0x8000 marks a saved Flags value as valid. Both base tile entities set it on write and
     * require it on read.
     */
    int _FLAG_FLAGS_ENABLED   = 0x8000;

}
