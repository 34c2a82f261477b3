// Stand-in for Forge's FluidHandlerItemStackSimple: a single tank kept in an item's data, filled only when empty and drained whole.
package net.minecraftforge.fluids.capability.templates;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

/**
 * Keeps one tank in the container item's Fluid data, all or nothing, and only on a single item.
 * Fill works only when the tank is empty and takes exactly the capacity: with capacity 1000,
 * offering 1500 stores 1000 and offering 500 gives 0. Drain returns the content only when both the
 * content and the request reach the capacity, and clears the key on EXECUTE. SIMULATE reports the
 * same amounts without writing.
 */
public class FluidHandlerItemStackSimple implements IFluidHandlerItem, ICapabilityProvider {
    public static final String FLUID_NBT_KEY = "Fluid";
    private final LazyOptional<IFluidHandlerItem> holder = LazyOptional.of(() -> this);
    protected ItemStack container;
    protected int capacity;

    public FluidHandlerItemStackSimple(ItemStack container, int capacity) {
        this.container = container;
        this.capacity = capacity;
    }

    @Override
    public ItemStack getContainer() {
        return container;
    }

    public FluidStack getFluid() {
        CompoundTag tag = container.m_41783_();
        return tag == null || !tag.m_128441_(FLUID_NBT_KEY) ? FluidStack.EMPTY : FluidStack.loadFluidStackFromNBT(tag.m_128469_(FLUID_NBT_KEY));
    }

    protected void setFluid(FluidStack fluid) {
        CompoundTag fluidTag = new CompoundTag();
        fluid.writeToNBT(fluidTag);
        container.m_41784_().m_128365_(FLUID_NBT_KEY, fluidTag);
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
        if (container.m_41613_() != 1 || resource.isEmpty() || !getFluid().isEmpty() || !canFillFluidType(resource))
            return 0;
        int fillAmount = Math.min(capacity, resource.getAmount());
        if (fillAmount == capacity && action.execute()) {
            FluidStack filled = resource.copy();
            filled.setAmount(fillAmount);
            setFluid(filled);
        }
        return fillAmount == capacity ? capacity : 0;
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        if (container.m_41613_() != 1 || resource.isEmpty() || !resource.isFluidEqual(getFluid()))
            return FluidStack.EMPTY;
        return drain(resource.getAmount(), action);
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        FluidStack contained = getFluid();
        if (container.m_41613_() != 1 || maxDrain <= 0 || contained.isEmpty() || !canDrainFluidType(contained))
            return FluidStack.EMPTY;
        int drainAmount = Math.min(contained.getAmount(), maxDrain);
        if (drainAmount != capacity)
            return FluidStack.EMPTY;
        FluidStack drained = contained.copy();
        drained.setAmount(drainAmount);
        if (action.execute())
            setContainerToEmpty();
        return drained;
    }

    public boolean canFillFluidType(FluidStack fluid) {
        return true;
    }

    public boolean canDrainFluidType(FluidStack fluid) {
        return true;
    }

    protected void setContainerToEmpty() {
        if (container.m_41783_() != null)
            container.m_41783_().m_128473_(FLUID_NBT_KEY);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
        return ForgeCapabilities.FLUID_HANDLER_ITEM.orEmpty(capability, holder);
    }
}
