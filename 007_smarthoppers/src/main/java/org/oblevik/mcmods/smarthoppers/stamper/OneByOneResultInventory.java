/*
 * Result inventory that reports a fixed name key and returns false from its per-slot item check
 * for every slot and stack.
 */
package org.oblevik.mcmods.smarthoppers.stamper;

import net.minecraft.inventory.InventoryCraftResult;
import net.minecraft.item.ItemStack;

public class OneByOneResultInventory extends InventoryCraftResult {

    @Override
    public String func_70005_c_() {
        return "contraption.1x1.result.inventory";
    }
    
    /**
     * Disallow direct insertion of items.
     */
    @Override
    public boolean func_94041_b(int slot, ItemStack thisStack) {
        return false;
    }

}
