// Stand-in for Forge's FluidStack: an amount (millibuckets) of a fluid, with NBT.
package net.minecraftforge.fluids;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.Constants;

/**
 * Forge overrides equals and hashCode so that stacks with the same fluid and NBT are equal; this
 * stub keeps Object's identity versions, so two such stacks are not equal.
 */
public class FluidStack {
    public int amount;
    public NBTTagCompound tag;
    private final Fluid fluid;

    public FluidStack(Fluid fluid, int amount) {
        if (fluid == null)
            throw new IllegalArgumentException("Cannot create a fluidstack from a null fluid");
        if (!FluidRegistry.isFluidRegistered(fluid))
            throw new IllegalArgumentException("Cannot create a fluidstack from an unregistered fluid " + fluid.getName());
        this.fluid = fluid;
        this.amount = amount;
    }

    public FluidStack(Fluid fluid, int amount, NBTTagCompound nbt) {
        this(fluid, amount);
        if (nbt != null)
            tag = nbt.func_74737_b();
    }

    public FluidStack(FluidStack stack, int amount) {
        this(stack.getFluid(), amount, stack.tag);
    }

    @Nullable
    public static FluidStack loadFluidStackFromNBT(NBTTagCompound nbt) {
        if (nbt == null || !nbt.func_150297_b("FluidName", Constants.NBT.TAG_STRING))
            return null;
        Fluid fluid = FluidRegistry.getFluid(nbt.func_74779_i("FluidName"));
        if (fluid == null)
            return null;
        FluidStack stack = new FluidStack(fluid, nbt.func_74762_e("Amount"));
        if (nbt.func_74764_b("Tag"))
            stack.tag = nbt.func_74775_l("Tag");
        return stack;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        nbt.func_74778_a("FluidName", fluid.getName());
        nbt.func_74768_a("Amount", amount);
        if (tag != null)
            nbt.func_74782_a("Tag", tag);
        return nbt;
    }

    public final Fluid getFluid() {
        return fluid;
    }

    public String getLocalizedName() {
        return fluid.getLocalizedName(this);
    }

    public String getUnlocalizedName() {
        return fluid.getUnlocalizedName();
    }

    public FluidStack copy() {
        return new FluidStack(fluid, amount, tag);
    }

    /** Same fluid and NBT, whatever the amounts. */
    public boolean isFluidEqual(@Nullable FluidStack other) {
        return other != null && fluid == other.fluid && (tag == null ? other.tag == null : tag.equals(other.tag));
    }

    /** Same fluid and NBT as the stack's contents */
    public boolean isFluidEqual(ItemStack other) {
        return other != null && isFluidEqual(FluidUtil.getFluidContained(other));
    }

    @Override
    public String toString() {
        return amount + "mB " + fluid.getName();
    }
}
