package org.oblevik.mcmods.pinklysheep;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * Common building block for all our inventory blocks.
 */
public
interface IPinklyInventory extends IInventory, Oidable
{
    ///////=============================== Basic support methods ==============================/////////

    void setInventorySlotContents(int iindex, ItemStack simulatedOrReal, boolean simulate);

    /**
     * Takes a simulate flag like the three-argument setter; the vanilla two-argument forms below
     * always pass false.
     */
    ItemStack decrStackSize(int iindex, int count, boolean simulate);

    ///////=============================== Misc convenience methods ==============================/////////


    /**
     * Standard <code>set</code>; delegates with the <code>simulate</code> flag off.
     *
     * @param iindex inventory slot id
     * @param stack item stack to put in the slot
     */
    default void func_70299_a(final int iindex, final ItemStack stack) {
        // The vanilla setter always commits. Simulation is reachable only through the
        // three-argument form.
        this.setInventorySlotContents(iindex, stack, false);
    }

    /**
     * Standard <code>take-from</code>; delegates with the <code>simulate</code> flag off.
     *
     * @param iindex inventory slot id
     * @param count number of items to take/consume
     */
    default ItemStack func_70298_a(final int iindex, final int count) {
        // The vanilla take-from always commits, with the simulate flag off.
        return this.decrStackSize(iindex, count, false);
    }
}
