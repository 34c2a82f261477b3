package org.oblevik.mcmods.smarthoppers.contraptions;

import javax.annotation.Nullable;

import net.minecraft.inventory.IInventory;
import net.minecraft.util.EnumFacing;

/**
 * Contraption that directs byproduct outputs to a separate output inventory.
 */
public interface IByproductProducing {
    /**
     * Get any inventory to serve up byproduct outputs from the contraption.
     *
     * @param face Facing of contraption calling
     * @return The byproduct output inventory or null if not supported
     */
    @Nullable IInventory getInventoryForByProducts(EnumFacing face);
}
