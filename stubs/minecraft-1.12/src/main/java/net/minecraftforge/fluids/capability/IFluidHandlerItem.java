// Stand-in for Forge's IFluidHandlerItem: the fluid handler of an item stack, which may change the stack.
package net.minecraftforge.fluids.capability;

import net.minecraft.item.ItemStack;

public interface IFluidHandlerItem extends IFluidHandler {
    ItemStack getContainer();
}
