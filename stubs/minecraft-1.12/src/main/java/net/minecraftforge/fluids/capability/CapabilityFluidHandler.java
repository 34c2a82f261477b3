// Stand-in for Forge's CapabilityFluidHandler: the fluid handler capabilities of blocks and of items.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fluids.capability.templates.EmptyFluidHandler;

public class CapabilityFluidHandler {
    public static final Capability<IFluidHandler> FLUID_HANDLER_CAPABILITY = new Capability<>("IFluidHandler");
    public static final Capability<IFluidHandlerItem> FLUID_HANDLER_ITEM_CAPABILITY = new Capability<>("IFluidHandlerItem");


    public static void register() {
        // The fields are built here and never null, so this returns at once and registers nothing;
        // in Forge they are injected, and register() registers both capabilities.
        if (FLUID_HANDLER_CAPABILITY != null)
            return;
        CapabilityManager.INSTANCE.register(IFluidHandler.class, new NoStorage<>(), () -> EmptyFluidHandler.INSTANCE);
        CapabilityManager.INSTANCE.register(IFluidHandlerItem.class, new NoStorage<>(), () -> null);
    }


    private static final class NoStorage<T> implements Capability.IStorage<T> {
        @Override
        public NBTBase writeNBT(Capability<T> capability, T instance, EnumFacing side) {
            return null;
        }

        @Override
        public void readNBT(Capability<T> capability, T instance, EnumFacing side, NBTBase nbt) {
        }
    }
}
