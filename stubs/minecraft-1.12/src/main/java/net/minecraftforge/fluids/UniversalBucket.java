// Stand-in for Forge's UniversalBucket: one bucket item that holds any fluid that has a bucket, the fluid kept in its NBT.
package net.minecraftforge.fluids;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class UniversalBucket extends Item {
    private final int capacity;
    private final ItemStack empty;

    public UniversalBucket() {
        this(Fluid.BUCKET_VOLUME, new ItemStack(net.minecraft.init.Items.field_151133_ar), false);
    }

    public UniversalBucket(int capacity, ItemStack empty, boolean nbtSensitive) {
        this.capacity = capacity;
        this.empty = empty;
        func_77625_d(1);
    }

    public int getCapacity() {
        return capacity;
    }

    public ItemStack getEmpty() {
        return empty;
    }

    /** The fluid in a universal bucket stack, if any. */
    @Nullable
    public FluidStack getFluid(ItemStack container) {
        return FluidStack.loadFluidStackFromNBT(container.func_77978_p());
    }

    /** A universal bucket holding the fluid. */
    public static ItemStack getFilledBucket(UniversalBucket item, Fluid fluid) {
        ItemStack bucket = new ItemStack(item);
        if (FluidRegistry.getBucketFluids().contains(fluid)) {
            NBTTagCompound tag = new NBTTagCompound();
            new FluidStack(fluid, item.getCapacity()).writeToNBT(tag);
            bucket.func_77982_d(tag);
        }
        return bucket;
    }
}
