package org.oblevik.mcmods.smarthoppers.contraptions;

import javax.annotation.Nullable;

import net.minecraft.inventory.IInventory;
import net.minecraft.util.EnumFacing;

import org.oblevik.mcmods.smarthoppers.core.XYZ;

/**
 * Adds slot position info to standard MC IInventory implementors.
 */
public interface IArrangedInventory extends IInventory {

    /**
     * Get the valid target slots for the indicated transfer.
     *
     * @param transfer_scan_pos Projected position of originating slot for transfer.
     * @param scan_side The side of the contraption that is doing the scan/transfer (if any).
     * @return Null or zero-length if none
     */
    @Nullable
    int[] getSlotsFor(XYZ transfer_scan_pos, EnumFacing scan_side);
}
