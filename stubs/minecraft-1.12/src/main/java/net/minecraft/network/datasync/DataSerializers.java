// Stand-in for Minecraft's DataSerializers: the kinds of tracked entity data the mods use.
package net.minecraft.network.datasync;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class DataSerializers {
    /** OPTIONAL_ITEM_STACK */
    public static final DataSerializer<ItemStack> field_187196_f = ItemStack::func_77946_l;
    /** COMPOUND_TAG */
    public static final DataSerializer<NBTTagCompound> field_192734_n = NBTTagCompound::func_74737_b;
}
