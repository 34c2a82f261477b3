/*
 * Contract for inventories that take one fuel or smeltable from a given source slot and face,
 * returning whether anything moved.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.inventory.IInventory;
import net.minecraft.util.EnumFacing;

public interface FurnaceFeedingInventory
{
     boolean try_consume_furnace_input(final boolean is_fuel, 
                                       final IInventory source_inventory, final int source_slotindex, final EnumFacing source_facing);
}
