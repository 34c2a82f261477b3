// Stand-in for Minecraft's TileEntityShulkerBox: a shulker box's 27 slots, as a plain container tile.
package net.minecraft.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;

/**
 * Vanilla's ticks to animate its lid; this one does not tick.
 */
public class TileEntityShulkerBox extends TileEntityLockableLoot implements ISidedInventory {
    private NonNullList<ItemStack> items = NonNullList.func_191197_a(27, ItemStack.field_190927_a);

    @Override
    protected NonNullList<ItemStack> func_190576_q() {
        return items;
    }

    @Override
    public String func_70005_c_() {
        return func_145818_k_() ? field_190577_o : "container.shulkerBox";
    }

    @Override
    public String func_174875_k() {
        return "minecraft:shulker_box";
    }

    @Override
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        // Vanilla opens a ContainerShulkerBox, whose slots refuse shulker boxes.
        return new ContainerChest(playerInventory, this, player);
    }

    private static final int[] SLOTS = java.util.stream.IntStream.range(0, 27).toArray();

    @Override
    public int[] func_180463_a(EnumFacing side) {
        return SLOTS;
    }

    @Override
    public boolean func_180462_a(int index, ItemStack stack, EnumFacing direction) {
        return !(net.minecraft.block.Block.func_149634_a(stack.func_77973_b()) instanceof net.minecraft.block.BlockShulkerBox);
    }

    @Override
    public boolean func_180461_b(int index, ItemStack stack, EnumFacing direction) {
        return true;
    }
}
