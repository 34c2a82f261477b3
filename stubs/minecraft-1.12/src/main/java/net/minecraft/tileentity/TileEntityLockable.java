// Stand-in for Minecraft's TileEntityLockable: a container tile with a lock code and the item handler capability.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.ILockableContainer;
import net.minecraft.world.LockCode;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

public abstract class TileEntityLockable extends TileEntity implements ILockableContainer {
    private LockCode code = LockCode.field_180162_a;
    /**
     * Built once per tile with no createUnSidedHandler hook, so subclasses cannot swap it as Forge
     * lets them; every facing gets this unsided wrapper.
     */
    private final InvWrapper itemHandler = new InvWrapper(this);

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        this.code = LockCode.func_180158_b(compound);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        if (code != null)
            code.func_180157_a(compound);
        return compound;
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

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY || super.hasCapability(capability, facing);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY ? (T) itemHandler : super.getCapability(capability, facing);
    }
}
