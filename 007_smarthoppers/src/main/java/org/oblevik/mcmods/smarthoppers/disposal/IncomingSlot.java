/*
 * A Slot subclass adding no behaviour; its package-private constructor limits creation to this
 * package.
 */
package org.oblevik.mcmods.smarthoppers.disposal;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;

public class IncomingSlot extends Slot {

    IncomingSlot(IInventory inventory, int index, int xpos, int ypos) {
        super(inventory,index,xpos,ypos);
    }

}
