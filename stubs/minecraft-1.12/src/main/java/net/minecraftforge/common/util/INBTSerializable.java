// Stand-in for Forge's INBTSerializable: something that saves itself to an NBT tag and loads from one.
package net.minecraftforge.common.util;

import net.minecraft.nbt.NBTBase;

public interface INBTSerializable<T extends NBTBase> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
