/*
 * Item fluid handler in which the container item itself encodes the fluid: the saturated variant
 * reports the full representative amount and anything else reports nothing. Filling to capacity
 * swaps the container for the saturated variant, and draining a saturated container below capacity
 * uses it up. An empty representative fluid makes it a void that accepts any fluid, has unlimited
 * capacity and never stores or gives back anything.
 */
package org.oblevik.mcmods.superblocks.blocks;

import java.util.function.Supplier;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidHandlerItemStack;

import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.Misc;

/** Splonge backed by Forge/MC fluid capability. */
public final class HcbSplongeBlockFluidHandler
    extends FluidHandlerItemStack
{
    private final FluidStack _fluidrep;
    private Supplier<ItemStack> _saturatedVariant;

    HcbSplongeBlockFluidHandler(@Nonnull ItemStack splonge, FluidStack fluidrep, Supplier<ItemStack> saturatedVariant) {
        // Capacity equals the representative amount, e.g. 32000 mB, or Integer.MAX_VALUE in void
        // mode, where the saturated supplier is also replaced.
        super(splonge, (fluidrep.isEmpty() ? Integer.MAX_VALUE : fluidrep.getAmount()));
        _fluidrep = fluidrep;
        _saturatedVariant = (fluidrep.isEmpty() ? Misc.NO_STACK : saturatedVariant);
    }

    HcbSplongeBlockFluidHandler(@Nonnull ItemStack splonge) {
        this(splonge, FluidStack.EMPTY, Misc.NO_STACK);
    }


    // --------------------------------------------------------
    //  IFluidHandlerItem
    // --------------------------------------------------------

    private final boolean isVoiding() {
        return _fluidrep.isEmpty();
    }

    private boolean isSaturated() {
        if (isVoiding()) return false;
        ItemStack x = _saturatedVariant.get();
        // an empty saturated variant counts as always saturated
        return (x.func_190926_b() || ItemStacks.areItemStacksEqual(x, container));
    }

    @Nullable
    public FluidStack getFluid() {
        // full fluid amount only when saturated, otherwise empty
        FluidStack fluid = FluidStack.EMPTY;
        if (isSaturated()) {
            fluid = _fluidrep.copy();
        }
        return fluid;
    }

    protected void setContainerToEmpty() {
        // consume the container item
        container.func_190918_g(1);
    }

    protected void setFluid(FluidStack fluid) {
        if (isVoiding()) return;
        float amount = fluid.getAmount();
        boolean saturated = isSaturated();
        // With capacity 32000, a new total of 32000 on an unsaturated container swaps in the
        // saturated stack, while a total of, say, 31000 on a saturated one consumes the container;
        // other totals change nothing.
        if (amount>=capacity) {
            if (!saturated) {
                // swap to the saturated variant
                container = _saturatedVariant.get();
            }
        } else {
            if (saturated) {
                setContainerToEmpty();
            }
        }
    }

    public final boolean canFillFluidType(FluidStack supplied) {
        final boolean can;
        // Void mode takes any fluid; a lava splonge takes only lava, and every other fluid choice
        // takes only water.
        if (isVoiding()) {
            can = true;
        } else if (_fluidrep.getFluid()==Fluids.lava()) {
            can = Fluids.isLava(supplied);
        } else {
            can = Fluids.isWater(supplied);
        }
        return can;
    }

    public final boolean canDrainFluidType(FluidStack wanted) {
        return !isVoiding() && canFillFluidType(wanted);
    }

    public boolean isFluidValid(int tank, @Nonnull FluidStack fluid) {
        return canFillFluidType(fluid);                         // should be only one tank (0)!
    }
}
