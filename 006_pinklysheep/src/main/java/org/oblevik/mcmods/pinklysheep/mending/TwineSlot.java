package org.oblevik.mcmods.pinklysheep.mending;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.PinklyMaterials;

/**
 * An edge slot of the mending table's grid: it takes twine only (mending, lift or reinforced).
 */
public class TwineSlot extends Slot {

    public TwineSlot(IInventory inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return stack.func_77973_b() instanceof MendingTwine || PinklyMaterials.isMendingTwine(stack, false);
    }
}
