// Stand-in for Minecraft's ItemStackHelper: splits stacks of slot lists and saves them to NBT.
package net.minecraft.inventory;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.util.Constants;

/**
 * This stub has only the two-argument saveAllItems; Minecraft also has an overload whose boolean
 * flag, when false, leaves out an empty Items list.
 */
public class ItemStackHelper {
    /** getAndSplit */
    public static ItemStack func_188382_a(List<ItemStack> stacks, int index, int amount) {
        return index >= 0 && index < stacks.size() && !stacks.get(index).func_190926_b() && amount > 0 ? stacks.get(index).func_77979_a(amount) : ItemStack.field_190927_a;
    }

    /** getAndRemove */
    public static ItemStack func_188383_a(List<ItemStack> stacks, int index) {
        return index >= 0 && index < stacks.size() ? stacks.set(index, ItemStack.field_190927_a) : ItemStack.field_190927_a;
    }

    /** saveAllItems */
    public static NBTTagCompound func_191282_a(NBTTagCompound tag, NonNullList<ItemStack> list) {
        NBTTagList items = new NBTTagList();
        for (int i = 0; i < list.size(); ++i)
            if (!list.get(i).func_190926_b()) {
                NBTTagCompound slot = new NBTTagCompound();
                slot.func_74774_a("Slot", (byte) i);
                list.get(i).func_77955_b(slot);
                items.func_74742_a(slot);
            }
        tag.func_74782_a("Items", items);
        return tag;
    }

    /** loadAllItems */
    public static void func_191283_b(NBTTagCompound tag, NonNullList<ItemStack> list) {
        NBTTagList items = tag.func_150295_c("Items", Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < items.func_74745_c(); ++i) {
            NBTTagCompound slot = items.func_150305_b(i);
            int j = slot.func_74771_c("Slot") & 255;
            if (j < list.size())
                list.set(j, new ItemStack(slot));
        }
    }
}
