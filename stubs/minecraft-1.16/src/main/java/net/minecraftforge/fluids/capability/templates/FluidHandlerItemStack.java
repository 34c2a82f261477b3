// Stand-in for Forge's FluidHandlerItemStack: one tank whose contents are kept in the item stack's NBT data.
package net.minecraftforge.fluids.capability.templates;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

/**
 * Only the base handler is here; Forge also nests Consumable and SwapEmpty subclasses in this
 * class, which this stub lacks.
 */
public class FluidHandlerItemStack implements IFluidHandlerItem, ICapabilityProvider {
    public static final String FLUID_NBT_KEY = "Fluid";
    private final LazyOptional<IFluidHandlerItem> holder = LazyOptional.of(() -> this);
    protected ItemStack container;
    protected int capacity;

    public FluidHandlerItemStack(ItemStack container, int capacity) {
        this.container = container;
        this.capacity = capacity;
    }

    @Override
    public ItemStack getContainer() {
        return container;
    }

    public FluidStack getFluid() {
        CompoundNBT tag = container.func_77978_p();
        return tag == null || !tag.func_74764_b(FLUID_NBT_KEY) ? FluidStack.EMPTY : FluidStack.loadFluidStackFromNBT(tag.func_74775_l(FLUID_NBT_KEY));
    }

    protected void setFluid(FluidStack fluid) {
        container.func_196082_o().func_218657_a(FLUID_NBT_KEY, fluid.writeToNBT(new CompoundNBT()));
    }

    @Override
    public int getTanks() {
        return 1;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        return getFluid();
    }

    @Override
    public int getTankCapacity(int tank) {
        return capacity;
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        return true;
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (container.func_190916_E() != 1 || resource.isEmpty() || !canFillFluidType(resource))
            return 0;
        FluidStack contained = getFluid();
        if (!contained.isEmpty() && !contained.isFluidEqual(resource))
            return 0;
        int filled = Math.min(capacity - contained.getAmount(), resource.getAmount());
        if (filled > 0 && action.execute()) {
            FluidStack after = resource.copy();
            after.setAmount(contained.getAmount() + filled);
            setFluid(after);
        }
        // A container already holding more than its capacity gives 0 here, where Forge returns the
        // negative difference.
        return Math.max(filled, 0);
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        if (container.func_190916_E() != 1 || resource.isEmpty() || !resource.isFluidEqual(getFluid()))
            return FluidStack.EMPTY;
        return drain(resource.getAmount(), action);
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        if (container.func_190916_E() != 1 || maxDrain <= 0)
            return FluidStack.EMPTY;
        FluidStack contained = getFluid();
        if (contained.isEmpty() || !canDrainFluidType(contained))
            return FluidStack.EMPTY;
        FluidStack drained = contained.copy();
        drained.setAmount(Math.min(contained.getAmount(), maxDrain));
        if (action.execute()) {
            contained.shrink(drained.getAmount());
            if (contained.isEmpty())
                setContainerToEmpty();
            else
                setFluid(contained);
        }
        return drained;
    }

    public boolean canFillFluidType(FluidStack fluid) {
        return true;
    }

    public boolean canDrainFluidType(FluidStack fluid) {
        return true;
    }

    /** The container once its last fluid is drained: here, its fluid data removed. */
    protected void setContainerToEmpty() {
        if (container.func_77978_p() != null)
            container.func_77978_p().func_82580_o(FLUID_NBT_KEY);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
        return CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY.orEmpty(capability, holder);
    }
}
