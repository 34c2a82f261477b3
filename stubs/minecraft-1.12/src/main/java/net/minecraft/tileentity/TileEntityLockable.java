// Stand-in for Minecraft's TileEntityLockable: a tile entity inventory a key name can lock.
package net.minecraft.tileentity;

import net.minecraft.inventory.IInventory;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.ILockableContainer;
import net.minecraft.world.LockCode;

public abstract class TileEntityLockable extends TileEntity implements IInventory, ILockableContainer {
    private LockCode code = LockCode.field_180162_a;

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        code = LockCode.func_180158_b(nbt);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        if (code != null)
            code.func_180157_a(nbt);
        return nbt;
    }

    @Override
    public boolean func_174893_q_() {
        return code != null && !code.func_180160_a();
    }

    @Override
    public LockCode func_174891_i() {
        return code;
    }

    @Override
    public void func_174892_a(LockCode code) {
        this.code = code;
    }

    @Override
    public ITextComponent func_145748_c_() {
        return func_145818_k_() ? new TextComponentString(func_70005_c_()) : new TextComponentTranslation(func_70005_c_());
    }
}
