// Stand-in for Forge's IFluidHandlerItem: an item's fluid tanks, and the container left as it drains.
package net.minecraftforge.fluids.capability;

import net.minecraft.world.item.ItemStack;

public interface IFluidHandlerItem extends IFluidHandler {
    ItemStack getContainer();
}
