package org.oblevik.mcmods.pinklysheep.protection;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * The mob zap lamp's centre slot: it holds one darkened eye, the lamp's eye.
 */
public class EyeSlot extends Slot {

    public EyeSlot(IInventory inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() == PinklyItems.darkened_eye;
    }

    @Override
    public int func_75219_a() {
        return 1;
    }
}
