/*
 * Item fluid handler that inherits Forge's VoidFluidHandler, which accepts any fill and discards
 * it, and exposes itself for the given stack as the item fluid-handler capability.
 */
package org.oblevik.mcmods.superblocks.buckets;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.templates.VoidFluidHandler;

public final class HcbUniversalVoidFluidHandler extends VoidFluidHandler implements IFluidHandlerItem, ICapabilityProvider {
    
    HcbUniversalVoidFluidHandler(ItemStack bucket) { _container=bucket; }
    
    @Override
    public ItemStack getContainer() { return _container; }
    
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction unused) {
        // Returns this handler only when the item fluid-handler capability is asked for; any other
        // capability gets an empty optional, and the direction is ignored.
        return CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY.orEmpty(capability, _this_cast);
    }

    /**
     * Built once per handler and reused for every capability query.
     */
    private final LazyOptional<IFluidHandlerItem> _this_cast=LazyOptional.of(()->this);
    private ItemStack _container;
}
