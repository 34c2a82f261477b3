// Stand-in for Forge's ForgeCapabilities: the capabilities that callers name.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

public final class ForgeCapabilities {
    /**
     * Made directly rather than through CapabilityManager, unlike Forge, so registering
     * IItemHandler never marks this one registered.
     */
    public static final Capability<IItemHandler> ITEM_HANDLER = new Capability<>("item_handler");

    private ForgeCapabilities() {
    }
    public static final Capability<IFluidHandler> FLUID_HANDLER = CapabilityManager.get(new CapabilityToken<>() {
    });
    public static final Capability<IFluidHandlerItem> FLUID_HANDLER_ITEM = CapabilityManager.get(new CapabilityToken<>() {
    });
}
