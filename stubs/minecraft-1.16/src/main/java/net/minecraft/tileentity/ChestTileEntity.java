// Stand-in for Minecraft's ChestTileEntity: a chest's 27 slots.
package net.minecraft.tileentity;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Inventory;
import net.minecraft.item.ItemStack;

public class ChestTileEntity extends TileEntity implements IInventory {
    private final Inventory slots = new Inventory(27);

    @Override
    public int func_70302_i_() {
        return slots.func_70302_i_();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return slots.func_70301_a(index);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // Only stores the stack, while Minecraft also marks the chest dirty.
        slots.func_70299_a(index, stack);
    }
}
