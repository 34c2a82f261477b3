package org.oblevik.mcmods.pinklysheep.protection;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.crops.DarkenedEye;

/**
 * One of the mob zap lamp's filter slots: it holds one darkened eye imprinted with a mob, a mob
 * the lamp then spares.
 */
public class FilterSlot extends EyeSlot {

    public FilterSlot(IInventory inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return super.func_75214_a(stack) && DarkenedEye.getEntityImprinted(stack) != null;
    }
}
