// Stand-in for Minecraft's Slot: one slot of an inventory in a container.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class Slot {
    /** inventory */
    public final IInventory field_75224_c;
    private final int slotIndex;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.field_75224_c = inventory;
        this.slotIndex = index;
    }

    /** onTake: what the player took out of the slot */
    public ItemStack func_190901_a(EntityPlayer player, ItemStack stack) {
        field_75224_c.func_70296_d();
        return stack;
    }
}
