package org.oblevik.mcmods.lib.impl.fluid;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

import org.oblevik.mcmods.lib.ItemStacks;

/**
 * An item that holds a fixed amount of a fluid and, once drained, leaves an empty container.
 * Built from a template stack, it matches stacks of the same item and data (a potion of one kind);
 * built from an item, any stack of that item.
 */
public class SimpleItem2Fluid {
    private final Item item;
    @Nullable
    private final ItemStack template;
    private final FluidStack fluid;
    private final Item empty;

    public SimpleItem2Fluid(final ItemStack template, final FluidStack fluid, final Item empty) {
        this.item = template.m_41720_();
        this.template = template;
        this.fluid = fluid;
        this.empty = empty;
    }

    /** A stack that holds the fluid and, drained, is the same item with nothing in it. */
    public SimpleItem2Fluid(final ItemStack template, final FluidStack fluid) {
        this(template, fluid, template.m_41720_());
    }

    public SimpleItem2Fluid(final Item item, final FluidStack fluid, final Item empty) {
        this.item = item;
        this.template = null;
        this.fluid = fluid;
        this.empty = empty;
    }

    /**
     * Does the stack hold this fluid?
     */
    public boolean test(final ItemStack stack) {
        if (ItemStacks.shouldIgnore(stack) || stack.m_41720_() != item) return false;
        return template == null || java.util.Objects.equals(template.m_41783_(), stack.m_41783_());
    }

    /**
     * The fluid handler of one such stack: one tank with the fluid, emptied whole.
     */
    public static final class FHWrap implements IFluidHandlerItem, net.minecraftforge.common.capabilities.ICapabilityProvider {
        private final SimpleItem2Fluid mapping;
        private boolean drained;

        public FHWrap(final SimpleItem2Fluid mapping) {
            this.mapping = mapping;
        }

        /** The item's fluid handler capability is this handler. */
        @Override
        public <T> net.minecraftforge.common.util.LazyOptional<T> getCapability(final net.minecraftforge.common.capabilities.Capability<T> cap,
                                                                             @Nullable final net.minecraft.core.Direction side) {
            return net.minecraftforge.common.capabilities.ForgeCapabilities.FLUID_HANDLER_ITEM.orEmpty(cap, net.minecraftforge.common.util.LazyOptional.of(() -> this));
        }

        @Override
        public int getTanks() { return 1; }

        @Override
        public FluidStack getFluidInTank(final int tank) {
            return drained ? FluidStack.EMPTY : mapping.fluid.copy();
        }

        @Override
        public FluidStack drain(final int maxDrain, final FluidAction action) {
            if (drained || maxDrain < mapping.fluid.getAmount()) return FluidStack.EMPTY;
            if (action.execute()) drained = true;
            return mapping.fluid.copy();
        }

        @Override
        public FluidStack drain(final FluidStack resource, final FluidAction action) {
            if (resource.isEmpty() || !resource.isFluidEqual(mapping.fluid)) return FluidStack.EMPTY;
            return drain(resource.getAmount(), action);
        }

        @Override
        public int fill(final FluidStack resource, final FluidAction action) { return 0; }

        @Override
        public int getTankCapacity(final int tank) { return mapping.fluid.getAmount(); }

        @Override
        public boolean isFluidValid(final int tank, final FluidStack stack) {
            return mapping.fluid.isFluidEqual(stack);
        }

        /**
         * The full item until drained, then the empty container.
         */
        @Override
        public ItemStack getContainer() {
            if (drained) return new ItemStack(mapping.empty);
            return mapping.template != null ? mapping.template.m_41777_() : new ItemStack(mapping.item);
        }
    }
}
