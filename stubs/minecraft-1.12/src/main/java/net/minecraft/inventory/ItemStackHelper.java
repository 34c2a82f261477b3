// Stand-in for Minecraft's ItemStackHelper: saves and loads a list of stacks under "Items", each with its slot.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;

public class ItemStackHelper {
    /** saveAllItems */
    public static NBTTagCompound func_191282_a(NBTTagCompound nbt, NonNullList<ItemStack> list) {
        NBTTagList items = new NBTTagList();
        for (int i = 0; i < list.size(); i++)
            if (!list.get(i).func_190926_b()) {
                NBTTagCompound tag = new NBTTagCompound();
                tag.func_74774_a("Slot", (byte) i);
                list.get(i).func_77955_b(tag);
                items.func_74742_a(tag);
            }
        if (!items.func_82582_d())
            nbt.func_74782_a("Items", items);
        return nbt;
    }

    /** loadAllItems */
    public static void func_191283_b(NBTTagCompound nbt, NonNullList<ItemStack> list) {
        NBTTagList items = nbt.func_150295_c("Items", 10);
        for (int i = 0; i < items.func_74745_c(); i++) {
            NBTTagCompound tag = items.func_150305_b(i);
            int slot = tag.func_74771_c("Slot") & 255;
            if (slot < list.size())
                list.set(slot, new ItemStack(tag));
        }
    }
}
