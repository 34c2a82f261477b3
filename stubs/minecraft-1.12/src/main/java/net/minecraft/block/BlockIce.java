// Stand-in for Minecraft's BlockIce: the ice block type.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockIce extends Block {
    public BlockIce() {
        super(Material.field_151588_w);
    }
}
