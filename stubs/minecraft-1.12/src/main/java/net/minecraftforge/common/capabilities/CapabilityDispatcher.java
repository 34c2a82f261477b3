// Stand-in for Forge's CapabilityDispatcher: the capability providers attached to one object, asked in turn; their serializable ones save under their keys.
package net.minecraftforge.common.capabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.util.INBTSerializable;

public final class CapabilityDispatcher implements ICapabilitySerializable<NBTTagCompound> {
    private final List<ICapabilityProvider> caps = new ArrayList<>();
    private final List<INBTSerializable<NBTBase>> writers = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public CapabilityDispatcher(Map<ResourceLocation, ICapabilityProvider> list, @Nullable ICapabilityProvider parent) {
        if (parent != null) {
            caps.add(parent);
            if (parent instanceof INBTSerializable) {
                writers.add((INBTSerializable<NBTBase>) parent);
                names.add("Parent");
            }
        }
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : list.entrySet()) {
            caps.add(e.getValue());
            if (e.getValue() instanceof INBTSerializable) {
                writers.add((INBTSerializable<NBTBase>) e.getValue());
                names.add(e.getKey().toString());
            }
        }
    }

    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        for (ICapabilityProvider cap : caps)
            if (cap.hasCapability(capability, facing))
                return true;
        return false;
    }

    @Override
    @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        for (ICapabilityProvider cap : caps) {
            T ret = cap.getCapability(capability, facing);
            if (ret != null)
                return ret;
        }
        return null;
    }

    @Override
    public NBTTagCompound serializeNBT() {
        NBTTagCompound nbt = new NBTTagCompound();
        for (int i = 0; i < writers.size(); i++) {
            NBTBase tag = writers.get(i).serializeNBT();
            // When a writer returns a null tag, this stub writes no entry for its name, whereas
            // Forge's dispatcher puts each writer's tag under its name with no null check.
            if (tag != null)
                nbt.func_74782_a(names.get(i), tag);
        }
        return nbt;
    }

    @Override
    public void deserializeNBT(NBTTagCompound nbt) {
        for (int i = 0; i < writers.size(); i++)
            if (nbt.func_74764_b(names.get(i)))
                writers.get(i).deserializeNBT(nbt.func_74781_a(names.get(i)));
    }
}
