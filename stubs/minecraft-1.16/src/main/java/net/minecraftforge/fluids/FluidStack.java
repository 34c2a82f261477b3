// Stand-in for Forge's FluidStack: an amount in millibuckets of one fluid, with optional NBT data.
package net.minecraftforge.fluids;

import javax.annotation.Nullable;

import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * No equals or hashCode here, so stacks compare by identity; Forge's equals compares fluid and
 * tag.
 */
public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.field_204541_a, 0);
    private final Fluid fluid;
    private int amount;
    @Nullable
    private CompoundNBT tag;

    public FluidStack(Fluid fluid, int amount) {
        // A null fluid becomes the empty fluid here; Forge throws IllegalArgumentException.
        this.fluid = fluid == null ? Fluids.field_204541_a : fluid;
        this.amount = amount;
    }

    public FluidStack(Fluid fluid, int amount, @Nullable CompoundNBT tag) {
        this(fluid, amount);
        this.tag = tag == null ? null : tag.func_74737_b();
    }

    /** A stack read from the NBT that writeToNBT wrote; EMPTY for an unknown fluid. */
    public static FluidStack loadFluidStackFromNBT(@Nullable CompoundNBT nbt) {
        if (nbt == null || !nbt.func_74764_b("FluidName"))
            return EMPTY;
        Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(nbt.func_74779_i("FluidName")));
        if (fluid == null)
            return EMPTY;
        FluidStack stack = new FluidStack(fluid, nbt.func_74762_e("Amount"));
        if (nbt.func_74764_b("Tag"))
            stack.tag = nbt.func_74775_l("Tag");
        return stack;
    }

    public CompoundNBT writeToNBT(CompoundNBT nbt) {
        nbt.func_74778_a("FluidName", String.valueOf(fluid.getRegistryName()));
        nbt.func_74768_a("Amount", amount);
        if (tag != null)
            nbt.func_218657_a("Tag", tag.func_74737_b());
        return nbt;
    }

    public Fluid getFluid() {
        return isEmpty() ? Fluids.field_204541_a : fluid;
    }

    public boolean isEmpty() {
        return this == EMPTY || fluid == Fluids.field_204541_a || amount <= 0;
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public void setAmount(int amount) {
        if (this == EMPTY)
            throw new IllegalStateException("Can't modify the empty stack.");
        this.amount = amount;
    }

    public void shrink(int amount) {
        setAmount(this.amount - amount);
    }

    public FluidStack copy() {
        return new FluidStack(getFluid(), getAmount(), tag);
    }

    /** The same fluid with the same NBT data, whatever the amounts. */
    public boolean isFluidEqual(FluidStack other) {
        // A null tag also matches an empty other tag, not the reverse; Forge needs both null or
        // equal.
        return other != null && getFluid() == other.getFluid() && (tag == null ? other.tag == null || other.tag.isEmpty() : tag.equals(other.tag));
    }

    /** The same fluid, and at least as much as the other stack. */
    public boolean containsFluid(FluidStack other) {
        return isFluidEqual(other) && getAmount() >= other.getAmount();
    }

    public ITextComponent getDisplayName() {
        return getFluid().getAttributes().getDisplayName(this);
    }

    @Override
    public String toString() {
        return getAmount() + "mB " + getFluid().getRegistryName();
    }
}
