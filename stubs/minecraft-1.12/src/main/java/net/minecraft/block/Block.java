// Stand-in for Minecraft's Block: a block type, registered in the blocks registry.
package net.minecraft.block;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    public Block() {
    }

    @Override
    public String toString() {
        return "Block{" + getRegistryName() + "}";
    }
}
