// Stand-in for Minecraft's IInventory: numbered slots of item stacks.
package net.minecraft.inventory;

import net.minecraft.world.IWorldNameable;
import net.minecraft.entity.player.EntityPlayer;

import net.minecraft.item.ItemStack;

public interface IInventory extends IWorldNameable {
    /** getSizeInventory */
    int func_70302_i_();

    /** getStackInSlot */
    ItemStack func_70301_a(int index);

    /** setInventorySlotContents */
    void func_70299_a(int index, ItemStack stack);

    /** markDirty */
    default void func_70296_d() {
    }

    /** decrStackSize: takes up to the amount out of the slot */
    default ItemStack func_70298_a(int index, int count) {
        ItemStack stack = func_70301_a(index);
        if (stack.func_190926_b() || count <= 0)
            return ItemStack.field_190927_a;
        ItemStack taken = stack.func_77979_a(count);
        if (stack.func_190926_b())
            func_70299_a(index, ItemStack.field_190927_a);
        func_70296_d();
        return taken;
    }

    /** removeStackFromSlot */
    default ItemStack func_70304_b(int index) {
        ItemStack stack = func_70301_a(index);
        func_70299_a(index, ItemStack.field_190927_a);
        return stack;
    }

    /** getInventoryStackLimit */
    default int func_70297_j_() {
        return 64;
    }

    /** isEmpty */
    default boolean func_191420_l() {
        for (int i = 0; i < func_70302_i_(); i++)
            if (!func_70301_a(i).func_190926_b())
                return false;
        return true;
    }

    /** isUsableByPlayer */
    default boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    /** openInventory */
    default void func_174889_b(EntityPlayer player) {
    }

    /** closeInventory */
    default void func_174886_c(EntityPlayer player) {
    }

    /** isItemValidForSlot */
    default boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }

    /** getField */
    default int func_174887_a_(int id) {
        return 0;
    }

    /** setField */
    default void func_174885_b(int id, int value) {
    }

    /** getFieldCount */
    default int func_174890_g() {
        return 0;
    }

    /** clear */
    default void func_174888_l() {
        for (int i = 0; i < func_70302_i_(); i++)
            func_70299_a(i, ItemStack.field_190927_a);
    }

    /** getName: the inventory's translation key, unless it has a custom name */
    @Override
    default String func_70005_c_() {
        return "container.inventory";
    }

    /** hasCustomName */
    @Override
    default boolean func_145818_k_() {
        return false;
    }
}
