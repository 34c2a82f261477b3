/*
 * Adds a slot type that can show a background under the smarthoppers slot texture path. It defers
 * its acceptance check to the inventory's func_94041_b for its own index.
 */
package org.oblevik.mcmods.smarthoppers.core;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class PlainSlot extends Slot {

    public PlainSlot(IInventory inv, int index, int x, int y) {
        super(inv, index, x, y);
    }

    public PlainSlot(IInventory inv, int index, int x, int y, String bg) {
        super(inv, index, x, y);
        // A null or empty bg keeps the default background.
        if (bg != null && !bg.isEmpty()) {
            setBackgroundName("smarthoppers:textures/gui/slots/"+bg);
        }
    }

    public boolean func_75214_a(ItemStack stack) {
        return this.field_75224_c.func_94041_b(getSlotIndex(), stack);
    }

}
