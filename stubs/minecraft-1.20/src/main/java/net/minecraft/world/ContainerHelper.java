// Stand-in for Minecraft's ContainerHelper: saves a container's stacks to NBT.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
    /** saveAllItems: an Items list of the filled slots, each with its Slot number. */
    public static CompoundTag m_18976_(CompoundTag out, NonNullList<ItemStack> items, boolean alwaysPutTag) {
        ListTag list = new ListTag();
        for (int i = 0; i < items.size(); i++)
            if (!items.get(i).m_41619_()) {
                CompoundTag item = new CompoundTag();
                item.m_128365_("Slot", ByteTag.valueOf((byte) i));
                list.add(items.get(i).save(item));
            }
        if (!list.isEmpty() || alwaysPutTag)
            out.m_128365_("Items", list);
        return out;
    }
}
