// Stand-in for Forge's CapabilityFluidHandler: the fluid handler capabilities (of blocks and of items), which Forge registers before mods load.
package net.minecraftforge.fluids.capability;

import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fluids.capability.templates.EmptyFluidHandler;

public class CapabilityFluidHandler {
    @CapabilityInject(IFluidHandler.class)
    public static Capability<IFluidHandler> FLUID_HANDLER_CAPABILITY = null;
    @CapabilityInject(IFluidHandlerItem.class)
    public static Capability<IFluidHandlerItem> FLUID_HANDLER_ITEM_CAPABILITY = null;

    public static void register() {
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
