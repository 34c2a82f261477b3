// Stand-in for Minecraft's BlockStainedHardenedClay: stained hardened clay.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockStainedHardenedClay extends Block {
    public BlockStainedHardenedClay() {
        super(Material.field_151576_e);
    }
}
