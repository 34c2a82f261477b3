/*
 * Wraps a splonge stack as a drain-only tank holding exactly 1000 mB. Every fill path is refused:
 * canFillFluidType, isFluidValid and fill reject, and setFluid does nothing. A drain succeeds only
 * when the request covers the whole 1000 mB. With EXECUTE, setContainerToEmpty removes one item
 * from the stack, and getFluid reports empty once the stack is used up.
 */
package org.oblevik.mcmods.superblocks.items;

import javax.annotation.Nullable;

import net.minecraft.fluid.Fluid;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidHandlerItemStack;

public class SplongeItemFluidHandler extends FluidHandlerItemStack
{
    public SplongeItemFluidHandler(ItemStack splonge, Fluid fluid) {
        // The capacity of 1000 goes to the parent, but getFluid below ignores any stored contents.
        super(splonge,1000);
        _fluid = fluid;
    }

    // FluidHandlerItemStack override
    @Override
    public @Nullable FluidStack getFluid() {
        // Contents never come from the stack's NBT, so every splonge reads as exactly 1000
        // mB of its fluid, and a used-up stack reads as empty.
        if (container.func_190926_b())
            return FluidStack.EMPTY;
        return new FluidStack(_fluid,1000);
    }

    // FluidHandlerItemStack override
    @Override
    protected void setContainerToEmpty() {
        // This shrinks the stack by one instead of clearing NBT. A stack of 3 drained once becomes
        // 2 and still reports 1000 mB.
        container.func_190918_g(1);
    }

    // FluidHandlerItemStack override
    @Override
    public boolean canFillFluidType(FluidStack supply) {
        // A splonge can never be refilled.
        return false;
    }

    // FluidHandlerItemStack override
    @Override
    protected void setFluid(final FluidStack fluid) {
    }

    // FluidHandlerItemStack override
    @Override
    public int fill(FluidStack supplied, FluidAction action) {
        // Returns 0 for both SIMULATE and EXECUTE, so no fluid is ever accepted.
        return 0;
    }

    // FluidHandlerItemStack override
    @Override
    public final boolean canDrainFluidType(final FluidStack wanted)
    {
        // Example for a water splonge: a request for 500 mB of water gives false, 1000 mB of water
        // gives true, and 1000 mB of lava gives false.
        boolean tryit = !wanted.isEmpty();
        if (tryit) {
            Fluid fluid = wanted.getFluid();
            tryit = (fluid==_fluid) 
                    && (wanted.getAmount()>=1000);
        }
        return tryit;
    }

    // FluidHandlerItemStack override
    @Override
    public boolean isFluidValid(int tank, FluidStack supplied) {
        return false;
    }    

    // FluidHandlerItemStack override
    @Override
    public @Nullable FluidStack drain(final int maxAmount, final FluidAction action)
    {
        // Partial drains are refused. A request of 999 returns empty rather than part of the
        // fluid.
        if (maxAmount<1000)
            return FluidStack.EMPTY;
        FluidStack allContents = getFluid();
        if (allContents.isEmpty() || maxAmount<allContents.getAmount())
            return FluidStack.EMPTY;
        // SIMULATE returns the same 1000 mB stack without consuming anything.
        if (action==FluidAction.EXECUTE) {
            setContainerToEmpty();
        }
        return allContents;
    }

    // FluidHandlerItemStack override
    @Override
    public @Nullable FluidStack drain(final FluidStack wanted, final FluidAction action)
    {
        // The fluid-typed drain has the same all-or-nothing minimum of 1000 mB.
        if (wanted==null || wanted.getAmount()<1000)
            return FluidStack.EMPTY;
        FluidStack allContents = getFluid();
        // containsFluid needs a matching fluid and an amount at least as large. A request for 1500
        // mB of water from a water splonge passes and returns 1000 mB.
        if (allContents.isEmpty() || !wanted.containsFluid(allContents))
            return FluidStack.EMPTY;
        if (action==FluidAction.EXECUTE) {
            setContainerToEmpty();
        }
        return allContents;
    }

    private final Fluid _fluid;
}
