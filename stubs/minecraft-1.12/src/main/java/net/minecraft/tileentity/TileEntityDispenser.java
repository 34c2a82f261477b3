// Stand-in for Minecraft's TileEntityDispenser: a dispenser's 9 slots, as a plain container tile.
package net.minecraft.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class TileEntityDispenser extends TileEntityLockableLoot {
    private NonNullList<ItemStack> items = NonNullList.func_191197_a(9, ItemStack.field_190927_a);

    @Override
    protected NonNullList<ItemStack> func_190576_q() {
        return items;
    }

    @Override
    public String func_70005_c_() {
        return func_145818_k_() ? field_190577_o : "container.dispenser";
    }

    @Override
    public String func_174875_k() {
        return "minecraft:dispenser";
    }

    @Override
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        // Vanilla gives a ContainerDispenser.
        return new ContainerChest(playerInventory, this, player);
    }

    /** getDispenseSlot: a random filled slot, or -1 */
    public int func_146017_i() {
        int chosen = -1;
        int seen = 1;
        for (int i = 0; i < items.size(); ++i)
            if (!items.get(i).func_190926_b() && field_145850_b.field_73012_v.nextInt(seen++) == 0)
                chosen = i;
        return chosen;
    }

    /** addItemStack: into the first empty slot that takes it; its index, or -1 */
    public int func_146019_a(ItemStack stack) {
        for (int i = 0; i < items.size(); ++i)
            if (items.get(i).func_190926_b()) {
                func_70299_a(i, stack);
                return i;
            }
        return -1;
    }
}
