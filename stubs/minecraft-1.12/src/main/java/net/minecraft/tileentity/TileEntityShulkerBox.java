// Stand-in for Minecraft's TileEntityShulkerBox: a shulker box's 27 slots, of its colour, with its loot table.
package net.minecraft.tileentity;

import javax.annotation.Nullable;

import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.NonNullList;

public class TileEntityShulkerBox extends TileEntityLockableLoot implements ITickable, ISidedInventory {
    private static final int[] SLOTS = java.util.stream.IntStream.range(0, 27).toArray();
    private NonNullList<ItemStack> items = NonNullList.func_191197_a(27, ItemStack.field_190927_a);
    private EnumDyeColor color;

    public TileEntityShulkerBox() {
        this(null);
    }

    public TileEntityShulkerBox(@Nullable EnumDyeColor color) {
        this.color = color;
    }

    @Override
    public int func_70302_i_() {
        return items.size();
    }

    @Override
    protected NonNullList<ItemStack> func_190576_q() {
        return items;
    }

    /** getColor */
    public EnumDyeColor func_190592_s() {
        return color;
    }

    @Override
    public String func_70005_c_() {
        return func_145818_k_() ? field_190577_o : "container.shulkerBox";
    }

    @Override
    public int[] func_180463_a(EnumFacing side) {
        return SLOTS;
    }

    /** canInsertItem: no shulker box goes into another */
    @Override
    public boolean func_180462_a(int index, ItemStack stack, EnumFacing direction) {
        return !(net.minecraft.block.Block.func_149634_a(stack.func_77973_b()) instanceof net.minecraft.block.BlockShulkerBox);
    }

    @Override
    public boolean func_180461_b(int index, ItemStack stack, EnumFacing direction) {
        return true;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        items = NonNullList.func_191197_a(func_70302_i_(), ItemStack.field_190927_a);
        if (!func_184283_b(nbt) && nbt.func_150297_b("Items", 9))
            net.minecraft.inventory.ItemStackHelper.func_191283_b(nbt, items);
        if (nbt.func_150297_b("CustomName", 8))
            field_190577_o = nbt.func_74779_i("CustomName");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        if (!func_184282_c(nbt))
            net.minecraft.inventory.ItemStackHelper.func_191282_a(nbt, items);
        if (func_145818_k_())
            nbt.func_74778_a("CustomName", field_190577_o);
        return nbt;
    }

    /** update: the lid does not animate on the stand-in */
    @Override
    public void func_73660_a() {
    }
}
