// Stand-in for Minecraft's ItemBucket: the empty, water and lava buckets; their fluid handler is Forge's bucket wrapper.
package net.minecraft.item;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.capability.wrappers.FluidBucketWrapper;

public class ItemBucket extends Item {
    private final Block containedBlock;

    public ItemBucket(Block containedBlock) {
        this.containedBlock = containedBlock;
        func_77625_d(1);
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable NBTTagCompound nbt) {
        return new FluidBucketWrapper(stack);
    }
}
