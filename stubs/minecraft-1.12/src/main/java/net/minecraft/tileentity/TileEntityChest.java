// Stand-in for Minecraft's TileEntityChest: a chest's 27 slots, its loot table and lock.
package net.minecraft.tileentity;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;
import net.minecraft.util.NonNullList;

public class TileEntityChest extends TileEntityLockableLoot implements ITickable {
    private NonNullList<ItemStack> chestContents = NonNullList.func_191197_a(27, ItemStack.field_190927_a);
    /** numPlayersUsing */
    public int field_145987_o;

    @Override
    public int func_70302_i_() {
        return 27;
    }

    @Override
    protected NonNullList<ItemStack> func_190576_q() {
        return chestContents;
    }

    @Override
    public String func_70005_c_() {
        return func_145818_k_() ? field_190577_o : "container.chest";
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        chestContents = NonNullList.func_191197_a(func_70302_i_(), ItemStack.field_190927_a);
        if (!func_184283_b(nbt))
            net.minecraft.inventory.ItemStackHelper.func_191283_b(nbt, chestContents);
        if (nbt.func_150297_b("CustomName", 8))
            field_190577_o = nbt.func_74779_i("CustomName");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        if (!func_184282_c(nbt))
            net.minecraft.inventory.ItemStackHelper.func_191282_a(nbt, chestContents);
        if (func_145818_k_())
            nbt.func_74778_a("CustomName", field_190577_o);
        return nbt;
    }

    @Override
    public void func_174889_b(net.minecraft.entity.player.EntityPlayer player) {
        ++field_145987_o;
    }

    @Override
    public void func_174886_c(net.minecraft.entity.player.EntityPlayer player) {
        --field_145987_o;
    }

    /** update: nothing animates on the stand-in */
    @Override
    public void func_73660_a() {
    }
}
