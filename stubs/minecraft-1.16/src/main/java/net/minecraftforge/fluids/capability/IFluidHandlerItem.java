// Stand-in for Forge's IFluidHandlerItem: the fluid handler of an item stack, which may change the stack it stands for.
package net.minecraftforge.fluids.capability;

import net.minecraft.item.ItemStack;

public interface IFluidHandlerItem extends IFluidHandler {
    /** The container after the fills and drains so far. */
    ItemStack getContainer();
}
