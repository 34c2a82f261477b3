// Stand-in for Forge's ICapabilitySerializable: a capability provider whose data is saved as NBT.
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.NBTBase;
import net.minecraftforge.common.util.INBTSerializable;

public interface ICapabilitySerializable<T extends NBTBase> extends ICapabilityProvider, INBTSerializable<T> {
}
