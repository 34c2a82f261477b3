// Stand-in for Forge's IFluidHandlerItem: the fluid handler of an item, whose container may change as it fills or drains.
package net.minecraftforge.fluids.capability;

import net.minecraft.item.ItemStack;

public interface IFluidHandlerItem extends IFluidHandler {
    ItemStack getContainer();
}
