/*
 * Fluid tank kept in an item stack that moves fluid only in whole multiples of portion: fill and
 * both drains round requests down before handing them to the parent handler, and the allow
 * predicate decides which fluids may enter.
 */
package org.oblevik.mcmods.lib.impl.fluid;

import java.util.function.Predicate;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidHandlerItemStack;

import org.oblevik.mcmods.lib.Fluids;

/**
 * An item's single tank that fills and drains only in whole portions (a bucketful by default),
 * and only with the fluids it allows.
 */
public class PortionedItemStackFluidHandler extends FluidHandlerItemStack {
    /** Water, lava and milk. */
    public static final Predicate<FluidStack> IS_COMMON_FLUID = f -> f != null && !f.isEmpty()
            && (f.getFluid() == Fluids.water() || f.getFluid() == Fluids.lava() || (!Fluids.isNone(Fluids.milk()) && f.getFluid() == Fluids.milk()));

    /** Any fluid not hot like lava. */
    public static final Predicate<FluidStack> IS_COOL_FLUID = f -> f != null && !f.isEmpty() && !Fluids.IsLavaLike.temperature(f.getFluid());

    /**
     * Must be above zero, since every fill and drain divides by it.
     */
    protected final int portion;
    protected final Predicate<FluidStack> allow;

    public PortionedItemStackFluidHandler(ItemStack container, int capacity, int portion, Predicate<FluidStack> allow) {
        super(container, capacity);
        this.portion = portion;
        this.allow = allow;
    }

    @Override
    public boolean canFillFluidType(FluidStack fluid) {
        return allow.test(fluid);
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        return allow.test(stack);
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (resource.getAmount() < portion)
            return 0;
        final FluidStack whole = Fluids.copy(resource, resource.getAmount() / portion * portion);
        // Free space, rounded down to whole portions: with capacity 3000, portion 1000 and 1500
        // held, room is 1000.
        final int room = (capacity - getFluid().getAmount()) / portion * portion;
        if (room < portion)
            return 0;
        // An offer larger than room is cut to room, so offering 3000 into 2000 of room fills 2000.
        return super.fill(whole.getAmount() > room ? Fluids.copy(whole, room) : whole, action);
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        // Requests under one portion drain nothing, and asking for 2500 drains at most 2000.
        return maxDrain < portion ? FluidStack.EMPTY : super.drain(maxDrain / portion * portion, action);
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        // Same rounding as the drain above, applied to the requested stack's amount.
        return resource.getAmount() < portion ? FluidStack.EMPTY : super.drain(Fluids.copy(resource, resource.getAmount() / portion * portion), action);
    }
}
